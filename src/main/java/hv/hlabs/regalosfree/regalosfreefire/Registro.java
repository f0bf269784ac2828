/*
 * Collects name, e-mail, nick and region, and saves each one under the key progreso in its own
 * preference file, P1 to P4, which Reclamar later reads. If the stored name differs from the
 * placeholder default, registration already happened and onCreate goes straight on to Inicio. The
 * button saves the data and moves on only when name, e-mail and nick are all non-empty.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Registro extends AppCompatActivity {

    Button registro;

    EditText region;
    EditText nombre, correo, nick;

    String nombreguardado;

    /**
     * Filled from the fields on each press, not when the screen is created.
     */
    String no,co,nic,reg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);
        registro=findViewById(R.id.registro);

        region=findViewById(R.id.RegionET);
        nombre=findViewById(R.id.nombreET);

        correo=findViewById(R.id.correoET2);
        nick=findViewById(R.id.usarioET);

        SharedPreferences Pr1 = getSharedPreferences("P1", Context.MODE_PRIVATE);
        // The default string doubles as a sentinel: while P1 holds no name the read returns it,
        // and the user is asked to register.
        nombreguardado= Pr1.getString("progreso", "2018 FREE COIN");
/////////////////////////////////////////////////////// SI ES LA PRIMERA VEZ QUE LO ABRES
        if (nombreguardado.equals("2018 FREE COIN")){

            Toast.makeText(getApplicationContext(),"Registrate para continuar",Toast.LENGTH_SHORT).show();
        }else{
            // Inicio opens on top, and Registro stays beneath it in the back stack because nothing
            // finishes it.
            Intent intent= new Intent(this,Inicio.class);
            startActivity(intent);
        }

        registro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no=nombre.getText().toString();
                co=correo.getText().toString();
                nic=nick.getText().toString();
                reg=region.getText().toString();

                // Region is left out of this check, so an empty region is saved and later sent
                // empty.
                if (!no.isEmpty() && !co.isEmpty() && !nic.isEmpty()){
                    // Each value is committed synchronously before Inicio starts, so the next
                    // screens read the new data.
                    SharedPreferences Pequena = getSharedPreferences("P1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = Pequena.edit();
                    editor.putString("progreso", no);
                    editor.commit();
                        SharedPreferences Pequena1 = getSharedPreferences("P2", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1= Pequena1.edit();
                        editor1.putString("progreso", co);
                        editor1.commit();
                            SharedPreferences Pequena2 = getSharedPreferences("P3", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = Pequena2.edit();
                            editor2.putString("progreso", nic);
                            editor2.commit();
                        SharedPreferences Pequena3 = getSharedPreferences("P4", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor3= Pequena3.edit();
                        editor3.putString("progreso", reg);
                        editor3.commit();
                    Intent intent= new Intent(Registro.this,Inicio.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(getApplicationContext(),"No dejes campos en blanco",Toast.LENGTH_SHORT).show();
                }
            }
        });



    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getApplicationContext(),"",Toast.LENGTH_SHORT).show();
        }

        // Back is always consumed here, so the registration screen cannot be dismissed with the
        // back key.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
