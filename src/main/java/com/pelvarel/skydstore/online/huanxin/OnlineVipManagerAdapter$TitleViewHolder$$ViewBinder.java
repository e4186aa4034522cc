/*
 * Binds the single titleTxt field of an OnlineVipManagerAdapter.TitleViewHolder to the
 * R.id.txt_title view and returns an Unbinder that sets that field back to null.
 */
package com.pelvarel.skydstore.online.huanxin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineVipManagerAdapter$TitleViewHolder$$ViewBinder<T extends OnlineVipManagerAdapter.TitleViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if the inflated group layout has no view with this id, and the message names
    // titleTxt.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.txt_title, "field 'titleTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineVipManagerAdapter.TitleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target makes any later unbind call fail at the check above instead of
      // clearing the fields twice.
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
    }
  }
}
