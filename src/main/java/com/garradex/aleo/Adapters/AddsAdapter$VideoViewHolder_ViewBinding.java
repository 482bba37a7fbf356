/*
 * Binds the six views of one ad row to a VideoViewHolder and later clears them. The constructor
 * looks up each view by id in the row's root view and casts it to its widget type. target keeps
 * the holder between construction and unbind, so unbind must come after the constructor.
 */
package com.garradex.aleo.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garradex.aleo.R;

public class AddsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private AddsAdapter.VideoViewHolder target;

  /**
   * Runs on the UI thread when the holder is created. findRequiredViewAsType throws if an id is
   * absent from the inflated layout or the view is of another type, so the layout and these field
   * types must stay in step.
   */
  @UiThread
  public AddsAdapter$VideoViewHolder_ViewBinding(AddsAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.gridViewImage = Utils.findRequiredViewAsType(source, R.id.gridViewImage, "field 'gridViewImage'", ImageView.class);
    target.callIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIv'", ImageView.class);
    target.gridViewTitleText = Utils.findRequiredViewAsType(source, R.id.gridViewTitleText, "field 'gridViewTitleText'", TextView.class);
    target.gridViewSubText = Utils.findRequiredViewAsType(source, R.id.gridViewSubText, "field 'gridViewSubText'", TextView.class);
    target.gridViewTextLayout = Utils.findRequiredViewAsType(source, R.id.gridViewTextLayout, "field 'gridViewTextLayout'", RelativeLayout.class);
    target.gridViewItemLayout = Utils.findRequiredViewAsType(source, R.id.gridViewItemLayout, "field 'gridViewItemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddsAdapter.VideoViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes that second call fail rather than null the fields again.
    this.target = null;

    // Nulling every field drops the holder's references to its views.
    target.gridViewImage = null;
    target.callIv = null;
    target.gridViewTitleText = null;
    target.gridViewSubText = null;
    target.gridViewTextLayout = null;
    target.gridViewItemLayout = null;
  }
}
