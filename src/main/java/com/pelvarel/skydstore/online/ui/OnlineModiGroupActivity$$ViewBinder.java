/*
 * Connects an OnlineModiGroupActivity to its views: bind stores the title text and list view in
 * the activity's fields and sends taps on the back image to back() through a debouncing listener.
 * The InnerUnbinder it returns keeps the back view so unbind can null both fields and detach the
 * listener; calling unbind a second time throws IllegalStateException.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineModiGroupActivity$$ViewBinder<T extends com.pelvarel.skydstore.online.ui.OnlineModiGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing; the quoted text describes which binding the
    // lookup serves.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.lv_info, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_info, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    // Kept only so unbind can remove this listener later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.ui.OnlineModiGroupActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this rejects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTxt = null;
      target.mListView = null;

      backView.setOnClickListener(null);
    }
  }
}
