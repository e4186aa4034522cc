/*
 * Binds the order-detail activity's views and back-button click by hand, in the same shape Butter
 * Knife uses. bind looks up each required view by resource id, casts it to the target field's type
 * and stores it on the target. It then wires the back image to the activity's onBack through a
 * debouncing listener. The returned InnerUnbinder holds the target and the back view until unbind
 * is called, which nulls every bound field and detaches the click listener.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

/**
 * The type parameter lets the same binder serve the activity or any subclass, since all fields and
 * onBack are reached through T.
 */
public class OnlineOrderDetailActivity$$ViewBinder<T extends OnlineOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so the back view can be recorded on it while
    // binding; it is what the caller keeps for later cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error so a layout mismatch points at the right member.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    // castView fails if the found view is not of the field's declared type, e.g. a TextView id
    // placed on an ImageView.
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.txt_linkman, "field 'linkManTxt'");
    target.linkManTxt = finder.castView(view, R.id.txt_linkman, "field 'linkManTxt'");
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'telTxt'");
    target.telTxt = finder.castView(view, R.id.txt_tel, "field 'telTxt'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.txt_address, "field 'addressTxt'");
    view = finder.findRequiredView(source, R.id.txt_starttime, "field 'startTimeTxt'");
    target.startTimeTxt = finder.castView(view, R.id.txt_starttime, "field 'startTimeTxt'");
    view = finder.findRequiredView(source, R.id.txt_noteno, "field 'noteNoTxt'");
    target.noteNoTxt = finder.castView(view, R.id.txt_noteno, "field 'noteNoTxt'");
    view = finder.findRequiredView(source, R.id.txt_state, "field 'stateTxt'");
    target.stateTxt = finder.castView(view, R.id.txt_state, "field 'stateTxt'");
    view = finder.findRequiredView(source, R.id.ly_ware_layout, "field 'wareLayout'");
    target.wareLayout = finder.castView(view, R.id.ly_ware_layout, "field 'wareLayout'");
    view = finder.findRequiredView(source, R.id.logic_layout, "field 'logicLayout'");
    target.logicLayout = finder.castView(view, R.id.logic_layout, "field 'logicLayout'");
    view = finder.findRequiredView(source, R.id.llom, "field 'llom'");
    target.llom = finder.castView(view, R.id.llom, "field 'llom'");
    view = finder.findRequiredView(source, R.id.txt_yunfei, "field 'yunfeiTxt'");
    target.yunfeiTxt = finder.castView(view, R.id.txt_yunfei, "field 'yunfeiTxt'");
    view = finder.findRequiredView(source, R.id.txt_youhuiquan, "field 'youhuiquanTxt'");
    target.youhuiquanTxt = finder.castView(view, R.id.txt_youhuiquan, "field 'youhuiquanTxt'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'totalTxt'");
    target.totalTxt = finder.castView(view, R.id.txt_total, "field 'totalTxt'");
    // The four layout_* ids are bound as ViewStub objects, not inflated; the activity inflates at
    // most one of them later.
    view = finder.findRequiredView(source, R.id.layout_yfk, "field 'yfkStub'");
    target.yfkStub = finder.castView(view, R.id.layout_yfk, "field 'yfkStub'");
    view = finder.findRequiredView(source, R.id.layout_yfh, "field 'yfhStub'");
    target.yfhStub = finder.castView(view, R.id.layout_yfh, "field 'yfhStub'");
    view = finder.findRequiredView(source, R.id.layout_dfk, "field 'dfkStub'");
    target.dfkStub = finder.castView(view, R.id.layout_dfk, "field 'dfkStub'");
    view = finder.findRequiredView(source, R.id.layout_ywc, "field 'ywcStub'");
    target.ywcStub = finder.castView(view, R.id.layout_ywc, "field 'ywcStub'");
    view = finder.findRequiredView(source, R.id.txt_express_state, "field 'expresStateTxt'");
    target.expresStateTxt = finder.castView(view, R.id.txt_express_state, "field 'expresStateTxt'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'typeTxt'");
    target.typeTxt = finder.castView(view, R.id.txt_type, "field 'typeTxt'");
    view = finder.findRequiredView(source, R.id.txt_express_no, "field 'expressNoTxt'");
    target.expressNoTxt = finder.castView(view, R.id.txt_express_no, "field 'expressNoTxt'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'phoneTxt'");
    target.phoneTxt = finder.castView(view, R.id.txt_phone, "field 'phoneTxt'");
    view = finder.findRequiredView(source, R.id.expressinfo_layout, "field 'expressInfoLayout'");
    target.expressInfoLayout = finder.castView(view, R.id.expressinfo_layout, "field 'expressInfoLayout'");
    // The description string says this view backs a method binding rather than a field, which only
    // changes the wording of a missing-view error.
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    // Kept on the unbinder because no activity field holds this view, and unbind needs it to
    // remove the listener.
    unbinder.backView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls onBack once
    // instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineOrderDetailActivity> implements Unbinder {
    private T target;

    /**
     * Package-private and written only by bind; null until bind reaches the back-button lookup.
     */
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind throws instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the field reset returns, so if unbind(target) throws, the target is
      // still held and the call can be retried.
      target = null;
    }

    /**
     * Resets the fields bound in bind and finally removes the back-button listener, so the view no
     * longer holds a reference back to the activity.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.linkManTxt = null;
      target.telTxt = null;
      target.addressTxt = null;
      target.startTimeTxt = null;
      target.noteNoTxt = null;
      target.stateTxt = null;
      target.wareLayout = null;
      target.logicLayout = null;
      target.llom = null;
      target.yunfeiTxt = null;
      target.youhuiquanTxt = null;
      target.totalTxt = null;
      target.yfkStub = null;
      target.yfhStub = null;
      target.dfkStub = null;
      target.ywcStub = null;
      target.expresStateTxt = null;
      target.typeTxt = null;
      target.expressNoTxt = null;
      target.phoneTxt = null;
      target.expressInfoLayout = null;

      backView.setOnClickListener(null);
    }
  }
}
