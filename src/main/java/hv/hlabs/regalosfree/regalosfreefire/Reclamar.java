/*
 * Sends the saved registration data and the chosen gift to a web endpoint as a claim, and switches
 * the screen to its claimed view once the server answers. onCreate reads name, e-mail, nick and
 * region from the P1 to P4 preference files, plus the gift name, the reward counter and the click
 * counter, and the send button builds a GET URL from them. CargarDatos runs downloadUrl off the
 * main thread; on a reply it zeroes the R1, contador and numerodeclicks counters and then swaps
 * the two layouts. Leaving through the toolbar home button or the back key zeroes the same three
 * counters and returns to Inicio.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Reclamar extends AppCompatActivity {
    /**
     * Shown only after a send succeeds; onPostExecute makes it visible and hides reclamar.
     */
    LinearLayout reclamado;

    LinearLayout reclamar;

    Button enviar;

    /**
     * Name, e-mail, nick and region as Registro saved them in P1 to P4; a value that was never
     * saved reads as the placeholder default and is sent as that text.
     */
    String no;
    String co;
    String nic;
    String reg;
    /**
     * Reward counter from the contador file, sent as NRecompensa; it is read once in onCreate, so
     * later writes by other screens are not seen here.
     */
    int contador;
    String regalo;
    /**
     * Click count from numerodeclicks, sent as Nclicks.
     */
    int contadorclicks;
    int r;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reclamar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        reclamado=findViewById(R.id.Reclamado);
        reclamar=findViewById(R.id.Reclamar);

        enviar=findViewById(R.id.r);

        SharedPreferences Pr1 = getSharedPreferences("P1", Context.MODE_PRIVATE);
        no= Pr1.getString("progreso", "2018 FREE COIN");

        SharedPreferences Pr2 = getSharedPreferences("P2", Context.MODE_PRIVATE);
        co= Pr2.getString("progreso", "2018 FREE COIN");

        SharedPreferences Pr3 = getSharedPreferences("P3", Context.MODE_PRIVATE);
        nic= Pr3.getString("progreso", "2018 FREE COIN");

        SharedPreferences Pr4 = getSharedPreferences("P4", Context.MODE_PRIVATE);
        reg= Pr4.getString("progreso", "2018 FREE COIN");

        SharedPreferences Pr5 = getSharedPreferences("contador", Context.MODE_PRIVATE);
        contador= Pr5.getInt("progreso", 0);

        SharedPreferences Pr6 = getSharedPreferences("regalo", Context.MODE_PRIVATE);
        regalo= Pr6.getString("regalo", "No se ha elegido regalo");

        SharedPreferences Pr7 = getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE);
        contadorclicks= Pr7.getInt("numero", 0);

        enviar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {


                    Toast.makeText(getApplicationContext(), "Enviando datos, por favor esperen", Toast.LENGTH_SHORT).show();
                    // Each press starts its own CargarDatos task with values read in onCreate.
                    // Text values go through codificar so that spaces, '&' or accents cannot split
                    // the query, while the two ints are appended as plain digits.
                    new CargarDatos().execute("https://regalos.example/premio.php?Nombre=" + codificar(no) + "&Nick=" + codificar(nic) + "&Correo=" + codificar(co) + "&Nclicks=" + contadorclicks + "&NRecompensa=" + contador + "&Premio=" + codificar(regalo) + "&Region=" + codificar(reg));

            }
        });

    }

    /**
     * Percent-encodes a query value as UTF-8, so "Juan Pérez" becomes "Juan+P%C3%A9rez". Every
     * Java platform must support UTF-8, so the catch only turns the checked exception into an
     * unchecked one.
     */
    private static String codificar(String valor) {
        try {
            return URLEncoder.encode(valor, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the request on a background thread and handles the result back on the UI thread, where
     * a null result means the request failed.
     */
    private class CargarDatos extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... urls) {

            try {
                // Only the first URL is used. An IOException becomes null, and HttpURLConnection
                // also throws one when the body of a 4xx or 5xx response is read.
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
                // A failed request keeps every counter, so the claim can be sent again.
                if (result == null) {
                    Toast.makeText(getApplicationContext(), "No se pudieron enviar los datos, intentalo mas tarde", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The body of the reply is not inspected, so any non-null text counts as success.
                Toast.makeText(getApplicationContext(), "Se enviaron los datos correctamente", Toast.LENGTH_SHORT).show();
                // Zeroes R1, contador and numerodeclicks, the same three values that back and home
                // zero. commit writes each one synchronously before the view switch.
                SharedPreferences Pequena = getSharedPreferences("R1", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Pequena.edit();
                editor.putInt("progreso", 0);
                editor.commit();
                SharedPreferences Pequena1 = getSharedPreferences("contador", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = Pequena1.edit();
                editor1.putInt("progreso", 0);
                editor1.commit();
                SharedPreferences Pequena2 = getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = Pequena2.edit();
                editor2.putInt("numero", 0);
                editor2.commit();

                // Swapping the layouts hides the send button, so a successful claim cannot be sent
                // again from this screen instance.
                reclamar.setVisibility(View.GONE);
                reclamado.setVisibility(View.VISIBLE);



        }

    }





    /**
     * Makes a blocking GET with a 15 s connect timeout and a 10 s read timeout and returns the
     * start of the body through readIt. It must stay off the main thread, which is why only
     * CargarDatos calls it.
     */
    private String downloadUrl(String myurl) throws IOException {

        Log.i("URL",""+myurl);
        // Query values were already encoded by codificar, which turns spaces into '+', so this
        // only changes spaces elsewhere in the URL.
        myurl=myurl.replace(" ","%20");
        InputStream is = null;

        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Starts the query
            conn.connect();
            // The status is only logged. getInputStream below throws for error statuses, and that
            // is what turns them into a failed send.
            int response = conn.getResponseCode();
            Log.d("respuesta", "The response is: " + response);
            is = conn.getInputStream();

            // Convert the InputStream into a string
            return readIt(is, 500);

            // Makes sure that the InputStream is closed after the app is
            // finished using it.
         } finally {
            // Closing in finally releases the stream whether readIt returns or throws.
            if (is != null) {
                is.close();
            } 
        }
    }
    // Reads an InputStream and converts it to a String.
    public String readIt(InputStream stream, int len) throws IOException, UnsupportedEncodingException {
        // A single read call fills up to len chars, and the string always has length len. A longer
        // reply is cut, so a 600-char body yields only its first 500.
        Reader reader = new InputStreamReader(stream, "UTF-8");
        char[] buffer = new char[len];
        reader.read(buffer);
        return new String(buffer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home resets the three progress counters before returning to Inicio, so leaving without
        // sending discards the chosen gift's progress.
        if (id==android.R.id.home){
            SharedPreferences Pequena = getSharedPreferences("R1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = Pequena.edit();
            editor.putInt("progreso", 0);
            editor.commit();
            SharedPreferences Pequena1 = getSharedPreferences("contador", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = Pequena1.edit();
            editor1.putInt("progreso", 0);
            editor1.commit();
            SharedPreferences Pequena2 = getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = Pequena2.edit();
            editor2.putInt("numero", 0);
            editor2.commit();
            Intent ir = new Intent(this, Inicio.class);
            startActivity(ir);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same reset as home. CLEAR_TOP brings an existing Inicio in the back stack
        // forward instead of stacking a new one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferences Pequena = getSharedPreferences("R1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = Pequena.edit();
            editor.putInt("progreso", 0);
            editor.commit();
            SharedPreferences Pequena1 = getSharedPreferences("contador", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = Pequena1.edit();
            editor1.putInt("progreso", 0);
            editor1.commit();
            SharedPreferences Pequena2 = getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = Pequena2.edit();
            editor2.putInt("numero", 0);
            editor2.commit();
            Intent ir = new Intent(this, Inicio.class);
            ir.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ir);
        }
        // Returning true for back consumes the key, so the default finish never runs; any other
        // key goes to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
