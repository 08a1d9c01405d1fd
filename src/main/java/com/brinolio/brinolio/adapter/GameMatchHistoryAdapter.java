/*
 * Shows a player's match history, one row per LiteMatchHistory entry. Binding reparses the
 * "yyyy-MM-dd" date and prints it with the full month name in the default locale, followed by the
 * end time. Total points are shown in red when they start with a minus sign. Any exception while
 * binding a row is printed and leaves the rest of that row unset.
 */
package com.brinolio.brinolio.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinolio.brinolio.R;
import com.brinolio.brinolio.model.LiteMatchHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GameMatchHistoryAdapter extends RecyclerView.Adapter<GameMatchHistoryAdapter.DescViewHolder> {
    Context context;
    private List<LiteMatchHistory.Datum> list;


    public GameMatchHistoryAdapter(Context context, List<LiteMatchHistory.Datum> listData) {
        this.context = context;
        this.list = listData;
    }

    @Override
    public DescViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.lite_history_page_item, parent, false);
        return new DescViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final DescViewHolder holder, final int position) {
        try {
            LiteMatchHistory.Datum model = list.get(position);
            String date = model.getDate();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The current time is the fallback, so an unparsable date shows today's date instead
            // of failing the row.
            Date _24HourDt = new Date();

            try {
                _24HourDt = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // MMMM gives the full month name, so month 03 prints as "March" in an English locale.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MMMM-dd");
            String pattern = fmt.format(_24HourDt);
            holder.date.setText(pattern + " " + model.getEndTime());
            // An empty points string makes charAt(0) throw; the outer catch absorbs it after the
            // date has already been shown.
            String result = String.valueOf(model.getTotalPoints().charAt(0));
            Log.v("fsfsfks","fsfsfhsf"+result);

            if(result.equals("-")){
                holder.result.setTextColor(context.getResources().getColor(R.color.red));
            }else {
                holder.result.setTextColor(context.getResources().getColor(R.color.text_color));
            }
            holder.result.setText(model.getTotalPoints());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return list.size();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class DescViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView level;
        TextView result;


        public DescViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            level = itemView.findViewById(R.id.level);
            result = itemView.findViewById(R.id.result);

        }

    }
}
