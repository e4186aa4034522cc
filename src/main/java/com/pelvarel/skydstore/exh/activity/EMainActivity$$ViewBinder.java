/*
 * Connects the e销货 entry screen's views to its fields. bind finds each required view by id, casts
 * it into the target's field, and gives the back button, commit button and agreement text a
 * debouncing listener that forwards to onClick. The returned unbinder keeps those three views so
 * unbind can remove their listeners and null all six fields.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EMainActivity$$ViewBinder<T extends EMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View titleView = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(titleView, R.id.tv_title, "field 'tvTitle'");
    View backView = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageButton) finder.castView(backView, R.id.iv_back, "field 'ivBack'");
    // Stored so unbind can clear the listener after the field is nulled.
    unbinder.ivBackView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivSet gets no listener, so the unbinder does not keep it.
    View setView = (View) finder.findRequiredView(source, R.id.iv_set, "field 'ivSet'");
    target.ivSet = (ImageView) finder.castView(setView, R.id.iv_set, "field 'ivSet'");
    // The checkbox is read later by onClick to allow or block commit.
    View checkView = (View) finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = (CheckBox) finder.castView(checkView, R.id.cb, "field 'cb'");
    View commitView = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (Button) finder.castView(commitView, R.id.btn_commit, "field 'btnCommit'");
    unbinder.btnCommitView = commitView;
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View ktxyView = (View) finder.findRequiredView(source, R.id.tv_ktxy, "field 'tvKtxy' and method 'onClick'");
    target.tvKtxy = (TextView) finder.castView(ktxyView, R.id.tv_ktxy, "field 'tvKtxy'");
    unbinder.tvKtxyView = ktxyView;
    ktxyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this to clear the bindings later.
    return unbinder;
  }
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
  protected static class InnerUnbinder<T extends EMainActivity> implements Unbinder {
    View ivBackView;
    View btnCommitView;
    View tvKtxyView;
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
    protected void unbind(T target) {
      target.tvTitle = null;
      // Listeners come off through the stored views, since the target's fields are being nulled.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;

      target.ivSet = null;
      target.cb = null;
      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;
      tvKtxyView.setOnClickListener(null);
      target.tvKtxy = null;
    }
  }
}
