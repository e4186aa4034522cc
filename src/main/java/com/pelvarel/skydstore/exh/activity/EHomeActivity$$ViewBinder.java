/*
 * Wires the views of EHomeActivity's layout into the activity's fields, routes their clicks to its
 * onClick, and undoes that wiring on request. bind looks up each required view by resource id in
 * source and casts it into the matching field of target. For each clickable view it also attaches
 * a DebouncingOnClickListener that forwards to target.onClick and records the view in an
 * InnerUnbinder. The returned InnerUnbinder is the only holder of those recorded views, so its
 * unbind can later clear their listeners and null every field. A second unbind on the same object
 * throws.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.view.SwitchButton;

public class EHomeActivity$$ViewBinder<T extends com.pelvarel.skydstore.exh.activity.EHomeActivity> implements ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, which throws if the id is absent from source, and
     * castView, which throws if the view is not of the field's type. The quoted description is the
     * text used in those errors. Binding therefore stops at the first missing or mistyped view,
     * leaving the later fields unset.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so each clickable view can be recorded as soon as its listener
        // is attached. createUnbinder is the hook where a subclass can supply its own
        // InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Only views that get a listener are recorded, so that unbind can call
        // setOnClickListener(null) on that same view.
        unbinder.ivBackView = view;
        // Debouncing keeps a rapid repeat tap from being delivered as a second click while the
        // first is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards the clicked view itself, and EHomeActivity.onClick tells
                // them apart by view.getId().
                target.onClick(v);
            }
        });
        // Display-only views such as this one get a field but no listener and no unbinder entry.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_shop_head, "field 'ivShopHead' and method 'onClick'");
        target.ivShopHead = finder.castView(view, R.id.iv_shop_head, "field 'ivShopHead'");
        unbinder.ivShopHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onClick'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        unbinder.tvShopNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop_bind, "field 'tvShopBind'");
        target.tvShopBind = finder.castView(view, R.id.tv_shop_bind, "field 'tvShopBind'");
        view = finder.findRequiredView(source, R.id.iv_shop_name_update, "field 'ivShopNameUpdate' and method 'onClick'");
        target.ivShopNameUpdate = finder.castView(view, R.id.iv_shop_name_update, "field 'ivShopNameUpdate'");
        unbinder.ivShopNameUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
        target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_guest_num, "field 'tvGuestNum'");
        target.tvGuestNum = finder.castView(view, R.id.tv_guest_num, "field 'tvGuestNum'");
        // The activity field is spelled RlShopInfo while the unbinder field is rlShopInfoView;
        // both hold the same rl_shop_info view.
        view = finder.findRequiredView(source, R.id.rl_shop_info, "field 'RlShopInfo' and method 'onClick'");
        target.RlShopInfo = finder.castView(view, R.id.rl_shop_info, "field 'RlShopInfo'");
        unbinder.rlShopInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onClick'");
        target.rlMyWallet = finder.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'");
        unbinder.rlMyWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_goods_manage, "field 'rlGoodsManage' and method 'onClick'");
        target.rlGoodsManage = finder.castView(view, R.id.rl_goods_manage, "field 'rlGoodsManage'");
        unbinder.rlGoodsManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_client_manage, "field 'rlClientManage' and method 'onClick'");
        target.rlClientManage = finder.castView(view, R.id.rl_client_manage, "field 'rlClientManage'");
        unbinder.rlClientManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_order_manage, "field 'rlOrderManage' and method 'onClick'");
        target.rlOrderManage = finder.castView(view, R.id.rl_order_manage, "field 'rlOrderManage'");
        unbinder.rlOrderManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_pay_set, "field 'rlPaySet' and method 'onClick'");
        target.rlPaySet = finder.castView(view, R.id.rl_pay_set, "field 'rlPaySet'");
        unbinder.rlPaySetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_run_manage, "field 'rlRunManage' and method 'onClick'");
        target.rlRunManage = finder.castView(view, R.id.rl_run_manage, "field 'rlRunManage'");
        unbinder.rlRunManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_discount_manage is bound as a field only, with no click listener, so taps on it never
        // reach onClick.
        view = finder.findRequiredView(source, R.id.rl_discount_manage, "field 'rlDiscountManage'");
        target.rlDiscountManage = finder.castView(view, R.id.rl_discount_manage, "field 'rlDiscountManage'");
        // stateView takes clicks too, which reach onClick like the others. Its switch has no
        // branch for this id, so such a click ends there without an action.
        view = finder.findRequiredView(source, R.id.stateView, "field 'stateView' and method 'onClick'");
        target.stateView = finder.castView(view, R.id.stateView, "field 'stateView'");
        unbinder.stateViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_save_img, "field 'ivSaveImg' and method 'onClick'");
        target.ivSaveImg = finder.castView(view, R.id.iv_save_img, "field 'ivSaveImg'");
        unbinder.ivSaveImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        unbinder.btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onClick'");
        target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
        unbinder.llMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last lookup. The switch's own change listener is installed by EHomeActivity.initView,
        // not here.
        view = finder.findRequiredView(source, R.id.sw_open_shop, "field 'swOpenShop'");
        target.swOpenShop = finder.castView(view, R.id.sw_open_shop, "field 'swOpenShop'");
        // Only this returned object can release the bindings and clear the listeners set above.
        return unbinder;
    }

    /**
     * Overridable factory; bind records clickable views in whatever unbinder this returns.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the clickable views recorded by bind. bind writes its View fields
     * directly from the enclosing class.
     */
    protected static class InnerUnbinder<T extends com.pelvarel.skydstore.exh.activity.EHomeActivity> implements Unbinder {
        /**
         * Becomes null after the first unbind, which is how a repeated unbind is detected.
         */
        private T target;
        /**
         * Each View field matches one clickable view set by bind, and only unbind(T) reads it, to
         * clear that view's listener.
         */
        View ivBackView;
        View ivShopHeadView;
        View tvShopNameView;
        View ivShopNameUpdateView;
        View rlShopInfoView;
        View rlMyWalletView;
        View rlGoodsManageView;
        View rlClientManageView;
        View rlOrderManageView;
        View rlPaySetView;
        View rlRunManageView;
        View stateViewView;
        View ivSaveImgView;
        View btnShareView;
        View llMoneyView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first call target is null, so a second call throws IllegalStateException
            // instead of touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing runs through the overridable unbind(T) while target is still set; the
            // reference is dropped only afterwards.
            unbind(target);
            target = null;
        }

        /**
         * Clears the listener on each recorded view and then nulls the matching activity field.
         * Display-only fields are nulled directly. Afterwards the activity holds none of the bound
         * views, and the cleared views no longer forward clicks to it.
         */
        protected void unbind(T target) {
            // Listener and field are cleared as a pair for each clickable view, in the same order
            // bind set them.
            ivBackView.setOnClickListener(null);
            target.ivBack = null;
            target.tvTitle = null;
            ivShopHeadView.setOnClickListener(null);
            target.ivShopHead = null;
            tvShopNameView.setOnClickListener(null);
            target.tvShopName = null;
            target.tvShopBind = null;
            ivShopNameUpdateView.setOnClickListener(null);
            target.ivShopNameUpdate = null;
            target.tvMoney = null;
            target.tvYue = null;
            target.tvOrderNum = null;
            target.tvGuestNum = null;
            rlShopInfoView.setOnClickListener(null);
            target.RlShopInfo = null;
            rlMyWalletView.setOnClickListener(null);
            target.rlMyWallet = null;
            rlGoodsManageView.setOnClickListener(null);
            target.rlGoodsManage = null;
            rlClientManageView.setOnClickListener(null);
            target.rlClientManage = null;
            rlOrderManageView.setOnClickListener(null);
            target.rlOrderManage = null;
            rlPaySetView.setOnClickListener(null);
            target.rlPaySet = null;
            rlRunManageView.setOnClickListener(null);
            target.rlRunManage = null;
            target.rlDiscountManage = null;
            stateViewView.setOnClickListener(null);
            target.stateView = null;
            ivSaveImgView.setOnClickListener(null);
            target.ivSaveImg = null;
            btnShareView.setOnClickListener(null);
            target.btnShare = null;
            llMoneyView.setOnClickListener(null);
            target.llMoney = null;
            // swOpenShop is only nulled here; the change listener that initView set on it is left
            // as it is.
            target.swOpenShop = null;
        }
    }
}
