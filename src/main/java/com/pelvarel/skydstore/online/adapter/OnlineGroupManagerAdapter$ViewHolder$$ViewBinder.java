/*
 * Connects a group row's holder to its layout: bind looks up the group name text, the edit,
 * delete, next and check image buttons and the row layout, casting each into its holder field. The
 * returned unbinder sets all six fields back to null on its first unbind. It throws on any later
 * call, since it drops its target after the first.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineGroupManagerAdapter$ViewHolder$$ViewBinder<T extends OnlineGroupManagerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name if the row layout lacks that id, so a layout
    // change must keep all six ids.
    view = finder.findRequiredView(source, R.id.txt_online_group_name, "field 'groupNameTxt'");
    target.groupNameTxt = finder.castView(view, R.id.txt_online_group_name, "field 'groupNameTxt'");
    view = finder.findRequiredView(source, R.id.img_online_group_edit, "field 'editImgBtn'");
    target.editImgBtn = finder.castView(view, R.id.img_online_group_edit, "field 'editImgBtn'");
    view = finder.findRequiredView(source, R.id.img_online_group_del, "field 'delImgBtn'");
    target.delImgBtn = finder.castView(view, R.id.img_online_group_del, "field 'delImgBtn'");
    view = finder.findRequiredView(source, R.id.img_online_group_next, "field 'nextImgBtn'");
    target.nextImgBtn = finder.castView(view, R.id.img_online_group_next, "field 'nextImgBtn'");
    view = finder.findRequiredView(source, R.id.img_online_group_check, "field 'checkImgBtn'");
    target.checkImgBtn = finder.castView(view, R.id.img_online_group_check, "field 'checkImgBtn'");
    view = finder.findRequiredView(source, R.id.rl, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl, "field 'layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineGroupManagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a completed unbind, so this stops the holder from being cleared
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.groupNameTxt = null;
      target.editImgBtn = null;
      target.delImgBtn = null;
      target.nextImgBtn = null;
      target.checkImgBtn = null;
      target.layout = null;
    }
  }
}
