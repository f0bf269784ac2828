/*
 * Drives Cana2 through its tap target, cubo. The goal is seeded in "Meta"/"numero" and the tap
 * count is read back from "numerodeclicks"/"numero", to check when Reclamar opens and when the
 * interstitial is announced and shown.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Cana2Test {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void cadaToqueSumaUnClickYAlLlegarALaMetaAbreReclamar() {
        // commit() writes synchronously, so the goal of 2 is stored before Cana2 is built.
        app.getSharedPreferences("Meta", Context.MODE_PRIVATE).edit().putInt("numero", 2).commit();
        Cana2 cana2 = Robolectric.buildActivity(Cana2.class).setup().get();
        View cubo = cana2.findViewById(R.id.cubo);

        cubo.performClick();
        assertEquals(1, clicks());
        assertEquals("1", ((TextView) cana2.findViewById(R.id.numero2)).getText().toString());
        assertNull(shadowOf(cana2).getNextStartedActivity());

        cubo.performClick();
        assertEquals(2, clicks());
        // The second tap brings the count to 2, equal to the goal, and Reclamar is started.
        assertEquals(Reclamar.class.getName(), shadowOf(cana2).getNextStartedActivity().getComponent().getClassName());

        cana2.findViewById(R.id.ayuda).performClick();
        assertEquals("Proximamente", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avisaDelAnuncioCincoToquesAntesYLoMuestraEnElToque65() {
        // A goal of 1000 keeps Reclamar from opening, so the 65 taps show only the ad warning and
        // the ad.
        app.getSharedPreferences("Meta", Context.MODE_PRIVATE).edit().putInt("numero", 1000).commit();
        Cana2 cana2 = Robolectric.buildActivity(Cana2.class).setup().get();
        for (int i = 0; i < 59; i++) {
            cana2.findViewById(R.id.cubo).performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        cana2.findViewById(R.id.cubo).performClick();
        assertEquals("Se abrira un anuncio en los proximos 5 toques", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            cana2.findViewById(R.id.cubo).performClick();
        }
        // The InterstitialAd stub logs once under "Anuncios" each time it is shown, so exactly one
        // entry means the ad was shown once within the 65 taps.
        assertEquals(1, ShadowLog.getLogsForTag("Anuncios").size());
    }

    private int clicks() {
        // The -1 default makes a missing key fail the assertions rather than read as 0.
        return app.getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE).getInt("numero", -1);
    }
}
