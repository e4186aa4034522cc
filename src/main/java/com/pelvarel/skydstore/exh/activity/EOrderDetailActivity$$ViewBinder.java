/*
 * Binds the views of the order detail screen to fields of an EOrderDetailActivity and returns an
 * object that can later release those bindings. bind looks up each required view by id, casts it
 * to the field's type and stores it on the target. Four of the views also get a debouncing click
 * listener that forwards to target.onViewClicked. The unbinder keeps its own references to those
 * four views, so unbind can remove their listeners after the target's fields have been cleared. An
 * unbinder works only once: a second unbind call throws.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EOrderDetailActivity$$ViewBinder<T extends EOrderDetailActivity> implements ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, so a layout missing any of these ids fails here
   * instead of leaving a null field. The single local view variable is reused for every lookup.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description text names both the field and the click method, so a lookup failure points
    // to whichever binding needs this id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is stored on the unbinder as well as on the target because unbind clears
    // target.ivBack, and the listener must still be removed afterwards.
    unbinder.ivBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once. p0 is the clicked view, and onViewClicked dispatches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_client_name, "field 'tvClientName'");
    target.tvClientName = finder.castView(view, R.id.tv_client_name, "field 'tvClientName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_run, "field 'tvRun'");
    target.tvRun = finder.castView(view, R.id.tv_run, "field 'tvRun'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.rlv_goods, "field 'rlvGoods'");
    target.rlvGoods = finder.castView(view, R.id.rlv_goods, "field 'rlvGoods'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tv_total_num, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.btnCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView' and method 'onViewClicked'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    unbinder.stateViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx_dialog, "field 'llWxDialog' and method 'onViewClicked'");
    target.llWxDialog = finder.castView(view, R.id.ll_wx_dialog, "field 'llWxDialog'");
    unbinder.llWxDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder holds the only references needed to undo these bindings, so the caller
    // must keep it to unbind later.
    return unbinder;
  }

  /**
   * Protected hook so a subclass of this binder can supply its own InnerUnbinder, for example one
   * that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views so that unbind can reverse every binding made in
   * bind.
   */
  protected static class InnerUnbinder<T extends EOrderDetailActivity> implements Unbinder {
    /**
     * A null target marks this unbinder as already used.
     */
    private T target;

    View ivBackClickView;

    View btnCommitClickView;

    View stateViewClickView;

    View llWxDialogClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared after the field reset, so an exception thrown inside unbind(target)
      // leaves the unbinder still usable.
      this.target = null;
    }

    /**
     * Each clickable view's listener is removed through the unbinder's stored view before the
     * matching target field is nulled, and every field set in bind is reset here.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackClickView.setOnClickListener(null);
      target.ivBack = null;
      target.tvOrderNo = null;
      target.tvTime = null;
      target.tvOrderState = null;
      target.tvClientName = null;
      target.tvPhone = null;
      target.tvPayType = null;
      target.tvRun = null;
      target.tvPlace = null;
      target.tvGoodsNum = null;
      target.tvGoodsPrice = null;
      target.rlvGoods = null;
      target.tvTotalNum = null;
      target.tvTotalPrice = null;
      btnCommitClickView.setOnClickListener(null);
      target.btnCommit = null;
      stateViewClickView.setOnClickListener(null);
      target.stateView = null;
      llWxDialogClickView.setOnClickListener(null);
      target.llWxDialog = null;
    }
  }
}
