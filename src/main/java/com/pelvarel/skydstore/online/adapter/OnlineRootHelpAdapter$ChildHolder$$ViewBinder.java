/*
 * Connects a child row's eight check boxes to an OnlineRootHelpAdapter.ChildHolder and disconnects
 * them later. bind finds each required view by id in source, casts it and stores it in cbx1 to
 * cbx8. It then gathers the same eight ids, in order, into cbxList and returns an unbinder built
 * by createUnbinder. The first unbind call nulls every bound field, and any later call throws
 * IllegalStateException.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineRootHelpAdapter$ChildHolder$$ViewBinder<T extends OnlineRootHelpAdapter.ChildHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception when the id is absent from source, and the quoted
    // field description is what that error names, so each lookup passes its own field's text.
    view = finder.findRequiredView(source, R.id.cbx_1, "field 'cbx1'");
    target.cbx1 = finder.castView(view, R.id.cbx_1, "field 'cbx1'");
    view = finder.findRequiredView(source, R.id.cbx_2, "field 'cbx2'");
    target.cbx2 = finder.castView(view, R.id.cbx_2, "field 'cbx2'");
    view = finder.findRequiredView(source, R.id.cbx_3, "field 'cbx3'");
    target.cbx3 = finder.castView(view, R.id.cbx_3, "field 'cbx3'");
    view = finder.findRequiredView(source, R.id.cbx_4, "field 'cbx4'");
    target.cbx4 = finder.castView(view, R.id.cbx_4, "field 'cbx4'");
    view = finder.findRequiredView(source, R.id.cbx_5, "field 'cbx5'");
    target.cbx5 = finder.castView(view, R.id.cbx_5, "field 'cbx5'");
    view = finder.findRequiredView(source, R.id.cbx_6, "field 'cbx6'");
    target.cbx6 = finder.castView(view, R.id.cbx_6, "field 'cbx6'");
    view = finder.findRequiredView(source, R.id.cbx_7, "field 'cbx7'");
    target.cbx7 = finder.castView(view, R.id.cbx_7, "field 'cbx7'");
    view = finder.findRequiredView(source, R.id.cbx_8, "field 'cbx8'");
    target.cbx8 = finder.castView(view, R.id.cbx_8, "field 'cbx8'");
    // Index k of cbxList comes from id cbx_(k+1), so cbxList.get(0) and cbx1 both refer to the
    // view found under cbx_1; the list order is what ties a box to its position.
    target.cbxList = Utils.listOf(
        (CheckBox) finder.findRequiredView(source, R.id.cbx_1, "field 'cbxList'"), 
        (CheckBox) finder.findRequiredView(source, R.id.cbx_2, "field 'cbxList'"), 
        (CheckBox) finder.findRequiredView(source, R.id.cbx_3, "field 'cbxList'"), 
        (CheckBox) finder.findRequiredView(source, R.id.cbx_4, "field 'cbxList'"), 
        (CheckBox) finder.findRequiredView(source, R.id.cbx_5, "field 'cbxList'"), 
        (CheckBox) finder.findRequiredView(source, R.id.cbx_6, "field 'cbxList'"), 
        (CheckBox) finder.findRequiredView(source, R.id.cbx_7, "field 'cbxList'"), 
        (CheckBox) finder.findRequiredView(source, R.id.cbx_8, "field 'cbxList'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineRootHelpAdapter.ChildHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Marked final so a subclass can change what gets cleared through unbind(T) but not the
     * once-only rule: target is dropped after clearing, and the null check turns any repeat call
     * into an error.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cbx1 = null;
      target.cbx2 = null;
      target.cbx3 = null;
      target.cbx4 = null;
      target.cbx5 = null;
      target.cbx6 = null;
      target.cbx7 = null;
      target.cbx8 = null;
      target.cbxList = null;
    }
  }
}
