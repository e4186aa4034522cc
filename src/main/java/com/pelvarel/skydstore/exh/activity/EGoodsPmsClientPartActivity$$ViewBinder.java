/*
 * Connects the client-picker activity's views to its fields. bind looks up each required view by
 * id in the source, casts it into the matching field, and gives the back and set text views a
 * debouncing click listener that forwards to the target's onClick. The returned unbinder keeps
 * those two clickable views so unbind can detach their listeners and null every bound field.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EGoodsPmsClientPartActivity$$ViewBinder<T extends EGoodsPmsClientPartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View titleView = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(titleView, R.id.tv_title, "field 'tvTitle'");
    // findRequiredView fails the whole bind if the id is absent from the layout; the text only
    // names what was being bound, for the error message.
    View backView = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = (TextView) finder.castView(backView, R.id.tv_back, "field 'tvBack'");
    // The view is kept here so unbind can still reach it to remove the listener after
    // target.tvBack has been cleared.
    unbinder.tvBackView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    View setView = (View) finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = (TextView) finder.castView(setView, R.id.tv_set, "field 'tvSet'");
    unbinder.tvSetView = setView;
    setView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View headView = (View) finder.findRequiredView(source, R.id.rlv_head, "field 'rlvHead'");
    target.rlvHead = (RecyclerView) finder.castView(headView, R.id.rlv_head, "field 'rlvHead'");
    View searchView = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(searchView, R.id.et_search, "field 'etSearch'");
    View clientView = (View) finder.findRequiredView(source, R.id.rlv_client, "field 'rlvClient'");
    target.rlvClient = (RecyclerView) finder.castView(clientView, R.id.rlv_client, "field 'rlvClient'");
    return unbinder;
  }
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
  protected static class InnerUnbinder<T extends EGoodsPmsClientPartActivity> implements Unbinder {
    View tvBackView;
    View tvSetView;
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
    protected void unbind(T target) {
      target.tvTitle = null;
      // Listeners are removed through the stored views, not through the target's fields, which
      // this method nulls.
      tvBackView.setOnClickListener(null);
      target.tvBack = null;

      tvSetView.setOnClickListener(null);
      target.tvSet = null;
      target.rlvHead = null;
      target.etSearch = null;
      target.rlvClient = null;
    }
  }
}
