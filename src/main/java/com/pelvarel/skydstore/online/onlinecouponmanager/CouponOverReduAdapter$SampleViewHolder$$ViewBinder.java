/*
 * Finds each of the eight views of a coupon row by resource id, casts it to the field's type and
 * stores it in the matching field of the view holder. It then returns an unbinder that sets those
 * same eight fields back to null. Binding must happen before the holder's fields are read. The
 * returned unbinder can be used once; a second unbind throws IllegalStateException.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.widget.DrawableCenterTextView;

public class CouponOverReduAdapter$SampleViewHolder$$ViewBinder<T extends CouponOverReduAdapter.SampleViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not in the row, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.txt_curr, "field 'currTxt'");
        // castView converts to the declared field type, so the three action views must be
        // DrawableCenterTextView in the layout or the cast fails.
        target.currTxt = finder.castView(view, R.id.txt_curr, "field 'currTxt'");
        view = finder.findRequiredView(source, R.id.txt_remark, "field 'remarkTxt'");
        target.remarkTxt = finder.castView(view, R.id.txt_remark, "field 'remarkTxt'");
        view = finder.findRequiredView(source, R.id.txt_number, "field 'numberTxt'");
        target.numberTxt = finder.castView(view, R.id.txt_number, "field 'numberTxt'");
        view = finder.findRequiredView(source, R.id.txt_totalnumber, "field 'totalNumberTxt'");
        target.totalNumberTxt = finder.castView(view, R.id.txt_totalnumber, "field 'totalNumberTxt'");
        view = finder.findRequiredView(source, R.id.txt_limittime, "field 'limitTimeTxt'");
        target.limitTimeTxt = finder.castView(view, R.id.txt_limittime, "field 'limitTimeTxt'");
        view = finder.findRequiredView(source, R.id.txt_del, "field 'delTxt'");
        target.delTxt = finder.castView(view, R.id.txt_del, "field 'delTxt'");
        view = finder.findRequiredView(source, R.id.txt_erweima, "field 'erwemaTxt'");
        target.erwemaTxt = finder.castView(view, R.id.txt_erweima, "field 'erwemaTxt'");
        view = finder.findRequiredView(source, R.id.txt_iss, "field 'issTxt'");
        target.issTxt = finder.castView(view, R.id.txt_iss, "field 'issTxt'");
        return unbinder;
    }

    /**
     * bind returns whatever this factory builds, so an override can supply a different unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CouponOverReduAdapter.SampleViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first successful call, which makes this guard reject any
            // repeat.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields set in bind; a field added to one list must be added to the
         * other.
         */
        protected void unbind(T target) {
            target.currTxt = null;
            target.remarkTxt = null;
            target.numberTxt = null;
            target.totalNumberTxt = null;
            target.limitTimeTxt = null;
            target.delTxt = null;
            target.erwemaTxt = null;
            target.issTxt = null;
        }
    }
}
