/*
 * Binds the eight view fields of an OnlineVipManagerAdapter.SampleViewHolder to the views in a row
 * and returns an Unbinder that later sets those fields back to null. bind looks up each view by
 * resource id in the source, casts it to the field's type and stores it in the target. The
 * unbinder keeps the same target and clears it once.
 */
package com.pelvarel.skydstore.online.huanxin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineVipManagerAdapter$SampleViewHolder$$ViewBinder<T extends OnlineVipManagerAdapter.SampleViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so the row
    // layout must contain all eight ids. The id used here decides which view a field gets, not the
    // field name: titleTxt gets R.id.line and lineTxt gets R.id.llom2.
    view = finder.findRequiredView(source, R.id.txt_order_num, "field 'orderNumTxt'");
    target.orderNumTxt = finder.castView(view, R.id.txt_order_num, "field 'orderNumTxt'");
    view = finder.findRequiredView(source, R.id.txt_order_state, "field 'orderTimeTxt'");
    target.orderTimeTxt = finder.castView(view, R.id.txt_order_state, "field 'orderTimeTxt'");
    view = finder.findRequiredView(source, R.id.ljsk, "field 'wareNameTxt'");
    target.wareNameTxt = finder.castView(view, R.id.ljsk, "field 'wareNameTxt'");
    view = finder.findRequiredView(source, R.id.ljfk, "field 'jinerTxt'");
    target.jinerTxt = finder.castView(view, R.id.ljfk, "field 'jinerTxt'");
    view = finder.findRequiredView(source, R.id.line, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.line, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'numTxt'");
    target.numTxt = finder.castView(view, R.id.textView4, "field 'numTxt'");
    view = finder.findRequiredView(source, R.id.llom, "field 'llom'");
    target.llom = finder.castView(view, R.id.llom, "field 'llom'");
    view = finder.findRequiredView(source, R.id.llom2, "field 'lineTxt'");
    target.lineTxt = finder.castView(view, R.id.llom2, "field 'lineTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineVipManagerAdapter.SampleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call to unbind throws, because the target reference is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.orderNumTxt = null;
      target.orderTimeTxt = null;
      target.wareNameTxt = null;
      target.jinerTxt = null;
      target.titleTxt = null;
      target.numTxt = null;
      target.llom = null;
      target.lineTxt = null;
    }
  }
}
