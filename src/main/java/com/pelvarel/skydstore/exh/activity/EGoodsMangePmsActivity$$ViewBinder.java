/*
 * Connects the activity's bound fields and its click handling to the inflated views. bind looks up
 * each required view in source by id and casts it into the matching field of target. Five of those
 * views (tvBack, tvSet, rlAll, rlClientPart, llSelectClient) also get a debounced listener that
 * forwards to target.onClick. The returned InnerUnbinder keeps its own references to those five
 * views, so unbind can detach their listeners before nulling every field. bind must run before
 * unbind, and unbind may run only once.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EGoodsMangePmsActivity$$ViewBinder<T extends EGoodsMangePmsActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description that names the field, and the method when a
   * listener follows. The finder uses it in the error it reports if the id is missing from source.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded on it as
    // binding proceeds. Subclasses may override createUnbinder to supply their own subclass.
    EGoodsMangePmsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The view is held on the unbinder rather than read back from target.tvBack, so the listener
    // can still be removed once the field is cleared.
    unbinder.backView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession. Each wrapped
    // click goes to the single onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    unbinder.setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onClick'");
    target.rlAll = finder.castView(view, R.id.rl_all, "field 'rlAll'");
    unbinder.rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_client_all, "field 'cbClientAll'");
    target.cbClientAll = finder.castView(view, R.id.cb_client_all, "field 'cbClientAll'");
    // rlClientAll is bound as a field only and gets no listener, so taps on this row never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.rl_client_all, "field 'rlClientAll'");
    target.rlClientAll = finder.castView(view, R.id.rl_client_all, "field 'rlClientAll'");
    view = finder.findRequiredView(source, R.id.cb_client_part, "field 'cbClientPart'");
    target.cbClientPart = finder.castView(view, R.id.cb_client_part, "field 'cbClientPart'");
    view = finder.findRequiredView(source, R.id.rl_client_part, "field 'rlClientPart' and method 'onClick'");
    target.rlClientPart = finder.castView(view, R.id.rl_client_part, "field 'rlClientPart'");
    unbinder.rlClientPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_client_part, "field 'tvClientPart'");
    target.tvClientPart = finder.castView(view, R.id.tv_client_part, "field 'tvClientPart'");
    view = finder.findRequiredView(source, R.id.ll_select_client, "field 'llSelectClient' and method 'onClick'");
    target.llSelectClient = finder.castView(view, R.id.ll_select_client, "field 'llSelectClient'");
    unbinder.llSelectClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_me, "field 'cbMe'");
    target.cbMe = finder.castView(view, R.id.cb_me, "field 'cbMe'");
    // rlMe, like rlClientAll, gets no click listener.
    view = finder.findRequiredView(source, R.id.rl_me, "field 'rlMe'");
    target.rlMe = finder.castView(view, R.id.rl_me, "field 'rlMe'");
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind, plus the five views whose listeners must be detached.
   */
  protected static class InnerUnbinder<T extends EGoodsMangePmsActivity> implements Unbinder {
    private T target;

    View backView;

    View setView;

    View rlAllView;

    View rlClientPartView;

    View llSelectClientView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // acting on a stale target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared after the per-field work, so the guard above trips on any later
      // call.
      target = null;
    }

    /**
     * Each listener is cleared before its field is nulled, which releases the listener's reference
     * to target. The other fields are only nulled.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      backView.setOnClickListener(null);
      target.tvBack = null;
      setView.setOnClickListener(null);
      target.tvSet = null;
      target.cbAll = null;
      rlAllView.setOnClickListener(null);
      target.rlAll = null;
      target.cbClientAll = null;
      target.rlClientAll = null;
      target.cbClientPart = null;
      rlClientPartView.setOnClickListener(null);
      target.rlClientPart = null;
      target.tvClientPart = null;
      llSelectClientView.setOnClickListener(null);
      target.llSelectClient = null;
      target.cbMe = null;
      target.rlMe = null;
      target.stateView = null;
    }
  }
}
