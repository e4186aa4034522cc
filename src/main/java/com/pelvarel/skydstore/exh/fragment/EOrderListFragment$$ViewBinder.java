/*
 * Binds the fragment's rlvOrder and refreshLayout fields to the views with ids rlv_order and
 * refreshLayout through ButterKnife's Finder, and returns an InnerUnbinder that later sets both
 * fields back to null.
 */
package com.pelvarel.skydstore.exh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EOrderListFragment$$ViewBinder<T extends EOrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field name labels
    // that error; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rlv_order, "field 'rlvOrder'");
    target.rlvOrder = finder.castView(view, R.id.rlv_order, "field 'rlvOrder'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own bound fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EOrderListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is nulled afterwards, so a second call throws instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlvOrder = null;
      target.refreshLayout = null;
    }
  }
}
