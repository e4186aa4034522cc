/*
 * Connects HomeFragment's annotated fields and click handlers to the views of an inflated layout,
 * and returns an object that undoes that wiring later. bind looks up each required view by
 * resource id and casts it into the matching target field. For click bindings it also attaches a
 * debouncing listener that forwards to the fragment's handler methods. Each view that gets a
 * listener is also stored on the InnerUnbinder, because unbind has to remove those listeners as
 * well as null the target's fields. bind must run before the fragment touches any bound field, and
 * the returned unbinder may be released only once.
 */
package com.pelvarel.skydstore.online.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

/**
 * The type parameter lets the same binder serve HomeFragment or any subclass of it; the fields it
 * writes are package-private, so the binder has to live in the fragment's package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and the first id missing from source makes findRequiredView
   * throw, so one missing id fails the whole bind and no unbinder is returned. The quoted strings
   * only name the field or method for that error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each view carrying a listener can be recorded on it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_home_head, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.img_home_head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_home_shop, "field 'shopNameTxt'");
    target.shopNameTxt = finder.castView(view, R.id.tv_home_shop, "field 'shopNameTxt'");
    // One view backs both a field and a handler, so a single lookup result feeds both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_common_tvbtn, "field 'switchBtn' and method 'onSwitch'");
    target.switchBtn = finder.castView(view, R.id.tv_common_tvbtn, "field 'switchBtn'");
    // Recorded so unbind can detach the listener; without it the view would keep a listener that
    // calls into the fragment after its fields were cleared.
    unbinder.switchView = view;
    // DebouncingOnClickListener ignores a click that arrives while another is still being handled,
    // so a rapid double tap calls onSwitch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_describe, "field 'describeTxt'");
    target.describeTxt = finder.castView(view, R.id.tv_home_describe, "field 'describeTxt'");
    view = finder.findRequiredView(source, R.id.txt_home_sellnum, "field 'sellNumTxt'");
    target.sellNumTxt = finder.castView(view, R.id.txt_home_sellnum, "field 'sellNumTxt'");
    view = finder.findRequiredView(source, R.id.txt_home_sellmoney, "field 'sellMoneyTxt'");
    target.sellMoneyTxt = finder.castView(view, R.id.txt_home_sellmoney, "field 'sellMoneyTxt'");
    view = finder.findRequiredView(source, R.id.txt_home_sellbills, "field 'sellBillsTxt'");
    target.sellBillsTxt = finder.castView(view, R.id.txt_home_sellbills, "field 'sellBillsTxt'");
    view = finder.findRequiredView(source, R.id.txt_home_browsenum, "field 'browseNumTxt'");
    target.browseNumTxt = finder.castView(view, R.id.txt_home_browsenum, "field 'browseNumTxt'");
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.tv_indirector, "field 'indirectorTxt'");
    target.indirectorTxt = finder.castView(view, R.id.tv_indirector, "field 'indirectorTxt'");
    view = finder.findRequiredView(source, R.id.img_home_share2, "field 'showshare', method 'onShow', and method 'onClick'");
    target.showshare = finder.castView(view, R.id.img_home_share2, "field 'showshare'");
    unbinder.shareView = view;
    // Two handlers share this view, and onShow runs before onClick(p0). onClick receives the
    // clicked view so that its switch on getId can choose a branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShow();
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout' and method 'onrefresh'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    unbinder.swipeLayoutView = view;
    // A plain click on the refresh container calls onrefresh; the pull-to-refresh gesture is
    // handled by the listener the fragment sets in setLisner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onrefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_back_other, "field 'ic_back' and method 'onClick'");
    target.ic_back = finder.castView(view, R.id.img_common_back_other, "field 'ic_back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scollview, "field 'scollView'");
    target.scollView = finder.castView(view, R.id.scollview, "field 'scollView'");
    // Only handlers are bound to this id and no field, so the view is kept only on the unbinder
    // for later cleanup.
    view = finder.findRequiredView(source, R.id.img_home_erweima, "method 'onErWeiMa' and method 'onClick'");
    unbinder.erWeiMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErWeiMa();
        target.onClick(p0);
      }
    });
    // The four period buttons and the remaining shortcut views all go to the single onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rbtn_home_today, "method 'onClick'");
    unbinder.todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_home_yestarday, "method 'onClick'");
    unbinder.yesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_home_weak, "method 'onClick'");
    unbinder.weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_home_mounth, "method 'onClick'");
    unbinder.monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_home_youhuiquan, "method 'onClick'");
    unbinder.couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_home_dapei, "method 'onClick'");
    unbinder.matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_order_manager, "method 'onClick'");
    unbinder.orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_ware_manager, "method 'onClick'");
    unbinder.wareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_income_manager, "method 'onClick'");
    unbinder.incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_home_notice, "method 'onClick'");
    unbinder.noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this object and calls unbind on it to release every binding made above.
    return unbinder;
  }

  /**
   * A hook that lets a subclass of this binder return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener. A null target after the first unbind
   * marks the bindings as released.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View switchView;

    View shareView;

    View swipeLayoutView;

    View backView;

    View erWeiMaView;

    View todayView;

    View yesterdayView;

    View weekView;

    View monthView;

    View couponView;

    View matchView;

    View orderView;

    View wareView;

    View incomeView;

    View noticeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second release: a repeat call finds target null and throws instead of
      // touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the protected unbind returns, so an overriding unbind(T) still sees a
      // non-null target.
      target = null;
    }

    /**
     * Reverses bind step by step: every bound field is nulled and every recorded view loses its
     * click listener. The recorded views stay referenced by this unbinder.
     */
    protected void unbind(T target) {
      target.headImg = null;
      target.shopNameTxt = null;
      switchView.setOnClickListener(null);
      target.switchBtn = null;
      target.describeTxt = null;
      target.sellNumTxt = null;
      target.sellMoneyTxt = null;
      target.sellBillsTxt = null;
      target.browseNumTxt = null;
      target.titleTxt = null;
      target.indirectorTxt = null;
      shareView.setOnClickListener(null);
      target.showshare = null;
      swipeLayoutView.setOnClickListener(null);
      target.swipeLayout = null;
      backView.setOnClickListener(null);
      target.ic_back = null;
      target.scollView = null;
      erWeiMaView.setOnClickListener(null);
      todayView.setOnClickListener(null);
      yesterdayView.setOnClickListener(null);
      weekView.setOnClickListener(null);
      monthView.setOnClickListener(null);
      couponView.setOnClickListener(null);
      matchView.setOnClickListener(null);
      orderView.setOnClickListener(null);
      wareView.setOnClickListener(null);
      incomeView.setOnClickListener(null);
      noticeView.setOnClickListener(null);
    }
  }
}
