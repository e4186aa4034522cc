/*
 * Connects EMyWalletActivity's view fields to the views in its layout and sends clicks on five of
 * those views to its onClick method. bind looks up each required id in the given source and casts
 * the view into the matching field. For each clickable view it also keeps the view in an
 * InnerUnbinder and attaches a debouncing listener. The returned InnerUnbinder is the only handle
 * that undoes this. Its unbind clears those five listeners, nulls every bound field, and can run
 * only once per bind.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class EMyWalletActivity$$ViewBinder<T extends EMyWalletActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as soon as it
        // is found. unbind later reaches the listeners through these stored views, not through the
        // target's fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the given description if the id is not in the source, so a
        // layout missing any of these ids stops binding at that view. castView then checks that
        // the view fits the field's type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        unbinder.ivBackView = view;
        // Each clickable view gets its own listener instance, but all of them forward to the same
        // target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_changjianwent, "field 'tvChangjianwent'");
        target.tvChangjianwent = finder.castView(view, R.id.tv_changjianwent, "field 'tvChangjianwent'");
        view = finder.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onClick'");
        target.btnTixian = finder.castView(view, R.id.btn_tixian, "field 'btnTixian'");
        unbinder.btnTixianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_add_bank_card, "field 'btnAddBankCard' and method 'onClick'");
        target.btnAddBankCard = finder.castView(view, R.id.btn_add_bank_card, "field 'btnAddBankCard'");
        unbinder.btnAddBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
        target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
        view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
        target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
        unbinder.tvSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onClick'");
        target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
        unbinder.rl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Because this is protected, it can be overridden to supply an InnerUnbinder subclass that
     * clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends EMyWalletActivity> implements Unbinder {
        private T target;

        View ivBackView;

        View btnTixianView;

        View btnAddBankCardView;

        View tvSetView;

        View rl1View;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a second call fails instead
            // of touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is removed before its matching field is nulled; fields with no click
         * binding are only nulled.
         */
        protected void unbind(T target) {
            target.tvTitle = null;

            ivBackView.setOnClickListener(null);
            target.ivBack = null;

            target.tvShopName = null;
            target.tvMoney = null;
            target.tvChangjianwent = null;

            btnTixianView.setOnClickListener(null);
            target.btnTixian = null;

            btnAddBankCardView.setOnClickListener(null);
            target.btnAddBankCard = null;

            target.stateView = null;

            tvSetView.setOnClickListener(null);
            target.tvSet = null;

            rl1View.setOnClickListener(null);
            target.rl1 = null;

        }
    }
}
