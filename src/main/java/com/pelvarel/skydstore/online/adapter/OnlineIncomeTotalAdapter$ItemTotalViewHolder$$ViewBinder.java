/*
 * Connects the single time label of an ItemTotalViewHolder to the txt_time view of its row, and
 * later releases it. bind looks the view up, casts it to TextView and stores it. It then returns
 * an InnerUnbinder whose unbind sets the field back to null.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineIncomeTotalAdapter$ItemTotalViewHolder$$ViewBinder<T extends com.pelvarel.skydstore.online.adapter.OnlineIncomeTotalAdapter.ItemTotalViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is required, so a row layout without txt_time fails binding with an error that
    // names timeTxt.
    view = finder.findRequiredView(source, R.id.txt_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.txt_time, "field 'timeTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.adapter.OnlineIncomeTotalAdapter.ItemTotalViewHolder>
          implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call drops the holder reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.timeTxt = null;
    }
  }
}
