/*
 * Links PostDetailShowing's annotated view fields and click handlers to the inflated layout, and
 * undoes that link on unbind. The constructor finds each required view by id, casts it to the
 * field's type and stores it on the activity. The three clickable views also get debounced
 * listeners that call the activity's handlers, and this class keeps those views so unbind can
 * remove the listeners. unbind clears every field and listener once and rejects a second call.
 */
package com.garradex.aleo.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garradex.aleo.R;
import com.viewpagerindicator.CirclePageIndicator;

public class PostDetailShowing_ViewBinding implements Unbinder {
  private PostDetailShowing target;

  private View editPostBtnView;

  private View deletePostBtnView;

  private View favouriteIvView;

  @UiThread
  public PostDetailShowing_ViewBinding(PostDetailShowing target) {
    // The activity form searches from the window's decor view, so it covers all content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailShowing_ViewBinding(final PostDetailShowing target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or the view has another type, naming the field in
    // the message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.imgViewpager = Utils.findRequiredViewAsType(source, R.id.img_viewpager, "field 'imgViewpager'", RelativeLayout.class);
    target.titleEv = Utils.findRequiredViewAsType(source, R.id.title_ev, "field 'titleEv'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'citySpinner'", TextView.class);
    target.priceEv = Utils.findRequiredViewAsType(source, R.id.price_ev, "field 'priceEv'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.whatsappNo = Utils.findRequiredViewAsType(source, R.id.whatsapp_no, "field 'whatsappNo'", TextView.class);
    target.descriptionEv = Utils.findRequiredViewAsType(source, R.id.description_ev, "field 'descriptionEv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_post_btn, "field 'editPostBtn' and method 'onViewClicked'");
    target.editPostBtn = Utils.castView(view, R.id.edit_post_btn, "field 'editPostBtn'", Button.class);
    editPostBtnView = view;
    // The debounced listener drops a second tap that arrives before the first click has been
    // handled, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_post_btn, "field 'deletePostBtn' and method 'onViewClicked'");
    target.deletePostBtn = Utils.castView(view, R.id.delete_post_btn, "field 'deletePostBtn'", Button.class);
    deletePostBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDeleteLl = Utils.findRequiredViewAsType(source, R.id.edit_delete_ll, "field 'editDeleteLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.favourite_iv, "field 'favouriteIv' and method 'onViewClicked'");
    target.favouriteIv = Utils.castView(view, R.id.favourite_iv, "field 'favouriteIv'", ImageView.class);
    favouriteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The favourite view calls the no-argument handler; edit and delete share the handler that
        // takes the clicked view and switches on its id.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailShowing target = this.target;
    // target also serves as the bound flag: it is cleared first, so a second unbind throws instead
    // of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.imgViewpager = null;
    target.titleEv = null;
    target.category = null;
    target.citySpinner = null;
    target.priceEv = null;
    target.phoneNumber = null;
    target.whatsappNo = null;
    target.descriptionEv = null;
    target.editPostBtn = null;
    target.deletePostBtn = null;
    target.editDeleteLl = null;
    target.favouriteIv = null;

    // Listeners are removed before the stored views are dropped, so those views no longer hold
    // references back to the activity.
    editPostBtnView.setOnClickListener(null);
    editPostBtnView = null;
    deletePostBtnView.setOnClickListener(null);
    deletePostBtnView = null;
    favouriteIvView.setOnClickListener(null);
    favouriteIvView = null;
  }
}
