/*
 * Binds the five views of one VIP list row onto the fields of SimpleViewHolder. The row has no
 * click bindings here, so the unbinder only keeps the target and nulls its fields.
 * SimpleViewHolder calls ButterKnife.bind in its constructor, so this runs once for each created
 * holder and not each time a position is bound.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineAddVipMessageActivity$OnlineSelectGuestVipAdapter$SimpleViewHolder$$ViewBinder<T extends OnlineAddVipMessageActivity.OnlineSelectGuestVipAdapter.SimpleViewHolder> implements ViewBinder<T> {
  /**
   * target is not final here because no listener captures it.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cbx_vip, "field 'cbx'");
    target.cbx = finder.castView(view, R.id.cbx_vip, "field 'cbx'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.txt_name, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.txt_num, "field 'numTxt'");
    target.numTxt = finder.castView(view, R.id.txt_num, "field 'numTxt'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'typeTxt'");
    target.typeTxt = finder.castView(view, R.id.txt_type, "field 'typeTxt'");
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'telTxt'");
    target.telTxt = finder.castView(view, R.id.txt_tel, "field 'telTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OnlineAddVipMessageActivity.OnlineSelectGuestVipAdapter.SimpleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This follows the same single-use rule: once target is null, any further call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cbx = null;
      target.nameTxt = null;
      target.numTxt = null;
      target.typeTxt = null;
      target.telTxt = null;
    }
  }
}
