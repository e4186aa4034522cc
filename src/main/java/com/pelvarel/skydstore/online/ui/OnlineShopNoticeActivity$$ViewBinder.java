/*
 * Wires the notice editing screen to its views through ButterKnife: bind stores the title text and
 * the notice editor on the activity, then gives the back and submit buttons debounced listeners
 * that call back() and submit(). The returned InnerUnbinder records both buttons, so its single
 * unbind() can clear the two fields and remove both listeners.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineShopNoticeActivity$$ViewBinder<T extends OnlineShopNoticeActivity>
        implements ViewBinder<T>{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups so each button can be recorded on it as soon as it is found.
        OnlineShopNoticeActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
        // castView checks that the found view is the field's type before the assignment.
        target.titleTxt = (TextView) finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.edt_shop_notice_info, "field 'infoEdt'");
        target.infoEdt = (EditText) finder.castView(view, R.id.edt_shop_notice_info, "field 'infoEdt'");
        view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_shop_notice_submit, "method 'submit'");
        // Stored so unbind can detach the submit listener set just below.
        unbinder.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can return an InnerUnbinder that clears more bindings.
     */
    protected OnlineShopNoticeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new OnlineShopNoticeActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OnlineShopNoticeActivity> implements Unbinder {
        private T target;
        View backView;
        View submitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind target is null, so calling it again throws instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.titleTxt = null;
            target.infoEdt = null;

            // Removing the listeners stops the buttons from calling into the activity after
            // unbinding.
            backView.setOnClickListener(null);
            submitView.setOnClickListener(null);
        }
    }
}
