/*
 * Binds every view id in the fragment's layout to the matching field on a ShopFinishFragment,
 * wires the clickable views to its handler methods, and returns an InnerUnbinder that reverses
 * this later. bind looks up each view with findRequiredView and casts it to the field's declared
 * type. For each view with a handler, bind also records the raw view on the unbinder and attaches
 * a DebouncingOnClickListener that forwards to the target. unbind is only valid once and only
 * after bind: it detaches listeners through the recorded views and nulls the target's fields.
 */
package com.pelvarel.skydstore.online.onlineshopfinish;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.widget.PelvaRelLayout;
import com.pelvarel.skydstore.view.FlipImageView;

public class ShopFinishFragment$$ViewBinder<T extends com.pelvarel.skydstore.online.onlineshopfinish.ShopFinishFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each click view can be recorded on it as
    // soon as it is bound; createUnbinder is the hook that lets a subclass supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, and the quoted
    // description is the field name that the failure message reports.
    view = finder.findRequiredView(source, R.id.tv_shop_finish_housename, "field 'houseNameTxt'");
    // castView casts to the field's declared type (TextView here), so a layout element of a
    // different class fails during bind rather than on first use.
    target.houseNameTxt = finder.castView(view, R.id.tv_shop_finish_housename, "field 'houseNameTxt'");
    view = finder.findRequiredView(source, R.id.tv_shop_finish_slogan, "field 'sloganTxt'");
    target.sloganTxt = finder.castView(view, R.id.tv_shop_finish_slogan, "field 'sloganTxt'");
    view = finder.findRequiredView(source, R.id.img_shop_finish_icon, "field 'shopImg'");
    target.shopImg = finder.castView(view, R.id.img_shop_finish_icon, "field 'shopImg'");
    view = finder.findRequiredView(source, R.id.tv_shop_finish_add_notice, "field 'addNoticeTxt'");
    target.addNoticeTxt = finder.castView(view, R.id.tv_shop_finish_add_notice, "field 'addNoticeTxt'");
    view = finder.findRequiredView(source, R.id.tv_shop_finish_notice, "field 'noticeTxt'");
    target.noticeTxt = finder.castView(view, R.id.tv_shop_finish_notice, "field 'noticeTxt'");
    view = finder.findRequiredView(source, R.id.ly_shopfinish_notice, "field 'noticeLayout'");
    target.noticeLayout = finder.castView(view, R.id.ly_shopfinish_notice, "field 'noticeLayout'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'addTxt' and method 'click'");
    target.addTxt = finder.castView(view, R.id.tv_add, "field 'addTxt'");
    // The raw view is kept separately so that unbind can still remove the listener even though the
    // target's field is nulled in the same pass.
    unbinder.addTxtView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive while an earlier click is still
    // pending, so a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_add, tv_shop_finish_add_coupon, view_addcoupon and rl_shop_finish_notice all forward
        // into the same click(View), which tells them apart by view id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hzsv_shop_finish_coupon, "field 'couponHZSV'");
    target.couponHZSV = finder.castView(view, R.id.hzsv_shop_finish_coupon, "field 'couponHZSV'");
    view = finder.findRequiredView(source, R.id.ly_shop_finish_coupon, "field 'couponLayout'");
    target.couponLayout = finder.castView(view, R.id.ly_shop_finish_coupon, "field 'couponLayout'");
    view = finder.findRequiredView(source, R.id.tv_shop_finish_add_coupon, "field 'addCouponTxt' and method 'click'");
    target.addCouponTxt = finder.castView(view, R.id.tv_shop_finish_add_coupon, "field 'addCouponTxt'");
    unbinder.addCouponTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_shop_finish_display, "field 'displayLayout'");
    target.displayLayout = finder.castView(view, R.id.ly_shop_finish_display, "field 'displayLayout'");
    view = finder.findRequiredView(source, R.id.img_btn_preview, "field 'previewBtn' and method 'preview'");
    target.previewBtn = finder.castView(view, R.id.img_btn_preview, "field 'previewBtn'");
    unbinder.previewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // preview and canclePreview take no argument, so the clicked view is not passed on.
        target.preview();
      }
    });
    view = finder.findRequiredView(source, R.id.llom3, "field 'llom3'");
    target.llom3 = finder.castView(view, R.id.llom3, "field 'llom3'");
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'showTitle'");
    target.showTitle = finder.castView(view, R.id.tv_common_title_other, "field 'showTitle'");
    view = finder.findRequiredView(source, R.id.txt_cancel_preview, "field 'cancelPreviewTxt' and method 'canclePreview'");
    target.cancelPreviewTxt = finder.castView(view, R.id.txt_cancel_preview, "field 'cancelPreviewTxt'");
    unbinder.cancelPreviewTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canclePreview();
      }
    });
    view = finder.findRequiredView(source, R.id.img_state_check2, "field 'issueBtn' and method 'issue'");
    target.issueBtn = finder.castView(view, R.id.img_state_check2, "field 'issueBtn'");
    unbinder.issueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issue();
      }
    });
    view = finder.findRequiredView(source, R.id.view_addcoupon, "field 'addCouponView' and method 'click'");
    // addCouponView is declared as a plain View, so no cast is needed; its listener view is
    // recorded under the name addCouponContainerView.
    target.addCouponView = view;
    unbinder.addCouponContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_finish_notice, "field 'addNotice' and method 'click'");
    target.addNotice = finder.castView(view, R.id.rl_shop_finish_notice, "field 'addNotice'");
    unbinder.addNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyanglayout, "field 'pelvaRelLayout'");
    target.pelvaRelLayout = finder.castView(view, R.id.flyanglayout, "field 'pelvaRelLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_info, "field 'infoViewPager'");
    target.infoViewPager = finder.castView(view, R.id.viewpager_info, "field 'infoViewPager'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    return unbinder;
  }

  /**
   * Kept as a separate method so that subclasses of this binder can return an InnerUnbinder
   * subclass that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind runs. The package-visible View fields are filled in by
   * bind, and only for the seven views that received click listeners.
   */
  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.onlineshopfinish.ShopFinishFragment> implements Unbinder {
    private T target;

    View addTxtView;

    View addCouponTxtView;

    View previewBtnView;

    View cancelPreviewTxtView;

    View issueBtnView;

    View addCouponContainerView;

    View addNoticeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that have already been cleared, so a second unbind call
      // throws instead of touching the fragment again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // The target is dropped only after every field has been cleared, so this unbinder no longer
      // keeps the fragment reachable.
      this.target = null;
    }

    /**
     * Each listener is removed through its recorded view before the matching target field is
     * nulled; views without handlers are simply nulled. Every listener view is dereferenced
     * without a null check, so this relies on bind having completed.
     */
    protected void unbind(T target) {
      target.houseNameTxt = null;
      target.sloganTxt = null;
      target.shopImg = null;
      target.addNoticeTxt = null;
      target.noticeTxt = null;
      target.noticeLayout = null;
      addTxtView.setOnClickListener(null);
      target.addTxt = null;
      target.couponHZSV = null;
      target.couponLayout = null;
      addCouponTxtView.setOnClickListener(null);
      target.addCouponTxt = null;
      target.displayLayout = null;
      previewBtnView.setOnClickListener(null);
      target.previewBtn = null;
      target.llom3 = null;
      target.showTitle = null;
      cancelPreviewTxtView.setOnClickListener(null);
      target.cancelPreviewTxt = null;
      issueBtnView.setOnClickListener(null);
      target.issueBtn = null;
      addCouponContainerView.setOnClickListener(null);
      target.addCouponView = null;
      addNoticeView.setOnClickListener(null);
      target.addNotice = null;
      target.pelvaRelLayout = null;
      target.infoViewPager = null;
      target.topView = null;
    }
  }
}
