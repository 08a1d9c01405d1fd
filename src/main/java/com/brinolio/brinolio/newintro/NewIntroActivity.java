/*
 * Opening page of the how-to-play intro. It styles the logo and title with HTML bold, italic and
 * underline tags, then lets the user skip to the home screen or move on to the second intro page.
 * Both buttons follow the same pattern as the later intro pages: disable the button, start the
 * target with clear-top and clear-task flags, then finish.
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

public class NewIntroActivity extends AppCompatActivity {
    Button skip, next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_intro);

        TextView logoname = findViewById(R.id.logoname);
        // Html.fromHtml turns the tags into styled spans, so the logo shows a bold part followed
        // by an italic part.
        logoname.setText(Html.fromHtml("<b>NE-</b><i>Lite</i>"));

        TextView hottoplay = findViewById(R.id.hottoplay);
        hottoplay.setText(Html.fromHtml("<u><b>&quot;HOW TO PLAY&quot; INTRO</b></u>"));

        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turned off first so repeated taps during the transition cannot launch more than
                // one home screen.
                skip.setClickable(false);
                startActivity(new Intent(NewIntroActivity.this, NeLiteHomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.setClickable(false);
                startActivity(new Intent(NewIntroActivity.this, Intro2Activity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }

    /**
     * Back simply finishes this page; super is not called.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
