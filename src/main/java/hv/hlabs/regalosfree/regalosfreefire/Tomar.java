/*
 * Shows the list of gifts and lets the user pick one by pressing the same row three times, then
 * saves that gift's targets and opens Cana. llenar fills the list that Adaptador shows. titulo,
 * titulo2 and titulo3 are parallel tables indexed 0 to 33 that give, for each gift name, the click
 * goal stored in Meta and the value stored in NR1. A pick also zeroes R1, contador and
 * numerodeclicks and stores the gift name under regalo, which Reclamar later sends. The second
 * press on any row shows an interstitial ad, and back or home return to Inicio.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class Tomar extends AppCompatActivity {

    LinearLayout TOMAR;
    LinearLayout INICIO;

    String no,co,nic;

    EditText nombre,correo,nick;

    /**
     * metaclicks holds the picked gift's titulo2 value just before it is saved. contador is read
     * once in onCreate, and a negative value lets a single press pick a gift.
     */
    int metaclicks, contador;

    Button cana;

    /**
     * Presses still needed on the current row; counting down from 3 to zero selects the row.
     */
    int p=3;

    LinearLayout v1;

    LinearLayout v2;

    LinearLayout DATOS;


    Button editar;
    Button guardar;

    int nc;

    Button regresar;

    /**
     * Presses on all rows since onCreate. It only grows, so the ad check matches once per activity
     * instance, at value 2.
     */
    int pu;

    /**
     * Adapter position of the row being pressed. -1 matches no row, so the first press always
     * restarts the count.
     */
    int elegido = -1;

    private String nclicks;

    TextView usuario;
    TextView clicks;
    TextView ads;

    ListView lista;

 /**
  * Its order must match what the adapter shows, because the click handler looks rows up by adapter
  * position.
  */
 ArrayList<PersonajeVo>listaPersonajes;
    RecyclerView recyclerView;

    private String[] titulo;
    private int[] imagenes;
    private int[] titulo2;
    private int[] titulo3;

    TextView n2;
    TextView n1;
    TextView n3;




    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

/////////// ADMOB
    private static final String APP_ID = "ca-app-pub-3940256099942544~3347511713";

   int recompensafinal;
   /**
    * Holds the picked gift's titulo3 value just before it goes into NR1.
    */
   int contadorre;
    /** The interstitial ad. */
    private InterstitialAd mInterstitialAd;
    //////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        listaPersonajes = new ArrayList<>();
        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SharedPreferences Pr5 = getSharedPreferences("contador", Context.MODE_PRIVATE);
        // Read only here; a pick made later writes 0 to the file but leaves this field unchanged.
        contador= Pr5.getInt("progreso", 0);






//////////////// ADMOB
        // Initialize the Mobile Ads SDK with an AdMob app ID.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");


        // Create the InterstitialAd and set it up.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading starts at creation so that an ad can be ready by the second press.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        /// EXPLICAR QUE REGALO SOY
        llenar();
       // The adapter receives the already filled list, so llenar must run before this line.
       final Adaptador adaptador = new Adaptador(listaPersonajes);
/////////// LISTA DE REGALOS ORDEN //////// TAMAÑO//// CANTIDAD DE CLICK
        titulo = new String[34];
        titulo[0] = "Antonio Personaje";
        titulo[1] = "Moco Personaje";
        titulo[2] = "Paloma Personaje";
        titulo[3] = "Moco";
        titulo[4] = "Casco de la suerte";
        titulo[5] = "Regalo caja";
        titulo[6] = "Andrew";
        titulo[7] = "Antonio";
        titulo[8] = "Emote Aplauso";
        titulo[9] = "Teachwear";
        titulo[10] = "Ninja";
        titulo[11] = "Caroline";
        titulo[12] = "Chaleco";
        titulo[13] = "Dragoncito Azúl";
        titulo[14] = "Ford";
        titulo[15] = "Kelly";
        titulo[16] = "Kla";
        titulo[17] = "Calavera";
        titulo[18] = "Maxim";
        titulo[19] = "Miguel";
        titulo[20] = "Misha";
        titulo[21] = "Nikita";
        titulo[22] = "Olivia";
        titulo[23] = "Paloma";
        titulo[24] = "Payaso";
        titulo[25] = "Lider de la Mafia";
        titulo[26] = "Comando";
        titulo[27] = "Comando F";
        titulo[28] = "Emote Saludo";
        titulo[29] = "Tabla";
        titulo[30] = "Tatuado";
        titulo[31] = "Vestido";
        titulo[32] = "Caja invernal";
        titulo[33] = "Caja invernal M1014";


        // For each gift, the value stored in NR1 on a pick; for example index 5, Regalo caja,
        // gives 150.
        titulo3 = new int[34];
        titulo3[0] = 500;
        titulo3[1] = 500;
        titulo3[2] = 500;
        titulo3[3] = 900;
        titulo3[4] = 350;
        titulo3[5] = 150;
        titulo3[6] = 2500;
        titulo3[7] = 2000;
        titulo3[8] = 800;
        titulo3[9] = 1002;
        titulo3[10] = 2000;
        titulo3[11] = 2500;
        titulo3[12] = 1000;
        titulo3[13] = 900;
        titulo3[14] = 2500;
        titulo3[15] = 2500;
        titulo3[16] = 2500;
        titulo3[17] = 800;
        titulo3[18] = 2500;
        titulo3[19] = 2500;
        titulo3[20] = 2500;
        titulo3[21] = 2500;
        titulo3[22] = 2500;
        titulo3[23] = 2500;
        titulo3[24] = 900;
        titulo3[25] = 1500;
        titulo3[26] = 1500;
        titulo3[27] = 1500;
        titulo3[28] = 800;
        titulo3[29] = 500;
        titulo3[30] = 715;
        titulo3[31] = 1200;
        titulo3[32] = 100;
        titulo3[33] = 100;

        // For each gift, the click goal stored in Meta; for example index 5 gives 60000 and index
        // 6 gives 900000. Values may repeat, as at indexes 4 and 28.
        titulo2 = new int[34];
        titulo2[0] = 220001;
        titulo2[1] = 220002;
        titulo2[2] = 220003;
        titulo2[3] = 600000;
        titulo2[4] = 120000;
        titulo2[5] = 60000;
        titulo2[6] = 900000;
        titulo2[7] = 800000;
        titulo2[8] = 300000;
        titulo2[9] = 329000;
        titulo2[10] = 300001;
        titulo2[11] = 800001;
        titulo2[12] = 329001;
        titulo2[13] = 379000;
        titulo2[14] = 800002;
        titulo2[15] = 800003;
        titulo2[16] = 800004;
        titulo2[17] = 251000;
        titulo2[18] = 800005;
        titulo2[19] = 800006;
        titulo2[20] = 800007;
        titulo2[21] = 800008;
        titulo2[22] = 800009;
        titulo2[23] = 800010;
        titulo2[24] = 179000;
        titulo2[25] = 625002;
        titulo2[26] = 625003;
        titulo2[27] = 625004;
        titulo2[28] = 120000;
        titulo2[29] = 109000;
        titulo2[30] = 235100;
        titulo2[31] = 165000;
        titulo2[32] = 62000;
        titulo2[33] = 62001;


       adaptador.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               ////// CONTADOR PARA MOSTRAR ANUNCIOS
               pu= pu+1;

               // Only the second press shows the ad; pu keeps rising afterwards, so this check
               // never matches again.
               if (pu == 2) {
                   // EL ANUNCIO SE MUESTRA EN EL SEGUNDO CLICK
                   mInterstitialAd.show();
               }
               ///////////////////
////////////////// SI EL CONTADOR ES MENOS A 0 SIGNIFICA QUE YA ELIGIO REGALO
               /////////////////////////////
               // Las pulsaciones se cuentan por regalo: otro regalo empieza de nuevo
               int posicion = recyclerView.getChildAdapterPosition(v);
               // Moving to another row restarts the count at 3, so presses on different rows never
               // add up.
               if (posicion != elegido) {
                   elegido = posicion;
                   p = 3;
               }
               p--;
               // On a fresh row, p goes from 3 to 2 and then from 2 to 1, with a toast each time.
               // The third press reaches 0 and falls into the else branch. If contador is
               // negative, the first press already selects.
               if (contador>=0 && p!=0){
                   Toast.makeText(getApplicationContext(),"Presiona "+p +"  veces mas para elegir el regalo",Toast.LENGTH_LONG).show();
               }else{
                   // Resetting p means another three presses on any row are needed for the next
                   // pick.
                   p = 3;
                   // The loop covers all 34 indexes and keeps going after a match. Names are
                   // unique, so at most one index saves data and starts Cana.
                   for (int i=0;i<=33;i++) {
                       if (listaPersonajes.get(recyclerView.getChildAdapterPosition(v)).getNombre().equals(titulo[i])) {
////////////////////////////////////////////////////////////////
////////////////// OBTENER
////////////////// NUMERO DE CLICKS PARA REC
                           metaclicks = titulo2[i];
                           // Both goals come from the same index i, so the three tables must stay
                           // aligned entry by entry.
                           contadorre = titulo3[i];
                            // R1, contador and numerodeclicks restart at 0 for the new gift, which
                            // discards progress on any earlier pick; Reclamar zeroes the same
                            // three.
                            SharedPreferences Pequena123 = getSharedPreferences("R1", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor123 = Pequena123.edit();
                            editor123.putInt("progreso", 0);
                            editor123.commit();
                           // For example, Tabla at index 29 stores 500 here and 109000 in Meta.
                           SharedPreferences Pequena1234 = getSharedPreferences("NR1", Context.MODE_PRIVATE);
                           SharedPreferences.Editor editor1234 = Pequena1234.edit();
                           editor1234.putInt("progreso", contadorre);
                           editor1234.commit();
                           SharedPreferences Pequena = getSharedPreferences("contador", Context.MODE_PRIVATE);
                           SharedPreferences.Editor editor = Pequena.edit();
                           editor.putInt("progreso", 0);
                           editor.commit();
                           /////////////////////////////
                           SharedPreferences Pequena1 = getSharedPreferences("Meta", Context.MODE_PRIVATE);
                           SharedPreferences.Editor editor1 = Pequena1.edit();
                           editor1.putInt("numero", metaclicks);
                           editor1.commit();


                           SharedPreferences Pequena21 = getSharedPreferences("numerodeclicks", Context.MODE_PRIVATE);
                           SharedPreferences.Editor editor21 = Pequena21.edit();
                           editor21.putInt("numero", 0);
                           editor21.commit();
                           ////// RECOMPENSA FINAL
                           SharedPreferences Pequena211 = getSharedPreferences("regalo", Context.MODE_PRIVATE);
                           SharedPreferences.Editor editor211 = Pequena211.edit();
                           editor211.putString("regalo", titulo[i]);
                           editor211.commit();
                           ///
                           Intent intent = new Intent(Tomar.this, Cana.class);
                           startActivity(intent);
                       }
                   }
               }
           }
       });

        recyclerView.setAdapter(adaptador);

    }
    /**
     * Adds the 34 rows in the same order as titulo. Each first argument must match a titulo entry;
     * the description and the drawable are not used by the selection logic here.
     */
    private void llenar() {
        listaPersonajes.add(new PersonajeVo("Antonio Personaje", "Obtienes solo el personaje                           ", R.drawable.antonioper));
        listaPersonajes.add(new PersonajeVo("Moco Personaje", "Obtienes solo el personaje                                   ", R.drawable.mocoper));
        listaPersonajes.add(new PersonajeVo("Paloma Personaje", "Obtienes solo el personaje                            ", R.drawable.palomaper));
        listaPersonajes.add(new PersonajeVo("Moco", "El ojo hacker (Solo contiene el set)                          ", R.drawable.moco));
        listaPersonajes.add(new PersonajeVo("Casco de la suerte", "Mientras mas muertes lleves, mas suerte tendras                                  ", R.drawable.casco));
        listaPersonajes.add(new PersonajeVo("Regalo caja", "Te puede tocar grandes premios. 6 Cajitas                            ", R.drawable.cajas));
        listaPersonajes.add(new PersonajeVo("Andrew", "Paquete de Oficial Andrew                            ", R.drawable.andrew));
        listaPersonajes.add(new PersonajeVo("Antonio", "Lider de la Mafía                              ", R.drawable.antonio));
        listaPersonajes.add(new PersonajeVo("Emote Aplauso", "Despues de un PvP reconoce a tu oponente.", R.drawable.aplauso));
        listaPersonajes.add(new PersonajeVo("Teachwear", "Solo los PRO lo usan                         ", R.drawable.camiseta));
        listaPersonajes.add(new PersonajeVo("Ninja", "Muevete bajo las sombras                    ", R.drawable.capu));
        listaPersonajes.add(new PersonajeVo("Caroline", "Paquete deluxe de Caroline                    ", R.drawable.car));
        listaPersonajes.add(new PersonajeVo("Chaleco", "Solo los PRO lo usan                           ", R.drawable.chaleco));
        listaPersonajes.add(new PersonajeVo("Dragoncito Azúl", "Mochila Dragón.                        ", R.drawable.dragon));
        listaPersonajes.add(new PersonajeVo("Ford", "Hombre del mar Ford                               ", R.drawable.ford));
        listaPersonajes.add(new PersonajeVo("Kelly", "Chica Burbujeante Kelly                          ", R.drawable.kelly));
        listaPersonajes.add(new PersonajeVo("Kla", "Set del Peleador                                   ", R.drawable.kla));
        listaPersonajes.add(new PersonajeVo("Calavera", "La mascara definitiva                     ", R.drawable.mascara));
        listaPersonajes.add(new PersonajeVo("Maxim", "Paquete Maxím.                        ", R.drawable.maxim));
        listaPersonajes.add(new PersonajeVo("Miguel", "Paquete de Miguel                               ", R.drawable.miguel));
        listaPersonajes.add(new PersonajeVo("Misha", "Paquete de Misha                          ", R.drawable.misha));
        listaPersonajes.add(new PersonajeVo("Nikita", "Nikita Encubierta                              ", R.drawable.nikita));
        listaPersonajes.add(new PersonajeVo("Olivia", "Set de enfermera Olivia                     ", R.drawable.olivia));
        listaPersonajes.add(new PersonajeVo("Paloma", "Set Reina de las armas                       ", R.drawable.paloma));
        listaPersonajes.add(new PersonajeVo("Payaso", "Mochila Payaso                               ", R.drawable.payaso));
        listaPersonajes.add(new PersonajeVo("Lider de la Mafia", "Set completo                          ", R.drawable.reymafia));
        listaPersonajes.add(new PersonajeVo("Comando", "Paquete Comando Masculino                              ", R.drawable.robo));
        listaPersonajes.add(new PersonajeVo("Comando F", "Paquete Comando Femenino                     ", R.drawable.robom));
        listaPersonajes.add(new PersonajeVo("Emote Saludo", "Saluda a tus rivales caidos                       ", R.drawable.saludo));
        listaPersonajes.add(new PersonajeVo("Tabla", "La tabla de la muerte                               ", R.drawable.tabla));
        listaPersonajes.add(new PersonajeVo("Tatuado", "Perfecto para ir a la playa                        ", R.drawable.tatuado));
        listaPersonajes.add(new PersonajeVo("Vestido", "Perfecto para 'hombres' y mujeres                      ", R.drawable.vestido));
        listaPersonajes.add(new PersonajeVo("Caja invernal", "6 Cajitas                           ", R.drawable.a2));
        listaPersonajes.add(new PersonajeVo("Caja invernal M1014", "6 Cajitas                                  ", R.drawable.a1));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home opens Inicio without CLEAR_TOP, unlike the back key, and leaves every stored
        // selection as it is.
        if (id==android.R.id.home){
            Intent ir = new Intent(this,Inicio.class);
            startActivity(ir);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent ir = new Intent(this,Inicio.class);
            ir.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ir);
        }
        // Back always opens Inicio, reusing an existing instance through CLEAR_TOP, and is
        // consumed so that the default handler does not finish this activity.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
