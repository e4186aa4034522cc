/*
 * Connects the match screen's views and click methods through ButterKnife. bind looks up the list
 * view and stores it on the activity, then attaches debounced click listeners to the back and add
 * buttons that call back() and add(). The returned InnerUnbinder keeps both button views, so one
 * later unbind() can clear the list field and detach both listeners.
 */
package com.pelvarel.skydstore.online.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OnlineShopManagerMatchActivity$$ViewBinder<T extends OnlineShopManagerMatchActivity>
        implements ViewBinder<T>{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each button view can be recorded on it as soon as it is
        // found.
        OnlineShopManagerMatchActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView is the ButterKnife lookup that fails with an exception instead of
        // returning null when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.rv_match, "field 'matchRV'");
        target.matchRV = (XRecyclerView) finder.castView(view, R.id.rv_match, "field 'matchRV'");
        view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
        // Kept so unbind can remove the listener attached just below.
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.img_common_addbtn, "method 'add'");
        unbinder.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.add();
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can supply its own InnerUnbinder that clears extra
     * bindings.
     */
    protected OnlineShopManagerMatchActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new OnlineShopManagerMatchActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OnlineShopManagerMatchActivity> implements Unbinder {
        private T target;
        View backView;
        View addView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws instead of clearing
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.matchRV = null;

            // Listeners are removed so the views no longer call back into the activity.
            backView.setOnClickListener(null);
            addView.setOnClickListener(null);
        }
    }
}
