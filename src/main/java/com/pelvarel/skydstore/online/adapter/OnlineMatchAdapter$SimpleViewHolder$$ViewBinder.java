/*
 * Looks up the twelve views of a match row by resource id and stores them in the fields of a
 * SimpleViewHolder, and can clear those fields again. bind fetches each view with
 * findRequiredView, then casts it to the field's type with castView. Both calls are passed the
 * quoted field name for their error messages. The unbinder it returns comes from createUnbinder
 * and holds the same holder. Its first unbind call nulls every field bound here, and any later
 * call throws.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineMatchAdapter$SimpleViewHolder$$ViewBinder<T extends OnlineMatchAdapter.SimpleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and keeps the target, so it covers exactly the fields
    // assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: a required lookup of the view under the id inside source, then a
    // cast to the field's type; the quoted field name lets a missing view or wrong type be
    // reported against that field.
    view = finder.findRequiredView(source, R.id.img_item_add_match_head, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.img_item_add_match_head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.txt_item_add_match_housename, "field 'houseNameTxt'");
    target.houseNameTxt = finder.castView(view, R.id.txt_item_add_match_housename, "field 'houseNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_item_add_match_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.txt_item_add_match_time, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.txt_item_add_match_describe, "field 'describeTxt'");
    target.describeTxt = finder.castView(view, R.id.txt_item_add_match_describe, "field 'describeTxt'");
    view = finder.findRequiredView(source, R.id.txt_item_add_match_info, "field 'infoTxt'");
    target.infoTxt = finder.castView(view, R.id.txt_item_add_match_info, "field 'infoTxt'");
    view = finder.findRequiredView(source, R.id.txt_item_add_match_edit, "field 'editTxt'");
    target.editTxt = finder.castView(view, R.id.txt_item_add_match_edit, "field 'editTxt'");
    view = finder.findRequiredView(source, R.id.txt_item_add_match_del, "field 'delTxt'");
    target.delTxt = finder.castView(view, R.id.txt_item_add_match_del, "field 'delTxt'");
    view = finder.findRequiredView(source, R.id.txt_item_add_match_issue, "field 'issueTxt'");
    target.issueTxt = finder.castView(view, R.id.txt_item_add_match_issue, "field 'issueTxt'");
    view = finder.findRequiredView(source, R.id.cancel_submit_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel_submit_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.ly_menu, "field 'menuLayout'");
    target.menuLayout = finder.castView(view, R.id.ly_menu, "field 'menuLayout'");
    view = finder.findRequiredView(source, R.id.img_item_match_group, "field 'groupImg'");
    target.groupImg = finder.castView(view, R.id.img_item_match_group, "field 'groupImg'");
    view = finder.findRequiredView(source, R.id.ly_item_match_one, "field 'oneLayout'");
    target.oneLayout = finder.castView(view, R.id.ly_item_match_one, "field 'oneLayout'");
    return unbinder;
  }

  /**
   * A separate overridable method, so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineMatchAdapter.SimpleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: null means unbind has run before.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target releases the holder and makes any later unbind call throw.
      target = null;
    }

    /**
     * Nulls the same twelve fields that bind set, so the holder stops referring to the row's
     * views; a subclass may override this step while unbind keeps the guard.
     */
    protected void unbind(T target) {
      target.headImg = null;
      target.houseNameTxt = null;
      target.timeTxt = null;
      target.describeTxt = null;
      target.infoTxt = null;
      target.editTxt = null;
      target.delTxt = null;
      target.issueTxt = null;
      target.cancelBtn = null;
      target.menuLayout = null;
      target.groupImg = null;
      target.oneLayout = null;
    }
  }
}
