/*
 * Fills a ranking list from LocallyModelResponse entries, one row each. The view ids do not match
 * their content: date shows the player's position with a leading space, result shows the player
 * name and level shows total points. Points are colored red when negative, which is checked twice:
 * once by a leading minus and once by parsing the value as an integer.
 */
package com.brinolio.brinolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinolio.brinolio.Model.LocallyModelResponse;
import com.brinolio.brinolio.R;

import java.util.List;

public class RankingHomeHistoryAdapter extends RecyclerView.Adapter<RankingHomeHistoryAdapter.DescViewHolder> {
    Context context;
    private List<LocallyModelResponse.Datum> list;


    public RankingHomeHistoryAdapter(Context context, List<LocallyModelResponse.Datum> listData) {
        this.context = context;
        this.list = listData;
    }

    @Override
    public DescViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.wordl_history, parent, false);
        return new DescViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final DescViewHolder holder, final int position) {
        try {
            LocallyModelResponse.Datum model = list.get(position);
            holder.date.setText( " "+model.getPosition().toString());
            holder.result.setText(model.getPlayersName());
            holder.level.setText(model.getTotalPoints());
            // A leading "-" leaves an empty first part, marking negative points
            String resuilt=model.getTotalPoints().split("-")[0];
            if(resuilt.equals("")){
                holder.level.setTextColor(context.getResources().getColor(R.color.red));

            }else {
                holder.level.setTextColor(context.getResources().getColor(R.color.text_color));
            }
            // A non-numeric points string makes parseInt throw, and the catch below leaves the
            // text and the first color already applied.
            if( Integer.parseInt(model.getTotalPoints())<0){
                holder.level.setTextColor(context.getResources().getColor(R.color.red));

            }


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
     * Each position is its own view type, so holders are reused only for the same position;
     * getItemId likewise returns the position.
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
