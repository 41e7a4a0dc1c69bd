/*
 * Lists the content items of one course section as numbered rows and, when a row is tapped, drives
 * a detail panel whose views are passed in by the host: the open button, document area, course
 * image, video player and title texts. A tap tells lectureListAdapter which section and item is
 * selected, records the row in posi, attaches the holder's listener to the shared open button, and
 * switches the panel by content type. For tests, getTestStatus asks the server whether the stored
 * user has attempted the test and relabels the open button. A later press of that button calls
 * getTestStatus again in "click" mode, which opens either the analysis dialog or the attempt
 * screen.
 */
package com.gardanex.ingenium.gurukulclasses.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.ingenium.gurukulclasses.Activity.Backend.ApiService;
import com.gardanex.ingenium.gurukulclasses.Activity.Backend.RetroClient;
import com.gardanex.ingenium.gurukulclasses.Activity.Model.SignUpAfterOtpResponse;
import com.gardanex.ingenium.gurukulclasses.Activity.Student.ActivityShowHomework;
import com.gardanex.ingenium.gurukulclasses.Activity.Teacher.ActivityShowAttachment;
import com.gardanex.ingenium.gurukulclasses.Helper.Utility;
import com.gardanex.ingenium.gurukulclasses.Model.response.coursedetail.ContentArray;
import com.gardanex.ingenium.gurukulclasses.R;
import com.gardanex.ingenium.gurukulclasses.View.ActivityHomeWorkAttempt;
import com.gardanex.ingenium.gurukulclasses.interfaces.ContentItemSelection;
import com.potyvideo.library.AndExoPlayerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseSectionContentAdapter extends RecyclerView.Adapter<PurchaseSectionContentAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private String sectionName;
    private ContentItemSelection mClickListener;
    /**
     * Open button of the detail panel, not of any row; its label ("Attempt Test", "View Analysis"
     * or "Open Document") decides what openDocListener does when pressed.
     */
    private AppCompatTextView tvOpenDoc;
    private RelativeLayout rlDoc;
    private AndExoPlayerView andExoPlayerView;
    private ArrayList<ContentArray> contentList;
    private AppCompatTextView tvCourseName;
    private AppCompatTextView tvOtherCourse;
    private AppCompatTextView tvTestStatus;
    private AppCompatImageView ivCourse;
    /**
     * Passed unchanged as the last argument of the test-status request.
     */
    private String productionOrDevelopment;
    /**
     * Index of this section in the outer list, reported with the row position to
     * lectureListAdapter on each tap.
     */
    private int sectionPosition;
    LectureListAdapter lectureListAdapter;

    public PurchaseSectionContentAdapter(Context context, ArrayList<ContentArray> contentItems,
                                         AppCompatTextView tvOpenDoc, String productionOrDevelopment, AndExoPlayerView andExoPlayerView, RelativeLayout rlDoc, AppCompatTextView tvTestStatus, AppCompatTextView tvCourseName, String sectionName, AppCompatTextView tvOtherCourse, int sectionPosition, LectureListAdapter llaSecAdapter, AppCompatImageView ivCourse) {
        this.mContext = context;
        this.contentList = contentItems;

        this.tvOpenDoc = tvOpenDoc;

        this.productionOrDevelopment = productionOrDevelopment;

        this.andExoPlayerView = andExoPlayerView;
        this.rlDoc = rlDoc;
        this.tvTestStatus = tvTestStatus;
        this.tvCourseName = tvCourseName;
        this.sectionName = sectionName;
        this.tvOtherCourse = tvOtherCourse;
        this.sectionPosition = sectionPosition;
        this.lectureListAdapter = llaSecAdapter;
        this.ivCourse = ivCourse;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_student_section_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A recycled holder still shows the previous row's texts and colour, so they are reset
        // before rebinding.
        holder.clearViews();
        // Numbering is 1-based: position 0 shows "1.".
        holder.tvno.setText(position + 1 + ".");
        holder.tvContentTitle.setText(contentList.get(position).getName());
        holder.rlSecItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Test rows show their test type, all other rows their file type; the content type is
        // compared ignoring case.
        if (contentList.get(position).getContentType().equalsIgnoreCase("test")) {
            holder.tvContentType.setText("Type: " + contentList.get(position).getTestType());
        } else {
            holder.tvContentType.setText("Type: " + contentList.get(position).getFileType());
        }

        // The highlight comes only from the model's selected flag. This adapter never changes that
        // flag or rebinds rows on a tap, so a tap does not itself repaint the highlight here.
        if (contentList.get(position).getSelected()) {
            holder.rlSecItem.setBackgroundColor(mContext.getResources().getColor(R.color.fab_button_color));
        } else {
            holder.rlSecItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        holder.rlSecItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the pair (sectionPosition, position) to the outer adapter, which tracks
                // selection across sections.
                lectureListAdapter.setSelectedSectionAndContent(sectionPosition, position);
                // The open button acts on the row tapped last: this row's position and this
                // adapter's listener.
                posi = position;
                tvOpenDoc.setOnClickListener(holder.openDocListener);
                // Fires for every tapped row, tests included, with that row's link and file type.
                if (mClickListener != null)
                    mClickListener.onContentItemClick(position, contentList.get(position).getFileLink(), contentList.get(position).getFileType());
                tvCourseName.setText(sectionName);
                tvOtherCourse.setText(contentList.get(position).getName());
                // Test rows check the status in "view" mode, which only relabels the open button
                // once the server answers; until then the button keeps its earlier label.
                if (contentList.get(position).getContentType().equalsIgnoreCase("test")) {
                    rlDoc.setVisibility(View.VISIBLE);
                    ivCourse.setVisibility(View.VISIBLE);
                    andExoPlayerView.setVisibility(View.INVISIBLE);
                    getTestStatus(String.valueOf(contentList.get(position).getId()), contentList.get(position).getTestType(), contentList.get(position).getLanguageType(), contentList.get(position).getName(), "view");

                } else if (contentList.get(position).getFileType().equalsIgnoreCase("video")) {
                    rlDoc.setVisibility(View.INVISIBLE);
                    ivCourse.setVisibility(View.INVISIBLE);
                    andExoPlayerView.setVisibility(View.VISIBLE);
                    String extension = contentList.get(position).getFileLink().substring(contentList.get(position).getFileLink().lastIndexOf("."));
                    if (extension.equalsIgnoreCase(".mp4")) {
                        andExoPlayerView.setSource(contentList.get(position).getFileLink());
                    }

                } else {
                    // Every row that is neither a test nor a video gets this label, which sends a
                    // press to the listener's attachment branch.
                    tvOpenDoc.setText("Open Document");
                    rlDoc.setVisibility(View.VISIBLE);
                    ivCourse.setVisibility(View.VISIBLE);
                    andExoPlayerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    /**
     * Index of the last row clicked in this list, read by the open button's listener.
     */
    private int posi;

    /**
     * Reads the stored user id and name, then asks the server for the status of test_id. With type
     * "view" a successful answer only relabels the open button. With "click" it also navigates: an
     * attempted test shows a dialog leading to ActivityShowHomework, and an unattempted one starts
     * ActivityHomeWorkAttempt. Offline, it shows a toast and changes nothing.
     */
    private void getTestStatus(String test_id, String testType, String languageType, String testName, String type) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("Mydata", Context.MODE_PRIVATE);

        // When a key is missing, the stored value falls back to the key's own name.
        final String client_user_id = sharedPreferences.getString("client_user_id", "client_user_id");
        final String username = sharedPreferences.getString("username", "username");


        if (Utility.isNetworkConnectedSimple(mContext)) {

            ApiService apiService = new RetroClient().getApiService(mContext);
            Call<SignUpAfterOtpResponse> call = apiService.getTestStatusForStudent(test_id, client_user_id, "false", "", productionOrDevelopment);
            call.enqueue(new Callback<SignUpAfterOtpResponse>() {
                @Override
                public void onResponse(Call<SignUpAfterOtpResponse> call, Response<SignUpAfterOtpResponse> response) {
                    // Only success == 1 changes anything; other responses, and error statuses
                    // with no body, are ignored without notice.
                    if (response.body() != null && response.body().getSuccess() == 1) {

                        // The cast expects is_attempt to be held as a Double in the result map. A
                        // value of 1 counts as attempted; any other number takes the attempt
                        // branch.
                        if (((Double) response.body().getResult().get("is_attempt")) == 1) {

                            tvOpenDoc.setText("View Analysis");
                            if (type.equalsIgnoreCase("click")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogCustomTheme);
                                builder.setTitle("You have already submitted this assignment.");
                                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(mContext, ActivityShowHomework.class);
                                        intent.putExtra("student_name", username);
                                        intent.putExtra("student_id", client_user_id);
                                        intent.putExtra("fromWhere", "student");
                                        intent.putExtra("test_id", test_id);
                                        intent.putExtra("test_name", testName);
                                        intent.putExtra("language_type", languageType);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                        dialogInterface.cancel();
                                    }
                                });

                                // Cancelling the dialog only closes it and starts no screen.
                                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        dialog.cancel();
                                    }
                                });
                                builder.show();
                            }

                        } else {
                            // Set in both modes, so that a later press of the button routes back
                            // here with "click".
                            tvOpenDoc.setText("Attempt Test");
                            if (type.equalsIgnoreCase("click")) {

                                Intent intent = new Intent(mContext, ActivityHomeWorkAttempt.class);
                                intent.putExtra("fromWhere", "course");
                                intent.putExtra("test_id", test_id);
                                intent.putExtra("test_type", testType);
                                intent.putExtra("language_type", languageType);
                                mContext.startActivity(intent);
                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<SignUpAfterOtpResponse> call, Throwable t) {
                    // On a transport failure the button label stays as it was, and the user only
                    // sees a toast.
                    t.printStackTrace();
                    Utility.showToast(mContext, mContext.getResources().getString(R.string.generic_failure_msg));
                }
            });

        } else {
            Utility.showToast(mContext, mContext.getResources().getString(R.string.network_error_generic_msg));
        }

    }



    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, which is held by reference rather than copied.
        return contentList.size();
    }


    /**
     * Holds one row's views and a listener for the shared open button. Every holder's listener
     * reads the adapter-wide posi, so whichever holder attached it last, the button acts on the
     * last tapped row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvContentTitle, tvContentType, tvno;
        RelativeLayout rlSecItem;
        View.OnClickListener openDocListener;

        ViewHolder(View itemView) {
            super(itemView);
            tvContentTitle = itemView.findViewById(R.id.tvContentTitle);
            tvContentType = itemView.findViewById(R.id.tvContentType);
            tvno = itemView.findViewById(R.id.tvno);
            rlSecItem = itemView.findViewById(R.id.rlSecItem);
            // The open button is shared: a row's click sets this listener on it, so it reads the
            // position of the row tapped last.
            openDocListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both test labels query the server again in "click" mode instead of reusing
                    // the earlier answer, so navigation follows the status at the time of the
                    // press.
                    if (tvOpenDoc.getText().toString().equalsIgnoreCase("View Analysis")) {
                        getTestStatus(String.valueOf(contentList.get(posi).getId()), contentList.get(posi).getTestType(), contentList.get(posi).getLanguageType(), contentList.get(posi).getName(), "click");
                    } else if (tvOpenDoc.getText().toString().equalsIgnoreCase("Attempt Test")) {
                        getTestStatus(String.valueOf(contentList.get(posi).getId()), contentList.get(posi).getTestType(), contentList.get(posi).getLanguageType(), contentList.get(posi).getName(), "click");
                    } else {
                        // Any other label, i.e. "Open Document", opens the remembered document at
                        // posi.
                        Intent intent = new Intent(mContext, ActivityShowAttachment.class);
                        intent.putExtra("attachment_url", contentList.get(posi).getFileLink());
                        intent.putExtra("attachment_name", contentList.get(posi).getName());
                        intent.putExtra("type", contentList.get(posi).getFileType());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            };
        }

        /**
         * Leaves tvno blank and the row white until onBindViewHolder sets the new values.
         */
        public void clearViews() {
            tvno.setText("");
            tvContentTitle.setText("");
            rlSecItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvContentType.setText("");
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ContentItemSelection itemClickListener) {
        // With no listener set, taps still update the panel, but onContentItemClick is skipped.
        this.mClickListener = itemClickListener;
    }


}
