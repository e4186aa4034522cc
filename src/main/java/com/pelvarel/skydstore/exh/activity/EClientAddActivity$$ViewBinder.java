/*
 * Binds the add-client screen's views by resource id onto the activity's fields, and wires the
 * back, search, set and commit views to the activity's onClick. bind looks up each view with
 * findRequiredView, which throws when the id is missing from the layout; the description string
 * names the field in that error. It casts the view into the target field, and for the four
 * clickable views it also stores the view in an InnerUnbinder. Calling unbind on the returned
 * unbinder detaches those four listeners, nulls every bound field and clears its target reference,
 * so a second unbind throws.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EClientAddActivity$$ViewBinder<T extends EClientAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Holding the view here lets unbind remove its click listener later, after the activity field
    // pointing to it has been set to null.
    unbinder.ivBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, then forwards the clicked view to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tvSelectNum'");
    target.tvSelectNum = finder.castView(view, R.id.tv_select_num, "field 'tvSelectNum'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    unbinder.tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected step so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus only the views that got click listeners; views without listeners need no
   * cleanup beyond nulling the field.
   */
  protected static class InnerUnbinder<T extends EClientAddActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View rlSearchView;

    View tvSetView;

    View btnCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so this guard allows one unbind per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes listeners through the stored views rather than the target's fields, which are being
     * nulled in the same pass.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      rlSearchView.setOnClickListener(null);
      target.rlSearch = null;
      target.rlvClient = null;
      target.refreshLayout = null;
      target.stateView = null;
      target.cbAll = null;
      target.tvSelectNum = null;
      target.etSearch = null;
      tvSetView.setOnClickListener(null);
      target.tvSet = null;
      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;
    }
  }
}
