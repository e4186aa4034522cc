/*
 * Connects the name, time and price labels of a SampleViewHolder to their views in the income row,
 * and later releases them. bind looks up each id, casts the view to TextView, assigns it, and
 * returns an InnerUnbinder. That unbinder's unbind sets all three fields to null once and throws
 * if it is called again.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineIncomeTotalAdapter$SampleViewHolder$$ViewBinder<T extends com.pelvarel.skydstore.online.adapter.OnlineIncomeTotalAdapter.SampleViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a missing id fails binding with an error naming the quoted
    // field.
    view = finder.findRequiredView(source, R.id.txt_ware_name, "field 'wareNameTxt'");
    target.wareNameTxt = finder.castView(view, R.id.txt_ware_name, "field 'wareNameTxt'");
    // This row uses the same txt_time id as the header row. That works because each binder
    // searches only its own row view.
    view = finder.findRequiredView(source, R.id.txt_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.txt_time, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'priceTxt'");
    target.priceTxt = finder.castView(view, R.id.txt_price, "field 'priceTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.adapter.OnlineIncomeTotalAdapter.SampleViewHolder>
          implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.wareNameTxt = null;
      target.timeTxt = null;
      target.priceTxt = null;
    }
  }
}
