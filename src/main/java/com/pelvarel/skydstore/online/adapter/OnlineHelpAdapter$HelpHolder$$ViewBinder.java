/*
 * Connects the three view fields of a HelpHolder to the views in its row layout, and later
 * releases them. bind looks up each id in the source view, casts the view to the field's declared
 * type and stores it on the holder. It then returns an InnerUnbinder for that same holder, and
 * calling unbind on it sets the fields back to null.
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

public class OnlineHelpAdapter$HelpHolder$$ViewBinder<T extends com.pelvarel.skydstore.online.adapter.OnlineHelpAdapter.HelpHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required. If the row has no rl1, checkBox1 or textView1, binding fails with
    // an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.rl1, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl1, "field 'layout'");
    view = finder.findRequiredView(source, R.id.checkBox1, "field 'checkCbx'");
    target.checkCbx = finder.castView(view, R.id.checkBox1, "field 'checkCbx'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.textView1, "field 'nameTxt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.adapter.OnlineHelpAdapter.HelpHolder>
          implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first one clears the holder reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.checkCbx = null;
      target.nameTxt = null;
    }
  }
}
