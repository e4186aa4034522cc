/*
 * Connects EDrawMoneyActivity's view fields to their layout views and sends clicks on six of them
 * to the activity's onViewClicked. bind looks up each view by id in source through the Finder and
 * casts it into the matching target field. For each clickable view it also stores the view in the
 * returned InnerUnbinder and attaches a debouncing click listener. InnerUnbinder reverses this
 * later: unbind clears every field and listener, and it may run only once per bind.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EDrawMoneyActivity$$ViewBinder<T extends EDrawMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as binding
    // goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting the description string, when the layout has no view with
    // this id, so a missing view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept here because unbind must still reach it to remove the listener after
    // target.ivBack has been set to null.
    unbinder.view2131629001 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onViewClicked only once; every clickable view shares the same handler,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank_logo, "field 'ivBankLogo'");
    target.ivBankLogo = finder.castView(view, R.id.iv_bank_logo, "field 'ivBankLogo'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.rl_select_bank, "field 'rlSelectBank' and method 'onViewClicked'");
    target.rlSelectBank = finder.castView(view, R.id.rl_select_bank, "field 'rlSelectBank'");
    unbinder.view2131625395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_tixian, "field 'etTixian'");
    target.etTixian = finder.castView(view, R.id.et_tixian, "field 'etTixian'");
    view = finder.findRequiredView(source, R.id.tv_all_tixian, "field 'tvAllTixian' and method 'onViewClicked'");
    target.tvAllTixian = finder.castView(view, R.id.tv_all_tixian, "field 'tvAllTixian'");
    unbinder.view2131625522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
    view = finder.findRequiredView(source, R.id.et_check_num, "field 'etCheckNum'");
    target.etCheckNum = finder.castView(view, R.id.et_check_num, "field 'etCheckNum'");
    view = finder.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'onViewClicked'");
    target.tvGetCheckNum = finder.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'");
    unbinder.view2131625409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_msg2, "field 'tvMsg2'");
    target.tvMsg2 = finder.castView(view, R.id.tv_msg2, "field 'tvMsg2'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.view2131625400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView' and method 'onViewClicked'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    unbinder.view2131628999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views so that their bindings can be undone.
   */
  protected static class InnerUnbinder<T extends EDrawMoneyActivity> implements Unbinder {
    private T target;

    /**
     * Each of these six fields holds one clickable view set in bind, kept only so its listener can
     * be cleared.
     */
    View view2131629001;

    View view2131625395;

    View view2131625522;

    View view2131625409;

    View view2131625400;

    View view2131628999;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each stored click listener, so the views no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      view2131629001.setOnClickListener(null);
      target.ivBack = null;
      target.ivBankLogo = null;
      target.tvBankName = null;
      view2131625395.setOnClickListener(null);
      target.rlSelectBank = null;
      target.etTixian = null;
      view2131625522.setOnClickListener(null);
      target.tvAllTixian = null;
      target.tvYue = null;
      target.etCheckNum = null;
      view2131625409.setOnClickListener(null);
      target.tvGetCheckNum = null;
      target.tvMsg = null;
      target.tvMsg2 = null;
      target.tvPhone = null;
      view2131625400.setOnClickListener(null);
      target.btnCommit = null;
      view2131628999.setOnClickListener(null);
      target.stateView = null;
    }
  }
}
