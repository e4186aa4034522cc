/*
 * Wires the coupon manager activity's views and click handlers, and returns an Unbinder that
 * undoes that wiring. bind looks up each required view in the source. It casts and stores the two
 * field views, attaches debounced click listeners that forward to the activity's handler methods,
 * and gathers the three radio buttons into one list. Each clicked view is also kept on the
 * InnerUnbinder, because unbind needs those same views to remove their listeners later.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineCouponManagerActivity$$ViewBinder<T extends OnlineCouponManagerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field or method, when the id is not in the
    // layout, so every id used here must exist in the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.info_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.info_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.txt_under_marker, "field 'underMarkTxt'");
    target.underMarkTxt = finder.castView(view, R.id.txt_under_marker, "field 'underMarkTxt'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.view2131624869 = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_add_other, "method 'onAdd'");
    unbinder.view2131624870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_canget, "method 'onCanget'");
    unbinder.view2131624872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCanget();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_record, "method 'onRecoed'");
    unbinder.view2131624873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecoed();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_overdue, "method 'onOverdue'");
    unbinder.view2131624874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOverdue();
      }
    });
    // These are the three radio buttons that received click handlers above. The list order
    // (can-get, record, overdue) is the index order the activity uses for its pager pages and
    // marker.
    target.radioButtonList = Utils.listOf(
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.rbtn_canget, "field 'radioButtonList'"), 
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.rbtn_record, "field 'radioButtonList'"), 
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.rbtn_overdue, "field 'radioButtonList'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that was given a click listener, so the bindings can be
   * cleared exactly once.
   */
  protected static class InnerUnbinder<T extends OnlineCouponManagerActivity> implements Unbinder {
    private T target;

    View view2131624869;

    View view2131624870;

    View view2131624872;

    View view2131624873;

    View view2131624874;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes a second unbind throw instead of touching an activity that is already
     * cleared. target is nulled only after the cleanup has run.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
      target.underMarkTxt = null;
      // Each anonymous listener holds the activity, so removing the listeners cuts that link from
      // the views.
      view2131624869.setOnClickListener(null);
      view2131624870.setOnClickListener(null);
      view2131624872.setOnClickListener(null);
      view2131624873.setOnClickListener(null);
      view2131624874.setOnClickListener(null);
      target.radioButtonList = null;
    }
  }
}
