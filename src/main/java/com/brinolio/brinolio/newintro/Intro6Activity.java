/*
 * Intro screen that shows the losing result and tells the user to go back and choose a better
 * letter. It has only text and two buttons: skip opens NeLiteHomeActivity and next opens
 * Intro7Activity, and each finishes this activity after starting its target.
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

public class Intro6Activity extends AppCompatActivity {
    Button skip,next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro6);
        TextView tvh1= findViewById(R.id.h1);
        tvh1.setText(Html.fromHtml("You will see <br> this losing screen!"));
        TextView tvh2= findViewById(R.id.h2);
        tvh2.setText(Html.fromHtml("Now we don't want<br>that do we?"));
        TextView tvh3= findViewById(R.id.h3);
        tvh3.setText(Html.fromHtml("So, let's go back and<br>choose a better letter"));
        TextView tvh4= findViewById(R.id.h4);
        // The text says continue, and the next button is the only control here that moves the
        // intro forward.
        tvh4.setText(Html.fromHtml("PRESS &quot;continue&quot;"));
        TextView tvh5= findViewById(R.id.h5);
        tvh5.setText(Html.fromHtml(""));
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Made unclickable first so a second quick tap cannot start another home screen.
                skip.setClickable(false);
                startActivity(new Intent(Intro6Activity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next.setClickable(false);
                // Continues the sequence with Intro7Activity, where a better letter is played.
                startActivity(new Intent(Intro6Activity.this, Intro7Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
    /**
     * Back finishes this screen without starting another.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
