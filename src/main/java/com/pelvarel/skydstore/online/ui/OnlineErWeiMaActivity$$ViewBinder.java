/*
 * Wires the activity's layout into its fields and click methods. bind looks up each view by id,
 * requiring it to exist, casts and stores the three field views on the target, and attaches
 * debouncing click listeners that forward to the activity's methods. The returned InnerUnbinder
 * keeps the four clickable views so unbind can detach their listeners and clear the target's
 * fields. bind must run first, and unbind may run only once.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineErWeiMaActivity$$ViewBinder<T extends OnlineErWeiMaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.txt_shopname, "field 'shopNameTxt'");
    target.shopNameTxt = finder.castView(view, R.id.txt_shopname, "field 'shopNameTxt'");
    // The image view is both a field and a click source, so its lookup description names both, and
    // the view is also kept on the unbinder for later detaching.
    view = finder.findRequiredView(source, R.id.img_ewm, "field 'ewmImg' and method 'imageClick'");
    target.ewmImg = finder.castView(view, R.id.img_ewm, "field 'ewmImg'");
    unbinder.ewmImgView = view;
    // Each listener captures the final target, so the activity stays reachable from the view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_save, "method 'onSave'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_pyq, "method 'onSharePyq'");
    unbinder.pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharePyq();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_wx, "method 'onShareWx'");
    unbinder.wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWx();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineErWeiMaActivity> implements Unbinder {
    private T target;

    View ewmImgView;

    View backView;

    View saveView;

    View pyqView;

    View wxView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind: the first call clears the bindings, and a second
      // call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reached only through unbind(), which passes the still-set target. The view fields read here
     * are the ones stored by bind, so this relies on bind having completed.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.shopNameTxt = null;
      ewmImgView.setOnClickListener(null);
      target.ewmImg = null;
      backView.setOnClickListener(null);
      saveView.setOnClickListener(null);
      pyqView.setOnClickListener(null);
      wxView.setOnClickListener(null);
    }
  }
}
