/*
 * Shows a course's sections, each row holding a nested list of that section's content items. The
 * host's panel views and the production_or_development string are stored once. They are handed to
 * every section's PurchaseSectionContentAdapter along with the section index and this adapter, so
 * one panel serves all sections. Selection lives in the ContentArray items themselves:
 * setSelectedSectionAndContent sets at most one flag across all sections and then redraws.
 */
package com.gardanex.ingenium.gurukulclasses.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Model.response.coursedetail.ContentArray;
import com.gardanex.ingenium.gurukulclasses.Model.response.coursedetail.Section;
import com.gardanex.ingenium.gurukulclasses.R;
import com.potyvideo.library.AndExoPlayerView;

import java.util.ArrayList;

/**
 * The sections of a course, each with its content items in a nested list. The shared panel views
 * of the host screen are handed on to each section's PurchaseSectionContentAdapter.
 */
public class LectureListAdapter extends RecyclerView.Adapter<LectureListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, used in place; the selected flags are written into its items.
     */
    private ArrayList<Section> sectionList;
    private AppCompatTextView tvOpenDoc, tvTestStatus, tvCourseName, tvOtherCourse;
    private String productionOrDevelopment;
    private AndExoPlayerView andExoPlayerView;
    private RelativeLayout rlDoc;
    private AppCompatImageView ivCourse;

    public LectureListAdapter(Context context, ArrayList<Section> sectionList, AppCompatTextView tvOpenDoc, String productionOrDevelopment,
                              AndExoPlayerView andExoPlayerView, RelativeLayout rlDoc, AppCompatTextView tvTestStatus,
                              AppCompatTextView tvCourseName, AppCompatTextView tvOtherCourse, AppCompatImageView ivCourse) {
        this.mContext = context;
        this.sectionList = sectionList;
        this.tvOpenDoc = tvOpenDoc;
        this.productionOrDevelopment = productionOrDevelopment;
        this.andExoPlayerView = andExoPlayerView;
        this.rlDoc = rlDoc;
        this.tvTestStatus = tvTestStatus;
        this.tvCourseName = tvCourseName;
        this.tvOtherCourse = tvOtherCourse;
        this.ivCourse = ivCourse;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_section, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Section section = sectionList.get(position);
        holder.tvSectionName.setText(section.getSectionName());
        // A new layout manager and nested adapter are made on every bind, so a rebind after
        // setSelectedSectionAndContent rebuilds the nested rows from the updated flags.
        holder.rvSectionContent.setLayoutManager(new LinearLayoutManager(mContext));
        // position is this section's index, the sectionPosition that setSelectedSectionAndContent
        // takes.
        holder.rvSectionContent.setAdapter(new PurchaseSectionContentAdapter(mContext, section.getContentArray(), tvOpenDoc, productionOrDevelopment,
                andExoPlayerView, rlDoc, tvTestStatus, tvCourseName, section.getSectionName(), tvOtherCourse, position, this, ivCourse));
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    /**
     * Marks one item of one section as the selected one, across all sections.
     */
    public void setSelectedSectionAndContent(int sectionPosition, int contentPosition) {
        // Every other flag is cleared in the same pass, so a previous pick never stays selected.
        // With sectionPosition 1 and contentPosition 0, only the first item of the second section
        // ends up true. A position out of range, such as -1, leaves all flags false.
        for (int i = 0; i < sectionList.size(); i++) {
            ArrayList<ContentArray> contentList = sectionList.get(i).getContentArray();
            for (int j = 0; j < contentList.size(); j++) {
                contentList.get(j).setSelected(i == sectionPosition && j == contentPosition);
            }
        }
        // A full refresh, because flags change in up to two sections and each section's nested
        // adapter is recreated on bind.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionName;
        RecyclerView rvSectionContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvSectionName = itemView.findViewById(R.id.tvSectionName);
            rvSectionContent = itemView.findViewById(R.id.rvSectionContent);
        }
    }
}
