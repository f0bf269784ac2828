/*
 * Builds Tomar with nonzero counters, finds the fifth row of its 34-gift list and taps it three
 * times. It checks the countdown toasts, then the goals, gift name and zeroed counters that the
 * choice stores before Cana opens.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TomarTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void laTerceraPulsacionEligeElRegaloYAbreCana() {
        app.getSharedPreferences("contador", Context.MODE_PRIVATE).edit().putInt("progreso", 5).commit();
        app.getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE).edit().putInt("numero", 7).commit();
        Tomar tomar = Robolectric.buildActivity(Tomar.class).setup().get();
        // Idling lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition gives
        // null for a row that is not laid out, so position 4 must fit on the first screen.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView lista = tomar.findViewById(R.id.my_recycler_view);
        assertEquals(34, lista.getAdapter().getItemCount());
        View casco = lista.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Casco de la suerte", ((TextView) casco.findViewById(R.id.titulo)).getText().toString());

        casco.performClick();
        // The toast text must match exactly, spacing included: 2 presses are left after the first
        // tap and 1 after the second.
        assertEquals("Presiona 2  veces mas para elegir el regalo", ShadowToast.getTextOfLatestToast());
        casco.performClick();
        assertEquals("Presiona 1  veces mas para elegir el regalo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tomar).getNextStartedActivity());
        casco.performClick();

        // The Casco choice sets NR1 to 350 and Meta to 120000, stores the gift name, and resets
        // contador from 5 and numerodeclicks from 7 to 0.
        assertEquals(350, prefs("NR1").getInt("progreso", -1));
        assertEquals(120000, prefs("Meta").getInt("numero", -1));
        assertEquals("Casco de la suerte", prefs("regalo").getString("regalo", null));
        assertEquals(0, prefs("contador").getInt("progreso", -1));
        assertEquals(0, prefs("numerodeclicks").getInt("numero", -1));
        assertEquals(Cana.class.getName(), shadowOf(tomar).getNextStartedActivity().getComponent().getClassName());
    }

    private SharedPreferences prefs(String archivo) {
        return app.getSharedPreferences(archivo, Context.MODE_PRIVATE);
    }
}
