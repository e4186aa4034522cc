/*
 * Wires OnlineMainActivity to its layout: the fragment container is stored in fragmentLayout, and
 * each of the four tab buttons gets its own debouncing click listener that forwards the tapped
 * view to the activity's single onClick. The buttons themselves are not stored on the activity;
 * InnerUnbinder keeps them so unbind can null the container field and clear every listener. A
 * second unbind throws IllegalStateException.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineMainActivity$$ViewBinder<T extends com.pelvarel.skydstore.online.ui.OnlineMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, so the layout must contain all five ids bound
    // here.
    view = finder.findRequiredView(source, R.id.rlayout_fragment, "field 'fragmentLayout'");
    target.fragmentLayout = finder.castView(view, R.id.rlayout_fragment, "field 'fragmentLayout'");
    view = finder.findRequiredView(source, R.id.rbtn_home, "method 'onClick'");
    // Recorded for unbind; the activity never receives this view as a field.
    unbinder.homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the one onClick method tell the four buttons apart by id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_com, "method 'onClick'");
    unbinder.comView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_shopfinish, "method 'onClick'");
    unbinder.shopFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_pcenter, "method 'onClick'");
    unbinder.pcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.ui.OnlineMainActivity> implements Unbinder {
    private T target;

    View homeView;
    View comView;
    View shopFinishView;
    View pcenterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this rejects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fragmentLayout = null;

      // All four views were set during bind, so unbind assumes bind completed without throwing.
      homeView.setOnClickListener(null);
      comView.setOnClickListener(null);
      shopFinishView.setOnClickListener(null);
      pcenterView.setOnClickListener(null);
    }
  }
}
