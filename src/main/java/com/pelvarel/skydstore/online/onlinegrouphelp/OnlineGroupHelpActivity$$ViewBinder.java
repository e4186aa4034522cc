/*
 * Wires the group-picker screen's views to the activity. bind looks up the title text, the list
 * and the back image by id in the given source and stores the first two in the target's fields. It
 * gives the back image a debounced click listener that calls onBack. The returned unbinder keeps
 * the target and the back view, so a later unbind can null both fields and detach the listener.
 */
package com.pelvarel.skydstore.online.onlinegrouphelp;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class OnlineGroupHelpActivity$$ViewBinder<T extends OnlineGroupHelpActivity>
        implements ViewBinder<T> {

    /**
     * Every lookup is required, so a layout without any of these three ids makes bind fail instead
     * of leaving a field null.
     */
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_common_title_other, "field \'titleTxt\'");
        target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field \'titleTxt\'");
        view = finder.findRequiredView(source, R.id.lv_info, "field \'mListView\'");
        target.mListView = finder.castView(view, R.id.lv_info, "field \'mListView\'");
        view = finder.findRequiredView(source, R.id.img_common_back_other, "method \'onBack\'");
        // Kept so that unbind can remove the listener, which would otherwise keep a reference to
        // the target through the anonymous class.
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBack();
            }
        });
        return unbinder;
    }

    protected OnlineGroupHelpActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new OnlineGroupHelpActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OnlineGroupHelpActivity> implements Unbinder {
        private T target;
        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after the first call makes the bindings single-use: a second unbind hits
         * the exception instead of clearing fields twice.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.titleTxt = null;
            target.mListView = null;
            this.backView.setOnClickListener(null);
        }
    }
}
