/*
 * Connects an OnlineRootHelpActivity to its views. bind stores the title TextView and the
 * ExpandableListView lv_info in titleTxt and infoList. It also wires debounced clicks on the
 * submit button to submit() and on the back image to back(). The returned InnerUnbinder holds
 * those two clickable views so that unbind can null the fields and remove the listeners.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineRootHelpActivity$$ViewBinder<T extends OnlineRootHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before the lookups so that each clickable view is stored in it right
    // after it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.lv_info, "field 'infoList'");
    target.infoList = finder.castView(view, R.id.lv_info, "field 'infoList'");
    // This is the same btn_submit view that the activity also looks up itself as Btn_makesure;
    // here only the click forwarder to submit is installed.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineRootHelpActivity> implements Unbinder {
    private T target;

    View submitView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the two bound fields and detaches both listeners; the views stay in the layout.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.infoList = null;

      submitView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
