/*
 * Lists the words a player got wrong. Each row shows the wrong word and the correct one in title
 * case, plus the stored meaning. Title casing is done by capitalize with a letter-run regex, and
 * the meaning is shown unchanged.
 */
package com.brinolio.brinolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinolio.brinolio.Model.WordLostWithDefination;
import com.brinolio.brinolio.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordWrongwithdfinationAdapter extends RecyclerView.Adapter<WordWrongwithdfinationAdapter.CheckViewHolder> {

    public static final String MyPREFERENCES = "MyPrefs";
    Context context;
    String matchType;
    private List<WordLostWithDefination.Datum> list;

    public WordWrongwithdfinationAdapter(Context context, List<WordLostWithDefination.Datum> listData, String matchType) {
        this.context = context;
        this.list = listData;
        this.matchType=matchType;
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.word_wrong_defination_itme, parent, false);
        return new CheckViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final CheckViewHolder holder, final int position) {
        WordLostWithDefination.Datum model = list.get(position);
        holder.incorrect_word.setText( capitalize(model.getIncorrectWord()));
        holder.correct_word.setText(capitalize(model.getCorrectWord()));
        holder.word_meaning.setText(model.getWordMeaning());



    }
    @Override
    public int getItemCount() {
        return list.size();

    }

    // Upper-cases the first letter of each word and lower-cases the rest
    private String capitalize(String capString){
        // Matcher.appendReplacement writes into a StringBuffer, which collects the text between
        // matches together with each rewritten word.
        StringBuffer capBuffer = new StringBuffer();
        // The pattern matches runs of ASCII letters only, so digits, apostrophes and accented
        // letters split words and are copied as they are: "o'NEIL" becomes "O'Neil".
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            // The replacement contains only letters, so the special handling of $ and backslash in
            // appendReplacement never applies.
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        // appendTail adds whatever follows the last word. A null input fails earlier, when the
        // matcher is built, so callers must pass non-null words.
        return capMatcher.appendTail(capBuffer).toString();
    }
    public static class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView incorrect_word;
        TextView correct_word;

        TextView word_meaning;

        public CheckViewHolder(View itemView) {
            super(itemView);
            incorrect_word = itemView.findViewById(R.id.incorrect_word);
            correct_word = itemView.findViewById(R.id.correct_word);
            word_meaning = itemView.findViewById(R.id.word_meaning);

        }

    }
}
