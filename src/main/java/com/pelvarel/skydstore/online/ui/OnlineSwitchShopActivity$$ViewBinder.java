/*
 * Wires OnlineSwitchShopActivity's title text view and recycler list into its fields and makes
 * taps on the back image call onBack through a debouncing click listener. The returned
 * InnerUnbinder keeps the back view so that unbind can remove that listener and null both fields.
 * Unbind works only once.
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

public class OnlineSwitchShopActivity$$ViewBinder<T extends com.pelvarel.skydstore.online.ui.OnlineSwitchShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so bind must run after
    // setContentView; the quoted text only names the member in that error.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rv_info, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.rv_info, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    // The back view is kept on the unbinder because its click listener is the one binding with no
    // activity field, and unbind needs the view to detach it.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.ui.OnlineSwitchShopActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a repeat call fails here and does not touch fields that
      // are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.mXRecyclerView = null;

      backView.setOnClickListener(null);
    }
  }
}
