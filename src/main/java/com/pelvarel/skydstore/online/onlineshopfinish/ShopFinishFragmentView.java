/*
 * Receives from the presenter the fetched shop info and each publish result with its fbbj flag.
 */
package com.pelvarel.skydstore.online.onlineshopfinish;

import com.pelvarel.skydstore.online.base.BaseView;
import com.pelvarel.skydstore.online.model.OnlineShopFinish;

/**
 * 视图
 */

public interface ShopFinishFragmentView extends BaseView {
    void showShopInfo(OnlineShopFinish shopFinish);

    void showMsg(int result, int fbbj);
}
