/*
 * Binds ERunMangeActivity's views through ButterKnife. The title, back button, three image/button
 * pairs and the stateView overlay are each looked up as required views and cast into the target's
 * fields. The back button and the three buttons all forward clicks to onViewClicked, which tells
 * them apart by view id. Those four clickable views are kept in the InnerUnbinder so unbind can
 * drop their listeners. The images, title and stateView only need their fields nulled. Unbinding
 * twice throws IllegalStateException.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class ERunMangeActivity$$ViewBinder<T extends ERunMangeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws if its id is missing. One absent view therefore aborts the whole
    // bind, and the fields assigned before it stay assigned.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image views are bound as fields only, with no listener, so the unbinder keeps no reference
    // to them.
    view = finder.findRequiredView(source, R.id.iv_default_baoyou, "field 'ivDefaultBaoyou'");
    target.ivDefaultBaoyou = finder.castView(view, R.id.iv_default_baoyou, "field 'ivDefaultBaoyou'");
    view = finder.findRequiredView(source, R.id.btn_default_baoyou, "field 'btnDefaultBaoyou' and method 'onViewClicked'");
    target.btnDefaultBaoyou = finder.castView(view, R.id.btn_default_baoyou, "field 'btnDefaultBaoyou'");
    // This view is stored so unbind can detach its listener later. The same pattern repeats for
    // the daofu and ziti buttons.
    unbinder.btnDefaultBaoyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_default_daofu, "field 'ivDefaultDaofu'");
    target.ivDefaultDaofu = finder.castView(view, R.id.iv_default_daofu, "field 'ivDefaultDaofu'");
    view = finder.findRequiredView(source, R.id.btn_default_daofu, "field 'btnDefaultDaofu' and method 'onViewClicked'");
    target.btnDefaultDaofu = finder.castView(view, R.id.btn_default_daofu, "field 'btnDefaultDaofu'");
    unbinder.btnDefaultDaofuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_default_ziti, "field 'ivDefaultZiti'");
    target.ivDefaultZiti = finder.castView(view, R.id.iv_default_ziti, "field 'ivDefaultZiti'");
    view = finder.findRequiredView(source, R.id.btn_default_ziti, "field 'btnDefaultZiti' and method 'onViewClicked'");
    target.btnDefaultZiti = finder.castView(view, R.id.btn_default_ziti, "field 'btnDefaultZiti'");
    unbinder.btnDefaultZitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // stateView is bound last and is not clickable. The activity shows and hides it around its
    // network calls.
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ERunMangeActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View btnDefaultBaoyouView;

    View btnDefaultDaofuView;

    View btnDefaultZitiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared by an earlier call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every listener is removed from its stored view. This matters because the anonymous listeners
     * capture target, and the views would otherwise keep it reachable.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.ivDefaultBaoyou = null;
      btnDefaultBaoyouView.setOnClickListener(null);
      target.btnDefaultBaoyou = null;
      target.ivDefaultDaofu = null;
      btnDefaultDaofuView.setOnClickListener(null);
      target.btnDefaultDaofu = null;
      target.ivDefaultZiti = null;
      btnDefaultZitiView.setOnClickListener(null);
      target.btnDefaultZiti = null;
      target.stateView = null;
    }
  }
}
