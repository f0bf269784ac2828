/*
 * Cana reads its goal from "NR1"/"progreso" and its points from "contador"/"progreso". Below the
 * goal it shows the interstitial and lets a rewarded video add a point; at the goal it starts
 * Cana2.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CanaTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void muestraElIntersticialCargadoYUnVideoVistoSumaUnPunto() {
        // A goal of 350 with 4 points keeps Cana open.
        app.getSharedPreferences("NR1", Context.MODE_PRIVATE).edit().putInt("progreso", 350).commit();
        app.getSharedPreferences("contador", Context.MODE_PRIVATE).edit().putInt("progreso", 4).commit();
        Cana cana = Robolectric.buildActivity(Cana.class).setup().get();
        // The ad stubs post their load callbacks to the main looper; idling runs them, so the
        // interstitial is shown and vervideo is enabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("Anuncios").size());
        assertTrue(cana.findViewById(R.id.vervideo).isEnabled());

        cana.findViewById(R.id.vervideo).performClick();
        // The video's playback and reward are posted too, so the looper is idled again: 4 points
        // plus one reward give 5.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, puntos());
        assertEquals("5", ((TextView) cana.findViewById(R.id.contadorpuntos)).getText().toString());

        // Back keeps the points and returns to Inicio.
        cana.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(5, puntos());
        assertEquals(Inicio.class.getName(), siguiente(cana).getComponent().getClassName());
    }

    @Test
    public void conLaMetaAlcanzadaAbreCana2() {
        // A goal of 3 with 3 points is already reached, so Cana2 starts during setup.
        app.getSharedPreferences("NR1", Context.MODE_PRIVATE).edit().putInt("progreso", 3).commit();
        app.getSharedPreferences("contador", Context.MODE_PRIVATE).edit().putInt("progreso", 3).commit();
        Cana cana = Robolectric.buildActivity(Cana.class).setup().get();
        assertEquals(Cana2.class.getName(), siguiente(cana).getComponent().getClassName());
    }

    private int puntos() {
        return app.getSharedPreferences("contador", Context.MODE_PRIVATE).getInt("progreso", -1);
    }

    private static Intent siguiente(Cana cana) {
        return shadowOf(cana).getNextStartedActivity();
    }
}
