/*
 * Connects an EBalanceDetailActivity's layout to its fields and click handling. bind looks up four
 * required views by id, casts them into the target's fields, and sends clicks on the back button
 * and the filter text to the target's onViewClicked through debouncing listeners. The returned
 * unbinder keeps the two clickable views so that unbind can detach their listeners and null the
 * fields. A second unbind call throws.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EBalanceDetailActivity$$ViewBinder<T extends com.pelvarel.skydstore.exh.activity.EBalanceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept on the unbinder so that unbind can remove its listener without going
    // through the target field, which unbind clears.
    unbinder.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    unbinder.viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_balance, "field 'rlvBalance'");
    target.rlvBalance = finder.castView(view, R.id.rlv_balance, "field 'rlvBalance'");
    return unbinder;
  }

  /**
   * Each bind call gets a fresh unbinder that holds the target until unbind runs.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EBalanceDetailActivity> implements Unbinder {
    private T target;

    View viewBack;

    View viewSet;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call fails instead of touching cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      // Listeners are removed through the stored views, so the views no longer call back into the
      // activity after it is released.
      viewBack.setOnClickListener(null);
      target.ivBack = null;
      viewSet.setOnClickListener(null);
      target.tvSet = null;
      target.rlvBalance = null;
    }
  }
}
