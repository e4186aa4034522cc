/*
 * Connects EOrderMangeActivity's views to its fields and click handler through ButterKnife. bind
 * looks up each required view in source and casts it into the target field. For a clickable view
 * it also records the view in an InnerUnbinder and installs a debouncing listener that forwards
 * clicks to onViewClicked. The returned unbinder later detaches those listeners and nulls the
 * fields, so it may be called only once per bind.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EOrderMangeActivity$$ViewBinder<T extends EOrderMangeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept here so unbind can remove its listener even after target.ivBack has been
    // nulled.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order_mange, "field 'rlOrderMange' and method 'onViewClicked'");
    target.rlOrderMange = finder.castView(view, R.id.rl_order_mange, "field 'rlOrderMange'");
    unbinder.rlOrderMangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EOrderMangeActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View rlOrderMangeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag, so a second call finds it null and throws instead of
      // clearing views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      rlOrderMangeView.setOnClickListener(null);
      target.rlOrderMange = null;
    }
  }
}
