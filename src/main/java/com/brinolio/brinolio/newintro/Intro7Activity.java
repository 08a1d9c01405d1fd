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

public class Intro7Activity extends AppCompatActivity {
    Button skip, next;
    ImageView image7;
    TextView tvi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro7);
        TextView tvh1= findViewById(R.id.h1);
        tvh1.setText(Html.fromHtml("Let's play<br> and &quot;I&quot; from which<br> words like <br>&quot;TRAIN&quot; and &quot;TRAIL&quot;<br> can be made<br>and it doesn't<br> &quot;END&quot; a word "));
        TextView tvh2= findViewById(R.id.h2);
        tvh2.setText(Html.fromHtml("Press &quot;I&quot; now"));
        TextView tvh3= findViewById(R.id.h3);
        // h3 to h5 are set empty, so no layout text shows under the two lines in use.
        tvh3.setText(Html.fromHtml(""));
        TextView tvh4= findViewById(R.id.h4);
        tvh4.setText(Html.fromHtml(""));
        TextView tvh5= findViewById(R.id.h5);
        tvh5.setText(Html.fromHtml(""));
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unclickable before the launch so a double tap starts the home screen only once.
                skip.setClickable(false);
                startActivity(new Intent(Intro7Activity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next.setClickable(false);
                startActivity(new Intent(Intro7Activity.this, Intro8Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        tvi = findViewById(R.id.tvi);
        tvi.setBackgroundColor(getResources().getColor(R.color.dark_green));
        tvi.setTextColor(getResources().getColor(R.color.white));
        tvi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvi.setClickable(false);
                startActivity(new Intent(Intro7Activity.this, Intro8Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
    /**
     * Back simply finishes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
