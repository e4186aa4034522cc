/*
 * Wires the four status buttons of the ongoing-orders fragment to its tab handlers and keeps each
 * button so its listener can be removed later. bind looks up each required view in the source,
 * stores it in the unbinder and attaches a debouncing listener that forwards the click to the
 * matching fragment method. The returned unbinder clears those listeners and can be used once
 * only, because it nulls its target and throws on a second unbind.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineOnGoingFragment$$ViewBinder<T extends OnlineOnGoingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted text names the
    // missing binding in that error.
    view = finder.findRequiredView(source, R.id.rbtn_daifukuan, "method 'onDaifukuan'");
    // Kept in the unbinder because unbind needs the same view to detach the listener.
    unbinder.daifukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaifukuan();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_daifahuo, "method 'onDaifahuo'");
    unbinder.daifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaifahuo();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_yifahuo, "method 'onYifahuo'");
    unbinder.yifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYifahuo();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_tuikuanzhong, "method 'onTuikuanzhong'");
    unbinder.tuikuanzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTuikuanzhong();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineOnGoingFragment> implements Unbinder {
    private T target;

    View daifukuanView;

    View daifahuoView;

    View yifahuoView;

    View tuikuanzhongView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws rather than detaching listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      daifukuanView.setOnClickListener(null);
      daifahuoView.setOnClickListener(null);
      yifahuoView.setOnClickListener(null);
      tuikuanzhongView.setOnClickListener(null);
    }
  }
}
