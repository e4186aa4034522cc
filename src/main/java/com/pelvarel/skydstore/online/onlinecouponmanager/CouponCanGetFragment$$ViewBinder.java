/*
 * Binds the fragment's recycler view field from its layout and returns an unbinder that clears
 * that field again. bind looks up the required view by id, casts it and stores it on the target.
 * The returned unbinder keeps the target only until its first unbind call.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponCanGetFragment$$ViewBinder<T extends CouponCanGetFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CouponCanGetFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_couponlist, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.rv_couponlist, "field 'mXRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CouponCanGetFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws, so each unbinder can clear its bindings
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mXRecyclerView = null;
    }
  }
}
