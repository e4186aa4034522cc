/*
 * Wires a RefundActivity to its layout. bind looks up each required view by id, assigns the title
 * label and money field to the activity, and attaches click listeners that call the activity's
 * back and submit handlers. The two clickable views are kept in the returned unbinder so that
 * unbind can detach their listeners and null the activity's fields. Each bind allows one unbind,
 * and a second unbind throws because the target has already been cleared.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity>
	implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the binding in the error raised when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.edt_money, "field 'yunfeiEdt'");
    target.yunfeiEdt = finder.castView(view, R.id.edt_money, "field 'yunfeiEdt'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.backView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap on submit calls onSubmit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubmit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefundActivity> implements Unbinder {
    private T target;

    View backView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes a second unbind fail loudly instead of working on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.yunfeiEdt = null;

      // Listeners are cleared so the views no longer hold references back to the activity.
      backView.setOnClickListener(null);

      submitView.setOnClickListener(null);
    }
  }
}
