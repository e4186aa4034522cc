/*
 * Binds SendOutActivity's views and click handlers from a source through a Finder, and returns an
 * unbinder that undoes the binding. bind looks up each required view by id. It casts four of them
 * into fields on the target and attaches debouncing click listeners that call the target's handler
 * methods. Each view that gets a listener is kept in the InnerUnbinder so that unbind can detach
 * it later. unbind works once; a second call throws.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

@SuppressWarnings("all")
public class SendOutActivity$$ViewBinder<T extends com.pelvarel.skydstore.online.onlineordermanager.SendOutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can override it to supply its own InnerUnbinder
    // subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.edt_no, "field 'noEdt'");
    target.noEdt = finder.castView(view, R.id.edt_no, "field 'noEdt'");
    view = finder.findRequiredView(source, R.id.edt_shoujianaddress, "field 'addressEdt'");
    target.addressEdt = finder.castView(view, R.id.edt_shoujianaddress, "field 'addressEdt'");
    // txt_kuaidi is both a field and a click target, so its description names both. The view is
    // also kept in the unbinder so its listener can be cleared.
    view = finder.findRequiredView(source, R.id.txt_kuaidi, "field 'carryTxt' and method 'onSlectKuaidi'");
    target.carryTxt = finder.castView(view, R.id.txt_kuaidi, "field 'carryTxt'");
    unbinder.carryTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlectKuaidi();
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
    view = finder.findRequiredView(source, R.id.textView4, "method 'onModi'");
    unbinder.modiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModi();
      }
    });
    // img_btn_go and txt_kuaidi both call onSlectKuaidi, matching the two ids in that method's
    // @OnClick.
    view = finder.findRequiredView(source, R.id.img_btn_go, "method 'onSlectKuaidi'");
    unbinder.goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlectKuaidi();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSendOut'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendOut();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.onlineordermanager.SendOutActivity> implements Unbinder {
    private T target;

    View carryTxtView;

    View backView;

    View modiView;

    View goView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check makes a second call throw
      // instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Back, modi, go and submit have no fields on the target, so their listeners can only be
     * detached through the views saved during bind.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.noEdt = null;
      target.addressEdt = null;
      carryTxtView.setOnClickListener(null);
      target.carryTxt = null;
      backView.setOnClickListener(null);
      modiView.setOnClickListener(null);
      goView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
