/*
 * Connects an income row's brand name, time and price text views to an
 * OnlineTixianAdapter.SampleViewHolder by looking each one up by id in source and casting it. The
 * unbinder created by createUnbinder nulls those three fields on the first unbind and throws
 * IllegalStateException on any later call.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineTixianAdapter$SampleViewHolder$$ViewBinder<T extends OnlineTixianAdapter.SampleViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_brand_name, "field 'brandNameTxt'");
    target.brandNameTxt = finder.castView(view, R.id.txt_brand_name, "field 'brandNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.txt_time, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'priceTxt'");
    target.priceTxt = finder.castView(view, R.id.txt_price, "field 'priceTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineTixianAdapter.SampleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so none of the holder's three fields still
     * references the row's views.
     */
    protected void unbind(T target) {
      target.brandNameTxt = null;
      target.timeTxt = null;
      target.priceTxt = null;
    }
  }
}
