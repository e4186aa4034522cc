/*
 * Binds the views and click handlers of EFistUpdateInfoPmsActivity through ButterKnife's Finder
 * and returns an unbinder that undoes the binding. bind looks up each required id, casts the view
 * into the matching field of the target and, for the four clickable views, sets a debouncing
 * listener that forwards to target.onClick. Those four views are also kept in the InnerUnbinder so
 * their listeners can be removed later. unbind works only once, because the first call drops the
 * target and any later call throws.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EFistUpdateInfoPmsActivity$$ViewBinder<T extends EFistUpdateInfoPmsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in the source, and the quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.tvBackView = view;
    // DebouncingOnClickListener drops repeat clicks that come too quickly, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
    unbinder.tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check boxes get no listener; their checked state changes only through setState when a
    // row is clicked.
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
    view = finder.findRequiredView(source, R.id.cb_me, "field 'cbMe'");
    target.cbMe = finder.castView(view, R.id.cb_me, "field 'cbMe'");
    view = finder.findRequiredView(source, R.id.rl_me, "field 'rlMe' and method 'onClick'");
    target.rlMe = finder.castView(view, R.id.rl_me, "field 'rlMe'");
    unbinder.rlMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // stateView is bound with no listener, and the activity shown here never uses it.
    view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the four views with listeners, because unbind nulls the target's fields
   * and cannot reach those views through them.
   */
  protected static class InnerUnbinder<T extends EFistUpdateInfoPmsActivity> implements Unbinder {
    private T target;

    View tvBackView;

    View tvSetView;

    View rlAllView;

    View rlMeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes the unbinder single-use and stops it from holding the
      // activity.
      target = null;
    }

    /**
     * Listeners are cleared through the saved views rather than the target fields, so the order of
     * nulling the fields does not matter.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvBackView.setOnClickListener(null);
      target.tvBack = null;
      tvSetView.setOnClickListener(null);
      target.tvSet = null;
      target.cbAll = null;
      rlAllView.setOnClickListener(null);
      target.rlAll = null;
      target.cbMe = null;
      rlMeView.setOnClickListener(null);
      target.rlMe = null;
      target.stateView = null;
    }
  }
}
