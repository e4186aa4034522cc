/*
 * Binds each view of the EShopInfoUpdateActivity layout into the activity's fields and sends
 * clicks on seven of them to its onClick. bind looks up every id with findRequiredView, casts it
 * with castView, and records each clickable view on an InnerUnbinder. That unbinder later detaches
 * the listeners and nulls the same fields. It keeps the target until unbind runs once, and a
 * second call throws.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.view.SwitchButton;

/**
 * Only bind ties this class to the layout; every id passed to the finder must exist in the view
 * hierarchy given as source.
 */
public class EShopInfoUpdateActivity$$ViewBinder<T extends EShopInfoUpdateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it during binding; createUnbinder is
    // a protected hook a subclass may override.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with an error carrying the quoted description when the id is absent,
    // and castView does the same on a type mismatch, so binding stops at the first missing or
    // wrong view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Recorded so unbind can detach this view's listener through the unbinder's own reference
    // rather than the activity field.
    viewBinding.ivBackView = view;
    // DebouncingOnClickListener drops a click arriving while an earlier debounced click is still
    // being handled, then forwards to the activity's single onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    viewBinding.tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.et_phone_name, "field 'etPhoneName'");
    target.etPhoneName = finder.castView(view, R.id.et_phone_name, "field 'etPhoneName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_place, "field 'etPlace'");
    target.etPlace = finder.castView(view, R.id.et_place, "field 'etPlace'");
    view = finder.findRequiredView(source, R.id.tv_creat_time, "field 'tvCreatTime' and method 'onClick'");
    target.tvCreatTime = finder.castView(view, R.id.tv_creat_time, "field 'tvCreatTime'");
    viewBinding.tvCreatTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_process, "field 'rlShopProcess' and method 'onClick'");
    target.rlShopProcess = finder.castView(view, R.id.rl_shop_process, "field 'rlShopProcess'");
    viewBinding.rlShopProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'");
    target.tvShopPrice = finder.castView(view, R.id.tv_shop_price, "field 'tvShopPrice'");
    view = finder.findRequiredView(source, R.id.rl_shop_price, "field 'rlShopPrice' and method 'onClick'");
    target.rlShopPrice = finder.castView(view, R.id.rl_shop_price, "field 'rlShopPrice'");
    viewBinding.rlShopPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_bind, "field 'tvShopBind'");
    target.tvShopBind = finder.castView(view, R.id.tv_shop_bind, "field 'tvShopBind'");
    view = finder.findRequiredView(source, R.id.rl_shop_bind, "field 'rlShopBind' and method 'onClick'");
    target.rlShopBind = finder.castView(view, R.id.rl_shop_bind, "field 'rlShopBind'");
    viewBinding.rlShopBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four switches get no click listener here; the activity observes their changes itself.
    view = finder.findRequiredView(source, R.id.sw_open_sales_num, "field 'swOpenSalesNum'");
    target.swOpenSalesNum = finder.castView(view, R.id.sw_open_sales_num, "field 'swOpenSalesNum'");
    view = finder.findRequiredView(source, R.id.sw_open_goods_num, "field 'swOpenGoodsNum'");
    target.swOpenGoodsNum = finder.castView(view, R.id.sw_open_goods_num, "field 'swOpenGoodsNum'");
    view = finder.findRequiredView(source, R.id.sw_open_order_commit, "field 'swOpenOrderCommit'");
    target.swOpenOrderCommit = finder.castView(view, R.id.sw_open_order_commit, "field 'swOpenOrderCommit'");
    view = finder.findRequiredView(source, R.id.sw_open_order_convert, "field 'swOpenOrderConvert'");
    target.swOpenOrderConvert = finder.castView(view, R.id.sw_open_order_convert, "field 'swOpenOrderConvert'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    viewBinding.btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    // The caller keeps this unbinder to release the views later.
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the seven clickable views between bind and unbind; the view fields are
   * package-private so bind can assign them directly.
   */
  protected static class InnerUnbinder<T extends EShopInfoUpdateActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvSetView;

    View tvCreatTimeView;

    View rlShopProcessView;

    View rlShopPriceView;

    View rlShopBindView;

    View btnShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes this unbinder single-use and drops its reference to the activity.
      target = null;
    }

    /**
     * For each clickable view, detaches its listener via the recorded view and then nulls the
     * matching activity field; plain fields are just nulled.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      tvSetView.setOnClickListener(null);
      target.tvSet = null;
      target.etShopName = null;
      target.etPhoneName = null;
      target.etPhone = null;
      target.etPlace = null;
      tvCreatTimeView.setOnClickListener(null);
      target.tvCreatTime = null;
      rlShopProcessView.setOnClickListener(null);
      target.rlShopProcess = null;
      target.tvShopPrice = null;
      rlShopPriceView.setOnClickListener(null);
      target.rlShopPrice = null;
      target.tvShopBind = null;
      rlShopBindView.setOnClickListener(null);
      target.rlShopBind = null;
      target.swOpenSalesNum = null;
      target.swOpenGoodsNum = null;
      target.swOpenOrderCommit = null;
      target.swOpenOrderConvert = null;
      btnShareView.setOnClickListener(null);
      target.btnShare = null;
      target.stateView = null;
    }
  }
}
