/*
 * Connects a shop row's image, name text, two state images and clickable layout to an
 * OnlineSwitchShopAdapter.SampleViewHolder. bind looks up each required view by id in source,
 * casts it to the field's type and returns the unbinder from createUnbinder. That unbinder nulls
 * all five fields on its first unbind call and rejects later calls with IllegalStateException.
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

public class OnlineSwitchShopAdapter$SampleViewHolder$$ViewBinder<T extends OnlineSwitchShopAdapter.SampleViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_shop, "field 'shopImg'");
    target.shopImg = finder.castView(view, R.id.img_shop, "field 'shopImg'");
    view = finder.findRequiredView(source, R.id.txt_shop_name, "field 'shopNameTxt'");
    target.shopNameTxt = finder.castView(view, R.id.txt_shop_name, "field 'shopNameTxt'");
    // img_state_check and img_state_check2 are two separate views: the adapter uses the first as
    // the selected-shop mark and the second as the open or closed status icon.
    view = finder.findRequiredView(source, R.id.img_state_check, "field 'checkImg'");
    target.checkImg = finder.castView(view, R.id.img_state_check, "field 'checkImg'");
    view = finder.findRequiredView(source, R.id.img_state_check2, "field 'checkImg2'");
    target.checkImg2 = finder.castView(view, R.id.img_state_check2, "field 'checkImg2'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl_layout, "field 'layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineSwitchShopAdapter.SampleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Once the target has been nulled below, any further unbind fails here instead of touching
      // the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.shopImg = null;
      target.shopNameTxt = null;
      target.checkImg = null;
      target.checkImg2 = null;
      target.layout = null;
    }
  }
}
