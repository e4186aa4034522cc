/*
 * Connects the fragment's recycler view field to the view with id rv_info and returns an unbinder
 * that clears it again. bind looks the view up through the finder, which fails if it is absent,
 * then casts and assigns it; the returned InnerUnbinder keeps the fragment only until its first
 * unbind call.
 */
package com.pelvarel.skydstore.online.onlineshopfinish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DisplayFragment$$ViewBinder<T extends DisplayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_info, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.rv_info, "field 'xRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DisplayFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.xRecyclerView = null;
    }
  }
}
