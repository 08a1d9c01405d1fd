/*
 * Shows one page of the how-to-play intro by filling five text views from HTML strings, and offers
 * two ways out: skip jumps to the home screen and next moves to the following intro page. Each
 * button disables itself, starts its target with clear-top and clear-task flags, and finishes this
 * activity so the page does not stay behind its target.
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

public class Intro9Activity extends AppCompatActivity {

    /**
     * Kept as fields so each click listener can disable its own button.
     */
    Button skip, next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro9);

        TextView h1 = findViewById(R.id.h1);
        h1.setText(Html.fromHtml("You will see<br> this winning screen"));

        TextView h2 = findViewById(R.id.h2);
        h2.setText(Html.fromHtml("(if the computer could not think of another word)"));

        TextView h3 = findViewById(R.id.h3);
        h3.setText(Html.fromHtml("THAT'S BETTER!"));

        TextView h4 = findViewById(R.id.h4);
        h4.setText(Html.fromHtml("PRESS &quot;continue&quot;"));

        TextView h5 = findViewById(R.id.h5);
        h5.setText(Html.fromHtml(""));

        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before navigating stops a quick second tap from starting
                // the home screen twice.
                skip.setClickable(false);
                startActivity(new Intent(Intro9Activity.this, NeLiteHomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // Finishing here removes this page, so back from the home screen does not come
                // back to it.
                finish();
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.setClickable(false);
                startActivity(new Intent(Intro9Activity.this, Into10Activity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }

    /**
     * Closes just this page without opening another; super is not called.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
