/*
 * Connects an OnlineMyBrandCardActivity to its inflated views. bind looks up the title TextView
 * and the XRecyclerView by id and stores them in the activity's fields. It then attaches debounced
 * click listeners to the back and add images, which forward to onBack and onAdd. The returned
 * InnerUnbinder keeps those two clickable views so that unbind can later null the fields and
 * detach the listeners.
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

public class OnlineMyBrandCardActivity$$ViewBinder<T extends OnlineMyBrandCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these four ids cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rv_info, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.rv_info, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.img_add, "method 'onAdd'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineMyBrandCardActivity> implements Unbinder {
    private T target;

    View backView;

    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one; clearing it also
      // drops the unbinder's reference to the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two fields and the two listeners are cleared; the views themselves stay in the
     * layout.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.mXRecyclerView = null;

      backView.setOnClickListener(null);
      addView.setOnClickListener(null);
    }
  }
}
