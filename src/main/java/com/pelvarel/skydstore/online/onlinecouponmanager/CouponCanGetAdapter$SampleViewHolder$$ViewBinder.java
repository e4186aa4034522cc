/*
 * Finds the eight text views of a coupon row and stores them in the fields of
 * CouponCanGetAdapter.SampleViewHolder. The returned unbinder sets the same eight fields back to
 * null. bind must come before unbind, and unbind works only once.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.widget.DrawableCenterTextView;

public class CouponCanGetAdapter$SampleViewHolder$$ViewBinder<T extends CouponCanGetAdapter.SampleViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required view is looked up and then cast to its field's type. A missing id or a view of
    // the wrong class fails here, and the error names that field through the message string.
    view = finder.findRequiredView(source, R.id.txt_curr, "field 'currTxt'");
    target.currTxt = finder.castView(view, R.id.txt_curr, "field 'currTxt'");
    view = finder.findRequiredView(source, R.id.txt_remark, "field 'remarkTxt'");
    target.remarkTxt = finder.castView(view, R.id.txt_remark, "field 'remarkTxt'");
    view = finder.findRequiredView(source, R.id.txt_number, "field 'numberTxt'");
    target.numberTxt = finder.castView(view, R.id.txt_number, "field 'numberTxt'");
    view = finder.findRequiredView(source, R.id.txt_totalnumber, "field 'totalNumberTxt'");
    target.totalNumberTxt = finder.castView(view, R.id.txt_totalnumber, "field 'totalNumberTxt'");
    view = finder.findRequiredView(source, R.id.txt_limittime, "field 'limitTimeTxt'");
    target.limitTimeTxt = finder.castView(view, R.id.txt_limittime, "field 'limitTimeTxt'");
    // delTxt, erwemaTxt and issTxt are declared as DrawableCenterTextView in the holder, so the
    // layout must use that class for these three ids.
    view = finder.findRequiredView(source, R.id.txt_del, "field 'delTxt'");
    target.delTxt = finder.castView(view, R.id.txt_del, "field 'delTxt'");
    view = finder.findRequiredView(source, R.id.txt_erweima, "field 'erwemaTxt'");
    target.erwemaTxt = finder.castView(view, R.id.txt_erweima, "field 'erwemaTxt'");
    view = finder.findRequiredView(source, R.id.txt_iss, "field 'issTxt'");
    target.issTxt = finder.castView(view, R.id.txt_iss, "field 'issTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CouponCanGetAdapter.SampleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first release, so any second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind filled, so the holder keeps no reference to the row's
     * views.
     */
    protected void unbind(T target) {
      target.currTxt = null;
      target.remarkTxt = null;
      target.numberTxt = null;
      target.totalNumberTxt = null;
      target.limitTimeTxt = null;
      target.delTxt = null;
      target.erwemaTxt = null;
      target.issTxt = null;
    }
  }
}
