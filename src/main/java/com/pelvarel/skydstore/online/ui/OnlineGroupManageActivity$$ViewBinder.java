/*
 * Connects an OnlineGroupManageActivity's title text, group list and add text to views looked up
 * by id, and routes taps on the add and back views to the activity's add() and back() methods
 * through debouncing click listeners. bind returns an InnerUnbinder that keeps both clicked views,
 * so a later unbind can detach their listeners and null the activity's view fields, which works
 * exactly once.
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

public class OnlineGroupManageActivity$$ViewBinder<T extends OnlineGroupManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the binding, so a lookup failure for this id can say which
    // field it was for.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.lv_info, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_info, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_common_tvbtn, "field 'addTxt' and method 'add'");
    target.addTxt = finder.castView(view, R.id.tv_common_tvbtn, "field 'addTxt'");
    // The view is kept on the unbinder because the field pointing to it is cleared at unbind, yet
    // its listener must still be removed.
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  /**
   * Overriding this lets a subclass hand back its own InnerUnbinder for bind to fill in.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineGroupManageActivity> implements Unbinder {
    private T target;

    View addView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: after the first unbind it is null, so a second call
      // throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.mListView = null;
      addView.setOnClickListener(null);
      target.addTxt = null;
      backView.setOnClickListener(null);
    }
  }
}
