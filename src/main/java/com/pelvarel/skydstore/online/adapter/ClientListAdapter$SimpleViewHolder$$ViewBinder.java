/*
 * ButterKnife view binder for ClientListAdapter.SimpleViewHolder. bind looks up nine required
 * views by id in source, casts each one and stores it in the matching holder field. R.id.view
 * becomes the SwipeLayout and R.id.tovipsale the LinearLayout llom. The returned unbinder keeps
 * the holder; calling unbind sets all nine fields to null and forgets the holder, and calling it
 * again throws IllegalStateException. The holder's swipeListenerAdded flag is not touched by
 * binding or unbinding.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daimajia.swipe.SwipeLayout;
import com.pelvarel.skydstore.R;

public class ClientListAdapter$SimpleViewHolder$$ViewBinder<T extends ClientListAdapter.SimpleViewHolder>
        implements ViewBinder<T> {
    /**
     * Each lookup is required, so a layout that lacks any one of these ids fails here. The quoted
     * field text appears in that error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.txt_item_ware_manager_wareno, "field 'nameTxt'");
        target.nameTxt = finder.castView(view, R.id.txt_item_ware_manager_wareno, "field 'nameTxt'");
        view = finder.findRequiredView(source, R.id.txt_item_ware_manager_warename, "field 'shopNameTxt'");
        target.shopNameTxt = finder.castView(view, R.id.txt_item_ware_manager_warename, "field 'shopNameTxt'");
        view = finder.findRequiredView(source, R.id.btn_liaotian, "field 'liaoPhoneBtn'");
        target.liaoPhoneBtn = finder.castView(view, R.id.btn_liaotian, "field 'liaoPhoneBtn'");
        view = finder.findRequiredView(source, R.id.btn_call, "field 'callPhoneBtn'");
        target.callPhoneBtn = finder.castView(view, R.id.btn_call, "field 'callPhoneBtn'");
        view = finder.findRequiredView(source, R.id.btn_tongzhi, "field 'tongzhiPhoneBtn'");
        target.tongzhiPhoneBtn = finder.castView(view, R.id.btn_tongzhi, "field 'tongzhiPhoneBtn'");
        view = finder.findRequiredView(source, R.id.img_item_ware_manager, "field 'imageShow'");
        target.imageShow = finder.castView(view, R.id.img_item_ware_manager, "field 'imageShow'");
        view = finder.findRequiredView(source, R.id.img_item_ware_manager2, "field 'imageShow2'");
        target.imageShow2 = finder.castView(view, R.id.img_item_ware_manager2, "field 'imageShow2'");
        view = finder.findRequiredView(source, R.id.tovipsale, "field 'llom'");
        target.llom = finder.castView(view, R.id.tovipsale, "field 'llom'");
        // This id must match getSwipeLayoutResourceId in ClientListAdapter, which tells the swipe
        // manager which child to track.
        view = finder.findRequiredView(source, R.id.view, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.view, "field 'swipeLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ClientListAdapter.SimpleViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is cleared after the first unbind, so a second call is rejected.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the nine fields set in bind, so views are not held after unbinding.
         */
        protected void unbind(T target) {
            target.nameTxt = null;
            target.shopNameTxt = null;
            target.liaoPhoneBtn = null;
            target.callPhoneBtn = null;
            target.tongzhiPhoneBtn = null;
            target.imageShow = null;
            target.imageShow2 = null;
            target.llom = null;
            target.swipeLayout = null;
        }
    }
}
