/*
 * Connects a ware cell's holder to its layout: bind finds the ware image and the delete icon by
 * id, stores them in the holder's wareImg and delImg fields, and returns an unbinder that later
 * sets both fields back to null.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineAddWareMatchAdapter$ViewHolder$$ViewBinder<T extends OnlineAddWareMatchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.img_item, "field 'wareImg'");
    target.wareImg = finder.castView(view, R.id.img_item, "field 'wareImg'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'delImg'");
    target.delImg = finder.castView(view, R.id.img_del, "field 'delImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineAddWareMatchAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.wareImg = null;
      target.delImg = null;
    }
  }
}
