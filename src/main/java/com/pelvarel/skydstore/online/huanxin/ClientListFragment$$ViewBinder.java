/*
 * Wires ClientListFragment's mXRecyclerView field to the view with id rv_couponlist and clears it
 * again later. bind looks the required view up in source, casts it into the field and returns an
 * InnerUnbinder that holds the fragment.
 */
package com.pelvarel.skydstore.online.huanxin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvarel.skydstore.R;

public class ClientListFragment$$ViewBinder<T extends com.pelvarel.skydstore.online.huanxin.ClientListFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ClientListFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_couponlist, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.rv_couponlist, "field 'mXRecyclerView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder for the same target.
   */
  protected ClientListFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ClientListFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.huanxin.ClientListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first call sets target to null on the line
      // after.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mXRecyclerView = null;

    }
  }
}
