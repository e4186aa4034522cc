/*
 * Connects a customer-type row's holder to its layout: bind finds the name text, the text at
 * img_state_check stored as showdiscount, the default-mark image and the row layout, casting each
 * to its field. The returned unbinder nulls all four fields once and throws if unbind runs again.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineGuestAdapter$SampleViewHolder$$ViewBinder<T extends OnlineGuestAdapter.SampleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_shop_name, "field 'shopNameTxt'");
    target.shopNameTxt = finder.castView(view, R.id.txt_shop_name, "field 'shopNameTxt'");
    view = finder.findRequiredView(source, R.id.img_state_check, "field 'showdiscount'");
    // castView casts to the field's declared type, so the view at img_state_check must be a
    // TextView to fit showdiscount.
    target.showdiscount = finder.castView(view, R.id.img_state_check, "field 'showdiscount'");
    view = finder.findRequiredView(source, R.id.img_state_check2, "field 'checkImg2'");
    target.checkImg2 = finder.castView(view, R.id.img_state_check2, "field 'checkImg2'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl_layout, "field 'layout'");
    return unbinder;
  }

  /**
   * Override point for an unbinder that clears extra fields; bind returns whatever this gives.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineGuestAdapter.SampleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.shopNameTxt = null;
      target.showdiscount = null;
      target.checkImg2 = null;
      target.layout = null;
    }
  }
}
