/*
 * Wires the bank list screen's views into the activity's fields by resource ID and returns an
 * unbinder that reverses this. The back button and the search row both get debounced click
 * listeners that call the same onViewClicked(View) and pass the clicked view, so the activity can
 * branch on its ID. The unbinder keeps those two views to detach their listeners, nulls every
 * bound field and refuses a second call.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class ESelectBankActivity$$ViewBinder<T extends ESelectBankActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when an ID is missing from the layout and names the field from this
    // description string.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. The activity switches on its ID, so this listener and the search
        // row's listener share one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    // Held so unbind can remove this listener independently of the target field.
    unbinder.rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_hot, "field 'rlvHot'");
    target.rlvHot = finder.castView(view, R.id.rlv_hot, "field 'rlvHot'");
    view = finder.findRequiredView(source, R.id.rlv_all, "field 'rlvAll'");
    target.rlvAll = finder.castView(view, R.id.rlv_all, "field 'rlvAll'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ESelectBankActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View rlSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      rlSearchView.setOnClickListener(null);
      target.rlSearch = null;
      target.rlvHot = null;
      target.rlvAll = null;
      target.stateView = null;
    }
  }
}
