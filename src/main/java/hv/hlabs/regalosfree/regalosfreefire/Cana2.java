/*
 * Counts taps on a cube image toward a tap goal. Each tap adds one to the count stored in
 * "numerodeclicks"/"numero", saves it, and opens Reclamar once the count reaches the goal read
 * from "Meta"/"numero". A second tap counter, kept only in memory, shows an interstitial every 65
 * taps and warns with toasts on each of the five taps before it. The interstitial's listener hides
 * the cube when any load fails and adds 100 to the saved count when the user leaves the app
 * through the ad. Back and home open Inicio without saving, because every change has already been
 * committed.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Cana2 extends AppCompatActivity {
    ImageButton cubo;
    TextView premio,numero,numero2;
    /**
     * metaclicks is the tap goal, progreso the saved tap count, and contadoranuncio the taps since
     * the last interstitial. contadoranuncio is an int field, so it starts at 0 each time the
     * activity is created and is never saved.
     */
    int metaclicks,progreso,meta, contadoranuncio;

    String regalo;
    Button ayuda;

    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cana2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        cubo = findViewById(R.id.cubo);
        premio = findViewById(R.id.premio);
        numero = findViewById(R.id.numero);
        numero2 = findViewById(R.id.numero2);
        ayuda = findViewById(R.id.ayuda);

        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        ayuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help button only shows a toast and does not change any state.
                Toast.makeText(getApplicationContext(), "Proximamente",Toast.LENGTH_LONG).show();

            }
        });

        SharedPreferences preferenciasregalo = getSharedPreferences("regalo", MODE_PRIVATE);
        regalo = preferenciasregalo.getString("regalo", "No se ha elegido regalo");

        SharedPreferences preferenciasmeta = getSharedPreferences("Meta", MODE_PRIVATE);
        SharedPreferences preferences = getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE);

        // With no goal stored, metaclicks is 0, so the first tap (progreso becomes 1, and 1 >= 0)
        // already opens Reclamar.
        metaclicks = preferenciasmeta.getInt("numero", 0);

        progreso = preferences.getInt("numero", 0);
        premio.setText(regalo);
        numero.setText(""+metaclicks);
        numero2.setText(""+progreso);

        cubo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh interstitial request goes out only while none is loaded, so the ad loaded
                // for tap 65 is kept until it is shown.
                if (!mInterstitialAd.isLoaded()) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
                // Cada 65 toques se muestra un intersticial, avisando en los cinco toques anteriores
                contadoranuncio = contadoranuncio+1;
                // For example, tap 60 warns "5 toques", tap 64 warns "1 toques", and tap 65 shows
                // the ad and resets the counter to 0.
                if(contadoranuncio==60){
                    Toast.makeText(getApplicationContext(), "Se abrira un anuncio en los proximos 5 toques",Toast.LENGTH_LONG).show();
                }
                if(contadoranuncio==61){
                    Toast.makeText(getApplicationContext(), "Se abrira un anuncio en los proximos 4 toques",Toast.LENGTH_LONG).show();
                }
                if(contadoranuncio==62){
                    Toast.makeText(getApplicationContext(), "Se abrira un anuncio en los proximos 3 toques",Toast.LENGTH_LONG).show();
                }
                if(contadoranuncio==63){
                    Toast.makeText(getApplicationContext(), "Se abrira un anuncio en los proximos 2 toques",Toast.LENGTH_LONG).show();
                }
                if(contadoranuncio==64){
                    Toast.makeText(getApplicationContext(), "Se abrira un anuncio en los proximos 1 toques",Toast.LENGTH_LONG).show();
                }
                if(contadoranuncio==65) {
                    mInterstitialAd.show();
                    // The counter resets whether or not an ad was ready, so a cycle with no loaded
                    // ad simply passes.
                    contadoranuncio=0;
                }
                // Progress grows by one on every tap, including the tap that shows the
                // interstitial.
                progreso = progreso + 1;
                numero2.setText(""+progreso);
                SharedPreferences preferences = getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                editor.putInt("numero", progreso);
                editor.commit();

                // Once at or past the goal, every further tap starts another Reclamar.
                if (progreso>=metaclicks){

                    Intent i = new Intent(Cana2.this, Reclamar.class);
                    startActivity(i);
                }
            }
        });

        // onAdLoaded does nothing, so a loaded interstitial waits for tap 65 instead of showing at
        // once.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Si ocurre un error al cargar, avisar al usuario
                Toast.makeText(getApplicationContext(), "No se puede usar la app en estos momentos, intentalo más tarde",   Toast.LENGTH_LONG).show();
                // This listener runs for every failed request, including the ones taps make.
                // One failure removes the cube for the rest of this activity's life.
                cubo.setVisibility(View.GONE);
            }
            @Override
            public void onAdOpened() {
                // El anuncio ha sido abierto
            }

            @Override
            public void onAdLeftApplication() {
                // El usuario ha pulsado un enlace del anuncio y ha salido de la app
                progreso = progreso + 100;
                numero2.setText(""+progreso);
                SharedPreferences.Editor editor = getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE).edit();
                editor.putInt("numero", progreso);
                editor.commit();

            }

            @Override
            public void onAdClosed() {
                // Intersticial cerrado, regresa a la app
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id==android.R.id.home){

            // Nothing needs saving here, because each change to progreso was committed when it
            // happened.
            Intent i = new Intent(Cana2.this, Inicio.class);
            startActivity(i);
            return true;
        }
        return  super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens Inicio with FLAG_ACTIVITY_CLEAR_TOP, so Inicio is reused if it is already in
        // the back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent i = new Intent(Cana2.this, Inicio.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);

        }
        // Back is consumed here; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


}
