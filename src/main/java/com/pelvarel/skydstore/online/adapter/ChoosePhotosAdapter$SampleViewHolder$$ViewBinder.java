/*
 * ButterKnife view binder for ChoosePhotosAdapter.SampleViewHolder. bind looks up the required
 * R.id.img_photo view in source, casts it into the holder's photoImg field and returns an unbinder
 * that keeps the holder. Calling unbind sets photoImg back to null and drops the holder reference.
 * A second unbind call throws IllegalStateException.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;

public class ChoosePhotosAdapter$SampleViewHolder$$ViewBinder<T extends ChoosePhotosAdapter.SampleViewHolder>
        implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field description is the text ButterKnife uses in its error message when the
        // id is not found in source.
        view = finder.findRequiredView(source, R.id.img_photo, "field 'photoImg'");
        target.photoImg = finder.castView(view, R.id.img_photo, "field 'photoImg'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChoosePhotosAdapter.SampleViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after the first unbind, so this guard catches repeated calls.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.photoImg = null;
        }
    }
}
