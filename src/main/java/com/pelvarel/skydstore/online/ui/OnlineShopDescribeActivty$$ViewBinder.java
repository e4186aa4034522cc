/*
 * Connects the shop describe screen's views to its activity. bind looks up the title text and the
 * editor and stores them in the target's fields, attaches debounced click listeners that call
 * back() and submit(), and returns an InnerUnbinder that keeps the two clickable views. Calling
 * unbind once clears the fields and detaches both listeners; a second call throws.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;

import com.pelvarel.skydstore.R;

public class OnlineShopDescribeActivty$$ViewBinder<T extends com.pelvarel.skydstore.online.ui.OnlineShopDescribeActivty> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field or method the view serves and appears in the lookup's error
    // message when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.edt_shop_describe, "field 'describeEdt'");
    target.describeEdt = finder.castView(view, R.id.edt_shop_describe, "field 'describeEdt'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    // Kept so unbind can detach this listener later.
    unbinder.backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shop_descrbe_submit, "method 'submit'");
    unbinder.submitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.ui.OnlineShopDescribeActivty> implements butterknife.Unbinder {
    private T target;

    View backView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: once nulled, further calls throw, so unbinding happens
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.describeEdt = null;
      backView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
