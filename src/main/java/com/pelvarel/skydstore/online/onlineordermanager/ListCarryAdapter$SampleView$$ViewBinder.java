/*
 * Binds the four views of one carrier-list row to its holder: the name text, the delete and edit
 * texts, and the swipe layout. No click listeners are set here; the adapter attaches them when it
 * binds a position. The unbinder nulls all four fields once, and a second unbind throws.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daimajia.swipe.SwipeLayout;
import com.pelvarel.skydstore.R;

public class ListCarryAdapter$SampleView$$ViewBinder<T extends ListCarryAdapter.SampleView>
        implements ViewBinder<T> {

    /**
     * All lookups are required, so an item layout missing any id makes bind fail instead of
     * leaving a field null.
     */
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.txt_name, "field \'nameTxt\'");
        target.nameTxt = finder.castView(view, R.id.txt_name, "field \'nameTxt\'");
        view = finder.findRequiredView(source, R.id.txt_del, "field \'delTxt\'");
        target.delTxt = finder.castView(view, R.id.txt_del, "field \'delTxt\'");
        view = finder.findRequiredView(source, R.id.txt_edit, "field \'editTxt\'");
        target.editTxt = finder.castView(view, R.id.txt_edit, "field \'editTxt\'");
        // The swipe layout's id, view, has to match what ListCarryAdapter.getSwipeLayoutResourceId
        // returns.
        view = finder.findRequiredView(source, R.id.view, "field \'swipeLayout\'");
        target.swipeLayout = finder.castView(view, R.id.view, "field \'swipeLayout\'");
        return unbinder;
    }

    protected ListCarryAdapter$SampleView$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ListCarryAdapter$SampleView$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ListCarryAdapter.SampleView>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is cleared after the first call, so the unbinder is single-use.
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
         * Only fields are cleared; click listeners set by the adapter stay on the views.
         */
        protected void unbind(T target) {
            target.nameTxt = null;
            target.delTxt = null;
            target.editTxt = null;
            target.swipeLayout = null;
        }
    }
}
