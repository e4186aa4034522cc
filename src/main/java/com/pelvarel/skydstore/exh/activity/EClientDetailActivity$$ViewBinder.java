/*
 * Wires the client detail screen's views into EClientDetailActivity and later undoes that wiring.
 * bind looks up each required view by id, casts it and stores it in the matching target field. For
 * the back button it also keeps the view in the returned InnerUnbinder and attaches a click
 * listener that forwards to target.onClick. The InnerUnbinder is single-use: unbind clears the
 * fields and the listener, then drops the target so a second call fails.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EClientDetailActivity$$ViewBinder<T extends EClientDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the back button view can be recorded on it while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, and each accepted click reaches the
    // activity's onClick, which finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'tvWx'");
    target.tvWx = finder.castView(view, R.id.tv_wx, "field 'tvWx'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simple implementation of {@link Unbinder} that just nulls-out views in {@link #unbind()}.
   */
  protected static class InnerUnbinder<T extends EClientDetailActivity> implements Unbinder {
    private T target;

    /**
     * Held so unbind can detach the click listener even after target.ivBack has been cleared.
     */
    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first call makes any later call throw here instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvSet = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvWx = null;
    }
  }
}
