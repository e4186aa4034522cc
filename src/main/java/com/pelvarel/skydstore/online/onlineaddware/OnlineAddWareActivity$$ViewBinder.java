/*
 * Connects the widgets of the add/edit ware layout to fields of OnlineAddWareActivity, wires ten
 * click handlers to its methods, and returns an unbinder that undoes both. bind looks up each view
 * through the finder and casts it into the target's field. For clickable views it also records the
 * view in an InnerUnbinder so the listener can be detached later. InnerUnbinder.unbind may run
 * only once: it nulls the target's fields and removes the listeners in the same order bind set
 * them.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import android.view.View;

import com.pelvarel.skydstore.R;

/**
 * Binder for OnlineAddWareActivity and its subclasses; the type bound lets subclasses reuse the
 * same field and method wiring.
 */
public class OnlineAddWareActivity$$ViewBinder<T extends com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Binds every view in one pass, so a single missing id stops the whole bind. findRequiredView
   * fails when an id is absent from source, and the quoted description names the field or method
   * in that error.
   */
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as its
    // listener is attached.
    com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Title text only; it gets no listener, so unbind just nulls the field.
    view = finder.findRequiredView(source, R.id.tv_common_title_other, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.tv_common_title_other, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.rv_wareimg, "field 'wareImgRV'");
    target.wareImgRV = finder.castView(view, R.id.rv_wareimg, "field 'wareImgRV'");
    view = finder.findRequiredView(source, R.id.tv_wareno, "field 'wareNoTxt'");
    target.wareNoTxt = finder.castView(view, R.id.tv_wareno, "field 'wareNoTxt'");
    view = finder.findRequiredView(source, R.id.edt_add_ware_wareName, "field 'wareNameEdt'");
    target.wareNameEdt = finder.castView(view, R.id.edt_add_ware_wareName, "field 'wareNameEdt'");
    view = finder.findRequiredView(source, R.id.edt_add_ware_price, "field 'priceEdt'");
    target.priceEdt = finder.castView(view, R.id.edt_add_ware_price, "field 'priceEdt'");
    view = finder.findRequiredView(source, R.id.gv_color, "field 'colorGV'");
    target.colorGV = finder.castView(view, R.id.gv_color, "field 'colorGV'");
    view = finder.findRequiredView(source, R.id.gv_size, "field 'sizeGV'");
    target.sizeGV = finder.castView(view, R.id.gv_size, "field 'sizeGV'");
    view = finder.findRequiredView(source, R.id.gv_dsp, "field 'dspGV'");
    target.dspGV = finder.castView(view, R.id.gv_dsp, "field 'dspGV'");
    view = finder.findRequiredView(source, R.id.vs_add_ware_bottom1, "field 'bottom1'");
    target.bottom1 = finder.castView(view, R.id.vs_add_ware_bottom1, "field 'bottom1'");
    view = finder.findRequiredView(source, R.id.vs_add_ware_bottom2, "field 'bottom2'");
    target.bottom2 = finder.castView(view, R.id.vs_add_ware_bottom2, "field 'bottom2'");
    view = finder.findRequiredView(source, R.id.rv_match, "field 'matchRV'");
    target.matchRV = finder.castView(view, R.id.rv_match, "field 'matchRV'");
    // This checkbox is both a field and a click target, so its description names both the field
    // and the method selectAllColor.
    view = finder.findRequiredView(source, R.id.cbx_allcolor, "field 'allColorCbx' and method 'selectAllColor'");
    target.allColorCbx = finder.castView(view, R.id.cbx_allcolor, "field 'allColorCbx'");
    // Stored so unbind can clear the listener later, even after the target's field has been
    // nulled.
    unbinder.allColorView = view;
    // The debouncing wrapper drops taps that repeat too quickly, so a double tap does not run
    // selectAllColor twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on because selectAllColor reads its checked state to choose
        // between select-all and clear-all.
        target.selectAllColor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_allsize, "field 'allSizeCbx' and method 'selectAllSize'");
    target.allSizeCbx = finder.castView(view, R.id.cbx_allsize, "field 'allSizeCbx'");
    unbinder.allSizeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectAllSize(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_allDsp, "field 'allDspCbx' and method 'selectAllDsp'");
    target.allDspCbx = finder.castView(view, R.id.cbx_allDsp, "field 'allDspCbx'");
    unbinder.allDspView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectAllDsp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_remai, "field 'reMaiCbx' and method 'selectRemai'");
    target.reMaiCbx = finder.castView(view, R.id.cbx_remai, "field 'reMaiCbx'");
    unbinder.reMaiView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectRemai(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_cuxiao, "field 'chuXiaoCbx' and method 'selectCuxiao'");
    target.chuXiaoCbx = finder.castView(view, R.id.cbx_cuxiao, "field 'chuXiaoCbx'");
    unbinder.chuXiaoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectCuxiao(p0);
      }
    });
    // The whole row layout, not just the ware-number text, is what opens the ware chooser.
    view = finder.findRequiredView(source, R.id.rl_wareno, "field 'wareNoLayout' and method 'clickWareNo'");
    target.wareNoLayout = finder.castView(view, R.id.rl_wareno, "field 'wareNoLayout'");
    unbinder.wareNoLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // clickWareNo takes no arguments, so the clicked view is not passed on.
        target.clickWareNo();
      }
    });
    // Keyword layout is bound as a field only, with no click handling.
    view = finder.findRequiredView(source, R.id.ly_keyword, "field 'keyWordLayout'");
    target.keyWordLayout = finder.castView(view, R.id.ly_keyword, "field 'keyWordLayout'");
    // The submit, issue and save buttons each get their own handler. Which upload status each one
    // sends is decided inside the activity from its page tag.
    view = finder.findRequiredView(source, R.id.add_ware_btn_submit, "field 'submitBtn' and method 'onAdd'");
    target.submitBtn = finder.castView(view, R.id.add_ware_btn_submit, "field 'submitBtn'");
    unbinder.submitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.add_ware_btn_issue, "field 'issBtn' and method 'onIss'");
    target.issBtn = finder.castView(view, R.id.add_ware_btn_issue, "field 'issBtn'");
    unbinder.issView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onIss();
      }
    });
    view = finder.findRequiredView(source, R.id.save_ware_btn_warehouse, "field 'saveBtn' and method 'onSave'");
    target.saveBtn = finder.castView(view, R.id.save_ware_btn_warehouse, "field 'saveBtn'");
    unbinder.saveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSave();
      }
    });
    // The back image is bound only for its click, so no field on the target receives it. Only the
    // unbinder keeps a reference.
    view = finder.findRequiredView(source, R.id.img_common_back_other, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // Returned to the caller, which must keep it to release the bindings.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply an unbinder that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus every view that had a listener attached, so unbind can reverse what bind
   * did.
   */
  protected static class InnerUnbinder<T extends com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity> implements butterknife.Unbinder {
    /**
     * Nulled after the first unbind. That null marks the bindings as cleared and makes a second
     * call throw.
     */
    private T target;

    /**
     * Each View field below pairs with one click handler set in bind: ten in all.
     */
    View allColorView;

    View allSizeView;

    View allDspView;

    View reMaiView;

    View chuXiaoView;

    View wareNoLayoutView;

    View submitView;

    View issView;

    View saveView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the run-once check cannot be bypassed by a subclass. Subclasses extend the
     * protected unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind step by step: plain fields are nulled, and clickable views first lose their
     * listener.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.wareImgRV = null;
      target.wareNoTxt = null;
      target.wareNameEdt = null;
      target.priceEdt = null;
      target.colorGV = null;
      target.sizeGV = null;
      target.dspGV = null;
      target.bottom1 = null;
      target.bottom2 = null;
      target.matchRV = null;
      allColorView.setOnClickListener(null);
      target.allColorCbx = null;
      allSizeView.setOnClickListener(null);
      target.allSizeCbx = null;
      allDspView.setOnClickListener(null);
      target.allDspCbx = null;
      reMaiView.setOnClickListener(null);
      target.reMaiCbx = null;
      chuXiaoView.setOnClickListener(null);
      target.chuXiaoCbx = null;
      wareNoLayoutView.setOnClickListener(null);
      target.wareNoLayout = null;
      target.keyWordLayout = null;
      submitView.setOnClickListener(null);
      target.submitBtn = null;
      issView.setOnClickListener(null);
      target.issBtn = null;
      saveView.setOnClickListener(null);
      target.saveBtn = null;
      // The back view has no target field, so only its listener is removed.
      backView.setOnClickListener(null);
    }
  }
}
