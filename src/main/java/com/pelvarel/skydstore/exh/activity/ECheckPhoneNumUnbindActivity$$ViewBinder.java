/*
 * Connects the unbind-card activity's view fields to views looked up by id through the Finder, and
 * sends clicks on four of those views to the activity's onViewClicked. bind finds each required
 * view, casts it and stores it on the target. For each clickable view it also records the view in
 * an InnerUnbinder, which bind returns. A single later unbind() call removes those listeners and
 * nulls the target's fields; a second call throws IllegalStateException.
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

public class ECheckPhoneNumUnbindActivity$$ViewBinder<T extends ECheckPhoneNumUnbindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // findRequiredView fails with this description if source has no view with the id, so every
    // listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept here as well as on the target, so unbind can still remove its listener
    // after the target field has been nulled.
    unbinder.backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_check_num, "field 'etCheckNum'");
    target.etCheckNum = finder.castView(view, R.id.et_check_num, "field 'etCheckNum'");
    view = finder.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'onViewClicked'");
    target.tvGetCheckNum = finder.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'");
    unbinder.getCheckNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on this overlay reach onViewClicked, whose switch has no branch for its id, so the
    // touch is consumed with no further effect.
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView' and method 'onViewClicked'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    unbinder.stateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can return its own InnerUnbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ECheckPhoneNumUnbindActivity> implements Unbinder {
    /**
     * Nulled by unbind(), which makes this field the marker that the bindings are already cleared.
     */
    private T target;

    View backView;

    View getCheckNumView;

    View commitView;

    View stateLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target fields, which are
     * nulled in the same order that bind set them.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      backView.setOnClickListener(null);
      target.ivBack = null;
      target.tvCardName = null;
      target.ivBank = null;
      target.tvPhone = null;
      target.etCheckNum = null;
      getCheckNumView.setOnClickListener(null);
      target.tvGetCheckNum = null;
      commitView.setOnClickListener(null);
      target.btnCommit = null;
      stateLayoutView.setOnClickListener(null);
      target.stateView = null;
    }
  }
}
