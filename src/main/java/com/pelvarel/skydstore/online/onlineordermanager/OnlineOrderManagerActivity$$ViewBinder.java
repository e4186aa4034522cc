/*
 * Connects the order manager activity's layout to its field and click handlers. bind assigns the
 * indicator TextView to indicatorTxt and attaches debouncing listeners to six views, the search
 * button, the three status tabs, back and calendar, that forward to the activity's methods. Each
 * clickable view is kept in the unbinder so unbind can detach its listener and null indicatorTxt;
 * one unbinder unbinds its target once only.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineOrderManagerActivity$$ViewBinder<T extends OnlineOrderManagerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if the layout lacks this id; the quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.txt_indicator, "field 'indicatorTxt'");
    // castView casts the found view to the field's type, TextView, and reports the field name if
    // the cast fails.
    target.indicatorTxt = finder.castView(view, R.id.txt_indicator, "field 'indicatorTxt'");
    view = finder.findRequiredView(source, R.id.img_common_find, "method 'OnFind'");
    unbinder.findView = view;
    // The debouncing listener ignores a click that follows another before the reset it posts to
    // the main thread runs, so a quick double tap runs OnFind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFind();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_ongoing, "method 'onGo'");
    unbinder.goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGo();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_finished, "method 'onFinish'");
    unbinder.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_closed, "method 'onClose'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_calendar, "method 'onCalendar'");
    unbinder.calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendar();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineOrderManagerActivity> implements Unbinder {
    private T target;

    View findView;

    View goView;

    View finishView;

    View closeView;

    View backView;

    View calendarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulling the field drops the activity's reference to the indicator view.
      target.indicatorTxt = null;

      findView.setOnClickListener(null);
      goView.setOnClickListener(null);
      finishView.setOnClickListener(null);
      closeView.setOnClickListener(null);
      backView.setOnClickListener(null);
      calendarView.setOnClickListener(null);
    }
  }
}
