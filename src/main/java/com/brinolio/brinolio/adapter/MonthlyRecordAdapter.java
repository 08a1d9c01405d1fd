/*
 * Binds the monthly leaderboard, one row per month, titled with the year and the abbreviated
 * month. Each row then shows the top entry of four bands: under 11, under 15, under 18 and all
 * ages. For each band it shows that entry's rank, total, username, city, state and country, read
 * through first, so a band with no entries shows an empty record instead of failing. AdapterHolder
 * resolves all 25 text views once per inflated row, and onBindViewHolder only fills them.
 */
package com.brinolio.brinolio.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinolio.brinolio.R;
import com.brinolio.brinolio.model.MonthlyRecorde;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MonthlyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private List<MonthlyRecorde.Datum> dataList;
    private Context mContext;
    private Boolean isMainThread;


    /**
     * The list is kept by reference, so changes the caller makes appear only after the caller
     * notifies this adapter.
     */
    public MonthlyRecordAdapter(Context mContext, List<MonthlyRecorde.Datum> dataList,Boolean isMainThread) {
        this.mContext = mContext;
        this.isMainThread=isMainThread;
        this.dataList = dataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.monthly_recorde_itme, parent, false);
        return new AdapterHolder(view);

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AdapterHolder mHolder = (AdapterHolder) holder;
        // Only Resources.NotFoundException is caught here; any other exception, such as one from a
        // null band list, reaches RecyclerView.
        try {
            // The stored value is a year and a two-digit month, and "yyyy-MMM" below prints the
            // month abbreviated, so 07 becomes "Jul" in an English locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            // Starts as the current time, so an unparsable value shows the current month as the
            // title.
            Date _24HourDt = new Date();

            try {
                // Parsing is lenient by default, so month 13 rolls into January of the following
                // year, and text after a valid prefix is ignored.
                _24HourDt = sdf.parse(dataList.get(position).getYearMonth());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MMM");
            String pattern = fmt.format(_24HourDt);

            mHolder.title_level.setText(pattern);

            // Only index 0 of each band is shown. A band with no entry that month shows blank
            // fields.
            mHolder.ageunder11.setText(first(dataList.get(position).getUnder11()).getRank());
            mHolder.points11.setText(first(dataList.get(position).getUnder11()).getTotal());
            mHolder.username11.setText(first(dataList.get(position).getUnder11()).getUsername());
            mHolder.city11.setText(first(dataList.get(position).getUnder11()).getCity());
            mHolder.state11.setText(first(dataList.get(position).getUnder11()).getState());
            mHolder.country11.setText(first(dataList.get(position).getUnder11()).getCountry());

            mHolder.ageunder15.setText(first(dataList.get(position).getUnder15()).getRank());
            mHolder.points15.setText(first(dataList.get(position).getUnder15()).getTotal());
            mHolder.username15.setText(first(dataList.get(position).getUnder15()).getUsername());
            mHolder.city15.setText(first(dataList.get(position).getUnder15()).getCity());
            mHolder.state15.setText(first(dataList.get(position).getUnder15()).getState());
            mHolder.country15.setText(first(dataList.get(position).getUnder15()).getCountry());

            mHolder.ageunder18.setText(first(dataList.get(position).getUnder18()).getRank());
            mHolder.points18.setText(first(dataList.get(position).getUnder18()).getTotal());
            mHolder.username18.setText(first(dataList.get(position).getUnder18()).getUsername());
            mHolder.city18.setText(first(dataList.get(position).getUnder18()).getCity());
            mHolder.state18.setText(first(dataList.get(position).getUnder18()).getState());
            mHolder.country18.setText(first(dataList.get(position).getUnder18()).getCountry());

            mHolder.ageunderallage.setText(first(dataList.get(position).getAllAge()).getRank());
            mHolder.pointsallage.setText(first(dataList.get(position).getAllAge()).getTotal());
            mHolder.usernameallage.setText(first(dataList.get(position).getAllAge()).getUsername());
            mHolder.cityallage.setText(first(dataList.get(position).getAllAge()).getCity());
            mHolder.stateallage.setText(first(dataList.get(position).getAllAge()).getState());
            mHolder.countryallage.setText(first(dataList.get(position).getAllAge()).getCountry());





        } catch (Resources.NotFoundException e) {


        }
    }


    /** The band's top entry, or an empty one when the band has no entries. */
    private MonthlyRecorde.Winner first(List<MonthlyRecorde.Winner> band) {
        // The band must not be null. The empty Winner exists only for display and is not added to
        // the list, so the next bind builds another.
        return band.isEmpty() ? new MonthlyRecorde.Winner() : band.get(0);
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of months in dataList, and this adapter never replaces
        // that list after construction.
        return dataList.size();
    }
    /**
     * Views are grouped by band: the ageunder views hold ranks and the points views hold totals,
     * matching what onBindViewHolder writes into them.
     */
    class AdapterHolder extends RecyclerView.ViewHolder{
        final View mView;
        public TextView title_level;
        public TextView ageunder11;
        public TextView points11;
        public TextView username11;
        public TextView city11;
        public TextView state11;
        public TextView country11;

        public TextView ageunder15;
        public TextView points15;
        public TextView username15;
        public TextView city15;
        public TextView state15;
        public TextView country15;

        public TextView ageunder18;
        public TextView points18;
        public TextView username18;
        public TextView city18;
        public TextView state18;
        public TextView country18;

        public TextView ageunderallage;
        public TextView pointsallage;
        public TextView usernameallage;
        public TextView cityallage;
        public TextView stateallage;
        public TextView countryallage;

        /**
         * All lookups happen once here, so recycled rows skip findViewById when rebound.
         */
        AdapterHolder(View view){
            super(view);
            mView = view;
            title_level = view.findViewById(R.id.title_level);
            ageunder11 = view.findViewById(R.id.ageunder11);
            points11 = view.findViewById(R.id.points11);
            username11 = view.findViewById(R.id.username11);
            city11 = view.findViewById(R.id.city11);
            state11 = view.findViewById(R.id.state11);
            country11 = view.findViewById(R.id.country11);

            ageunder15 = view.findViewById(R.id.ageunder15);
             points15 = view.findViewById(R.id.points15);
             username15 = view.findViewById(R.id.username15);
             city15 = view.findViewById(R.id.city15);
             state15 = view.findViewById(R.id.state15);
             country15 = view.findViewById(R.id.country15);

            ageunder18 = view.findViewById(R.id.ageunder18);
            points18 = view.findViewById(R.id.points18);
            username18 = view.findViewById(R.id.username18);
            city18 = view.findViewById(R.id.city18);
            state18 = view.findViewById(R.id.state18);
            country18 = view.findViewById(R.id.country18);

            ageunderallage = view.findViewById(R.id.ageunderallage);
            pointsallage = view.findViewById(R.id.pointsallage);
            usernameallage = view.findViewById(R.id.usernameallage);
            cityallage = view.findViewById(R.id.cityallage);
            stateallage= view.findViewById(R.id.stateallage);
            countryallage= view.findViewById(R.id.countryallage);



        }
    }
}
