/*
 * Shows and edits a profile of four strings, each kept in its own preferences file (P1 to P4)
 * under "progreso": name, email, nick and region. It also shows two read-only figures: rewarded-ad
 * points from "contador" against the goal in "NR1", and taps from "numerodeclicks". Two layouts
 * take turns: V1 shows the values, and V2 holds the edit fields. The editar button fills the
 * fields from preferences and shows V2. The guardar button saves all four fields, switches back to
 * V1 with refreshed labels and then opens Inicio.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Datos extends AppCompatActivity {

    /**
     * These fields hold the texts read in the guardar handler just before they are written to P1
     * to P4.
     */
    String no,co,regi,nic;
    EditText nombre,correo,nick,region;
    TextView n1,n2,n3,i,ads,clicks,reg;
    LinearLayout v1,v2;
    Button editar,guardar,regresar;
    int recompensafinal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datos);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each view is looked up by an id in activity_datos. The V1 and V2 containers are switched
        // by changing their visibility.
        reg = findViewById(R.id.re);
        editar = findViewById(R.id.editar);
        i = findViewById(R.id.i);
        guardar = findViewById(R.id.GAURDAR);
        n1 = findViewById(R.id.User);
        n2 = findViewById(R.id.correo);
        n3 = findViewById(R.id.nick);
        v1 = findViewById(R.id.V1);
        ads = findViewById(R.id.Ads);
        clicks = findViewById(R.id.Clicks);
        v2 = findViewById(R.id.V2);
        nombre = findViewById(R.id.nombre1);
        correo = findViewById(R.id.correo1);
        nick = findViewById(R.id.nick1);
        region = findViewById(R.id.region);

        SharedPreferences nombree = getSharedPreferences("P1", MODE_PRIVATE);
        String nombre = nombree.getString("progreso", "2018 FREE COIN");
        n1.setText("Nombre: " + nombre);

        SharedPreferences email = getSharedPreferences("P2", MODE_PRIVATE);
        String correo = email.getString("progreso", "2018 FREE COIN");
        n2.setText("Email: " + correo);

        SharedPreferences nick = getSharedPreferences("P3", MODE_PRIVATE);
        String nic = nick.getString("progreso", "2018 FREE COIN");
        // On first display the nick has no label. After a save, it is shown with the prefix "Nick:
        // ".
        n3.setText(nic);

        SharedPreferences region = getSharedPreferences("P4", MODE_PRIVATE);
        String reg = region.getString("progreso", "?");
        this.reg.setText("Region: " + reg);

        i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link goes to whichever app handles ACTION_VIEW for this URI.
                Uri uri = Uri.parse("https://www.instagram.com/example_profile/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // The goal defaults to 500 here. For example, with 3 points stored in "contador" (where
        // Cana keeps them) and no goal stored, the line reads "Ads: 3/500".
        SharedPreferences re1 = getSharedPreferences("NR1", MODE_PRIVATE);
        // Cana falls back to 400 when "NR1" is unset, so with nothing stored the two screens show
        // different goals.
        recompensafinal = re1.getInt("progreso", 500);
        SharedPreferences re2 = getSharedPreferences("contador", MODE_PRIVATE);
        int contador = re2.getInt("progreso", 0);
        ads.setText("Ads: " + String.valueOf(contador) + "/"+recompensafinal);

        SharedPreferences R3= getSharedPreferences("numerodeclicks", MODE_PRIVATE);
        // This reads the same key that Cana2 writes on each tap and on each ad click-through.
        int click = R3.getInt("numero", 0);
        clicks.setText("Clicks: " + String.valueOf(click));



        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
                // The edit fields are filled from preferences, not from the labels, so they show
                // the saved text without the "Nombre: " or "Email: " prefixes.
                SharedPreferences nombre = getSharedPreferences("P1", MODE_PRIVATE);
                String nombree = nombre.getString("progreso", "2018 FREE COIN");
                Datos.this.nombre.setText(""+nombree);

                SharedPreferences co = getSharedPreferences("P2", MODE_PRIVATE);
                String correoo = co.getString("progreso", "2018 FREE COIN");
                Datos.this.correo.setText(""+correoo);

                SharedPreferences n = getSharedPreferences("P3", MODE_PRIVATE);
                String nn = n.getString("progreso", "2018 FREE COIN");
                Datos.this.nick.setText(""+nn);

                SharedPreferences r = getSharedPreferences("P4", MODE_PRIVATE);
                String rr = r.getString("progreso", "Region: ?");
                Datos.this.region.setText(""+rr);
            }

        });

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                no = "" + Datos.this.nombre.getText().toString();
                co = "" + Datos.this.correo.getText().toString();
                Datos.this.nic = Datos.this.nick.getText().toString();
                regi = Datos.this.region.getText().toString();
                // Each of the four values goes to its own preferences file, and each commit writes
                // synchronously before the next starts.
                SharedPreferences preferences0 = getSharedPreferences("P1", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor0 = preferences0.edit();
                editor0.putString("progreso", no);
                editor0.commit();
                SharedPreferences preferences1 = getSharedPreferences("P2", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putString("progreso", co);
                editor1.commit();
                SharedPreferences preferences2 = getSharedPreferences("P3", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = preferences2.edit();
                editor2.putString("progreso", Datos.this.nic);
                editor2.commit();
                SharedPreferences preferences3 = getSharedPreferences("P4", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = preferences3.edit();
                editor3.putString("progreso", regi);
                editor3.commit();
                // Switching back to V1 before reading the values again means the labels show what
                // was just committed.
                v2.setVisibility(View.GONE);
                v1.setVisibility(View.VISIBLE);
                SharedPreferences nombre = getSharedPreferences("P1", MODE_PRIVATE);
                String nombree = nombre.getString("progreso", "2018 FREE COIN");
                // After a save, the labels use "Correo:" for the email instead of the "Email:"
                // used on first display.
                n1.setText("Nombre:  " + nombree+"  ");

                SharedPreferences co = getSharedPreferences("P2", MODE_PRIVATE);
                String correoo = co.getString("progreso", "2018 FREE COIN");
                n2.setText("Correo: " + correoo+"  ");

                SharedPreferences n = getSharedPreferences("P3", MODE_PRIVATE);
                String nn = n.getString("progreso", "2018 FREE COIN  ");
                n3.setText("Nick: " + nn);

                SharedPreferences r = getSharedPreferences("P4", MODE_PRIVATE);
                String rr = r.getString("progreso", "Region: ?");
                Datos.this.reg.setText("Region: " + rr);

                // After saving, Inicio opens, so the refreshed labels are on screen only briefly.
                Intent i = new Intent(Datos.this, Inicio.class);
                startActivity(i);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id==android.R.id.home){

            Intent i = new Intent(Datos.this, Inicio.class);
            startActivity(i);
            return true;
        }
        return  super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back opens Inicio with FLAG_ACTIVITY_CLEAR_TOP, so Inicio is reused if it is already
            // in the back stack. Unsaved edits are dropped.
            Intent i = new Intent(Datos.this, Inicio.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);


        }
        // Back is consumed here; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
