/*
 * Connects ECheckPhoneNumActivity's layout views to its fields and sends clicks on four of them to
 * onViewClicked. bind finds each view by id through the Finder, casts it into the matching field,
 * and keeps every clickable view in the InnerUnbinder it returns. That unbinder later removes
 * those listeners and nulls the fields. It may be used once: a second unbind throws because its
 * target has already been cleared.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class ECheckPhoneNumActivity$$ViewBinder<T extends ECheckPhoneNumActivity> implements ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, so a layout without one of these ids fails here.
     * The description string names the field, and the method where there is one, for that failure.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The clickable view is kept on the unbinder because unbind has to reach the view itself
        // to detach its listener, and by then the target field is already null.
        unbinder.ivBackView = view;
        // DebouncingOnClickListener calls doClick for the click and passes on the clicked view.
        // onViewClicked then uses that view's id to choose what to do.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
        target.tvCardNo = finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
        view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
        target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_check_num, "field 'etCheckNum'");
        target.etCheckNum = finder.castView(view, R.id.et_check_num, "field 'etCheckNum'");
        view = finder.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'onViewClicked'");
        target.tvGetCheckNum = finder.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'");
        unbinder.tvGetCheckNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        unbinder.btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stateView, "field 'stateView' and method 'onViewClicked'");
        target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
        // The field on the unbinder is named stateLayoutView, but it holds the view with id
        // stateView.
        unbinder.stateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The caller must keep this unbinder and call unbind when the views go away; nothing else
        // here clears the bindings.
        return unbinder;
    }

    /**
     * This is a protected hook, so a subclass binder can supply its own InnerUnbinder that clears
     * extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * The unbinder holds the target until unbind runs, plus the four views whose click listeners
     * it has to remove.
     */
    protected static class InnerUnbinder<T extends ECheckPhoneNumActivity> implements Unbinder {
        private T target;

        View ivBackView;

        View tvGetCheckNumView;

        View btnCommitView;

        View stateLayoutView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails instead of clearing
            // the bindings again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // target is nulled only after the per-field unbind finishes, so the guard above
            // catches any later call.
            this.target = null;
        }

        protected void unbind(T target) {
            target.tvTitle = null;
            // The listener is cleared on the stored view before the matching field is nulled.
            ivBackView.setOnClickListener(null);
            target.ivBack = null;
            target.tvCardNo = null;
            target.ivBank = null;
            target.etPhone = null;
            target.etCheckNum = null;
            tvGetCheckNumView.setOnClickListener(null);
            target.tvGetCheckNum = null;
            btnCommitView.setOnClickListener(null);
            target.btnCommit = null;
            stateLayoutView.setOnClickListener(null);
            target.stateView = null;
        }
    }
}
