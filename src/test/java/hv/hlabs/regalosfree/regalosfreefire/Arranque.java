/*
 * lanzador resolves the launcher intent to a concrete class. arrancar turns that class name into
 * an Activity, drives it through setup(), renders its decor view to a PNG, walks the view tree
 * printing the visible texts and then prints the latest toast. RegistroTest reuses lanzador to
 * check which activity the manifest names.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here, as a launcher would: the activity that the
 * manifest names MAIN/LAUNCHER. Its screen is drawn into target/arranque.png and its texts are
 * printed. Not a test: run it with mvn test -Dtest=Arranque (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    /** The launcher intent, resolved to the activity that the manifest names for it. */
    static Intent lanzador() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity gives null when no activity in the package declares MAIN with LAUNCHER,
        // and info.activityInfo then throws NullPointerException.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // setClassName makes the intent explicit, so getComponent() in arrancar returns the
        // resolved class.
        return intent.setClassName(context, info.activityInfo.name);
    }

    @Test
    public void arrancar() throws Exception {
        Intent intent = lanzador();
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity actividad = Robolectric.buildActivity(clase, intent).setup().get();

        View decor = actividad.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view was never laid out and
        // its width or height is still 0.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/arranque.png");
        // FileOutputStream throws FileNotFoundException when the target directory does not exist;
        // the stream is closed even if compress fails.
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("started " + clase.getSimpleName() + ", screen in " + out.getAbsolutePath());
        imprimir(decor);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void imprimir(View vista) {
        // isShown is false when this view or any ancestor is not visible, so texts under a GONE
        // parent are skipped.
        if (vista instanceof TextView && vista.isShown()) {
            TextView texto = (TextView) vista;
            System.out.println("  " + vista.getClass().getSimpleName() + ": " + texto.getText()
                    + (texto.getHint() != null ? " [" + texto.getHint() + "]" : ""));
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
