/*
 * Connects a WareHouseFragment to its inflated views. bind looks up each required view by id,
 * casts it, stores it in the matching fragment field and attaches a debouncing click listener that
 * forwards to a fragment method. The views that got listeners are kept in the returned
 * InnerUnbinder, so unbind can detach those listeners and null the fields again. Each unbinder can
 * be used once.
 */
package com.pelvarel.skydstore.online.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WareHouseFragment$$ViewBinder<T extends WareHouseFragment>
    implements ViewBinder<T> {
  /**
   * Each required lookup fails at bind time if its id is missing from source, so the layout must
   * contain all five ids.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_info, "field 'mXRecyclerView'");
    target.mXRecyclerView = (XRecyclerView) finder.castView(view, R.id.lv_info, "field 'mXRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.ly_root, "field 'rootLayout'");
    target.rootLayout = (LinearLayout) finder.castView(view, R.id.ly_root, "field 'rootLayout'");
    // One view serves as both the allCheck field and the allChecked click target, so the message
    // names the field and the method.
    view = (View) finder.findRequiredView(source, R.id.cbx_online_ware_allcheck, "field 'allCheck' and method 'allChecked'");
    target.allCheck = (CheckBox) finder.castView(view, R.id.cbx_online_ware_allcheck, "field 'allCheck'");
    // The view is kept on the unbinder so that unbind can remove this listener later, after the
    // fragment field has been nulled.
    unbinder.allCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.allChecked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_online_ware_saleout, "field 'saleOutBtn' and method 'saleOut'");
    target.saleOutBtn = (Button) finder.castView(view, R.id.btn_online_ware_saleout, "field 'saleOutBtn'");
    unbinder.saleOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saleOut();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_online_ware_iss, "field 'issBtn' and method 'delete'");
    target.issBtn = (Button) finder.castView(view, R.id.btn_online_ware_iss, "field 'issBtn'");
    unbinder.issView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    // This view has no fragment field, only a click handler, so unbind clears its listener but has
    // nothing to null on the target.
    view = (View) finder.findRequiredView(source, R.id.btn_online_ware_group2, "method 'takeGroup'");
    unbinder.takeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takeGroup();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own InnerUnbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WareHouseFragment> implements Unbinder {
    private T target;

    View allCheckView;
    View saleOutView;
    View issView;
    View takeGroupView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each stored listener and nulls each bound field, pairing with the assignments made
     * in bind.
     */
    protected void unbind(T target) {
      target.mXRecyclerView = null;
      target.rootLayout = null;
      allCheckView.setOnClickListener(null);
      target.allCheck = null;
      saleOutView.setOnClickListener(null);
      target.saleOutBtn = null;
      issView.setOnClickListener(null);
      target.issBtn = null;
      takeGroupView.setOnClickListener(null);
    }
  }
}
