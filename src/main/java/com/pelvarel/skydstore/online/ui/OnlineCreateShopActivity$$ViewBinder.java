/*
 * Wires the shop-creation screen's views into the activity's fields and routes their clicks to its
 * handler methods. `bind` looks up each required view by id, casts it and stores it in the
 * matching field of the target. For the three selector rows, the create button and the back text,
 * it also attaches a debouncing click listener and keeps the raw view on the returned unbinder.
 * Calling `unbind` later removes those listeners and nulls every bound field. A binding can be
 * cleared only once.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

/**
 * Generic over `T` so that a subclass of the activity can reuse the same bindings, since every
 * field it writes is declared on `OnlineCreateShopActivity`.
 */
public class OnlineCreateShopActivity$$ViewBinder<T extends OnlineCreateShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is only used in the error that ButterKnife raises when the layout
    // lacks this id or the view has an unexpected type.
    view = finder.findRequiredView(source, R.id.img_house_icon, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_house_icon, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.edt_online_housename, "field 'onlineHouseNameTxt'");
    target.onlineHouseNameTxt = finder.castView(view, R.id.edt_online_housename, "field 'onlineHouseNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_entity_shopname, "field 'entityShopNameTxt'");
    target.entityShopNameTxt = finder.castView(view, R.id.txt_entity_shopname, "field 'entityShopNameTxt'");
    view = finder.findRequiredView(source, R.id.rl_entityshop, "field 'entityLayout' and method 'onClick'");
    target.entityLayout = finder.castView(view, R.id.rl_entityshop, "field 'entityLayout'");
    // The raw `View` is kept because `unbind` clears the listener through this reference rather
    // than through the activity field, which it nulls.
    unbinder.entityLayoutView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap opens the helper screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_online_typename, "field 'typeTxt'");
    target.typeTxt = finder.castView(view, R.id.txt_online_typename, "field 'typeTxt'");
    // All three selector rows call the same `onClick`; the activity tells them apart by switching
    // on `v.getId()`.
    view = finder.findRequiredView(source, R.id.rl_type, "field 'typeLayout' and method 'onClick'");
    target.typeLayout = finder.castView(view, R.id.rl_type, "field 'typeLayout'");
    unbinder.typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_online_auth, "field 'rootTxt'");
    target.rootTxt = finder.castView(view, R.id.txt_online_auth, "field 'rootTxt'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rootLayout' and method 'onClick'");
    target.rootLayout = finder.castView(view, R.id.rl_root, "field 'rootLayout'");
    unbinder.rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_online_create, "field 'creatBtn' and method 'create'");
    target.creatBtn = finder.castView(view, R.id.btn_online_create, "field 'creatBtn'");
    unbinder.creatBtnView = view;
    // Unlike the selector rows, the button calls `create()` with no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_back, "field 'backTxt' and method 'back'");
    target.backTxt = finder.castView(view, R.id.txt_back, "field 'backTxt'");
    unbinder.backTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own `InnerUnbinder`
   * subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target together with the five views that carry listeners, which are exactly the ones
   * `unbind` has to detach.
   */
  protected static class InnerUnbinder<T extends OnlineCreateShopActivity> implements Unbinder {
    private T target;

    View entityLayoutView;

    View typeLayoutView;

    View rootLayoutView;

    View creatBtnView;

    View backTxtView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null `target` marks the binding as already cleared, so a second call fails fast instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view, the listener is removed before the field is nulled, so no click can
     * reach the activity after its fields are gone.
     */
    protected void unbind(T target) {
      target.imgLogo = null;
      target.onlineHouseNameTxt = null;
      target.entityShopNameTxt = null;
      entityLayoutView.setOnClickListener(null);
      target.entityLayout = null;
      target.typeTxt = null;
      typeLayoutView.setOnClickListener(null);
      target.typeLayout = null;
      target.rootTxt = null;
      rootLayoutView.setOnClickListener(null);
      target.rootLayout = null;
      creatBtnView.setOnClickListener(null);
      target.creatBtn = null;
      backTxtView.setOnClickListener(null);
      target.backTxt = null;
    }
  }
}
