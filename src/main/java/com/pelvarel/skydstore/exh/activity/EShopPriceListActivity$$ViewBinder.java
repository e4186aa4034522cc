/*
 * Binds the views of EShopPriceListActivity's layout to its fields and routes taps on the back and
 * confirm views to its onClick. bind looks up each required view in source through the Finder and
 * casts it into the target's field. The two clickable views are also kept on the returned unbinder
 * so it can detach their listeners later. unbind works once after bind; calling it again throws.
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

public class EShopPriceListActivity$$ViewBinder<T extends EShopPriceListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.view2131629002 = view;
    // Both clickable views call the same onClick, which branches on the view id.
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
   * Overridable so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EShopPriceListActivity> implements Unbinder {
    private T target;

    View view2131629002;

    View view2131629005;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means bindings were already cleared; it is nulled below to make this check
      // work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      // Uses the stored view because the field holding it is cleared next and could no longer
      // reach the listener.
      view2131629002.setOnClickListener(null);
      target.tvBack = null;
      view2131629005.setOnClickListener(null);
      target.tvSet = null;
      target.rlvShop = null;
      target.stateView = null;
    }
  }
}
