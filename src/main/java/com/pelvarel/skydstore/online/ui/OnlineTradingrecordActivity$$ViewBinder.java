/*
 * Binds OnlineTradingrecordActivity's recycler list and title text view and makes taps on the back
 * image call onBack through a debouncing click listener. The InnerUnbinder keeps the back view so
 * unbind can take the listener off and null both fields. target is nulled after the first unbind,
 * so a repeat call throws IllegalStateException.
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

public class OnlineTradingrecordActivity$$ViewBinder<T extends com.pelvarel.skydstore.online.ui.OnlineTradingrecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the layout, so bind must come after
    // setContentView; the quoted text only labels the field in that error.
    view = finder.findRequiredView(source, R.id.rv_info, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.rv_info, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    // The back view is stored here because the click listener is the one binding that no activity
    // field holds.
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

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.ui.OnlineTradingrecordActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guard against a second unbind, which would otherwise reach fields that are already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mXRecyclerView = null;
      target.titleTxt = null;

      backView.setOnClickListener(null);
    }
  }
}
