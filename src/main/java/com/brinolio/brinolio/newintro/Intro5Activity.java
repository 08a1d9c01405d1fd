/*
 * Intro screen that shows the computer's move and tells the user that pressing P would complete a
 * word and lose. onCreate fills three text lines, blanks h4 and h5, and wires skip to
 * NeLiteHomeActivity; next and the highlighted tvp view both open Intro6Activity, which shows the
 * losing screen. Each handler disables its control and finishes this activity after starting the
 * next one.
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

public class Intro5Activity extends AppCompatActivity {
    Button skip,next;
    ImageView image5;
    TextView tvp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro5);
        TextView tvh1= findViewById(R.id.h1);
        tvh1.setText(Html.fromHtml("The computer has<br>played an &quot;A&quot;"));
        TextView tvh2= findViewById(R.id.h2);
        // The example follows the earlier screens: T was played first, then R, then A, so P would
        // make TRAP.
        tvh2.setText(Html.fromHtml("If you play a &quot;P&quot;<br>you would &quot;COMPLETE&quot; <br>the word &quot;TRAP&quot;<br> and so, lose."));
        TextView tvh3= findViewById(R.id.h3);
        tvh3.setText(Html.fromHtml("SEE WHAT HAPPENS<br>PRESS &quot;P&quot; NOW"));
        TextView tvh4= findViewById(R.id.h4);
        tvh4.setText(Html.fromHtml(""));
        TextView tvh5= findViewById(R.id.h5);
        tvh5.setText(Html.fromHtml(""));
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before launching so a double tap opens one home screen, not two.
                skip.setClickable(false);
                startActivity(new Intent(Intro5Activity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next.setClickable(false);
                startActivity(new Intent(Intro5Activity.this, Intro6Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        tvp = findViewById(R.id.tvp);
        // tvp is highlighted in code, green with white text, as the key the user is asked to
        // press.
        tvp.setBackgroundColor(getResources().getColor(R.color.dark_green));
        tvp.setTextColor(getResources().getColor(R.color.white));
        // Pressing P goes to the same screen as next.
        tvp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvp.setClickable(false);
                startActivity(new Intent(Intro5Activity.this, Intro6Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
    /**
     * Back only finishes this screen; it opens no other screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
