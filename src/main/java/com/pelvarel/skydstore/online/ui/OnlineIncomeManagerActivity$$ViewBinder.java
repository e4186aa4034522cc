/*
 * Connects OnlineIncomeManagerActivity to its layout. It fills the titleTxt field and installs
 * click listeners on six views, each forwarding to one activity method. Every clicked view is
 * stored on the returned unbinder, whose unbind clears the title field and removes all six
 * listeners.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineIncomeManagerActivity$$ViewBinder<T extends com.pelvarel.skydstore.online.ui.OnlineIncomeManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the view is absent from the layout, so a missing title or
    // button fails here at bind time.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = (TextView) finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'onBack'");
    unbinder.view2131624869 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's debounce
    // resets, so a double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_leijishouru, "method 'onLeiji'");
    unbinder.view2131626429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeiji();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jiaoyizhong, "method 'onJiaoYi'");
    unbinder.view2131626430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJiaoYi();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yitixian, "method 'onTiXian'");
    unbinder.view2131626431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTiXian();
      }
    });
    // onTiXian and onTixian are two separate activity methods; rl_yitixian calls the first and
    // online_go_to_tixian the second.
    view = finder.findRequiredView(source, R.id.img_bank_card, "method 'onBank'");
    unbinder.view2131626427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBank();
      }
    });
    view = finder.findRequiredView(source, R.id.online_go_to_tixian, "method 'onTixian'");
    unbinder.view2131626432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTixian();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.ui.OnlineIncomeManagerActivity> implements Unbinder {
    private T target;

    View view2131624869;

    View view2131626429;

    View view2131626430;

    View view2131626431;

    View view2131626427;

    View view2131626432;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first one nulls target after clearing the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every stored view must have been set by bind, since each one has its listener removed here
     * with no null check.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      view2131624869.setOnClickListener(null);
      view2131626429.setOnClickListener(null);
      view2131626430.setOnClickListener(null);
      view2131626431.setOnClickListener(null);
      view2131626427.setOnClickListener(null);
      view2131626432.setOnClickListener(null);
    }
  }
}
