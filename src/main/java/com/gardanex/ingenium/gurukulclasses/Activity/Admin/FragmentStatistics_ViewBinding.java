/*
 * Assigns FragmentStatistics's three view fields from a root view and clears them again. The
 * constructor looks up each view by id and type, and unbind sets them back to null. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Admin;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardanex.ingenium.gurukulclasses.R;

public class FragmentStatistics_ViewBinding implements Unbinder {
  private FragmentStatistics target;

  @UiThread
  public FragmentStatistics_ViewBinding(FragmentStatistics target, View source) {
    this.target = target;

    // Throws with the field name in the message if the id is missing or the view has another type.
    target.rvStatisticsList = Utils.findRequiredViewAsType(source, R.id.rvStatisticsList, "field 'rvStatisticsList'", RecyclerView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStatistics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are nulled.
    this.target = null;

    target.rvStatisticsList = null;
    target.pbLoad = null;
    target.tvNoData = null;
  }
}
