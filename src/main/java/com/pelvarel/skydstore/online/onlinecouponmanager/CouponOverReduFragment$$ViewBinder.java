/*
 * Looks up the coupon list view by id, casts it to XRecyclerView and stores it in the fragment's
 * mXRecyclerView field. It returns an unbinder that clears that field. The unbinder works once;
 * calling unbind a second time throws IllegalStateException because its target has already been
 * dropped.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponOverReduFragment$$ViewBinder<T extends CouponOverReduFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // If the layout has no such id, the lookup fails, and the quoted text names the field in
        // the error.
        view = finder.findRequiredView(source, R.id.rv_couponlist, "field 'mXRecyclerView'");
        target.mXRecyclerView = finder.castView(view, R.id.rv_couponlist, "field 'mXRecyclerView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CouponOverReduFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target after the first unbind is what makes this guard reject a second call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mXRecyclerView = null;
        }
    }
}
