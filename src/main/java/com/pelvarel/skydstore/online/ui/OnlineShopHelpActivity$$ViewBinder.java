/*
 * Wires an OnlineShopHelpActivity to its views: bind looks up the title text, the list and the
 * back and submit views, stores the first two in the target's fields and attaches debounced click
 * handlers that call back() and submit(). The returned unbinder keeps the two clickable views so
 * unbind can detach their listeners and clear the fields later.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OnlineShopHelpActivity$$ViewBinder<T extends OnlineShopHelpActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so it can record each clickable view as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.lv_info, "field 'infoList'");
    target.infoList = finder.castView(view, R.id.lv_info, "field 'infoList'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views whose listeners were set, so teardown needs no Finder; a
   * subclass can extend unbind(T) through createUnbinder.
   */
  protected static class InnerUnbinder<T extends OnlineShopHelpActivity> implements Unbinder {
    private T target;

    View backView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding is allowed once per bind; the null check below makes a second call fail instead
      // of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target only after the reset is what makes the next unbind() throw
      // IllegalStateException.
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.infoList = null;

      backView.setOnClickListener(null);

      submitView.setOnClickListener(null);
    }
  }
}
