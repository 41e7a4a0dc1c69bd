/*
 * Wires ActivityLiveClassRecording to its layout the way Butter Knife's generated bindings do. The
 * constructor looks up each view by id and stores it straight into the activity's fields. The back
 * button and the two batch-selection buttons share one click listener that forwards to the
 * activity's onClick. unbind clears the fields and the stored target, so it may run only once per
 * binding. The activity's fields must be visible from this package for the direct assignments to
 * compile.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Teacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardanex.ingenium.gurukulclasses.R;

/**
 * Butter Knife binding for ActivityLiveClassRecording, written by hand as the annotation processor
 * would: it assigns the bound views on construction, routes the @OnClick views to onClick and nulls
 * the views on unbind.
 */
public class ActivityLiveClassRecording_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private ActivityLiveClassRecording target;

  /**
   * source is the view tree searched for the ids; every lookup must succeed or construction stops
   * with an exception.
   */
  @UiThread
  public ActivityLiveClassRecording_ViewBinding(ActivityLiveClassRecording target, View source) {
    this.target = target;

    // One listener instance serves all three clickable views, so the activity tells them apart by
    // the View passed to onClick. Butter Knife's debouncing drops a click that arrives before the
    // previous one has been handled and the main thread has moved on, which stops a double tap
    // from firing twice.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the class given. The quoted text names the field in that message, and the words "and
    // method 'onClick'" mark the views that also get the listener.
    target.rvFileList = Utils.findRequiredViewAsType(source, R.id.rvFileList, "field 'rvFileList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // The layout must declare iv_back as an ImageButton, or the lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack' and method 'onClick'", ImageButton.class);
    target.ivBack.setOnClickListener(onClick);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivCloseSearch = Utils.findRequiredViewAsType(source, R.id.iv_close_search, "field 'ivCloseSearch'", ImageView.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageButton.class);
    target.tvFileFolderName = Utils.findRequiredViewAsType(source, R.id.tv_file_folder_name, "field 'tvFileFolderName'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llRename = Utils.findRequiredViewAsType(source, R.id.ll_rename, "field 'llRename'", LinearLayout.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
    target.llMove = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.tvSharingFolderName = Utils.findRequiredViewAsType(source, R.id.tv_sharing_folder_name, "field 'tvSharingFolderName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.llActiveInactive = Utils.findRequiredViewAsType(source, R.id.ll_active_inactive, "field 'llActiveInactive'", LinearLayout.class);
    target.tvActiveInactive = Utils.findRequiredViewAsType(source, R.id.tv_active_inactive, "field 'tvActiveInactive'", TextView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    target.cvSelectBatches = Utils.findRequiredViewAsType(source, R.id.cv_select_batches, "field 'cvSelectBatches'", CardView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.llUnselectedBatches = Utils.findRequiredViewAsType(source, R.id.ll_unselected_batches, "field 'llUnselectedBatches'", LinearLayout.class);
    target.llSelectedBatches = Utils.findRequiredViewAsType(source, R.id.ll_selected_batches, "field 'llSelectedBatches'", LinearLayout.class);
    target.etSearchBatch = Utils.findRequiredViewAsType(source, R.id.et_search_batch, "field 'etSearchBatch'", EditText.class);
    target.tvUnselected = Utils.findRequiredViewAsType(source, R.id.tv_unselected, "field 'tvUnselected'", TextView.class);
    // tv_sent_to must be an AppCompatTextView, which AppCompatActivity's inflater produces for
    // TextView tags.
    target.tvSentTo = Utils.findRequiredViewAsType(source, R.id.tv_sent_to, "field 'tvSentTo'", AppCompatTextView.class);
    target.llSentTo = Utils.findRequiredViewAsType(source, R.id.ll_sent_to, "field 'llSentTo'", LinearLayout.class);
    // Cancel and done on the batch picker are the other two views routed to onClick.
    target.tvCancelBatches = Utils.findRequiredViewAsType(source, R.id.tv_cancel_batches, "field 'tvCancelBatches' and method 'onClick'", TextView.class);
    target.tvCancelBatches.setOnClickListener(onClick);
    target.tvDoneBatches = Utils.findRequiredViewAsType(source, R.id.tv_done_batches, "field 'tvDoneBatches' and method 'onClick'", TextView.class);
    target.tvDoneBatches.setOnClickListener(onClick);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", AppCompatTextView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLiveClassRecording target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the field be cleared first while the views below are still reached
    // through it.
    this.target = null;

    // Nulling every view field stops the activity from holding the old view tree once unbound;
    // code that reads these fields afterwards gets null.
    target.rvFileList = null;
    target.tvNoData = null;
    target.ivBack = null;
    target.search = null;
    target.etSearch = null;
    target.ivCloseSearch = null;
    target.llSearchBar = null;
    target.llToolBar = null;
    target.ivSearch = null;
    target.tvFileFolderName = null;
    target.llShare = null;
    target.llRename = null;
    target.tvMove = null;
    target.llMove = null;
    target.tvDelete = null;
    target.llDelete = null;
    target.tvCopy = null;
    target.llCopy = null;
    target.tvDetails = null;
    target.llDetails = null;
    target.tvSharingFolderName = null;
    target.tvTitle = null;
    target.rlTitleBar = null;
    target.bottomSheet = null;
    target.llActiveInactive = null;
    target.tvActiveInactive = null;
    target.pbLoad = null;
    target.cvSelectBatches = null;
    target.tvSelected = null;
    target.llUnselectedBatches = null;
    target.llSelectedBatches = null;
    target.etSearchBatch = null;
    target.tvUnselected = null;
    target.tvSentTo = null;
    target.llSentTo = null;
    target.tvCancelBatches = null;
    target.tvDoneBatches = null;
    target.tvTo = null;
    target.cbSelectAll = null;
  }
}
