/*
 * Binds the five view fields of OnlineWareHelpAdapter.SimpleViewHolder by finding each id in the
 * source view and casting it to the field's type. It returns an unbinder that later sets the same
 * five fields back to null. bind must run before the holder's fields are read, and unbind may run
 * only once per bind.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineWareHelpAdapter$SimpleViewHolder$$ViewBinder<T extends com.pelvarel.skydstore.online.adapter.OnlineWareHelpAdapter.SimpleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target so its fields can be cleared
    // later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted string names the target field, so a failed lookup or cast reports which field it
    // was.
    view = (View) finder.findRequiredView(source, R.id.img_item_ware_manager, "field 'wareImg'");
    target.wareImg = (android.widget.ImageView) finder.castView(view, R.id.img_item_ware_manager, "field 'wareImg'");
    view = (View) finder.findRequiredView(source, R.id.txt_item_ware_manager_wareno, "field 'wareNoTxt'");
    target.wareNoTxt = (android.widget.TextView) finder.castView(view, R.id.txt_item_ware_manager_wareno, "field 'wareNoTxt'");
    view = (View) finder.findRequiredView(source, R.id.txt_item_ware_manager_warename, "field 'wareNameTxt'");
    target.wareNameTxt = (android.widget.TextView) finder.castView(view, R.id.txt_item_ware_manager_warename, "field 'wareNameTxt'");
    view = (View) finder.findRequiredView(source, R.id.txt_ware_manager_price, "field 'priceTxt'");
    target.priceTxt = (android.widget.TextView) finder.castView(view, R.id.txt_ware_manager_price, "field 'priceTxt'");
    view = (View) finder.findRequiredView(source, R.id.rlayout, "field 'layout'");
    target.layout = (android.widget.RelativeLayout) finder.castView(view, R.id.rlayout, "field 'layout'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.adapter.OnlineWareHelpAdapter.SimpleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind sets; adding a bound view means updating both lists.
     */
    protected void unbind(T target) {
      target.wareImg = null;
      target.wareNoTxt = null;
      target.wareNameTxt = null;
      target.priceTxt = null;
      target.layout = null;
    }
  }
}
