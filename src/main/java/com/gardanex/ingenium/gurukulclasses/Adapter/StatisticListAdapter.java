/*
 * Lists published courses by name and narrows them with a case-insensitive search. The filter
 * builds a new match list from the full courseList off the main thread, then swaps it in as
 * filteredList and redraws. Taps report the row's position in the filtered list together with that
 * course's id.
 */
package com.gardanex.ingenium.gurukulclasses.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Model.response.statistics.Result;
import com.gardanex.ingenium.gurukulclasses.R;
import com.gardanex.ingenium.gurukulclasses.interfaces.ItemClickViewPositionListener;

import java.util.ArrayList;

/**
 * Rows of published courses. The filter keeps the courses whose name holds the query; a tap hands
 * on the course's id.
 */
public class StatisticListAdapter extends RecyclerView.Adapter<StatisticListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater mInflater;
    private ArrayList<Result> courseList;
    /**
     * Starts as the same list object as courseList; after any filtering it is a separate list, and
     * courseList is never changed here.
     */
    private ArrayList<Result> filteredList;
    private ItemClickViewPositionListener mClickListener;

    public StatisticListAdapter(Context context, ArrayList<Result> courseList) {
        this.mInflater = LayoutInflater.from(context);
        this.courseList = courseList;
        this.filteredList = courseList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_statistics, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvCourseName.setText(filteredList.get(position).getCourseName());
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Every query filters the full courseList, not the previous result, so deleting
                // letters widens the list again. With Physics and Chemistry, "CHEM" keeps only
                // Chemistry, and an empty query keeps both.
                ArrayList<Result> matches = new ArrayList<>();
                for (Result course : courseList) {
                    if (course.getCourseName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        matches.add(course);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering always stores an
                // ArrayList<Result>.
                filteredList = (ArrayList<Result>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setClickListener(ItemClickViewPositionListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvCourseName;

        ViewHolder(View itemView) {
            super(itemView);
            tvCourseName = itemView.findViewById(R.id.tvCourseName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                // The position is in filteredList, not courseList: after filtering down to
                // Chemistry, a tap reports 0 and Chemistry's id.
                mClickListener.onItemClick(getAdapterPosition(), filteredList.get(getAdapterPosition()).getCourseId());
            }
        }
    }
}
