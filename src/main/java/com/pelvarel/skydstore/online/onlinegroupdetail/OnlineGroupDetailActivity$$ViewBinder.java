/*
 * Binds the group detail activity's title text and list view, and sends debounced clicks on the
 * back image to onBack. The returned InnerUnbinder keeps the back view so that unbind can remove
 * its listener. unbind also nulls both fields, and it throws on a second call because its target
 * has been cleared.
 */
package com.pelvarel.skydstore.online.onlinegroupdetail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineGroupDetailActivity$$ViewBinder<T extends OnlineGroupDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The two field ids and the back id must all be in the bound layout, since findRequiredView
    // throws when a view is missing.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.lv_info, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_info, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.view2131624869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineGroupDetailActivity> implements Unbinder {
    private T target;

    View view2131624869;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.mListView = null;
      // Removing the listener drops its reference to the activity.
      view2131624869.setOnClickListener(null);
    }
  }
}
