/*
 * Binds the shop-center fragment's views and click handlers for Butter Knife. bind looks up each
 * required view in source through Finder, casts it and stores it in a field of the target. For the
 * views that take clicks, it attaches a DebouncingOnClickListener that calls the matching handler
 * on the target. Every view given a listener is also kept in the returned InnerUnbinder. Calling
 * unbind on it once nulls the target's fields and detaches those listeners.
 */
package com.pelvarel.skydstore.online.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

/**
 * The type parameter lets a binder for a subclass of ShopesCenterFragment reuse this code through
 * createUnbinder.
 */
public class ShopesCenterFragment$$ViewBinder<T extends ShopesCenterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view that gets a listener can be
    // recorded in it as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // or method in that error message; castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.img_house_logo, "field 'logoImg' and method 'changLoge'");
    target.logoImg = finder.castView(view, R.id.img_house_logo, "field 'logoImg'");
    // The view is kept here as well as in the target field, because unbind nulls the field but
    // still needs the view to remove its listener.
    unbinder.logoView = view;
    // The debouncing listener drops a tap that arrives before the main thread has finished with
    // the previous one, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changLoge();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_shopcenter_shopname, "field 'shopNameEdt' and method 'editShopName'");
    target.shopNameEdt = finder.castView(view, R.id.edt_shopcenter_shopname, "field 'shopNameEdt'");
    unbinder.shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editShopName();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_shopcenter_describe, "field 'describeTxt'");
    target.describeTxt = finder.castView(view, R.id.txt_shopcenter_describe, "field 'describeTxt'");
    view = finder.findRequiredView(source, R.id.txt_shopcenter_notice, "field 'noticeTxt'");
    target.noticeTxt = finder.castView(view, R.id.txt_shopcenter_notice, "field 'noticeTxt'");
    view = finder.findRequiredView(source, R.id.edt_shopcenter_phone, "field 'phoneEdt' and method 'editPhone'");
    target.phoneEdt = finder.castView(view, R.id.edt_shopcenter_phone, "field 'phoneEdt'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_shopcenter_notice5, "");
    target.showxuzhi = finder.castView(view, R.id.txt_shopcenter_notice5, "");
    unbinder.xuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editxuzhi();
      }
    });
    view = finder.findRequiredView(source, R.id.imageView0nn, "field 'Img_type'");
    target.Img_type = finder.castView(view, R.id.imageView0nn, "field 'Img_type'");
    view = finder.findRequiredView(source, R.id.txt_shopcenter_noticen, "field 'guestTypeTxt'");
    target.guestTypeTxt = finder.castView(view, R.id.txt_shopcenter_noticen, "field 'guestTypeTxt'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "field 'showback'");
    target.showback = finder.castView(view, R.id.img_common_back_other, "field 'showback'");
    // This layout row is bound only for its click handler, so it has no target field and the
    // unbinder is its only holder.
    view = finder.findRequiredView(source, R.id.rl_editdescribe, "method 'editDesc'");
    unbinder.editDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDesc();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcenter_manageshop, "method 'manageShop'");
    unbinder.manageShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageShop();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcenter_notice, "method 'noticeManage'");
    unbinder.noticeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeManage();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcenter_noticen, "method 'noticeType'");
    unbinder.noticeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeType();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcenter_banner, "method 'bannerManage'");
    unbinder.bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerManage();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcenter_root, "method 'rootManage'");
    unbinder.rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootManage();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcenter_addshop, "method 'addShop'");
    unbinder.addShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShop();
      }
    });
    // The caller keeps this unbinder and calls unbind when the fragment's views go away.
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can return an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * This holds every view that was given a listener in bind, plus the target, until unbind runs.
   */
  protected static class InnerUnbinder<T extends ShopesCenterFragment> implements Unbinder {
    View logoView;
    View shopNameView;
    View phoneView;
    View xuzhiView;
    View editDescView;
    View manageShopView;
    View noticeManageView;
    View noticeTypeView;
    View bannerView;
    View rootView;
    View addShopView;
    /**
     * This is non-null from construction until the first unbind, and it is the only marker that
     * the bindings are still live.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here instead of clearing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the per-field work, so the guard above catches any later
      // call.
      target = null;
    }

    /**
     * This nulls every field that bind set and detaches every listener it attached. Views bound
     * only for clicks have no field, so only their listener is removed. Subclasses can override it
     * to clear more and should call this version.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      logoView.setOnClickListener(null);
      target.logoImg = null;
      shopNameView.setOnClickListener(null);
      target.shopNameEdt = null;
      target.describeTxt = null;
      target.noticeTxt = null;
      phoneView.setOnClickListener(null);
      target.phoneEdt = null;
      xuzhiView.setOnClickListener(null);
      target.showxuzhi = null;
      target.Img_type = null;
      target.guestTypeTxt = null;
      target.showback = null;
      editDescView.setOnClickListener(null);
      manageShopView.setOnClickListener(null);
      noticeManageView.setOnClickListener(null);
      noticeTypeView.setOnClickListener(null);
      bannerView.setOnClickListener(null);
      rootView.setOnClickListener(null);
      addShopView.setOnClickListener(null);
    }
  }
}
