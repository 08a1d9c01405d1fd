/*
 * Intro screen that shows the keyboard step and asks the user to tap the letter R. onCreate sets
 * the five texts, then wires three controls: skip goes to NeLiteHomeActivity, while both next and
 * the highlighted tvr view open Intro4Activity, so pressing R and pressing next lead to the same
 * place. Each handler disables its own control before starting the next screen and then finishes
 * this one.
 */
package com.brinolio.brinolio.newintro;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;

public class Intro3Activity extends AppCompatActivity {
    Button skip, next;
    ImageView image3;
    TextView tvr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro3);
        TextView tvh1= findViewById(R.id.h1);
        tvh1.setText(Html.fromHtml("You will see a keyboard where you<br>can choose the letters you want to play."));
        TextView tvh2= findViewById(R.id.h2);
        tvh2.setText(Html.fromHtml("The computer always<br>plays the first letter."));
        TextView tvh3= findViewById(R.id.h3);
        tvh3.setText(Html.fromHtml("Here a &quot;T&quot;"));
        TextView tvh4= findViewById(R.id.h4);
        tvh4.setText(Html.fromHtml("If you played an &quot;R&quot;, you could be<br>making words like:<br> TRAIN, TRANCE, TREAD, TRIFLE etc"));
        TextView tvh5= findViewById(R.id.h5);
        tvh5.setText(Html.fromHtml("Try playing an &quot;R&quot; by <br> pressing on the letter &quot;R&quot;"));
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first so a double tap cannot start the home screen twice.
                skip.setClickable(false);
                startActivity(new Intent(Intro3Activity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next.setClickable(false);
                startActivity(new Intent(Intro3Activity.this, Intro4Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        tvr = findViewById(R.id.tvr);
        // tvr is coloured in code, dark green with white text, marking it as the key the text
        // tells the user to press.
        tvr.setBackgroundColor(getResources().getColor(R.color.dark_green));
        tvr.setTextColor(getResources().getColor(R.color.white));
        // Tapping the letter does the same as next; it is the interactive way through this step.
        tvr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvr.setClickable(false);
                startActivity(new Intent(Intro3Activity.this, Intro4Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
    /**
     * Back finishes this screen only; this code reopens no earlier intro screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
