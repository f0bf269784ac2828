/*
 * Checks three things: that the manifest launches Registro; that Registro forwards to Inicio once
 * P1 holds a name; and that registering stores the four fields in P1 to P4 under "progreso", or
 * stores nothing when any field is blank.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void elLanzadorAbreRegistroYUnUsuarioRegistradoPasaAInicio() {
        // Arranque.lanzador resolves MAIN/LAUNCHER through the package manager, so this fails if
        // the manifest names another activity.
        Intent lanzador = Arranque.lanzador();
        assertEquals(Registro.class.getName(), lanzador.getComponent().getClassName());

        // Robolectric gives each test fresh preferences, so with no P1 Registro asks the user to
        // register and starts nothing.
        Registro primera = Robolectric.buildActivity(Registro.class, lanzador).setup().get();
        assertEquals("Registrate para continuar", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(primera).getNextStartedActivity());

        // Only P1 is seeded, and a stored name alone sends the next Registro on to Inicio.
        app.getSharedPreferences("P1", Context.MODE_PRIVATE).edit().putString("progreso", "Ana").commit();
        Registro luego = Robolectric.buildActivity(Registro.class, lanzador).setup().get();
        assertEquals(Inicio.class.getName(), shadowOf(luego).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrarGuardaLosCuatroCamposYAbreInicio() {
        Registro registro = Robolectric.buildActivity(Registro.class).setup().get();
        // Fields map to files in order: nombreET to P1, correoET2 to P2, usarioET to P3 and
        // RegionET to P4.
        llenar(registro, "Ana María", "ana@correo.es", "anita", "Lima");
        registro.findViewById(R.id.registro).performClick();

        assertEquals("Ana María", leer("P1"));
        assertEquals("ana@correo.es", leer("P2"));
        assertEquals("anita", leer("P3"));
        assertEquals("Lima", leer("P4"));
        assertEquals(Inicio.class.getName(), shadowOf(registro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unCampoEnBlancoNoGuardaNada() {
        Registro registro = Robolectric.buildActivity(Registro.class).setup().get();
        // A blank email alone is enough to block the save.
        llenar(registro, "Ana", "", "anita", "Lima");
        registro.findViewById(R.id.registro).performClick();

        assertEquals("No dejes campos en blanco", ShadowToast.getTextOfLatestToast());
        // contains, not getString, tells a missing key from an empty value, so this proves P1 was
        // never written.
        assertFalse(app.getSharedPreferences("P1", Context.MODE_PRIVATE).contains("progreso"));
        assertNull(shadowOf(registro).getNextStartedActivity());
    }

    private void llenar(Registro registro, String nombre, String correo, String nick, String region) {
        ((EditText) registro.findViewById(R.id.nombreET)).setText(nombre);
        ((EditText) registro.findViewById(R.id.correoET2)).setText(correo);
        ((EditText) registro.findViewById(R.id.usarioET)).setText(nick);
        ((EditText) registro.findViewById(R.id.RegionET)).setText(region);
    }

    private String leer(String archivo) {
        return app.getSharedPreferences(archivo, Context.MODE_PRIVATE).getString("progreso", null);
    }
}
