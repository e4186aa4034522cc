/*
 * Connects the nine view fields of a HouseBannerViewHolder to the views of its banner row, and
 * later releases them. bind looks up each id in the source view, casts the view to the field's
 * declared type and assigns it. It then returns an InnerUnbinder that holds the same holder. That
 * unbinder's unbind sets all nine fields to null, so the holder no longer refers to the row's
 * views.
 */
package com.pelvarel.skydstore.online.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daimajia.swipe.SwipeLayout;
import com.pelvarel.skydstore.R;

public class OnlineHouseBannerAdapter$HouseBannerViewHolder$$ViewBinder<T extends com.pelvarel.skydstore.online.adapter.OnlineHouseBannerAdapter.HouseBannerViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. An id missing from the row layout fails binding with an error
    // naming the quoted field, and a view of the wrong class fails at the cast.
    view = finder.findRequiredView(source, R.id.img_banner, "field 'bannerImg'");
    target.bannerImg = finder.castView(view, R.id.img_banner, "field 'bannerImg'");
    view = finder.findRequiredView(source, R.id.txt_issue, "field 'issTxt'");
    target.issTxt = finder.castView(view, R.id.txt_issue, "field 'issTxt'");
    view = finder.findRequiredView(source, R.id.txt_delete, "field 'deleteTxt'");
    target.deleteTxt = finder.castView(view, R.id.txt_delete, "field 'deleteTxt'");
    view = finder.findRequiredView(source, R.id.edt_banner_name, "field 'bannderEdt'");
    target.bannderEdt = finder.castView(view, R.id.edt_banner_name, "field 'bannderEdt'");
    view = finder.findRequiredView(source, R.id.txt_info, "field 'infoTxt'");
    target.infoTxt = finder.castView(view, R.id.txt_info, "field 'infoTxt'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.btn_save, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.img_tag, "field 'tagImg'");
    target.tagImg = finder.castView(view, R.id.img_tag, "field 'tagImg'");
    view = finder.findRequiredView(source, R.id.rl, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl, "field 'layout'");
    // The swipe layout is found under the id view. The adapter's getSwipeLayoutResourceId returns
    // the same id, so the two must change together.
    view = finder.findRequiredView(source, R.id.view, "field 'swipLayout'");
    target.swipLayout = finder.castView(view, R.id.view, "field 'swipLayout'");
    return unbinder;
  }

  /**
   * A subclass can override this hook to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.adapter.OnlineHouseBannerAdapter.HouseBannerViewHolder>
          implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, because the first call drops the holder reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.bannerImg = null;
      target.issTxt = null;
      target.deleteTxt = null;
      target.bannderEdt = null;
      target.infoTxt = null;
      target.saveBtn = null;
      target.tagImg = null;
      target.layout = null;
      target.swipLayout = null;
    }
  }
}
