/*
 * Shows the closing screen of the intro sequence: onCreate fills five text views from HTML strings
 * and wires two buttons. Both buttons open NeLiteHomeActivity and then finish this activity, so
 * skip and next behave the same here.
 */
package com.brinolio.brinolio.newintro;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;

public class Into10Activity extends AppCompatActivity {
    Button skip, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_into10);
        TextView tvh1= findViewById(R.id.h1);
        tvh1.setText(Html.fromHtml("This is your dashboard<br>screen from where you<br>can do so many things."));
        TextView tvh2= findViewById(R.id.h2);
        tvh2.setText(Html.fromHtml("Enjoy pressing buttons<br>and seeing what they do<br>and enjoy playing"));
        TextView tvh3= findViewById(R.id.h3);
        tvh3.setText(Html.fromHtml("<b>NE-</b><i>Lite</i>"));
        TextView tvh4= findViewById(R.id.h4);
        tvh4.setText(Html.fromHtml("PRESS &quot;Finish&quot;"));
        TextView tvh5= findViewById(R.id.h5);
        // An empty string replaces any text the layout gives h5, so that line shows nothing.
        tvh5.setText(Html.fromHtml(""));
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button first stops a quick second tap from starting the home
                // screen twice before finish() takes effect.
                skip.setClickable(false);
                startActivity(new Intent(Into10Activity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next.setClickable(false);
                startActivity(new Intent(Into10Activity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
    /**
     * Back just closes this screen with finish(); unlike the buttons, it does not open the home
     * screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
