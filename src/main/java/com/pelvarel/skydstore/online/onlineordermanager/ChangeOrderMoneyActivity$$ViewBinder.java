/*
 * Wires the order-price screen's views to the activity. bind fills the title and the two amount
 * input fields, and gives the back image and the submit button debounced listeners that call
 * onBack and onSubmit. The returned unbinder remembers both clickable views. Its unbind nulls the
 * three fields and removes the two listeners, and the target is released after the first call.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class ChangeOrderMoneyActivity$$ViewBinder<T extends ChangeOrderMoneyActivity>
        implements ViewBinder<T> {

    /**
     * Each view is required; a layout lacking any of the five ids makes bind fail instead of
     * leaving a null field or an unwired button.
     */
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_common_title_other, "field \'titleTxt\'");
        target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field \'titleTxt\'");
        view = finder.findRequiredView(source, R.id.edt_yunfei, "field \'yunfeiEdt\'");
        target.yunfeiEdt = finder.castView(view, R.id.edt_yunfei, "field \'yunfeiEdt\'");
        view = finder.findRequiredView(source, R.id.edt_huokuan, "field \'huokuanEdt\'");
        target.huokuanEdt = finder.castView(view, R.id.edt_huokuan, "field \'huokuanEdt\'");
        view = finder.findRequiredView(source, R.id.img_common_back_other, "method \'onBack\'");
        unbinder.backView = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap does not
        // fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method \'onSubmit\'");
        // Stored with backView so unbind can detach both listeners, which otherwise hold the
        // target through their anonymous classes.
        unbinder.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        return unbinder;
    }

    protected ChangeOrderMoneyActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ChangeOrderMoneyActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChangeOrderMoneyActivity>
            implements Unbinder {
        private T target;
        View backView;
        View submitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws because target was nulled by the first, making the unbinder
         * single-use.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Fields are nulled and listeners detached so the views no longer reach the activity once
         * it is gone.
         */
        protected void unbind(T target) {
            target.titleTxt = null;
            target.yunfeiEdt = null;
            target.huokuanEdt = null;
            this.backView.setOnClickListener(null);
            this.submitView.setOnClickListener(null);
        }
    }
}
