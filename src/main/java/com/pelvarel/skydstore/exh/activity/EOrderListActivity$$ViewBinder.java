/*
 * Connects EOrderListActivity's view fields to its layout and sends clicks on the back button, the
 * edit toggle and the commit button to onViewClicked. bind looks up each required id in the source
 * and casts the view into its field. For the three clickable views it also stores the view in an
 * InnerUnbinder and sets a debouncing listener that forwards to the target. unbind reverses this
 * once: it removes the three listeners through the stored views, nulls every bound field, and
 * throws if called again.
 */
package com.pelvarel.skydstore.exh.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.flyco.tablayout.SlidingTabLayout;

public class EOrderListActivity$$ViewBinder<T extends EOrderListActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so each clickable view can be stored in it as soon as its
        // listener is set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // This description is what findRequiredView reports if iv_back is absent, and it names
        // both uses of the view.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        unbinder.ivBackView = view;
        // The debouncing listener filters out rapid repeat clicks before calling onViewClicked,
        // which picks the action from the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_title, "field 'tbTitle'");
        target.tbTitle = finder.castView(view, R.id.tb_title, "field 'tbTitle'");
        view = finder.findRequiredView(source, R.id.vp_order, "field 'vpOrder'");
        target.vpOrder = finder.castView(view, R.id.vp_order, "field 'vpOrder'");
        view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
        target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
        unbinder.tvSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
        target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
        view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tvSelectNum'");
        target.tvSelectNum = finder.castView(view, R.id.tv_select_num, "field 'tvSelectNum'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        unbinder.btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
        target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
        // If any required view is missing, binding stops at that view and the fields after it stay
        // unset.
        view = finder.findRequiredView(source, R.id.stateView, "field 'stateView'");
        target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends EOrderListActivity> implements Unbinder {
        private T target;

        View ivBackView;

        View tvSetView;

        View btnCommitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a second call fails rather
            // than reaching the cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Only the three views with click bindings have their listeners removed; the other fields
         * are just nulled.
         */
        protected void unbind(T target) {
            target.tvTitle = null;

            ivBackView.setOnClickListener(null);
            target.ivBack = null;

            target.tbTitle = null;
            target.vpOrder = null;

            tvSetView.setOnClickListener(null);
            target.tvSet = null;

            target.cbAll = null;
            target.tvSelectNum = null;

            btnCommitView.setOnClickListener(null);
            target.btnCommit = null;

            target.rlEdit = null;
            target.stateView = null;

        }
    }
}
