/*
 * Shows a plain list of content items, each row titled with its 1-based number and name and
 * showing its file type. A tap on a row is passed to the ContentItemSelection set through
 * setClickListener, together with the row's position, file link and file type. The adapter keeps
 * no selection or panel state of its own and does not change any views outside its rows.
 */
package com.gardanex.ingenium.gurukulclasses.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Model.response.contentList.Result;
import com.gardanex.ingenium.gurukulclasses.R;
import com.gardanex.ingenium.gurukulclasses.interfaces.ContentItemSelection;

import java.util.ArrayList;

public class RvSectionContentAdapter extends RecyclerView.Adapter<RvSectionContentAdapter.ViewHolder> {

    private LayoutInflater mInflater ;
    private Context mContext ;
    private ContentItemSelection mClickListener ;
    private ArrayList<Result> contentList ;

    public RvSectionContentAdapter(Context context, ArrayList<Result> contentItems) {
        this.mContext = context ;
        this.contentList = contentItems ;
        this.mInflater = LayoutInflater.from(context) ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_student_section_content, parent, false) ;
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.clearViews();
        // Number and name are joined with no space: position 2 with name "Intro" shows "3.Intro".
        holder.tvContentTitle.setText(position + 1 +"." +contentList.get(position).getName());
        holder.tvContentType.setText(contentList.get(position).getFileType());

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is held by reference rather than
        // copied.
        return contentList.size() ;
    }


    /**
     * Each holder is its own click listener and is registered on the whole row view in its
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView tvContentTitle, tvContentType ;

        ViewHolder(View itemView) {
            super(itemView);
            tvContentTitle = itemView.findViewById(R.id.tvContentTitle) ;
            tvContentType = itemView.findViewById(R.id.tvContentType) ;
            itemView.setOnClickListener(this);
        }

        /**
         * Nothing needs resetting, since onBindViewHolder overwrites both texts on every bind.
         */
        public void clearViews() {
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects later inserts or removals. Clicks
            // before a listener is set, or before the next layout gives the row a position, are
            // dropped.
            if (mClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) mClickListener.onContentItemClick(getAdapterPosition(),
                    contentList.get(getAdapterPosition()).getFileLink(), contentList.get(getAdapterPosition()).getFileType());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ContentItemSelection itemClickListener) {
        // Passing null stops forwarding; later taps are then ignored.
        this.mClickListener = itemClickListener ;
    }


}
