/*
 * Lists country, state or city entries for EditProfileActivity and lets a text query narrow them.
 * Each row shows an entry's name, and a tap sends its id, as a string, and its name back through
 * mActivity.CountryCityState. getFilter computes matches on a worker thread against the full list.
 * publishResults then swaps the shown list and redraws every row, so dataList is what both the
 * rows and the taps read.
 */
package com.brinolio.brinolio.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brinolio.brinolio.R;
import com.brinolio.brinolio.model.CCityStateModelResponse;
import com.brinolio.brinolio.profile.EditProfileActivity;

import java.util.ArrayList;
import java.util.List;

public class CountryCityStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    EditProfileActivity mActivity;
    private List<CCityStateModelResponse.Datum> dataList;
    // The whole list as given; each query filters this one, so a wider query finds entries again.
    private List<CCityStateModelResponse.Datum> dataListFull;
    private Context mContext;
    private Boolean isMainThread;

    public CountryCityStateAdapter(Context mContext, List<CCityStateModelResponse.Datum> dataList, EditProfileActivity mActivity, Boolean isMainThread) {
        this.mContext = mContext;
        this.dataList = dataList;
        // Both fields start as the same list object; filtering builds new lists and reassigns only
        // dataList, never changing either list, so the full set stays intact.
        this.dataListFull = dataList;
        this.mActivity = mActivity;
        this.isMainThread = isMainThread;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.city_state_layout, parent, false);
        return new AdapterHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AdapterHolder mHolder = (AdapterHolder) holder;
        // Only Resources.NotFoundException is caught around binding; any other exception goes up
        // to RecyclerView.
        try {

            mHolder.title.setText(dataList.get(position).getName());
            // The listener looks up dataList when clicked, using the position captured at bind
            // time, so rows must be rebound after each publish, which notifyDataSetChanged does.
            mHolder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.CountryCityState(dataList.get(position).getId().toString(), dataList.get(position).getName());
                }
            });

        } catch (Resources.NotFoundException e) {

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's title text and clickable card once per inflated view, so binding only
     * sets text and a listener.
     */
    class AdapterHolder extends RecyclerView.ViewHolder {
        final View mView;
        public TextView title;
        public CardView card_view;

        AdapterHolder(View view) {
            super(view);
            mView = view;
            title = view.findViewById(R.id.title);
            card_view = view.findViewById(R.id.card_view);

        }


    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CCityStateModelResponse.Datum> filterdNames = new ArrayList<>();
                // An empty query returns the whole list.
                if(!charString.isEmpty()) {
                    for (CCityStateModelResponse.Datum modelItem : dataListFull) {
                        // Both sides are lowercased, so the query "ind" matches the name "India",
                        // and so does "IND".
                        if (modelItem.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filterdNames.add(modelItem);
                        } else if (modelItem.getName().contains(charSequence)) {
                            filterdNames.add(modelItem);
                        }

                    }
                }
                FilterResults filterResults = new FilterResults();
                // dataList itself is only swapped in publishResults, on the main thread.
                filterResults.values = charString.isEmpty() ? dataListFull : filterdNames;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Assigning a new list and calling notifyDataSetChanged tells RecyclerView that
                // every row may have changed, since no per-row difference is computed.
                dataList = (ArrayList<CCityStateModelResponse.Datum>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public interface ContactsAdapterListener {
        void onContactSelected(CCityStateModelResponse.Datum CCityStateModelResponse);
    }
}
