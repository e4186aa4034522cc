/*
 * Finds the activity's title text and category list views in the source, assigns them to its
 * fields, and attaches debounced click listeners to the back image and the submit button. Those
 * listeners call back and submit on the activity. bind stores both clickable views in an
 * InnerUnbinder so that unbind can later null the view fields and detach the listeners.
 * findRequiredView fails on a missing id and castView fails on a view of the wrong type, and each
 * uses the quoted field or method text to describe the error.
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

public class OnlineTypeHelpActivity$$ViewBinder<T extends OnlineTypeHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = (TextView) finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = (View) finder.findRequiredView(source, R.id.lv_info, "field 'infoList'");
    target.infoList = (XRecyclerView) finder.castView(view, R.id.lv_info, "field 'infoList'");
    view = (View) finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until the first unbind. Clearing it afterwards makes a second unbind
   * throw instead of touching the views again.
   */
  protected static class InnerUnbinder<T extends OnlineTypeHelpActivity> implements Unbinder {
    private T target;

    View backView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind: it nulls both view fields and removes both click listeners, using the views
     * that bind stored in this object.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.infoList = null;
      backView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
