/*
 * Wires the add-bank-card activity's views into its fields and its click handler. bind looks up
 * each id in source through finder and casts the view into the matching field of target. The back,
 * my-cards, select-bank, commit and agreement views also get a DebouncingOnClickListener that
 * forwards the clicked view to target.onViewClicked. Those five views are kept in the
 * InnerUnbinder that bind returns, so unbind can later detach their listeners and null every field
 * it set.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Fields are assigned directly, so the activity's bound fields must not be private.
 */
public class EAddBankCardActivity$$ViewBinder<T extends EAddBankCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id; castView
    // then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept so unbind can remove this listener; the other clickable views follow the same pattern.
    unbinder.ivBackView = view;
    // Every click listener calls the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    unbinder.tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_card_no, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.et_card_no, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.rl_select_bank, "field 'rlSelectBank' and method 'onViewClicked'");
    target.rlSelectBank = finder.castView(view, R.id.rl_select_bank, "field 'rlSelectBank'");
    unbinder.rlSelectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'");
    target.etIdCard = finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_add_card_xieyi, "field 'tv_add_card_xieyi' and method 'onViewClicked'");
    target.tv_add_card_xieyi = finder.castView(view, R.id.tv_add_card_xieyi, "field 'tv_add_card_xieyi'");
    unbinder.tvAddCardXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    return unbinder;
  }

  /**
   * Overridable factory that lets a subclass binder return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five views that received listeners. Plain views such as etCardNo need
   * no stored reference, because unbinding only nulls their fields.
   */
  protected static class InnerUnbinder<T extends EAddBankCardActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvSetView;

    View rlSelectBankView;

    View btnCommitView;

    View tvAddCardXieyiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: a second call to unbind finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is cleared; fields without listeners are only
     * nulled.
     */
    protected void unbind(final T target) {
      target.tvTitle = null;

      ivBackView.setOnClickListener(null);
      target.ivBack = null;

      tvSetView.setOnClickListener(null);
      target.tvSet = null;

      target.etCardNo = null;

      rlSelectBankView.setOnClickListener(null);
      target.rlSelectBank = null;

      target.etName = null;

      target.etIdCard = null;

      target.cb = null;

      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;

      target.stateView = null;

      target.tvBankName = null;

      tvAddCardXieyiView.setOnClickListener(null);
      target.tv_add_card_xieyi = null;

      target.ivBank = null;
    }
  }
}
