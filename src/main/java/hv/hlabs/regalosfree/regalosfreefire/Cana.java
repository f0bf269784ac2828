/*
 * Counts rewarded-video views as points toward a goal. The count is saved in the "contador"
 * preferences under "progreso", the goal is read from "NR1" with a default of 400, and the chosen
 * gift name comes from "regalo". onCreate starts an interstitial that shows itself once it loads,
 * and begins loading a rewarded video. The button plays that video when it is ready, and
 * onRewarded adds a point, saves it and opens Cana2 when the count reaches the goal. Back and home
 * both save the count and then open Inicio.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Cana extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * contador is the point count read from and written back to "contador"/"progreso";
     * recompensafinal is the goal it is compared against.
     */
    int contador;
    int recompensafinal;
    Button vervideo;
    private RewardedVideoAd rewardedVideoAd;
    private Button showVideoButton;
    TextView contadorpuntos,meta,nombremeta;
    String regalo;

    private InterstitialAd mInterstitialAd;

    private static final String APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cana);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The SDK is initialised before any ad object is created or loaded.
        MobileAds.initialize(this,APP_ID);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The interstitial is shown once its load has answered.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The listener is attached before the first load so that load results and rewards reach
        // this activity's callbacks.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        showVideoButton = findViewById(R.id.vervideo);
        nombremeta = findViewById(R.id.nombremeta);
        meta = findViewById(R.id.meta);
        contadorpuntos = findViewById(R.id.contadorpuntos);
        SharedPreferences pref = getSharedPreferences("contador", MODE_PRIVATE);
        contador = pref.getInt("progreso", 0);
        SharedPreferences preferenciasmeta = getSharedPreferences("NR1", MODE_PRIVATE);
        recompensafinal = preferenciasmeta.getInt("progreso", 400);
        SharedPreferences preferenciasregalo = getSharedPreferences("regalo", MODE_PRIVATE);
        regalo = preferenciasregalo.getString("regalo", "No se ha elegido regalo");

        // If the goal was already reached, Cana2 opens at once. onCreate still goes on to set up
        // this screen underneath it.
        if (contador>=recompensafinal){
            Intent i = new Intent(Cana.this, Cana2.class);

            startActivity(i);
        }

        // For example, with no goal stored this shows "400 ", and with 12 points saved the counter
        // shows "12".
        meta.setText(recompensafinal + " ");
        nombremeta.setText("" + regalo);
        contadorpuntos.setText("" + contador);


        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This refresh shows no new value, because points change only in onRewarded, which
                // runs later, after the video grants the reward.
                contadorpuntos.setText(""+contador);
                // If a video is already loaded, the load is skipped and show plays it. If none is
                // loaded, a load starts, show does nothing, and the user must tap again once
                // onRewardedVideoAdLoaded has run.
                loadRewardedVideoAd();
                showRewardedVideo();
                // This check sees the count from before the video just shown, so reaching the goal
                // is normally handled by onRewarded instead.
                if (contador >= recompensafinal) {
                    Intent i = new Intent(Cana.this, Cana2.class);

                    startActivity(i);

                }
                SharedPreferences preferences = getSharedPreferences("contador", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                editor.putInt("progreso", contador);
                editor.commit();
            }

        });
    }

    /**
     * A load request is made only while no video is ready, so a loaded video is not replaced
     * before it is shown.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(AD_UNIT_ID,
                    new AdRequest.Builder().build());
        }
    }

    private void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The button is enabled again once a video is ready to play.
        showVideoButton.setEnabled(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Each reward adds exactly one point, whatever amount the RewardItem carries. The new
        // count is written straight away, so leaving the screen keeps it, and the point that
        // reaches the goal opens Cana2.
        contador =contador+1;
        contadorpuntos.setText(""+contador);
        SharedPreferences preferences = getSharedPreferences("contador", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("progreso", contador);
        editor.commit();
        if (contador >= recompensafinal) {
            Intent i = new Intent(Cana.this, Cana2.class);

            startActivity(i);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The failure produces only a toast. A new load is attempted only on the next button
        // press.
        Toast.makeText(getApplicationContext(), "No hay anuncios que mostrar, por favor intente usar la app mas tarde." , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The count is refreshed for display only, because the point itself is added in
        // onRewarded.
        contadorpuntos.setText(""+contador);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button saves the count before opening Inicio, in the same way as Back.
        if(id==android.R.id.home){
            SharedPreferences preferences = getSharedPreferences("contador", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putInt("progreso", contador);
            editor.commit();

            Intent i = new Intent(Cana.this, Inicio.class);

            startActivity(i);

            return true;
        }
        return  super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back saves the count and then opens Inicio with FLAG_ACTIVITY_CLEAR_TOP, so Inicio is
        // reused if it is already in the back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferences preferences = getSharedPreferences("contador", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putInt("progreso", contador);
            editor.commit();

            Intent i = new Intent(Cana.this, Inicio.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);


        }
        // Back is consumed here; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
