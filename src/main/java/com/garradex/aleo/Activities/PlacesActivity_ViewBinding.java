/*
 * Connects PlacesActivity's spinner and button fields to its layout and sends button clicks to
 * onViewClicked. The clicks go through a debouncing listener, which ignores a quick second tap.
 * The button view is kept so that unbind can detach its click listener as well as clear the
 * fields. Calling unbind a second time throws.
 */
package com.garradex.aleo.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garradex.aleo.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class PlacesActivity_ViewBinding implements Unbinder {
  private PlacesActivity target;

  private View nextBtnView;

  @UiThread
  public PlacesActivity_ViewBinding(PlacesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlacesActivity_ViewBinding(final PlacesActivity target, View source) {
    this.target = target;

    View view;
    target.placeSpinner = Utils.findRequiredViewAsType(source, R.id.place_spinner, "field 'placeSpinner'", SearchableSpinner.class);
    // One lookup serves both the field and the click method, so the error message names both.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeSpinner = null;
    target.nextBtn = null;

    // Detaching the listener stops a later tap from reaching the activity once bindings are
    // cleared.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
