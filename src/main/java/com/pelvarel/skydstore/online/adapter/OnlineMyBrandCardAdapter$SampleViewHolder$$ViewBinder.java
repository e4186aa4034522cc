/*
 * Finds the two text views of a brand card row by id and stores them in the holder's brandNameTxt
 * and cardTxt fields. unbind nulls both fields once and throws on a second call.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineMyBrandCardAdapter$SampleViewHolder$$ViewBinder<T extends OnlineMyBrandCardAdapter.SampleViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // brandNameTxt is bound to the id txt_bank_name, the same pairing as the @BindView annotation
    // on that field.
    view = finder.findRequiredView(source, R.id.txt_bank_name, "field 'brandNameTxt'");
    target.brandNameTxt = finder.castView(view, R.id.txt_bank_name, "field 'brandNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_card_num, "field 'cardTxt'");
    target.cardTxt = finder.castView(view, R.id.txt_card_num, "field 'cardTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineMyBrandCardAdapter.SampleViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows that an earlier call already cleared the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.brandNameTxt = null;
      target.cardTxt = null;
    }
  }
}
