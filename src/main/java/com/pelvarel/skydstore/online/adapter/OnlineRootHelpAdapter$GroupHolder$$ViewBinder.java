/*
 * Connects a group row's layout, name text and check box to an OnlineRootHelpAdapter.GroupHolder
 * by looking each one up by id in source and casting it to the field's type. The unbinder from
 * createUnbinder nulls those three fields on its first unbind, and it throws IllegalStateException
 * on any later call because it drops its target after clearing.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineRootHelpAdapter$GroupHolder$$ViewBinder<T extends OnlineRootHelpAdapter.GroupHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl1, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl1, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.txt_name, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.cbx_item_roothelp, "field 'cbxHelp'");
    target.cbxHelp = finder.castView(view, R.id.cbx_item_roothelp, "field 'cbxHelp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineRootHelpAdapter.GroupHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled only after unbind(target) finishes, so the null test is what separates
     * a first call from a repeat.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.relativeLayout = null;
      target.nameTxt = null;
      target.cbxHelp = null;
    }
  }
}
