/*
 * Wires OnlineWareManageActivity's views to its fields and click handlers, and later undoes that
 * wiring. bind looks up each view by id in the source and casts three of them into the activity's
 * TextView and ImageButton fields. It gives seven views a DebouncingOnClickListener that forwards
 * to the matching activity method. The views that got listeners are kept in an InnerUnbinder, so
 * unbind can clear those listeners and null the fields. unbind works once per bind, and a second
 * call throws IllegalStateException.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineWareManageActivity$$ViewBinder<T extends OnlineWareManageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // binding for that failure's message.
    view = finder.findRequiredView(source, R.id.tv_ware_manager_indicator, "field 'indicatorTxt'");
    target.indicatorTxt = finder.castView(view, R.id.tv_ware_manager_indicator, "field 'indicatorTxt'");
    view = finder.findRequiredView(source, R.id.txt_cancel, "field 'cancelTxt' and method 'onCancel'");
    target.cancelTxt = finder.castView(view, R.id.txt_cancel, "field 'cancelTxt'");
    // The view is held on the unbinder because its listener must be removed on unbind, after the
    // field itself has been nulled.
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.img_ware_manage_options, "field 'optionImgBtn' and method 'clickOptions'");
    target.optionImgBtn = finder.castView(view, R.id.img_ware_manage_options, "field 'optionImgBtn'");
    unbinder.optionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // clickOptions receives the clicked view, so the options popup can anchor beneath it.
        target.clickOptions(p0);
      }
    });
    // Back, find, add and the two tab buttons have no activity field, so the unbinder's reference
    // is the only handle for clearing their listeners.
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'OnBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnBack();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_find, "method 'OnFind'");
    unbinder.findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnFind();
      }
    });
    view = finder.findRequiredView(source, R.id.img_ware_manager_add, "method 'addWare'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addWare();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_ware_manager_saleing, "method 'clickSaleing'");
    unbinder.saleingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSaleing();
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_ware_manager_warehouse, "method 'clickWareHouse'");
    unbinder.warehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickWareHouse();
      }
    });
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineWareManageActivity> implements Unbinder {
    /**
     * Doubles as the cleared flag: it is set to null after the first unbind.
     */
    private T target;

    View cancelView;

    View optionsView;

    View backView;

    View findView;

    View addView;

    View saleingView;

    View warehouseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is checked before anything is touched, so a repeated unbind fails fast instead
      // of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * indicatorTxt had no listener, so only its field is nulled, while each of the seven held
     * views has its listener set to null.
     */
    protected void unbind(T target) {
      target.indicatorTxt = null;
      cancelView.setOnClickListener(null);
      target.cancelTxt = null;
      optionsView.setOnClickListener(null);
      target.optionImgBtn = null;
      backView.setOnClickListener(null);
      findView.setOnClickListener(null);
      addView.setOnClickListener(null);
      saleingView.setOnClickListener(null);
      warehouseView.setOnClickListener(null);
    }
  }
}
