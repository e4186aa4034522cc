/*
 * Connects OnlineHouseBannerActivity to its layout. It fills the activity's mXRecyclerView field
 * and installs click listeners on the back and add views that call onBack and onAdd. Each clicked
 * view is kept on the returned unbinder so that unbind can clear the field and remove both
 * listeners.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OnlineHouseBannerActivity$$ViewBinder<T extends com.pelvarel.skydstore.online.ui.OnlineHouseBannerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when rv_info is absent from the layout, so
    // a missing list fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.rv_info, "field 'mXRecyclerView'");
    target.mXRecyclerView = (XRecyclerView) finder.castView(view, R.id.rv_info, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    // Keeping the view here lets unbind detach the listener later without looking the view up
    // again.
    unbinder.view2131624869 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's
    // debounce resets, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_add_other, "method 'onAdd'");
    unbinder.view2131624870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.ui.OnlineHouseBannerActivity> implements Unbinder {
    private T target;

    View view2131624869;

    View view2131624870;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the bound field and detaches both listeners; both views must have been set by bind
     * before this runs.
     */
    protected void unbind(T target) {
      target.mXRecyclerView = null;
      view2131624869.setOnClickListener(null);
      view2131624870.setOnClickListener(null);
    }
  }
}
