/*
 * Binds the guest-type list screen's views into GuesttypelistActivity's fields and wires its back
 * button, then returns an unbinder that undoes this. bind looks up each required view by id in the
 * source, casts it into the matching target field, and stores the back view in the unbinder so its
 * listener can be removed later. unbind works once: it nulls the five view fields, detaches the
 * back listener and clears the stored target, so a second call throws IllegalStateException.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GuesttypelistActivity$$ViewBinder<T extends GuesttypelistActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the library's error when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rv_info, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.rv_info, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.img_state_check2, "field 'showImage'");
    target.showImage = finder.castView(view, R.id.img_state_check2, "field 'showImage'");
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.backView = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, so rapid taps on
    // back trigger onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuesttypelistActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.mXRecyclerView = null;
      target.layout = null;
      target.showImage = null;
      target.notice = null;

      // backView is never null here, because bind assigns it before returning this unbinder.
      backView.setOnClickListener(null);
    }
  }
}
