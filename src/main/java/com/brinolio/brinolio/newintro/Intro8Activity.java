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

public class Intro8Activity extends AppCompatActivity {

    Button skip, next;
    ImageView image8;
    TextView tvplay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro8);
        TextView tvh1= findViewById(R.id.h1);
        tvh1.setText(Html.fromHtml("You will see<br> this screen"));
        TextView tvh2= findViewById(R.id.h2);
        tvh2.setText(Html.fromHtml("Press &quot;Play&quot; if you are<br> happy with the letter <br> you have chosen."));
        TextView tvh3= findViewById(R.id.h3);
        tvh3.setText(Html.fromHtml("Press cancel if you want<br>to change your letter."));
        TextView tvh4= findViewById(R.id.h4);
        tvh4.setText(Html.fromHtml("PRESS PLAY NOW"));
        TextView tvh5= findViewById(R.id.h5);
        // h5 is set empty, which leaves four lines of text.
        tvh5.setText(Html.fromHtml(""));
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first so a double tap cannot open the home screen twice.
                skip.setClickable(false);
                startActivity(new Intent(Intro8Activity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next.setClickable(false);
                // Intro9Activity is the next screen in the sequence for both next and tvplay.
                startActivity(new Intent(Intro8Activity.this, Intro9Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        // tvplay keeps its layout colours and acts exactly like next.
        tvplay = findViewById(R.id.tvplay);
        tvplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same guard as on the buttons keeps Intro9Activity from being launched twice.
                tvplay.setClickable(false);
                startActivity(new Intent(Intro8Activity.this, Intro9Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
     }
    /**
     * Back finishes this screen only and starts nothing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
