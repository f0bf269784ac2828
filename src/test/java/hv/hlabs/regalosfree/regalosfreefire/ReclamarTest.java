/*
 * Before each test a fresh temp file is made and ServidorPremios is started on port 443, using the
 * keystore and password from the system properties regalos.keystore and regalos.password; after
 * each test the server is stopped and the file deleted. Tests seed the profile files, the chosen
 * gift and the counters, tap send through enviar, and read the claim back from the file. A
 * successful send must zero R1, contador and numerodeclicks, a failed send must keep them, and
 * Back zeroes them without sending anything.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.sun.net.httpserver.HttpsServer;

import example.regalos.ServidorPremios;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reclamar sends its claim to the claims server's stand-in, started here on port 443. */
@RunWith(RobolectricTestRunner.class)
public class ReclamarTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private HttpsServer servidor;
    private Path registro;

    @Before
    public void iniciarServidor() throws Exception {
        registro = Files.createTempFile("premios", ".txt");
        // If either property is missing, System.getProperty gives null and setup fails with
        // NullPointerException before any test runs; binding port 443 needs privileges on many
        // systems.
        servidor = ServidorPremios.iniciar(443, Paths.get(System.getProperty("regalos.keystore")),
                System.getProperty("regalos.password").toCharArray(), registro);
    }

    @After
    public void pararServidor() throws Exception {
        servidor.stop(0);
        Files.delete(registro);
    }

    @Test
    public void reclamarEnviaLosDatosReiniciaLosContadoresYMuestraReclamado() throws Exception {
        // The accented name checks that non-ASCII text survives the request and the UTF-8 claims
        // file.
        guardar("P1", "progreso", "Ana María");
        guardar("P2", "progreso", "ana@correo.es");
        guardar("P3", "progreso", "anita");
        guardar("P4", "progreso", "Lima");
        guardar("regalo", "regalo", "Casco de la suerte");
        app.getSharedPreferences("contador", Context.MODE_PRIVATE).edit().putInt("progreso", 350).commit();
        app.getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE).edit().putInt("numero", 120000).commit();
        app.getSharedPreferences("R1", Context.MODE_PRIVATE).edit().putInt("progreso", 9).commit();
        Reclamar reclamar = enviar();

        List<String> reclamos = Files.readAllLines(registro, StandardCharsets.UTF_8);
        // The line follows ServidorPremios.CAMPOS, not the order the values were seeded: name,
        // nick, email, then clicks 120000 before points 350, then the gift and the region.
        assertEquals(List.of("Ana María\tanita\tana@correo.es\t120000\t350\tCasco de la suerte\tLima"), reclamos);
        assertEquals("Se enviaron los datos correctamente", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reclamar.findViewById(R.id.Reclamar).getVisibility());
        assertEquals(View.VISIBLE, reclamar.findViewById(R.id.Reclamado).getVisibility());
        assertContadoresEnCero();
    }

    @Test
    public void sinServidorAvisaDelFalloYGuardaLosContadores() throws Exception {
        // With the server stopped the request fails: the failure toast shows, contador keeps 350
        // and the send button stays visible.
        servidor.stop(0);
        app.getSharedPreferences("contador", Context.MODE_PRIVATE).edit().putInt("progreso", 350).commit();
        Reclamar reclamar = enviar();

        assertEquals("No se pudieron enviar los datos, intentalo mas tarde", ShadowToast.getTextOfLatestToast());
        assertEquals(350, app.getSharedPreferences("contador", Context.MODE_PRIVATE).getInt("progreso", -1));
        assertEquals(View.VISIBLE, reclamar.findViewById(R.id.Reclamar).getVisibility());
    }

    @Test
    public void atrasReiniciaLosContadoresYVuelveAInicio() {
        app.getSharedPreferences("contador", Context.MODE_PRIVATE).edit().putInt("progreso", 350).commit();
        app.getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE).edit().putInt("numero", 120000).commit();
        Reclamar reclamar = Robolectric.buildActivity(Reclamar.class).setup().get();

        // Back zeroes the counters even though nothing was sent, then starts Inicio.
        reclamar.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertContadoresEnCero();
        assertEquals(Inicio.class.getName(), shadowOf(reclamar).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps "send" and waits for the answer's toast, which follows the "sending" one. */
    private static Reclamar enviar() throws InterruptedException {
        Reclamar reclamar = Robolectric.buildActivity(Reclamar.class).setup().get();
        reclamar.findViewById(R.id.r).performClick();
        // The loop sleeps in 50 ms steps and idles the main looper so that callbacks posted from
        // other threads can run. It stops when two toasts have shown or 20 seconds have passed; on
        // time-out it returns anyway, and the toast assertions then fail.
        long limite = System.currentTimeMillis() + 20000;
        while (ShadowToast.shownToastCount() < 2 && System.currentTimeMillis() < limite) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reclamar;
    }

    private void assertContadoresEnCero() {
        // The -1 defaults make a missing key fail rather than pass as 0.
        assertEquals(0, app.getSharedPreferences("R1", Context.MODE_PRIVATE).getInt("progreso", -1));
        assertEquals(0, app.getSharedPreferences("contador", Context.MODE_PRIVATE).getInt("progreso", -1));
        assertEquals(0, app.getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE).getInt("numero", -1));
    }

    private void guardar(String archivo, String clave, String valor) {
        app.getSharedPreferences(archivo, Context.MODE_PRIVATE).edit().putString(clave, valor).commit();
    }
}
