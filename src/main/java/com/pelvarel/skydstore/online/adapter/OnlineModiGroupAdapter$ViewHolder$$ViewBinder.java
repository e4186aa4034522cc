/*
 * Finds the group name text and the check box of an OnlineModiGroupAdapter row by id and assigns
 * them to the holder, and clears both fields on unbind. A missing view or wrong type fails during
 * bind, with the quoted field name in the message. unbind works once and throws if called again.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineModiGroupAdapter$ViewHolder$$ViewBinder<T extends OnlineModiGroupAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup and cast pair must match the @BindView ids declared on the holder's fields.
    view = finder.findRequiredView(source, R.id.txt_online_group_name, "field 'groupNameTxt'");
    target.groupNameTxt = finder.castView(view, R.id.txt_online_group_name, "field 'groupNameTxt'");
    view = finder.findRequiredView(source, R.id.cbx_checked, "field 'cbxChecked'");
    target.cbxChecked = finder.castView(view, R.id.cbx_checked, "field 'cbxChecked'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineModiGroupAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means an earlier unbind call already cleared the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.groupNameTxt = null;
      target.cbxChecked = null;
    }
  }
}
