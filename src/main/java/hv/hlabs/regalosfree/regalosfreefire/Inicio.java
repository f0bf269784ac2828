/*
 * Lays out activity_inicio, makes its toolbar the action bar and gives each of three buttons a
 * click listener that starts one activity through an explicit intent with no extras. The screen
 * keeps no state and never calls finish(), and InicioTest taps the buttons in turn to check which
 * class each one starts.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

/**
 * Home screen: opens the gift list (Tomar), the points screen (Cana) and the profile (Datos).
 */
public class Inicio extends AppCompatActivity {

    Button tomar, cana, datos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must follow setContentView so that the toolbar exists; AppCompat
        // throws IllegalStateException if the theme already supplies an action bar.
        setSupportActionBar(toolbar);

        tomar = findViewById(R.id.tomar);
        cana = findViewById(R.id.cana);
        datos = findViewById(R.id.datos);

        tomar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Inicio.this, Tomar.class);
                startActivity(intent);
            }
        });

        cana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Inicio.this, Cana.class);
                startActivity(intent);
            }
        });

        datos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Inicio.this, Datos.class);
                startActivity(intent);
            }
        });
    }
}
