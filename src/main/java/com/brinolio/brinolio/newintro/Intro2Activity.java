/*
 * One screen of the intro sequence that explains the game's rules: onCreate sets five rule texts
 * from HTML and wires two buttons. Skip leaves the intro for NeLiteHomeActivity, while next moves
 * on to Intro3Activity; either way this activity finishes, so it is not left behind the next
 * screen.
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

public class Intro2Activity extends AppCompatActivity {
    Button skip,next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro2);
        TextView tvh1= findViewById(R.id.h1);
        // The texts are HTML. fromHtml collapses plain newlines, so <br> gives the line breaks,
        // and &quot; shows as a double quote.
        tvh1.setText(Html.fromHtml("<b>What is <br> &quot;The Never <br>Ending Game&quot;?</b>"));
        TextView tvh2= findViewById(R.id.h2);
        tvh2.setText(Html.fromHtml("Your take it in turns <br>with the computer<br>playing letters<br>to make words"));
        TextView tvh3= findViewById(R.id.h3);
        tvh3.setText(Html.fromHtml("<b>You lose</b> if you play a<br>letter that ends a word."));
        TextView tvh4= findViewById(R.id.h4);
        tvh4.setText(Html.fromHtml("<b>You win</b> if the computer<br>plays a letter<br>that ends a word"));
        TextView tvh5= findViewById(R.id.h5);
        // The minimum word length rule is only shown as text here; nothing on this screen checks
        // it.
        tvh5.setText(Html.fromHtml("Note: Word must be more<br>than three letters long"));
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Making the button unclickable before starting the next activity keeps a double
                // tap from launching it twice.
                skip.setClickable(false);
                startActivity(new Intent(Intro2Activity.this, NeLiteHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next.setClickable(false);
                // Uses the same intent flags as skip; only the target class differs, so reordering
                // the intro means changing this class reference.
                startActivity(new Intent(Intro2Activity.this, Intro3Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }
    /**
     * Back closes this screen without opening any other one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
