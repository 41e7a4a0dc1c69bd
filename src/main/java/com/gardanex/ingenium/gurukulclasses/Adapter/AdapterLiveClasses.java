/*
 * Shows recorded live classes and narrows them by name. The filter only records a lower-cased
 * query. The notifyDataSetChanged it triggers reaches the observer registered in the constructor,
 * which rebuilds shownList from videoList under that query. The same rebuild runs when the owner
 * notifies after editing videoList, so both lists stay in step. A tap translates the shown row
 * back to its index in videoList.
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

import com.gardanex.ingenium.gurukulclasses.R;
import com.gardanex.ingenium.gurukulclasses.interfaces.ItemClickViewPositionListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * Rows of recorded live classes (stream_name and status). The filter shows the recordings whose
 * name holds the query; a tap reports the recording's index in the list the adapter was given.
 */
public class AdapterLiveClasses extends RecyclerView.Adapter<AdapterLiveClasses.ViewHolder> implements Filterable {
    private LayoutInflater mInflater;
    /**
     * The owner's list, used in place and never copied; indexes reported to the click listener
     * refer to it.
     */
    private ArrayList<Map> videoList;
    private ArrayList<Map> shownList;
    /**
     * Always lower case; the empty string matches every row, since contains("") is true.
     */
    private String query = "";
    private ItemClickViewPositionListener mClickListener;

    public AdapterLiveClasses(Context context, ArrayList<Map> videoList, String batchList, boolean isSelection, boolean showStatus, String fromWhere) {
        this.mInflater = LayoutInflater.from(context);
        this.videoList = videoList;
        this.shownList = matching(query);
        // The owner changes videoList in place (rename, status, delete) and then notifies: the
        // shown rows are taken from it again under the current query.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only notifyDataSetChanged reaches onChanged; item-range notifications go to
                // other observer methods, and after them shownList is not rebuilt.
                shownList = matching(query);
            }
        });
    }

    /**
     * The match ignores case only because text is already lower case: query "phy" keeps "Physics
     * Live" as "physics live". Every row must hold a String stream_name.
     */
    private ArrayList<Map> matching(String text) {
        ArrayList<Map> matches = new ArrayList<>();
        for (Map video : videoList) {
            if (((String) video.get("stream_name")).toLowerCase().contains(text)) {
                matches.add(video);
            }
        }
        return matches;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_live_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvStreamName.setText((String) shownList.get(position).get("stream_name"));
        holder.tvStatus.setText((String) shownList.get(position).get("status"));
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = constraint.toString().toLowerCase();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = (String) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setClickListeners(ItemClickViewPositionListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvStreamName, tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvStreamName = itemView.findViewById(R.id.tvStreamName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is a position in shownList, and indexOf maps it back: with
            // videoList [A, B, C] and only C matching, a tap on row 0 reports 2. indexOf compares
            // by equals, so when two rows have equal contents the first one's index is reported.
            Map video = shownList.get(getAdapterPosition());
            if (mClickListener != null) {
                mClickListener.onItemClick(videoList.indexOf(video), (String) video.get("stream_name"));
            }
        }
    }
}
