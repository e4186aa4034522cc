/*
 * Finds the add-button layout inside a WareImgAdapter.ViewHolder2 row and assigns it to addLayout.
 * It returns an unbinder that clears that field again. bind must run first, and the unbinder can
 * release its binding only once.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class WareImgAdapter$ViewHolder2$$ViewBinder<T extends WareImgAdapter.ViewHolder2> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the inflated add-row layout has no view with this id, findRequiredView fails and names
    // field 'addLayout' in the error.
    view = finder.findRequiredView(source, R.id.rl_add_item, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.rl_add_item, "field 'addLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WareImgAdapter.ViewHolder2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeated call stops here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.addLayout = null;
    }
  }
}
