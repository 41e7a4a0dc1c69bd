/*
 * Shows a list of stream recordings fetched from the server and lets each item be renamed,
 * deleted, made active or inactive, or linked to batches. getRecordings loads the items into a
 * RecyclerView adapter. Tapping a row opens a bottom sheet whose actions lead to confirmation
 * dialogs and Retrofit calls, and a successful call edits the row's map and refreshes the adapter.
 * Batch sharing swaps the list for a panel with two view groups backed by unselected_batch_list
 * and selected_batch_list, which changeBatch sends as JSON. The fields fileId, video_array and the
 * two batch lists are shared between these steps, so shareWithBatches must run before changeBatch.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Teacher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.gardanex.ingenium.gurukulclasses.Activity.Backend.RetroClient;
import com.gardanex.ingenium.gurukulclasses.Activity.Introduction.BaseActivity;
import com.gardanex.ingenium.gurukulclasses.Activity.Model.ClassSubjectResponse;
import com.gardanex.ingenium.gurukulclasses.Activity.Model.SignUpAfterOtpResponse;
import com.gardanex.ingenium.gurukulclasses.Adapter.AdapterLiveClasses;
import com.gardanex.ingenium.gurukulclasses.Helper.EditTextCustomClass;
import com.gardanex.ingenium.gurukulclasses.Helper.Utility;
import com.gardanex.ingenium.gurukulclasses.R;
import com.gardanex.ingenium.gurukulclasses.interfaces.ItemClickViewPositionListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the batch panel's Done and Cancel buttons and as the item click
 * listener of the list adapter.
 */
public class ActivityLiveClassRecording extends BaseActivity implements ItemClickViewPositionListener, View.OnClickListener{

    @BindView(R.id.rvFileList)
    RecyclerView rvFileList;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close_search)
    ImageView ivCloseSearch;
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.iv_search)
    ImageButton ivSearch;
    @BindView(R.id.tv_file_folder_name)
    TextView tvFileFolderName;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_rename)
    LinearLayout llRename;
    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.tv_sharing_folder_name)
    TextView tvSharingFolderName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.ll_active_inactive)
    LinearLayout llActiveInactive;
    @BindView(R.id.tv_active_inactive)
    TextView tvActiveInactive;
    @BindView(R.id.pbLoad)
    ProgressBar pbLoad;
    @BindView(R.id.cv_select_batches)
    CardView cvSelectBatches;
    /**
     * Holds the rename dialog so the request callback created inside renameFileOrFolder can
     * dismiss it after a successful rename. Each call to renameFileOrFolder replaces it.
     */
    AlertDialog alert;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.ll_unselected_batches)
    LinearLayout llUnselectedBatches;
    @BindView(R.id.ll_selected_batches)
    LinearLayout llSelectedBatches;
    @BindView(R.id.et_search_batch)
    EditText etSearchBatch;
    @BindView(R.id.tv_unselected)
    TextView tvUnselected;
    @BindView(R.id.tv_sent_to)
    AppCompatTextView tvSentTo;
    @BindView(R.id.ll_sent_to)
    LinearLayout llSentTo;
    @BindView(R.id.tv_cancel_batches)
    TextView tvCancelBatches;
    @BindView(R.id.tv_done_batches)
    TextView tvDoneBatches;
    @BindView(R.id.tv_to)
    AppCompatTextView tvTo;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    private Context mContext;
    /**
     * fileId is set from the chosen item by changeFileFolderStatus, renameFileOrFolder and
     * shareWithBatches. Each request reads it when the request is built, so it holds whichever
     * item was picked last. The other three values are read from preferences in onCreate.
     */
    private String client_user_id="", isAdmin="",isTeacher="",fileId="";
    private AdapterLiveClasses adapterLiveClasses;
    /**
     * Controls the bottom_sheet layout; openBottomSheet toggles it between expanded and collapsed.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Batches shown in the upper group, which are not linked on submit. Entries move between this
     * list and selected_batch_list as rows are tapped, and each entry is a map read for batch_name
     * and batch_file_id.
     */
    ArrayList<Map> unselected_batch_list=new ArrayList<>();
    /**
     * Batches to be linked. Its size is the count shown in tvSelected, and changeBatch sends its
     * whole content.
     */
    ArrayList<Map> selected_batch_list=new ArrayList<>();
    /**
     * Items of the last non-empty load. Adapter positions index into it, and entries are edited in
     * place after a rename or status change.
     */
    private ArrayList<Map> video_array=new ArrayList<>();
    /**
     * Position of the last tapped row, or -1 before any tap.
     */
    int pos=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_recording);
        ButterKnife.bind(this);
        mContext=this;
        // Needs the bound bottomSheet view, so it must come after ButterKnife.bind.
        sheetBehavior=BottomSheetBehavior.from(bottomSheet);

        etSearch.setHint(getStringByName("search_for_users"));

        SharedPreferences sh = getSharedPreferences("Mydata", MODE_PRIVATE);

        // When a key is missing, the default is the key's own name. An empty store therefore gives
        // isAdmin the text "isAdmin", and getRecordings sends that text.
        isAdmin = sh.getString("isAdmin", "isAdmin");
        client_user_id = sh.getString("client_user_id", "client_user_id");
        isTeacher = sh.getString("isTeacher", "isTeacher");

        // The list loads once here. After that, only a successful batch change reloads it.
        getRecordings();

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llToolBar.setVisibility(View.INVISIBLE);
                llSearchBar.setVisibility(View.VISIBLE);
                // With the batch panel open, the search icon targets the batch filter field
                // instead of the list filter, and only one of the two fields is shown.
                if (cvSelectBatches.getVisibility()==View.VISIBLE) {
                    etSearchBatch.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.GONE);
                    etSearchBatch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etSearchBatch, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    etSearch.setVisibility(View.VISIBLE);
                    etSearchBatch.setVisibility(View.GONE);
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        // Looks up the same view that is bound to ivCloseSearch. The close icon empties both
        // fields and brings back the toolbar.
        ImageView ivClose = findViewById(R.id.iv_close_search);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearchBar();
            }
        });

        setSearchBar();
    }

    private void setSearchBar() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before a load has finished does nothing, because the adapter is only
                // created by a non-empty response.
                if (adapterLiveClasses != null) {
                    // The text is lowercased and trimmed, so "  Physics " filters with "physics".
                    // The matching itself is done by the adapter's filter.
                    String text = s.toString().toLowerCase(Locale.getDefault()).trim();
                    adapterLiveClasses.getFilter().filter(text);
                }
            }
        });

        etSearchBatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The batch filter gets the raw text, because filterBatches lowercases both sides
                // itself.
                filterBatches(s.toString());
            }
        });
    }

    /**
     * Rebuilds the unselected group from the entries of unselected_batch_list whose batch_name
     * contains the search text, ignoring case. An empty string matches every entry. For "ma",
     * "Maths A" and "Grammar" stay and "Physics" is hidden. The list itself is not changed, so
     * tapping a filtered row still moves the real entry. When the list is empty, nothing is
     * rebuilt.
     */
    public void filterBatches(String searchString) {
        ArrayList<Map> filtered_batches=new ArrayList<>();
        if(unselected_batch_list!=null&&unselected_batch_list.size()>0) {
            for (Map batch : unselected_batch_list) {
                if ((((String) batch.get("batch_name"))).toLowerCase().contains(searchString.toLowerCase())) {
                    filtered_batches.add(batch);
                }
            }

            // Rows are removed before they are added again, so each filter pass starts from an
            // empty group. Each addUnselectedBatches call also refreshes the selected count.
            llUnselectedBatches.removeAllViews();
            for(int i=0;i<filtered_batches.size();i++) {
                addUnselectedBatches(filtered_batches.get(i));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back with either search field focused runs the same steps as closeSearchBar. The screen
        // is left only when neither field has focus.
        if(checkSearchFocus()){
            etSearch.setText("");
            etSearch.clearFocus();
            etSearchBatch.setText("");
            etSearchBatch.clearFocus();

            Utility.hideKeyboard(ActivityLiveClassRecording.this);
            llToolBar.setVisibility(View.VISIBLE);
            llSearchBar.setVisibility(View.INVISIBLE);
        } else{
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Checks the batch field first. Returns false only when neither field is focused or both views
     * are absent.
     */
    public boolean checkSearchFocus(){
        if(etSearchBatch!=null&&etSearchBatch.isFocused()){
            return true;
        } else if(etSearch!=null){
            return etSearch.isFocused();
        }
        return false;
    }

    /**
     * Clearing the text fires the watchers with empty text. That resets the list filter and shows
     * every unselected batch again.
     */
    public void closeSearchBar(){
        etSearch.setText("");
        etSearch.clearFocus();
        etSearchBatch.setText("");
        etSearchBatch.clearFocus();

        Utility.hideKeyboard(ActivityLiveClassRecording.this);
        llToolBar.setVisibility(View.VISIBLE);
        llSearchBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Bound through ButterKnife, and also set directly on the two batch buttons in
     * shareWithBatches, so both routes land here.
     */
    @OnClick({R.id.iv_back, R.id.tv_done_batches, R.id.tv_cancel_batches})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            // Cancel only hides the panel and drops its rows. The two lists keep their entries
            // until the next shareWithBatches clears them.
            case R.id.tv_cancel_batches:
                cvSelectBatches.setVisibility(View.GONE);
                rvFileList.setVisibility(View.VISIBLE);
                llUnselectedBatches.removeAllViews();
                llSelectedBatches.removeAllViews();
                break;

            // Done asks for confirmation first. Only Yes calls changeBatch, which sends the
            // current state of both lists.
            case R.id.tv_done_batches:
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.DialogCustomThemeNew);

                LinearLayout ll = new LinearLayout(this);
                ll.setOrientation(LinearLayout.VERTICAL);

                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                textView.setText(getStringByName("sure_to_change_batches"));
                textView.setTextSize(18);
                textView.setPadding(70, 50, 70, 0);
                textView.setLayoutParams(layoutParams);
                ll.addView(textView);

                builder.setView(ll);
                builder.setNegativeButton(getStringByName("cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton(getStringByName("yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        changeBatch();
                    }
                });
                builder.show();
                break;
        }
    }

    public void getRecordings() {
        // Uses the values read from preferences in onCreate. The response carries the items and a
        // key string, which the adapter receives as batchList.
        Call<ClassSubjectResponse> call = new RetroClient().getApiService(mContext).getRecordedLiveStreamOfCoaching(client_user_id, getClientId(), isAdmin);

        call.enqueue(new Callback<ClassSubjectResponse>() {
            @Override
            public void onResponse(Call<ClassSubjectResponse> call, Response<ClassSubjectResponse> response) {
                pbLoad.setVisibility(View.GONE);
                // A non-2xx response has a null body; the list is then left as it was.
                if(response.body()==null) return;
                // Clears the previous list object in place, then points the field at the new
                // result, so later taps index the new items.
                if(video_array.size()>0){
                    video_array.clear();
                }
                video_array=response.body().getResult();
                String batchList=response.body().getKey();
                // An empty result creates no adapter, so any adapter from an earlier load stays on
                // screen.
                if(video_array.size()!=0){
                    setAdapter(video_array, batchList);
                }
            }

            @Override
            public void onFailure(Call<ClassSubjectResponse> call, Throwable t) {
                // A network failure only hides the progress bar; no message is shown.
                pbLoad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A new adapter is built on every non-empty load, and this activity registers as its click
     * listener.
     */
    private void setAdapter(ArrayList<Map> video_array, String batchList) {
        rvFileList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapterLiveClasses = new AdapterLiveClasses(mContext, video_array, batchList, false, true, "bin");
        rvFileList.setAdapter(adapterLiveClasses);
        adapterLiveClasses.setClickListeners(this);
    }

    @Override
    public void onItemClick(int position, String itemLongClick) {
        // The position is used as an index into video_array, and the row's status string picks the
        // toggle label in the sheet.
        pos = position;
        openBottomSheet(video_array.get(pos), (String) video_array.get(pos).get("status"));
    }

    /**
     * Finds the sheet's views inside bottomSheet rather than using the bound fields. It installs
     * new listeners on every call, each capturing this map and status, so a tap always acts on the
     * last row opened. Status is compared ignoring case: "Active" shows "Make inactive" and its
     * tap sends "inactive". Any other value, including "inactive", shows "Make active". Opening
     * again while the sheet is expanded collapses it instead.
     */
    public void openBottomSheet(Map map, String status) {
        Utility.hideKeyboard(ActivityLiveClassRecording.this);
        TextView tvFileFolderName = bottomSheet.findViewById(R.id.tv_file_folder_name);
        LinearLayout llShare = bottomSheet.findViewById(R.id.ll_share);
        LinearLayout llRename = bottomSheet.findViewById(R.id.ll_rename);
        LinearLayout llDelete = bottomSheet.findViewById(R.id.ll_delete);
        LinearLayout llActiveInactive = bottomSheet.findViewById(R.id.ll_active_inactive);
        TextView tvActiveInactive = bottomSheet.findViewById(R.id.tv_active_inactive);
        if (status.equalsIgnoreCase("active")) {
            tvActiveInactive.setText("Make inactive");
        } else {
            tvActiveInactive.setText("Make active");
        }

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWithBatches(map);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        llRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameFileOrFolder(map);
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFileFolderStatus(map, "deleted");
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        llActiveInactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equalsIgnoreCase("active")) {
                    changeFileFolderStatus(map, "inactive");
                } else {
                    changeFileFolderStatus(map, "active");
                }
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        tvFileFolderName.setText((String) map.get("stream_name"));
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Builds a confirmation dialog and, on Yes, sends the status change. On success, "deleted"
     * removes the entry from video_array, and any other status is written into the map's status
     * key. The map is the entry taken from video_array, so the edit lands in the list that was
     * passed to the adapter.
     */
    public void changeFileFolderStatus(Map map, String status) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.DialogCustomThemeNew);

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        ProgressDialog progress_bar = new ProgressDialog(this);
        if (status.equalsIgnoreCase("deleted")) {
            textView.setText("Are you sure to delete \""+(String) map.get("stream_name")+"\"?");
            progress_bar.setMessage("Deleting...");
        } else {
            textView.setText("Are you sure to make \""+(String) map.get("stream_name")+"\""+status+"?");
            progress_bar.setMessage("Changing status...");
        }
        // file_id is held as a Double, so a value of 42 becomes the text "42.0", and the server
        // receives that text as the id.
        fileId=String.valueOf((Double)map.get("file_id"));
        textView.setTextSize(18);
        textView.setPadding(70, 50, 70, 0);
        textView.setLayoutParams(layoutParams);
        ll.addView(textView);

        builder.setView(ll);
        builder.setNegativeButton(getStringByName("cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(getStringByName("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The progress dialog stays up until the callback dismisses it, on success, on
                // rejection and on failure.
                progress_bar.show();

                Call<SignUpAfterOtpResponse> call = new RetroClient().getApiService(mContext).changeFileStatus(fileId,status);
                call.enqueue(new Callback<SignUpAfterOtpResponse>() {
                    @Override
                    public void onResponse(Call<SignUpAfterOtpResponse> call, Response<SignUpAfterOtpResponse> response) {
                        // The server reports success as 1. Any other value, or an error status
                        // with no body, only closes the progress dialog, with no message.
                        if (response.body() != null && response.body().getSuccess() == 1) {
                            progress_bar.dismiss();
                            if(status.equalsIgnoreCase("deleted")){
                                // remove(Object) drops the first entry equal to this map,
                                // comparing by content.
                                video_array.remove(map);
                                adapterLiveClasses.notifyDataSetChanged();

                                openDialog("Record deleted successfully.");
                            } else {
                                map.put("status", status);
                                adapterLiveClasses.notifyDataSetChanged();
                                openDialog("Status changed successfully.");
                            }
                        } else {
                            progress_bar.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<SignUpAfterOtpResponse> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), "API failure", Toast.LENGTH_SHORT).show();
                        progress_bar.dismiss();
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Sends the whole selected list as the new batch set and the previously linked unselected
     * batches as removals, both as JSON arrays built by Gson. Example: A selected, B unselected
     * with batch_file_id 7, and C unselected with none, gives final [A] and removals [B], and C is
     * not sent. fileId must already hold the file picked in shareWithBatches.
     */
    public void changeBatch(){
        ProgressDialog progress_bar = new ProgressDialog(this);
        progress_bar.setMessage("Changing...");
        progress_bar.show();

        ArrayList<Map> final_batch = new ArrayList<>();
        ArrayList<Map> removed_batch = new ArrayList<>();

        for (int i = 0; i < selected_batch_list.size(); i++){
            final_batch.add(selected_batch_list.get(i));
        }

        // Only batches the file was already linked to need to be removed
        for (int i=0;i<unselected_batch_list.size();i++){
            if ((Double) unselected_batch_list.get(i).get("batch_file_id") != null){
                removed_batch.add(unselected_batch_list.get(i));
            }
        }

        Gson gson = new Gson();

        String final_str_array = gson.toJson(final_batch);
        String remove_str_array = gson.toJson(removed_batch);

        Call<ClassSubjectResponse> call = new RetroClient().getApiService(mContext).addFileToBatch(fileId, final_str_array, remove_str_array);

        call.enqueue(new Callback<ClassSubjectResponse>() {
            @Override
            public void onResponse(Call<ClassSubjectResponse> call, Response<ClassSubjectResponse> response) {
                progress_bar.dismiss();
                // On success the panel closes and the list reloads, so the file's batch lists are
                // current for the next share.
                if(response.body()!=null&&response.body().getSuccess()==1) {
                    openDialog("Batches changed successfully");

                    cvSelectBatches.setVisibility(View.GONE);
                    rvFileList.setVisibility(View.VISIBLE);
                    llUnselectedBatches.removeAllViews();
                    llSelectedBatches.removeAllViews();

                    getRecordings();
                } else {
                    // On a rejected request the panel stays open with the user's choices, so Done
                    // can be tapped again.
                    openDialog("Batches not updated. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<ClassSubjectResponse> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), "API failure", Toast.LENGTH_SHORT).show();
                progress_bar.dismiss();
            }
        });
    }

    /**
     * Shows a message with a single OK button. show returns at once, so callers carry on right
     * after it.
     */
    private void openDialog(String text){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.DialogCustomThemeNew);

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textView.setText(text);
        textView.setTextSize(18);
        textView.setPadding(70, 50, 70, 0);
        textView.setLayoutParams(layoutParams);
        ll.addView(textView);

        builder.setView(ll);
        builder.setPositiveButton(getStringByName("OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Reuses the post-writing card layout as a rename dialog, hiding two of its parts and
     * relabelling the rest. Change Name sends the edited name for the current fileId.
     */
    public void renameFileOrFolder(Map map){
        alert = new AlertDialog.Builder(this, R.style.DialogCustomThemeNew).create();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        View v = LayoutInflater.from(ActivityLiveClassRecording.this).inflate(R.layout.card_view_write_a_post, layout, false);
        layout.addView(v);

        SharedPreferences sh = getSharedPreferences("Mydata", MODE_PRIVATE);
        client_user_id = sh.getString("client_user_id", "client_user_id");

        LinearLayout ll_sms = v.findViewById(R.id.ll_sms);
        FrameLayout fl_profile_image = v.findViewById(R.id.fl_profile_image);
        ll_sms.setVisibility(View.GONE);
        fl_profile_image.setVisibility(View.GONE);

        EditTextCustomClass et_your_post = v.findViewById(R.id.et_your_post);
        TextView tv_et_your_post_hint = v.findViewById(R.id.tv_et_your_post_hint);
        TextView tv_create_post = v.findViewById(R.id.tv_create_post);
        TextView tv_send_notice = v.findViewById(R.id.tv_send_notice);
        tv_send_notice.setText("Change Name");
        // The watcher is added before the current name is set below. Setting that name therefore
        // already shows the Change Name button, unless the name is blank.
        et_your_post.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Whitespace-only text hides the button, so an empty or blank name can't be sent
                // from here.
                if (s.toString().trim().length() > 0) {
                    tv_send_notice.setVisibility(View.VISIBLE);
                } else {
                    tv_send_notice.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_your_post.setHint("File name");
        tv_et_your_post_hint.setText("File name");
        tv_create_post.setText("Rename file");
        et_your_post.setText((String)map.get("stream_name"));
        setEditTextHintAspects(et_your_post, "File name", tv_et_your_post_hint);
        // Same Double-to-text conversion as in changeFileFolderStatus. The field is read again
        // when Change Name is tapped.
        fileId = String.valueOf((Double) map.get("file_id"));

        ProgressDialog progress_bar = new ProgressDialog(ActivityLiveClassRecording.this);
        progress_bar.setMessage("Changing name...");

        tv_send_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progress_bar.show();

                // Sends the text as typed, without trimming, and on success stores that same text
                // in the map.
                Call<SignUpAfterOtpResponse> call = new RetroClient().getApiService(mContext).changeFileName(fileId, et_your_post.getText().toString());
                call.enqueue(new Callback<SignUpAfterOtpResponse>() {
                    @Override
                    public void onResponse(Call<SignUpAfterOtpResponse> call, Response<SignUpAfterOtpResponse> response) {
                        if (response.body() != null && response.body().getSuccess() == 1) {
                            map.put("stream_name",et_your_post.getText().toString());
                            adapterLiveClasses.notifyDataSetChanged();

                            progress_bar.dismiss();
                            alert.dismiss();
                            openDialog("Name changed.");
                        } else {
                            progress_bar.dismiss();
                            openDialog("Name not updated.");
                        }
                    }

                    @Override
                    public void onFailure(Call<SignUpAfterOtpResponse> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), "API failure", Toast.LENGTH_SHORT).show();
                        progress_bar.dismiss();
                    }
                });

            }
        });

        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.setView(layout);
        alert.show();
    }

    public void shareWithBatches(Map recordingMap) {
        fileId = String.valueOf((Double) recordingMap.get("file_id"));

        // These lookups return the same views that ButterKnife bound to these fields.
        llUnselectedBatches = findViewById(R.id.ll_unselected_batches);
        llSelectedBatches = findViewById(R.id.ll_selected_batches);
        tvSelected = findViewById(R.id.tv_selected);
        // Starting text before any batch is added. changeSelectedBatchCount overwrites it with the
        // real count after each add.
        tvSelected.setText("0" + getStringByName("selected"));
        tvUnselected = findViewById(R.id.tv_unselected);
        tvUnselected.setText(getStringByName("batches"));
        tvDoneBatches = findViewById(R.id.tv_done_batches);
        tvDoneBatches.setText(getStringByName("done"));
        tvDoneBatches.setOnClickListener(this);
        tvCancelBatches = findViewById(R.id.tv_cancel_batches);
        tvCancelBatches.setText(getStringByName("cancel"));
        tvCancelBatches.setOnClickListener(this);

        // Both lists are emptied first, so batches from a previously opened file don't carry over.
        if (unselected_batch_list.size() > 0) {
            unselected_batch_list.clear();
        }
        if (selected_batch_list.size() > 0) {
            selected_batch_list.clear();
        }

        // final_batch entries start in the unselected group and current_batch entries in the
        // selected group. Each add also refreshes the count.
        ArrayList<Map> final_batch = (ArrayList<Map>) recordingMap.get("final_batch");
        ArrayList<Map> current_batch = (ArrayList<Map>) recordingMap.get("current_batch");

        unselected_batch_list.addAll(final_batch);
        selected_batch_list.addAll(current_batch);

        for (int i = 0; i < unselected_batch_list.size(); i++) {
            addUnselectedBatches(unselected_batch_list.get(i));
        }

        for (int i = 0; i < selected_batch_list.size(); i++) {
            addSelectedBatches(selected_batch_list.get(i));
        }

        // The panel replaces the list until Cancel or a successful Done.
        cvSelectBatches.setVisibility(View.VISIBLE);
        rvFileList.setVisibility(View.GONE);
    }

    /**
     * Adds one tappable row. Tapping it moves the map to selected_batch_list, drops this row and
     * adds a row for it in the selected group, which updates the count. The count is refreshed
     * here too, because rows arrive here when they leave the selected list.
     */
    public void addUnselectedBatches(Map batchMap) {
        View view = LayoutInflater.from(ActivityLiveClassRecording.this).inflate(R.layout.object_select_batch, llUnselectedBatches, false);
        TextView tvBatchName = view.findViewById(R.id.tv_batch_name);
        tvBatchName.setText((String) batchMap.get("batch_name"));
        llUnselectedBatches.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_batch_list.add(batchMap);
                unselected_batch_list.remove(batchMap);
                llUnselectedBatches.removeView(view);
                addSelectedBatches(batchMap);
            }
        });
        changeSelectedBatchCount();
    }

    /**
     * Works like addUnselectedBatches in reverse: the row is tinted with the variant colour, and a
     * tap moves the map back to unselected_batch_list. A moved batch is appended at the end of its
     * new group, so it loses its earlier place.
     */
    public void addSelectedBatches(Map batchMap) {
        View view = LayoutInflater.from(ActivityLiveClassRecording.this).inflate(R.layout.object_select_batch, llSelectedBatches, false);
        TextView tvBatchName = view.findViewById(R.id.tv_batch_name);
        tvBatchName.setText((String) batchMap.get("batch_name"));

        // setTint on the background drawable is used from API 21. Older versions get a plain
        // background colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvBatchName.getBackground().setTint(getVariantThreeColor());
        } else {
            tvBatchName.setBackgroundColor(getVariantThreeColor());
        }
        llSelectedBatches.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselected_batch_list.add(batchMap);
                selected_batch_list.remove(batchMap);
                llSelectedBatches.removeView(view);
                addUnselectedBatches(batchMap);
            }
        });
        changeSelectedBatchCount();
    }

    /**
     * Appends the "selected" text to the list size, so three selected batches show "3" followed by
     * that text.
     */
    public void changeSelectedBatchCount() {
        tvSelected.setText(selected_batch_list.size() + getStringByName("selected"));
    }
}
