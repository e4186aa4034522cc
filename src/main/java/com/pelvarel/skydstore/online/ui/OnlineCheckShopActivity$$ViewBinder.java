/*
 * Wires the activity's views for ButterKnife. bind looks up five required views in the source by
 * id, casts each one into the matching field of the target, and gives the back image a debounced
 * click listener that calls target.back(). It returns an InnerUnbinder holding the target and the
 * back view, so that unbind can later null the fields and detach that listener. bind must run
 * before the fields are read, and unbind may run only once.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineCheckShopActivity$$ViewBinder<T extends OnlineCheckShopActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a view missing from the layout makes binding fail with
   * the quoted field or method name in the error instead of leaving a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.cbx_check_shop_isvip, "field 'isVipCbx'");
    target.isVipCbx = finder.castView(view, R.id.cbx_check_shop_isvip, "field 'isVipCbx'");
    view = finder.findRequiredView(source, R.id.cbx_check_shop_all, "field 'allCbx'");
    target.allCbx = finder.castView(view, R.id.cbx_check_shop_all, "field 'allCbx'");
    view = finder.findRequiredView(source, R.id.llom, "field 'llom'");
    target.llom = finder.castView(view, R.id.llom, "field 'llom'");
    view = finder.findRequiredView(source, R.id.llom2, "field 'llom2'");
    target.llom2 = finder.castView(view, R.id.llom2, "field 'llom2'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    // Kept on the unbinder because the target has no field for the back image, and unbind needs
    // the view to clear its listener.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineCheckShopActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second unbind throw rather than clear the fields
     * twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.isVipCbx = null;
      target.allCbx = null;
      target.llom = null;
      target.llom2 = null;
      backView.setOnClickListener(null);
    }
  }
}
