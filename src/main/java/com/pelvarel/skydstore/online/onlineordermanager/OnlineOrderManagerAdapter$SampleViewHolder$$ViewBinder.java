/*
 * Fills each view field of an OnlineOrderManagerAdapter.SampleViewHolder from a row view, and
 * later clears those fields again. bind looks up eleven ids through the ButterKnife Finder, casts
 * each view to its field's type and returns an InnerUnbinder that holds the target. Calling unbind
 * on that object nulls the same eleven fields. bind must run before unbind, and unbind may run
 * only once for each bind.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineOrderManagerAdapter$SampleViewHolder$$ViewBinder<T extends OnlineOrderManagerAdapter.SampleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup below
    // succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when source has no view with this id, and castView throws when the
    // view is not of the field's type; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.txt_order_num, "field 'orderNumTxt'");
    target.orderNumTxt = finder.castView(view, R.id.txt_order_num, "field 'orderNumTxt'");
    view = finder.findRequiredView(source, R.id.txt_order_state, "field 'orderStateTxt'");
    target.orderStateTxt = finder.castView(view, R.id.txt_order_state, "field 'orderStateTxt'");
    view = finder.findRequiredView(source, R.id.img_ware_img, "field 'wareImg'");
    target.wareImg = finder.castView(view, R.id.img_ware_img, "field 'wareImg'");
    view = finder.findRequiredView(source, R.id.txt_ware_name, "field 'wareNameTxt'");
    target.wareNameTxt = finder.castView(view, R.id.txt_ware_name, "field 'wareNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_size, "field 'sizeTxt'");
    target.sizeTxt = finder.castView(view, R.id.txt_size, "field 'sizeTxt'");
    view = finder.findRequiredView(source, R.id.txt_num, "field 'numTxt'");
    target.numTxt = finder.castView(view, R.id.txt_num, "field 'numTxt'");
    // The id names differ from the field names here: txt_title2 fills underlineTxt, and further
    // down llom2 fills lineTxt.
    view = finder.findRequiredView(source, R.id.txt_title2, "field 'underlineTxt'");
    target.underlineTxt = finder.castView(view, R.id.txt_title2, "field 'underlineTxt'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'priceTxt'");
    target.priceTxt = finder.castView(view, R.id.txt_price, "field 'priceTxt'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl_item, "field 'layout'");
    view = finder.findRequiredView(source, R.id.llom, "field 'llom'");
    target.llom = finder.castView(view, R.id.llom, "field 'llom'");
    view = finder.findRequiredView(source, R.id.llom2, "field 'lineTxt'");
    target.lineTxt = finder.castView(view, R.id.llom2, "field 'lineTxt'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineOrderManagerAdapter.SampleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same eleven fields that bind set, so the holder keeps no view references from the
     * row.
     */
    protected void unbind(T target) {
      target.orderNumTxt = null;
      target.orderStateTxt = null;
      target.wareImg = null;
      target.wareNameTxt = null;
      target.sizeTxt = null;
      target.numTxt = null;
      target.underlineTxt = null;
      target.priceTxt = null;
      target.layout = null;
      target.llom = null;
      target.lineTxt = null;
    }
  }
}
