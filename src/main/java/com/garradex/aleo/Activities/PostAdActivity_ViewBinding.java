/*
 * Connects PostAdActivity to its layout: the constructor looks up each view by id, casts it and
 * stores it in the activity's matching field. It also attaches click listeners for the picker area
 * and the previous button. unbind reverses all of this and may run only once.
 */
package com.garradex.aleo.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garradex.aleo.R;
import com.viewpagerindicator.CirclePageIndicator;

public class PostAdActivity_ViewBinding implements Unbinder {
  private PostAdActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View addImaVidLlView;

  private View previousBtnView;

  @UiThread
  public PostAdActivity_ViewBinding(PostAdActivity target) {
    // Binding to the activity itself uses its window's decor view as the root for lookups, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostAdActivity_ViewBinding(final PostAdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.imgViewpager = Utils.findRequiredViewAsType(source, R.id.img_viewpager, "field 'imgViewpager'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_ima_vid_ll, "field 'addImaVidLl' and method 'onViewClicked'");
    target.addImaVidLl = Utils.castView(view, R.id.add_ima_vid_ll, "field 'addImaVidLl'", RelativeLayout.class);
    addImaVidLlView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onViewClicked does not open the picker twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleEv = Utils.findRequiredViewAsType(source, R.id.title_ev, "field 'titleEv'", EditText.class);
    target.priceEv = Utils.findRequiredViewAsType(source, R.id.price_ev, "field 'priceEv'", EditText.class);
    target.descriptionEv = Utils.findRequiredViewAsType(source, R.id.description_ev, "field 'descriptionEv'", EditText.class);
    target.createBikeBtn = Utils.findRequiredViewAsType(source, R.id.createBikeBtn, "field 'createBikeBtn'", Button.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.whatsappNo = Utils.findRequiredViewAsType(source, R.id.whatsapp_no, "field 'whatsappNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.previous_btn, "field 'previousBtn' and method 'onPreviousClicked'");
    target.previousBtn = Utils.castView(view, R.id.previous_btn, "field 'previousBtn'", Button.class);
    previousBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.imgViewpager = null;
    target.addImaVidLl = null;
    target.titleEv = null;
    target.priceEv = null;
    target.descriptionEv = null;
    target.createBikeBtn = null;
    target.phoneNumber = null;
    target.whatsappNo = null;
    target.previousBtn = null;

    // Listeners are removed so the views no longer hold references back into the activity.
    addImaVidLlView.setOnClickListener(null);
    addImaVidLlView = null;
    previousBtnView.setOnClickListener(null);
    previousBtnView = null;
  }
}
