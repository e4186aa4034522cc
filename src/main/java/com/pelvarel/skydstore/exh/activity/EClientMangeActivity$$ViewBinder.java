/*
 * Wires the client list screen's views into EClientMangeActivity and later undoes that wiring.
 * bind finds each required view by id, casts it and stores it in the matching target field. The
 * back button, the add icon and the search row each also get a click listener forwarding to
 * target.onClick, and their views are kept in the returned InnerUnbinder. That unbinder is
 * single-use: unbind clears all six fields, removes the three listeners and forgets the target, so
 * calling it again throws.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EClientMangeActivity$$ViewBinder<T extends EClientMangeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, and the method when there is one, for the error
    // reported if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same forwarding as the back button; for this id the activity's onClick starts the add-client
    // screen.
    view = finder.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = finder.castView(view, R.id.iv_set, "field 'ivSet'");
    unbinder.ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the search row reach the default branch of the activity's onClick, which does
    // nothing.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    unbinder.rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_client, "field 'rlvClient'");
    target.rlvClient = finder.castView(view, R.id.rlv_client, "field 'rlvClient'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simple implementation of {@link Unbinder} that just nulls-out views in {@link #unbind()}.
   */
  protected static class InnerUnbinder<T extends EClientMangeActivity> implements Unbinder {
    private T target;

    /**
     * These three views are kept separately because unbind must clear their listeners, and it
     * nulls the target fields in the same pass.
     */
    View ivBackView;

    View ivSetView;

    View rlSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through its saved view before the field is nulled, so no click can
     * reach the activity after unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      ivSetView.setOnClickListener(null);
      target.ivSet = null;
      rlSearchView.setOnClickListener(null);
      target.rlSearch = null;
      target.rlvClient = null;
      target.refreshLayout = null;
      target.etSearch = null;
    }
  }
}
