/*
 * Connects a WareManagerAdapter.SampleViewHolder to the views of its row and later releases them.
 * bind looks up each required view by resource id inside source, casts it to the field's type and
 * stores it on the target. It then returns an InnerUnbinder made by createUnbinder. Calling unbind
 * on that object nulls the same eleven fields and may be done only once.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.widget.DrawableCenterTextView;

public class WareManagerAdapter$SampleViewHolder$$ViewBinder<T extends WareManagerAdapter.SampleViewHolder> implements ViewBinder<T> {
  /**
   * The description string passed with every lookup names the target field, so it can appear in
   * the error ButterKnife raises when a view is missing or has the wrong type. The lookups do not
   * depend on each other's order.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it holds the target from the start. It reaches
    // the caller only if every lookup succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_item_ware_manager, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.img_item_ware_manager, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.txt_item_ware_manager_wareno, "field 'wareNoTxt'");
    target.wareNoTxt = finder.castView(view, R.id.txt_item_ware_manager_wareno, "field 'wareNoTxt'");
    view = finder.findRequiredView(source, R.id.txt_item_ware_manager_warename, "field 'wareNameTxt'");
    target.wareNameTxt = finder.castView(view, R.id.txt_item_ware_manager_warename, "field 'wareNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_ware_manager_price, "field 'priceTxt'");
    target.priceTxt = finder.castView(view, R.id.txt_ware_manager_price, "field 'priceTxt'");
    view = finder.findRequiredView(source, R.id.cbx_item_ware_manager_zhankai, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.cbx_item_ware_manager_zhankai, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_online_ware_manager_edit, "field 'editTxt'");
    target.editTxt = finder.castView(view, R.id.tv_online_ware_manager_edit, "field 'editTxt'");
    view = finder.findRequiredView(source, R.id.tv_online_ware_manager_sold_out, "field 'soldOutTxt'");
    target.soldOutTxt = finder.castView(view, R.id.tv_online_ware_manager_sold_out, "field 'soldOutTxt'");
    view = finder.findRequiredView(source, R.id.tv_online_ware_manager_del, "field 'delTxt'");
    target.delTxt = finder.castView(view, R.id.tv_online_ware_manager_del, "field 'delTxt'");
    view = finder.findRequiredView(source, R.id.rl_btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.rl_btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.cbx_online_ware_manager, "field 'cbxChecked'");
    target.cbxChecked = finder.castView(view, R.id.cbx_online_ware_manager, "field 'cbxChecked'");
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.itemLayout, "field 'layout'");
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return its own InnerUnbinder subclass, which can
   * then clear more fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WareManagerAdapter.SampleViewHolder> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Marked final so the guard and the clearing of target cannot be bypassed; a second call
     * throws IllegalStateException instead of touching the holder again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the holder's references to all the views bound in bind, field for field, so those
     * views are no longer held through the holder.
     */
    protected void unbind(T target) {
      target.mImageView = null;
      target.wareNoTxt = null;
      target.wareNameTxt = null;
      target.priceTxt = null;
      target.mCheckBox = null;
      target.editTxt = null;
      target.soldOutTxt = null;
      target.delTxt = null;
      target.btnLayout = null;
      target.cbxChecked = null;
      target.layout = null;
    }
  }
}
