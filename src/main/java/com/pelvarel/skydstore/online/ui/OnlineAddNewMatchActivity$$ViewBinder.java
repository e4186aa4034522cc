/*
 * Connects the activity to its inflated layout and later releases it. bind looks up each required
 * view by resource id and casts it into the matching field of the target. It also attaches
 * debounced click listeners that call the target's handlers. The views that carry listeners are
 * kept in an InnerUnbinder. The returned unbinder can be used once: unbind clears the fields and
 * listeners, then drops the target.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineAddNewMatchActivity$$ViewBinder<T extends OnlineAddNewMatchActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing under source, so a layout that loses any of these
   * ids fails here rather than leaving a null field; the quoted text only labels that error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.img_item_add_match_head, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.img_item_add_match_head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.txt_item_add_match_housename, "field 'houseNameTxt'");
    target.houseNameTxt = finder.castView(view, R.id.txt_item_add_match_housename, "field 'houseNameTxt'");
    view = finder.findRequiredView(source, R.id.tv_add_match_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.tv_add_match_time, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.edt_add_match_theme, "field 'themeEdt'");
    target.themeEdt = finder.castView(view, R.id.edt_add_match_theme, "field 'themeEdt'");
    view = finder.findRequiredView(source, R.id.edt_add_match_info, "field 'infoEdt'");
    target.infoEdt = finder.castView(view, R.id.edt_add_match_info, "field 'infoEdt'");
    // This view fills a field and also gets a click handler, so its lookup label names both.
    view = finder.findRequiredView(source, R.id.img_add_group, "field 'groupImg' and method 'addGroupImg'");
    target.groupImg = finder.castView(view, R.id.img_add_group, "field 'groupImg'");
    // Kept on the unbinder so unbind can detach this listener; the back, submit and add-one views
    // follow the same pattern.
    unbinder.groupImgView = view;
    // Butter Knife's debouncing listener calls doClick only while re-armed, ignoring clicks that
    // arrive before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addGroupImg();
      }
    });
    view = finder.findRequiredView(source, R.id.ly_item, "field 'lyItemLayout'");
    target.lyItemLayout = finder.castView(view, R.id.ly_item, "field 'lyItemLayout'");
    // Only a listener is attached here; the activity has no field for the back view.
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_match_submit, "method 'submit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.img_add_one, "method 'addOneImg'");
    unbinder.addOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addOneImg();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineAddNewMatchActivity> implements Unbinder {
    private T target;

    View groupImgView;

    View backView;

    View submitView;

    View addOneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // throws instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled so the activity stops holding views, and listeners are removed because
     * each anonymous listener captures target.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.headImg = null;
      target.houseNameTxt = null;
      target.timeTxt = null;
      target.themeEdt = null;
      target.infoEdt = null;
      groupImgView.setOnClickListener(null);
      target.groupImg = null;
      target.lyItemLayout = null;
      backView.setOnClickListener(null);
      submitView.setOnClickListener(null);
      addOneView.setOnClickListener(null);
    }
  }
}
