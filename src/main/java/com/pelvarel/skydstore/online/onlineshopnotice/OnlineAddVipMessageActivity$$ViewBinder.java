/*
 * Binds OnlineAddVipMessageActivity's title, text field and list onto its fields, and connects the
 * back, add and submit buttons to onBack, onAdd and onSubmit. Each clickable view is kept in
 * InnerUnbinder, so unbind can null the three fields and detach all three listeners. A second
 * unbind throws because target is cleared after the first.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineAddVipMessageActivity$$ViewBinder<T extends OnlineAddVipMessageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.edt_info, "field 'infoEdt'");
    target.infoEdt = finder.castView(view, R.id.edt_info, "field 'infoEdt'");
    // castView checks that the view with id lv_info matches the type of xRecyclerView and throws
    // if the layout holds a different view type.
    view = finder.findRequiredView(source, R.id.lv_info, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.lv_info, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    // Binding succeeds even when the activity later sets this button to GONE; while hidden it
    // receives no taps.
    view = finder.findRequiredView(source, R.id.img_btn_add, "method 'onAdd'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OnlineAddVipMessageActivity> implements Unbinder {
    private T target;

    View backView;

    View addView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target makes this single-use: calling it again throws instead of touching the
     * fields a second time.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Precondition: bind has already filled backView, addView and submitView, since all three are
     * dereferenced here.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.infoEdt = null;
      target.xRecyclerView = null;

      backView.setOnClickListener(null);

      addView.setOnClickListener(null);

      submitView.setOnClickListener(null);
    }
  }
}
