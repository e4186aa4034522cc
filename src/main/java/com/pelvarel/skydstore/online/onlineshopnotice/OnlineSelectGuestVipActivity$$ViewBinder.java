/*
 * Connects the VIP picker activity to its layout. bind looks up each required view by id and casts
 * it into the activity's matching field. For the find, delete and back buttons it also attaches a
 * click listener that calls onFind, onDelete or onBack on the activity. The returned InnerUnbinder
 * keeps those three clickable views, so unbind can detach their listeners and null the activity's
 * view fields.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OnlineSelectGuestVipActivity$$ViewBinder<T extends OnlineSelectGuestVipActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded in it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.lv_info, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.lv_info, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_common_showRecord, "field 'showRecordTxt'");
    target.showRecordTxt = finder.castView(view, R.id.tv_common_showRecord, "field 'showRecordTxt'");
    view = finder.findRequiredView(source, R.id.tv_common_totalRecord, "field 'totalRecordTxt'");
    target.totalRecordTxt = finder.castView(view, R.id.tv_common_totalRecord, "field 'totalRecordTxt'");
    view = finder.findRequiredView(source, R.id.img_common_find, "field 'findBtn' and method 'onFind'");
    target.findBtn = finder.castView(view, R.id.img_common_find, "field 'findBtn'");
    unbinder.findView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread, so a quick double tap calls onFind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFind();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_delete, "field 'clearBtn' and method 'onDelete'");
    target.clearBtn = finder.castView(view, R.id.img_common_delete, "field 'clearBtn'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.et_quick_search, "field 'searchTxt'");
    target.searchTxt = finder.castView(view, R.id.et_quick_search, "field 'searchTxt'");
    // The back button is bound only for its click handler; the activity has no field for it.
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineSelectGuestVipActivity> implements Unbinder {
    private T target;

    View findView;

    View deleteView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws, because target is set to null after the first
      // pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved during bind, which covers the back button that
     * has no activity field.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.xRecyclerView = null;
      target.showRecordTxt = null;
      target.totalRecordTxt = null;
      findView.setOnClickListener(null);
      target.findBtn = null;
      deleteView.setOnClickListener(null);
      target.clearBtn = null;
      target.searchTxt = null;
      backView.setOnClickListener(null);
    }
  }
}
