/*
 * Seeds the profile files P1 to P4 (name, email, nick and region, each under "progreso") and the
 * counters. It then checks Datos's labels, its edit form, saving back to the files and the
 * profile-page button.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatosTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void muestraElPerfilLoEditaYAbreInstagram() {
        guardar("P1", "Ana");
        guardar("P2", "ana@correo.es");
        guardar("P3", "anita");
        guardar("P4", "Lima");
        app.getSharedPreferences("contador", Context.MODE_PRIVATE).edit().putInt("progreso", 3).commit();
        app.getSharedPreferences("NR1", Context.MODE_PRIVATE).edit().putInt("progreso", 350).commit();
        app.getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE).edit().putInt("numero", 42).commit();
        Datos datos = Robolectric.buildActivity(Datos.class).setup().get();

        // The Ads label joins contador and NR1 as points over goal, so 3 and 350 give "Ads:
        // 3/350"; Clicks shows numerodeclicks.
        assertEquals("Ads: 3/350", texto(datos, R.id.Ads));
        assertEquals("Clicks: 42", texto(datos, R.id.Clicks));
        assertEquals("Email: ana@correo.es", texto(datos, R.id.correo));
        assertEquals("Region: Lima", texto(datos, R.id.re));

        // editar reveals the V2 form, prefilled from P1 and P4.
        datos.findViewById(R.id.editar).performClick();
        assertEquals(View.VISIBLE, datos.findViewById(R.id.V2).getVisibility());
        assertEquals("Ana", texto(datos, R.id.nombre1));
        assertEquals("Lima", texto(datos, R.id.region));

        ((EditText) datos.findViewById(R.id.nombre1)).setText("Beto");
        // Saving stores the typed name in P1, while P3, left alone in the form, keeps its stored
        // nick; Inicio is then started.
        datos.findViewById(R.id.GAURDAR).performClick();
        assertEquals("Beto", app.getSharedPreferences("P1", Context.MODE_PRIVATE).getString("progreso", null));
        assertEquals("anita", app.getSharedPreferences("P3", Context.MODE_PRIVATE).getString("progreso", null));
        assertEquals(Inicio.class.getName(), shadowOf(datos).getNextStartedActivity().getComponent().getClassName());

        // The i view fires ACTION_VIEW on a fixed profile page; Robolectric records the started
        // intent, so no browser has to be present.
        datos.findViewById(R.id.i).performClick();
        Intent instagram = shadowOf(datos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("https://www.instagram.com/example_profile/", instagram.getDataString());
    }

    private void guardar(String archivo, String valor) {
        // commit() is synchronous, so every value is stored before Datos is built and reads it.
        app.getSharedPreferences(archivo, Context.MODE_PRIVATE).edit().putString("progreso", valor).commit();
    }

    private static String texto(Datos datos, int id) {
        return ((TextView) datos.findViewById(id)).getText().toString();
    }
}
