/*
 * Lists a class's subjects as plain text rows, one per map in subjectList, reading the caller's
 * list in place.
 */
package com.gardanex.ingenium.gurukulclasses.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * One row per subject of a class, showing its subject_name.
 */
public class AdapterSubject extends RecyclerView.Adapter<AdapterSubject.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<Map> subjectList;

    public AdapterSubject(Context context, ArrayList<Map> subjectList, String class_id, String fromWhere) {
        this.mInflater = LayoutInflater.from(context);
        this.subjectList = subjectList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each map must hold subject_name as a String, the type Gson gives text values; a missing
        // key shows an empty row, since setText(null) shows nothing.
        holder.tv_subject_name.setText((String) subjectList.get(position).get("subject_name"));
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject_name;

        ViewHolder(View itemView) {
            super(itemView);
            // Rows use the shared item_text_row layout, so the view id is the generic tvRowText.
            tv_subject_name = itemView.findViewById(R.id.tvRowText);
        }
    }
}
