/*
 * Connects the notice screen's views to its activity. The indicator text and the view pager go
 * into fields. The back, add and two tab buttons get click listeners that call onBack, onAdd,
 * onGonggao and onTongzhi. The two tab buttons are also gathered into rbtnList. InnerUnbinder
 * keeps the four clicked views so unbind can detach their listeners and clear the fields.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineShopMessageActivity$$ViewBinder<T extends OnlineShopMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_indicator, "field 'indicatorTxt'");
    target.indicatorTxt = finder.castView(view, R.id.txt_indicator, "field 'indicatorTxt'");
    view = finder.findRequiredView(source, R.id.vp_notice, "field 'noticeVP'");
    target.noticeVP = finder.castView(view, R.id.vp_notice, "field 'noticeVP'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_add, "method 'onAdd'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // The tab radio buttons are looked up here for their listeners and again below for the list,
    // so each one is found twice.
    view = finder.findRequiredView(source, R.id.cbx_gonggao, "method 'onGonggao'");
    unbinder.gonggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGonggao();
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_tongzhi, "method 'onTongzhi'");
    unbinder.tongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTongzhi();
      }
    });
    // List order matters: index 0 is cbx_tongzhi and index 1 is cbx_gonggao, matching pager pages
    // 0 and 1 as used by onPageSelected.
    target.rbtnList = Utils.listOf(
        finder.<RadioButton>findRequiredView(source, R.id.cbx_tongzhi, "field 'rbtnList'"), 
        finder.<RadioButton>findRequiredView(source, R.id.cbx_gonggao, "field 'rbtnList'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineShopMessageActivity> implements Unbinder {
    private T target;

    View backView;

    View addView;

    View gonggaoView;

    View tongzhiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is nulled after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the four listeners are removed; the tab buttons held in rbtnList are released by
     * nulling the list.
     */
    protected void unbind(T target) {
      target.indicatorTxt = null;
      target.noticeVP = null;
      backView.setOnClickListener(null);
      addView.setOnClickListener(null);
      gonggaoView.setOnClickListener(null);
      tongzhiView.setOnClickListener(null);
      target.rbtnList = null;
    }
  }
}
