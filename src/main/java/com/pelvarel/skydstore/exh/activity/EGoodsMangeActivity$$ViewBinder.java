/*
 * Connects EGoodsMangeActivity's view fields to the views in its layout and routes seven clickable
 * views to its onClick method. bind looks up each id in source through the Finder, casts it into
 * the matching target field, attaches a debouncing click listener where a handler is needed, and
 * stores each clicked view in an InnerUnbinder. The returned unbinder may be called only once. It
 * removes those listeners and clears every field bind set, so bind must have completed before
 * unbind runs.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds through a fixed sequence of required lookups, so a layout that lacks any of these ids
 * makes bind fail instead of leaving a field null.
 */
public class EGoodsMangeActivity$$ViewBinder<T extends EGoodsMangeActivity> implements ViewBinder<T> {
  /**
   * Returns the unbinder that holds the clickable views, which the caller keeps so it can release
   * the bindings later. The single local view variable is reused for every lookup, so each
   * unbinder field is assigned right after its lookup, before view is overwritten.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds the error raised when the id is not found or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // A view bound to both a field and a handler is looked up once. The field gets the cast view
    // and the unbinder keeps the raw view for removing the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // Each handler forwards to the single target.onClick, which tells the views apart by id. The
    // debouncing base ignores a second click that arrives before the first one has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = finder.castView(view, R.id.iv_set, "field 'ivSet'");
    unbinder.ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set2, "field 'ivSet2' and method 'onClick'");
    target.ivSet2 = finder.castView(view, R.id.iv_set2, "field 'ivSet2'");
    unbinder.ivSet2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are only cast into fields and are not tracked by the unbinder.
    view = finder.findRequiredView(source, R.id.rb_down, "field 'rbDown'");
    target.rbDown = finder.castView(view, R.id.rb_down, "field 'rbDown'");
    view = finder.findRequiredView(source, R.id.rb_up, "field 'rbUp'");
    target.rbUp = finder.castView(view, R.id.rb_up, "field 'rbUp'");
    view = finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort' and method 'onClick'");
    target.rlSort = finder.castView(view, R.id.rl_sort, "field 'rlSort'");
    unbinder.rlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sort_price, "field 'rlSortPrice' and method 'onClick'");
    target.rlSortPrice = finder.castView(view, R.id.rl_sort_price, "field 'rlSortPrice'");
    unbinder.rlSortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefalt'");
    target.ivDefalt = finder.castView(view, R.id.iv_default, "field 'ivDefalt'");
    view = finder.findRequiredView(source, R.id.iv_sort_price, "field 'ivSortPrice'");
    target.ivSortPrice = finder.castView(view, R.id.iv_sort_price, "field 'ivSortPrice'");
    view = finder.findRequiredView(source, R.id.iv_sort_kucun, "field 'ivSortKucun'");
    target.ivSortKucun = finder.castView(view, R.id.iv_sort_kucun, "field 'ivSortKucun'");
    view = finder.findRequiredView(source, R.id.rl_sort_num, "field 'rlSortNum' and method 'onClick'");
    target.rlSortNum = finder.castView(view, R.id.rl_sort_num, "field 'rlSortNum'");
    unbinder.rlSortNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.rlv_goods, "field 'rlvGoods'");
    target.rlvGoods = finder.castView(view, R.id.rlv_goods, "field 'rlvGoods'");
    view = finder.findRequiredView(source, R.id.rg_goods_mange, "field 'rgGoodsMange'");
    target.rgGoodsMange = finder.castView(view, R.id.rg_goods_mange, "field 'rgGoodsMange'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tvSelectNum'");
    target.tvSelectNum = finder.castView(view, R.id.tv_select_num, "field 'tvSelectNum'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    return unbinder;
  }

  /** Creates the unbinder for the concrete view target type. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the views that received click listeners in
   * {@link #bind(Finder, EGoodsMangeActivity, Object)} so they can be cleared on unbind.
   */
  protected static class InnerUnbinder<T extends EGoodsMangeActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated unbind is detected.
     */
    private T target;

    /**
     * Raw views that received click listeners in bind, kept only so unbind can remove those
     * listeners.
     */
    View ivBackView;

    View ivSetView;

    View ivSet2View;

    View rlSortView;

    View rlSortPriceView;

    View rlSortNumView;

    View btnCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the single-use check always runs. Subclasses extend the clearing through the
     * protected unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbinding so that a second call hits the check above instead of clearing the
      // target again.
      target = null;
    }

    /**
     * Removes each stored listener before nulling the matching target field, and nulls every field
     * bind assigned, including those without handlers. Once a listener is removed, its view no
     * longer calls into the target.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      ivSetView.setOnClickListener(null);
      target.ivSet = null;
      ivSet2View.setOnClickListener(null);
      target.ivSet2 = null;
      target.rbDown = null;
      target.rbUp = null;
      rlSortView.setOnClickListener(null);
      target.rlSort = null;
      rlSortPriceView.setOnClickListener(null);
      target.rlSortPrice = null;
      target.ivDefalt = null;
      target.ivSortPrice = null;
      target.ivSortKucun = null;
      rlSortNumView.setOnClickListener(null);
      target.rlSortNum = null;
      target.cbAll = null;
      target.rlvGoods = null;
      target.rgGoodsMange = null;
      target.refreshLayout = null;
      target.tvSelectNum = null;
      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;
      target.stateView = null;
    }
  }
}
