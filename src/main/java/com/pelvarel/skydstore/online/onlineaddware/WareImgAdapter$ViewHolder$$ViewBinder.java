/*
 * Finds the picture image and the delete icon inside a WareImgAdapter.ViewHolder row and stores
 * them in the holder's fields. It returns an unbinder that later sets those same two fields back
 * to null. bind must run before unbind, and the returned unbinder works only once.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class WareImgAdapter$ViewHolder$$ViewBinder<T extends WareImgAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the row layout lacks this id, and castView fails if the view is
    // not an ImageView; either error names 'wareImg' through the message string.
    view = finder.findRequiredView(source, R.id.img_item, "field 'wareImg'");
    target.wareImg = finder.castView(view, R.id.img_item, "field 'wareImg'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'delImg'");
    target.delImg = finder.castView(view, R.id.img_del, "field 'delImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WareImgAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind sets target to null, so any second call reaches this check and throws.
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
