/*
 * Binds a SaleingFragment's views by id: it finds each required view in source, casts it and
 * stores it in the target's fields, and attaches debounced click listeners that call allChecked,
 * saleOut and takeGroup. The returned InnerUnbinder keeps the three clicked views, so unbind can
 * detach their listeners and null the target's view fields. Unbinding works once and throws if
 * called again.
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

public class SaleingFragment$$ViewBinder<T extends SaleingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    SaleingFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_info, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.lv_info, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.ly_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.ly_root, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.btn_online_ware_iss, "field 'issBtn'");
    target.issBtn = finder.castView(view, R.id.btn_online_ware_iss, "field 'issBtn'");
    // This one view both fills allCheck and receives a click listener, so the unbinder keeps it in
    // order to clear that listener later.
    view = finder.findRequiredView(source, R.id.cbx_online_ware_allcheck, "field 'allCheck' and method 'allChecked'");
    target.allCheck = finder.castView(view, R.id.cbx_online_ware_allcheck, "field 'allCheck'");
    unbinder.allCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.allChecked(p0);
      }
    });
    // The saleOut and takeGroup buttons are not stored on the target; only the unbinder holds
    // them, for listener removal.
    view = finder.findRequiredView(source, R.id.btn_online_ware_saleout, "method 'saleOut'");
    unbinder.saleOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saleOut();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_online_ware_group2, "method 'takeGroup'");
    unbinder.takeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takeGroup();
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SaleingFragment> implements Unbinder {
    private T target;

    View allCheckView;

    View saleOutView;

    View takeGroupView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mXRecyclerView = null;
      target.rootLayout = null;
      target.issBtn = null;
      allCheckView.setOnClickListener(null);
      target.allCheck = null;
      saleOutView.setOnClickListener(null);
      takeGroupView.setOnClickListener(null);
    }
  }
}
