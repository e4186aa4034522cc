/*
 * Binds OnlineShopManageActivity's annotated view fields and click handlers, and returns an
 * Unbinder that later clears them. bind looks up each required view by id and casts it into the
 * matching target field. For the three editing rows and the back image, it installs a
 * DebouncingOnClickListener that forwards to target.onClick. Those four click views are kept on
 * the InnerUnbinder so their listeners can be removed. unbind works once: it nulls the fields and
 * detaches the listeners, and a second call throws IllegalStateException.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineShopManageActivity$$ViewBinder<T extends com.pelvarel.skydstore.online.ui.OnlineShopManageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the target field so Finder can report which binding failed if
    // the id is absent or the cast does not fit.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = (TextView) finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.txt_shopmanager_entityshop, "field 'entityShopTxt'");
    target.entityShopTxt = (TextView) finder.castView(view, R.id.txt_shopmanager_entityshop, "field 'entityShopTxt'");
    view = finder.findRequiredView(source, R.id.txt_shopmanager_root, "field 'rootTxt'");
    target.rootTxt = (TextView) finder.castView(view, R.id.txt_shopmanager_root, "field 'rootTxt'");
    view = finder.findRequiredView(source, R.id.txt_shopmanager_type, "field 'typeTxt'");
    target.typeTxt = (TextView) finder.castView(view, R.id.txt_shopmanager_type, "field 'typeTxt'");
    view = finder.findRequiredView(source, R.id.cbx_check_shop_isvip, "field 'isVipCbx'");
    target.isVipCbx = (CheckBox) finder.castView(view, R.id.cbx_check_shop_isvip, "field 'isVipCbx'");
    // llom receives the view with id rl_shopmanager_type10; the Activity adds its own click
    // listener to it in onCreate.
    view = finder.findRequiredView(source, R.id.rl_shopmanager_type10, "field 'llom'");
    target.llom = (RelativeLayout) finder.castView(view, R.id.rl_shopmanager_type10, "field 'llom'");
    // Click-only views are not stored on the target; the unbinder keeps them so unbind can clear
    // their listeners.
    view = finder.findRequiredView(source, R.id.rl_shopmanager_entityshop, "method 'onClick'");
    unbinder.entityShopClickView = view;
    // Repeated rapid taps are debounced before the tapped view is passed to target.onClick, which
    // dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopmanager_root, "method 'onClick'");
    unbinder.rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopmanager_type, "method 'onClick'");
    unbinder.typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onClick'");
    unbinder.backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Factory hook so a subclass can supply its own InnerUnbinder, for example one that clears extra
   * bindings in an overridden unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.ui.OnlineShopManageActivity> implements Unbinder {
    private T target;

    View entityShopClickView;

    View rootClickView;

    View typeClickView;

    View backClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call fails
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field, then removes the four listeners, whose anonymous classes each
     * capture target.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.entityShopTxt = null;
      target.rootTxt = null;
      target.typeTxt = null;
      target.isVipCbx = null;
      target.llom = null;

      entityShopClickView.setOnClickListener(null);
      rootClickView.setOnClickListener(null);
      typeClickView.setOnClickListener(null);
      backClickView.setOnClickListener(null);
    }
  }
}
