/*
 * Connects the add cell's holder to its layout: bind looks up the add-item layout by id and stores
 * it in addLayout. It returns an unbinder that nulls that field once and throws if it is called
 * again.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineAddWareMatchAdapter$ViewHolder2$$ViewBinder<T extends OnlineAddWareMatchAdapter.ViewHolder2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_add_item, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.rl_add_item, "field 'addLayout'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that clears further fields; bind
   * returns whatever this gives.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineAddWareMatchAdapter.ViewHolder2> implements Unbinder {
    private T target;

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
      target.addLayout = null;
    }
  }
}
