/*
 * Binds the views of EShopListActivity's layout to its fields, wires the back and confirm views to
 * its onClick, and returns an unbinder that can undo this once. bind finds each required view in
 * source through the Finder and casts it into the target's field. For the two clickable views it
 * also keeps the view on the unbinder, so their listeners can still be removed after the fields
 * are cleared. unbind must follow bind, and a second unbind throws.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EShopListActivity$$ViewBinder<T extends EShopListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so the clickable views can be stored on it as they
    // are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.view2131629002 = view;
    // Forwards the tap to target.onClick; back and confirm share that one method, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    unbinder.view2131629005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_shop, "field 'rlvShop'");
    target.rlvShop = finder.castView(view, R.id.rlv_shop, "field 'rlvShop'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EShopListActivity> implements Unbinder {
    private T target;

    View view2131629002;

    View view2131629005;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is nulled below, so a repeated unbind fails
      // here instead of touching a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      // The listener is removed through the stored view because the target field is nulled just
      // after and could not reach it.
      view2131629002.setOnClickListener(null);
      target.tvBack = null;
      view2131629005.setOnClickListener(null);
      target.tvSet = null;
      target.rlvShop = null;
      target.stateView = null;
    }
  }
}
