/*
 * Looks up each view the coupon-adding screen needs by resource id, stores it in the matching
 * field of the target activity, and attaches click listeners that call the target's
 * clickStartTime, clickEndTime, submit and back methods. bind returns an InnerUnbinder that keeps
 * the four views that received listeners. Its unbind can later detach those listeners and null
 * every view field on the target. unbind may run only once per bind; a second call throws
 * IllegalStateException.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineAddCouponActivity$$ViewBinder<T extends OnlineAddCouponActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description of the field or method it serves, which Finder uses in its
   * error when the id is absent or the view has the wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = (TextView) finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.edt_coupon_add_money, "field 'moneyEdt'");
    target.moneyEdt = (EditText) finder.castView(view, R.id.edt_coupon_add_money, "field 'moneyEdt'");
    view = finder.findRequiredView(source, R.id.edt_coupon_add_limit, "field 'limitEdt'");
    target.limitEdt = (EditText) finder.castView(view, R.id.edt_coupon_add_limit, "field 'limitEdt'");
    view = finder.findRequiredView(source, R.id.edt_coupon_add_number, "field 'numEdt'");
    target.numEdt = (EditText) finder.castView(view, R.id.edt_coupon_add_number, "field 'numEdt'");
    view = finder.findRequiredView(source, R.id.edt_coupon_add_scope, "field 'scopeEdt'");
    target.scopeEdt = (EditText) finder.castView(view, R.id.edt_coupon_add_scope, "field 'scopeEdt'");
    view = finder.findRequiredView(source, R.id.tv_coupon_add_starttime, "field 'startTimeTxt' and method 'clickStartTime'");
    target.startTimeTxt = (TextView) finder.castView(view, R.id.tv_coupon_add_starttime, "field 'startTimeTxt'");
    // The view is kept on the unbinder as well as on the target, so unbind can clear its listener
    // after the target field is nulled.
    unbinder.startTimeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not open
    // two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickStartTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon_add_endtime, "field 'endTimeTxt' and method 'clickEndTime'");
    target.endTimeTxt = (TextView) finder.castView(view, R.id.tv_coupon_add_endtime, "field 'endTimeTxt'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEndTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon_add_coupon, "field 'couponTxt'");
    target.couponTxt = (TextView) finder.castView(view, R.id.tv_coupon_add_coupon, "field 'couponTxt'");
    view = finder.findRequiredView(source, R.id.tv_coupon_add_limit, "field 'limitTxt'");
    target.limitTxt = (TextView) finder.castView(view, R.id.tv_coupon_add_limit, "field 'limitTxt'");
    view = finder.findRequiredView(source, R.id.tv_coupon_add_coupon_describe, "field 'describeTxt'");
    target.describeTxt = (TextView) finder.castView(view, R.id.tv_coupon_add_coupon_describe, "field 'describeTxt'");
    view = finder.findRequiredView(source, R.id.tv_coupon_add_num, "field 'numTxt'");
    target.numTxt = (TextView) finder.castView(view, R.id.tv_coupon_add_num, "field 'numTxt'");
    view = finder.findRequiredView(source, R.id.tv_coupon_add_timelimit, "field 'limitTimeTxt'");
    target.limitTimeTxt = (TextView) finder.castView(view, R.id.tv_coupon_add_timelimit, "field 'limitTimeTxt'");
    // The submit and back views bind only a method and no field, so the unbinder holds the only
    // reference needed to detach them later.
    view = finder.findRequiredView(source, R.id.btn_coupon_add_submit, "method 'submit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that overrides
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineAddCouponActivity> implements Unbinder {
    /**
     * Set to null once bindings are cleared; that null is the marker the public unbind checks.
     */
    private T target;

    View startTimeView;

    View endTimeView;

    View submitView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check always runs; the actual clearing is delegated to the
     * overridable unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having filled all four view fields; it is reached only through unbind(),
     * after the null check on target.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.moneyEdt = null;
      target.limitEdt = null;
      target.numEdt = null;
      target.scopeEdt = null;
      startTimeView.setOnClickListener(null);
      target.startTimeTxt = null;
      endTimeView.setOnClickListener(null);
      target.endTimeTxt = null;
      target.couponTxt = null;
      target.limitTxt = null;
      target.describeTxt = null;
      target.numTxt = null;
      target.limitTimeTxt = null;
      submitView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
