/*
 * Finds the activity's recycler view and title text in the source, assigns them to its fields, and
 * sets a debounced click listener on the back image that calls back. The back view is kept in an
 * InnerUnbinder so that unbind can null the fields and detach the listener. A missing id makes
 * findRequiredView fail and a wrong view type makes castView fail, each naming the quoted field or
 * method.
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

public class OnlineWareHelpActivity$$ViewBinder<T extends OnlineWareHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.xrecyclerview, "field 'xRecyclerView'");
    target.xRecyclerView = (XRecyclerView) finder.castView(view, R.id.xrecyclerview, "field 'xRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = (TextView) finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = (View) finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The target is cleared after the first unbind, so a second call throws rather than repeating
   * the cleanup.
   */
  protected static class InnerUnbinder<T extends OnlineWareHelpActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.xRecyclerView = null;
      target.titleTxt = null;
      backView.setOnClickListener(null);
    }
  }
}
