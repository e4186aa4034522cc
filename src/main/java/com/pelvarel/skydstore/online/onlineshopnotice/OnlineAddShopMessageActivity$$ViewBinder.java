/*
 * Binds OnlineAddShopMessageActivity's views by id onto its fields, wires the back and submit
 * buttons to its handlers, and returns an unbinder that reverses both steps. bind looks up each
 * required view in source and casts it into the target field. It keeps the two clickable views
 * inside InnerUnbinder so their listeners can be removed later. Unbinding works only once: target
 * is cleared after the first call, so a second call throws.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineAddShopMessageActivity$$ViewBinder<T extends OnlineAddShopMessageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.edt_title, "field 'headLineEdt'");
    target.headLineEdt = finder.castView(view, R.id.edt_title, "field 'headLineEdt'");
    view = finder.findRequiredView(source, R.id.edt_info, "field 'infoEdt'");
    target.infoEdt = finder.castView(view, R.id.edt_info, "field 'infoEdt'");
    // Click-only views are not stored on the target; the unbinder keeps them because unbind needs
    // them to detach the listeners.
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.backView = view;
    // butterknife's debouncing listener filters repeat taps that come in quick succession before
    // they reach the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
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

  /**
   * A subclass can override this to return an InnerUnbinder subclass whose unbind(T) clears more
   * state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OnlineAddShopMessageActivity> implements Unbinder {
    private T target;

    View backView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the first call is what makes a second call throw instead of
     * clearing the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Precondition: bind has already filled backView and submitView, since both are dereferenced
     * here.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.headLineEdt = null;
      target.infoEdt = null;

      backView.setOnClickListener(null);

      submitView.setOnClickListener(null);
    }
  }
}
