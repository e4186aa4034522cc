/*
 * Connects each view of the goods-detail layout to the matching field of an EGoodsDetailActivity,
 * and sends clicks on three of those views to its onClick. bind finds every view through the
 * Finder and casts it into the target field. It keeps the clickable views in an InnerUnbinder,
 * which bind returns. That unbinder later clears the same fields and listeners, and it may be used
 * once per bind.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v7.widget.RecyclerView;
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

public class EGoodsDetailActivity$$ViewBinder<T extends EGoodsDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field. The string only describes the binding in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept on the unbinder so unbind can detach this listener later. The same pattern
    // repeats for btnCommit and stateView.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops a second click that arrives straight after the first, so one
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_img, "field 'rlvImg'");
    target.rlvImg = finder.castView(view, R.id.rlv_img, "field 'rlvImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_no, "field 'tvGoodsNo'");
    target.tvGoodsNo = finder.castView(view, R.id.tv_goods_no, "field 'tvGoodsNo'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.et_goods_price, "field 'etGoodsPrice'");
    target.etGoodsPrice = finder.castView(view, R.id.et_goods_price, "field 'etGoodsPrice'");
    view = finder.findRequiredView(source, R.id.et_goods_num, "field 'etGoodsNum'");
    target.etGoodsNum = finder.castView(view, R.id.et_goods_num, "field 'etGoodsNum'");
    view = finder.findRequiredView(source, R.id.et_goods_detail, "field 'etGoodsDetail'");
    target.etGoodsDetail = finder.castView(view, R.id.et_goods_detail, "field 'etGoodsDetail'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView' and method 'onClick'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    unbinder.stateViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_name, "field 'tvPriceName'");
    target.tvPriceName = finder.castView(view, R.id.tv_price_name, "field 'tvPriceName'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EGoodsDetailActivity> implements Unbinder {
    private T target;

    /**
     * Set only by bind. Kept so unbind can clear this view's click listener.
     */
    View ivBackView;

    View btnCommitView;

    View stateViewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is nulled after the first unbind, so a second call
      // throws instead of touching released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned and removes the three click listeners, so the views no
     * longer reference the activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.rlvImg = null;
      target.tvGoodsNo = null;
      target.tvGoodsName = null;
      target.tvGoodsPrice = null;
      target.etGoodsPrice = null;
      target.etGoodsNum = null;
      target.etGoodsDetail = null;
      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;
      stateViewView.setOnClickListener(null);
      target.stateView = null;
      target.tvPriceName = null;
    }
  }
}
