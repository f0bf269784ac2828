/*
 * Taps Inicio's three buttons in turn and checks the class each one starts. botones and pantallas
 * are paired by index, so both arrays must keep the same length and order.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void cadaBotonAbreSuPantalla() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        int[] botones = {R.id.tomar, R.id.cana, R.id.datos};
        Class<?>[] pantallas = {Tomar.class, Cana.class, Datos.class};
        for (int i = 0; i < botones.length; i++) {
            inicio.findViewById(botones[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only its
            // own tap.
            assertEquals(pantallas[i].getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
