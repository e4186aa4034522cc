/*
 * Tests the e-shop goods screens under Robolectric: the goods list with its on- and off-sale tabs,
 * sorts, paging, bulk actions and sharing, adding ERP goods, the goods detail, and who may see a
 * product. Each test logs in with a shop, and most add the three seeded ERP goods through
 * Exh.goods. Many setups and checks edit the JSONObject rows the stub server returned. They rely
 * on these being the rows it serves, so a put such as isOnsale is seen by the next load.
 */
package com.pelvarel.skydstore.exh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.exh.activity.EGoodsAddActivity;
import com.pelvarel.skydstore.exh.activity.EGoodsDetailActivity;
import com.pelvarel.skydstore.exh.activity.EGoodsMangeActivity;
import com.pelvarel.skydstore.exh.activity.EGoodsMangePmsActivity;
import com.pelvarel.skydstore.exh.activity.EGoodsPmsClientPartActivity;
import com.pelvarel.skydstore.exh.bean.GoodsMangeBean;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExhGoodsTest {

    /**
     * Joins the loaded product names in list order with commas, so waitNames compares the whole
     * order at once. An empty list gives "".
     */
    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<String>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((GoodsMangeBean.DataBean.ListBean) item).getProductName());
        }
        return String.join(",", names);
    }

    private static void waitNames(RecyclerView list, String names) throws Exception {
        TestSupport.waitFor(() -> list.getAdapter() != null && names.equals(names(list)));
    }

    /**
     * Starts the goods list and hands its RecyclerView back through list[0], since the method
     * already returns the activity.
     */
    private EGoodsMangeActivity goodsScreen(RecyclerView[] list) {
        EGoodsMangeActivity a = Exh.start(EGoodsMangeActivity.class);
        list[0] = a.findViewById(R.id.rlv_goods);
        return a;
    }

    @Test
    public void theTabsShowOffAndOnSaleGoodsInTheThreeSorts() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        List<JSONObject> goods = Exh.goods(shop);
        // Prices are in hundredths; 1234 shows as 12.34 below. The default order is 纯棉T恤 9000/5,
        // 牛仔裤 4000/1, 羊毛大衣 6000/9.
        goods.get(0).put("price", 9000).put("stock", "5");
        goods.get(1).put("price", 4000).put("stock", "1");
        goods.get(2).put("price", 6000).put("stock", "9");
        // A product already on sale, which only the on-sale tab shows.
        StubServer.start().insert("exh_product", new JSONObject().put("shopId", shop.getString("shopId")).put("productId", "1")
                .put("productName", "围巾").put("price", 1234).put("stock", "1").put("isOnsale", 1).put("urls", new JSONArray()));
        RecyclerView[] list = new RecyclerView[1];
        EGoodsMangeActivity a = goodsScreen(list);
        waitNames(list[0], "纯棉T恤,牛仔裤,羊毛大衣");
        // The price and count sorts are each clicked twice: the first click orders rising, the
        // second falling, and rl_sort returns to the default order. By price, 4000 < 6000 < 9000
        // gives 牛仔裤,羊毛大衣,纯棉T恤.
        int[] sorts = {R.id.rl_sort_price, R.id.rl_sort_price, R.id.rl_sort_num, R.id.rl_sort_num, R.id.rl_sort};
        String[] orders = {"牛仔裤,羊毛大衣,纯棉T恤", "纯棉T恤,羊毛大衣,牛仔裤", "牛仔裤,纯棉T恤,羊毛大衣",
                "羊毛大衣,纯棉T恤,牛仔裤", "纯棉T恤,牛仔裤,羊毛大衣"};
        for (int i = 0; i < sorts.length; i++) {
            Exh.click(a, sorts[i]);
            waitNames(list[0], orders[i]);
        }
        // The on-sale tab lists only 围巾, with its 1234 shown as 12.34.
        Exh.click(a, R.id.rb_up);
        waitNames(list[0], "围巾");
        assertTrue(Exh.texts(a).contains("售价：12.34"));
    }

    @Test
    public void aLongListLoadsItsNextPage() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        StubServer s = StubServer.start();
        // 51 off-sale products: the first page holds 50, and the load-more adds the last one.
        for (int i = 0; i < 51; i++) {
            s.insert("exh_product", new JSONObject().put("shopId", shop.getString("shopId")).put("productId", s.newId())
                    .put("productName", "商品" + i).put("price", 100).put("stock", "1").put("isOnsale", 0)
                    .put("urls", new JSONArray()).put("productViewPermission", 2));
        }
        RecyclerView[] list = new RecyclerView[1];
        goodsScreen(list);
        TestSupport.waitFor(() -> list[0].getAdapter() != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == 50);
        Exh.scrollToEnd(list[0]);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == 51);
    }

    @Test
    public void oneItemGoesOnSaleAndSelectedOnesAreTaggedThroughTheDialog() throws Exception {
        List<JSONObject> goods = Exh.goods(Exh.loginWithShop());
        RecyclerView[] list = new RecyclerView[1];
        EGoodsMangeActivity a = goodsScreen(list);
        waitNames(list[0], "纯棉T恤,牛仔裤,羊毛大衣");
        // Putting row 0 on sale drops 纯棉T恤 from the off-sale tab.
        Exh.row(list[0], 0).findViewById(R.id.tv_up).performClick();
        waitNames(list[0], "牛仔裤,羊毛大衣");
        assertEquals("上架成功", TestSupport.lastToast());
        assertEquals(1, goods.get(0).getInt("isOnsale"));

        // Row 1 is now 羊毛大衣 (goods 2). Tagging it new through the dialog sets isNew on goods 2
        // only, leaving 牛仔裤 at 0.
        Exh.row(list[0], 1).findViewById(R.id.iv_select).performClick();
        assertEquals("已经选择(1)", Exh.text(a, R.id.tv_select_num));
        Exh.click(a, R.id.btn_commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new).performClick();
        TestSupport.waitFor(() -> goods.get(2).getInt("isNew") == 1);
        assertEquals(0, goods.get(1).getInt("isNew"));
    }

    @Test
    public void allGoodsGoOnAndOffSaleFromTheMenu() throws Exception {
        List<JSONObject> goods = Exh.goods(Exh.loginWithShop());
        RecyclerView[] list = new RecyclerView[1];
        EGoodsMangeActivity a = goodsScreen(list);
        waitNames(list[0], "纯棉T恤,牛仔裤,羊毛大衣");
        Exh.click(a, R.id.iv_set);
        // The popup's all-up puts every product on sale, which leaves the off-sale tab empty.
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_all_up).performClick();
        waitNames(list[0], "");
        for (JSONObject g : goods) {
            assertEquals(1, g.getInt("isOnsale"));
        }
        Exh.click(a, R.id.iv_set);
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_all_down).performClick();
        // All-down is checked on the last product only.
        TestSupport.waitFor(() -> goods.get(2).getInt("isOnsale") == 0);
    }

    @Test
    public void oneToThreeOnSaleGoodsAreShared() throws Exception {
        List<JSONObject> goods = Exh.goods(Exh.loginWithShop());
        RecyclerView[] list = new RecyclerView[1];
        EGoodsMangeActivity a = goodsScreen(list);
        waitNames(list[0], "纯棉T恤,牛仔裤,羊毛大衣");
        // Row 0 is off sale, so sharing it is refused.
        Exh.row(list[0], 0).findViewById(R.id.iv_select).performClick();
        Exh.click(a, R.id.iv_set);
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        assertEquals("未上架商品不允许分享", TestSupport.lastToast());

        // Two products are put on sale directly on the server rows, and the on-sale tab then loads
        // them.
        goods.get(0).put("isOnsale", 1);
        goods.get(1).put("isOnsale", 1);
        Exh.click(a, R.id.rb_up);
        waitNames(list[0], "纯棉T恤,牛仔裤");
        Exh.row(list[0], 0).findViewById(R.id.iv_select).performClick();
        Exh.row(list[0], 1).findViewById(R.id.iv_select).performClick();
        Exh.click(a, R.id.iv_set);
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.im_wx).performClick();
        // The started intent carries the send intent as EXTRA_INTENT, as a chooser does. Its text
        // lists the names joined by 、 followed by the share link, and one share row is stored.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("纯棉T恤、牛仔裤\nhttp://www.shop.example/share.html?shareId="));
        assertEquals(1, StubServer.start().table("exh_share").size());
    }

    @Test
    public void selectedErpGoodsAreAdded() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        EGoodsAddActivity a = Exh.start(EGoodsAddActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_goods);
        Exh.waitRows(list, 3);
        assertTrue(Exh.texts(a).contains("纯棉T恤"));
        Exh.click(a, R.id.btn_commit);
        // Committing with nothing chosen only toasts.
        assertEquals("请选择商品", TestSupport.lastToast());
        Exh.row(list, 0).performClick();
        // Rows 0 and 2 are 纯棉T恤 and 羊毛大衣, which are expected to be stored in that order.
        Exh.row(list, 2).performClick();
        Exh.click(a, R.id.btn_commit);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("添加成功", TestSupport.lastToast());
        List<JSONObject> added = StubServer.start().find("exh_product", "shopId", shop.getString("shopId"));
        assertEquals("纯棉T恤 羊毛大衣", added.get(0).getString("productName") + " " + added.get(1).getString("productName"));
    }

    @Test
    public void goodsAlreadyInTheShopAreRefusedAndTheChoiceStays() throws Exception {
        // All three ERP goods are put in the shop first. Picking row 0 is therefore refused, and
        // the screen keeps its choice.
        Exh.goods(Exh.loginWithShop());
        EGoodsAddActivity a = Exh.start(EGoodsAddActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_goods);
        Exh.waitRows(list, 3);
        Exh.row(list, 0).performClick();
        Exh.click(a, R.id.btn_commit);
        TestSupport.waitFor(() -> "所选商品已在店铺中".equals(TestSupport.lastToast()));
        assertFalse(a.isFinishing());
        assertEquals("已经选择(1)", Exh.text(a, R.id.tv_select_num));
    }

    @Test
    public void moreThanTwentyGoodsAtOnceAreRefused() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        StubServer s = StubServer.start();
        // 19 copies of the first ERP ware with fresh ids make 22 wares: 20 on the first page and 2
        // more after the load-more.
        for (int i = 0; i < 19; i++) {
            s.insert("exh_ware", new JSONObject(s.table("exh_ware").get(0).toString()).put("wareId", s.newId()));
        }
        EGoodsAddActivity a = Exh.start(EGoodsAddActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_goods);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 20);
        Exh.scrollToEnd(list);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 22);
        CheckBox all = a.findViewById(R.id.cb_all);
        // The box is marked pressed before the click, as a touch would leave it.
        all.setPressed(true);
        all.performClick();
        assertEquals("已经选择(22)", Exh.text(a, R.id.tv_select_num));
        // 22 picked exceeds the 20-per-commit limit, so nothing reaches the shop.
        Exh.click(a, R.id.btn_commit);
        assertEquals("提交的商品一次最多不超过二十个", TestSupport.lastToast());
        assertTrue(s.find("exh_product", "shopId", shop.getString("shopId")).isEmpty());
    }

    @Test
    public void theDetailSavesPriceStockAndPictures() throws Exception {
        JSONObject g = Exh.goods(Exh.loginWithShop()).get(0);
        // An old picture URL on the product, which saving must replace.
        g.put("urls", new JSONArray().put("http://shop.example:62211/exhFile?name=old.jpg"));
        EGoodsDetailActivity a = Exh.start(EGoodsDetailActivity.class, "productId", g.getString("productId"), "isOnsale", "0");
        EditText price = a.findViewById(R.id.et_goods_price);
        // Waits until the detail has loaded the stored price into the field.
        TestSupport.waitFor(() -> price.getText().toString().equals("40"));
        assertEquals("纯棉T恤 批发价", Exh.text(a, R.id.tv_goods_name) + " " + Exh.text(a, R.id.tv_price_name));
        RecyclerView pictures = a.findViewById(R.id.rlv_img);
        // Deleting the only picture leaves the add footer at position 0. Its nested child is
        // clicked to open the photo-source dialog.
        Exh.row(pictures, 0).findViewById(R.id.iv_delete).performClick();
        ((ViewGroup) ((ViewGroup) Exh.row(pictures, 0)).getChildAt(0)).getChildAt(0).performClick(); // the add footer
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photos).performClick();
        File picture = new File(a.getCacheDir(), "goods.jpg");
        Files.write(picture.toPath(), "goods".getBytes());
        // Answers the picker started for a result with a file URI, as a gallery would return one.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) pictures.getAdapter()).getData().size() == 1);
        price.setText("66.5");
        ((EditText) a.findViewById(R.id.et_goods_num)).setText("9");
        Exh.click(a, R.id.btn_commit);
        TestSupport.waitFor(a::isFinishing);
        // 66.5 is stored as 6650 hundredths and the stock as the text 9. The picture list holds
        // only the new upload.
        assertEquals("6650 9", g.getLong("price") + " " + g.getString("stock"));
        assertEquals(1, g.getJSONArray("urls").length());
        assertFalse(g.getJSONArray("urls").getString(0).contains("old.jpg"));
    }

    @Test
    public void onSaleGoodsCantBeEdited() throws Exception {
        JSONObject g = Exh.goods(Exh.loginWithShop()).get(0);
        g.put("isOnsale", 1);
        // isOnsale is passed as the extra "1" as well as set on the row.
        EGoodsDetailActivity a = Exh.start(EGoodsDetailActivity.class, "productId", g.getString("productId"), "isOnsale", "1");
        TestSupport.waitFor(() -> Exh.text(a, R.id.tv_goods_name).equals("纯棉T恤"));
        // The price field is disabled, and saving only toasts while the screen stays open.
        assertFalse(a.findViewById(R.id.et_goods_price).isEnabled());
        Exh.click(a, R.id.btn_commit);
        TestSupport.waitFor(() -> "请先下架商品".equals(TestSupport.lastToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void goodsAreMadeVisibleToSomeClientsAndTheChoiceCanBeUndone() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        JSONObject g = Exh.goods(shop).get(0);
        StubServer s = StubServer.start();
        // Two customers of the shop: 81 张三 and 82 李四.
        for (String[] c : new String[][]{{"81", "张三"}, {"82", "李四"}}) {
            s.insert("exh_customer", new JSONObject().put("shopId", shop.getString("shopId")).put("customerId", c[0])
                    .put("customerName", c[1]).put("mobile", "138").put("headPic", ""));
        }
        EGoodsMangePmsActivity first = Exh.start(EGoodsMangePmsActivity.class, "productId", g.getString("productId"));
        // The product opens as visible to all customers.
        TestSupport.waitFor(() -> ((CheckBox) first.findViewById(R.id.cb_all)).isChecked());
        // first and again hold pms for the lambdas, which need effectively final variables while
        // pms is reassigned.
        EGoodsMangePmsActivity pms = first;
        // Choosing part of the clients and then setting with none picked only toasts.
        Exh.click(pms, R.id.rl_client_part);
        Exh.click(pms, R.id.tv_set);
        TestSupport.waitFor(() -> "请选择客户".equals(TestSupport.lastToast()));
        Exh.click(pms, R.id.ll_select_client);
        EGoodsPmsClientPartActivity part = TestSupport.next(pms, EGoodsPmsClientPartActivity.class);
        RecyclerView clients = part.findViewById(R.id.rlv_client);
        Exh.waitRows(clients, 2);
        // Row 1 is 李四. Setting brings the choice back to the permission screen at once.
        Exh.row(clients, 1).performClick();
        Exh.click(part, R.id.tv_set);
        assertEquals("李四", Exh.text(pms, R.id.tv_client_part));
        Exh.click(pms, R.id.tv_set);
        TestSupport.waitFor(pms::isFinishing);
        // Partial visibility is stored as permission 3 with the customer list ["82"].
        assertEquals("3 [\"82\"]", g.getInt("productViewPermission") + " " + g.getJSONArray("customers"));

        // Reopening loads the saved choice.
        pms = Exh.start(EGoodsMangePmsActivity.class, "productId", g.getString("productId"));
        EGoodsMangePmsActivity again = pms;
        TestSupport.waitFor(() -> Exh.text(again, R.id.tv_client_part).equals("李四"));
        Exh.click(pms, R.id.ll_select_client);
        part = TestSupport.next(pms, EGoodsPmsClientPartActivity.class);
        clients = part.findViewById(R.id.rlv_client);
        Exh.waitRows(clients, 2);
        // Clicking 李四 again unpicks it, and picking 张三 replaces the choice.
        Exh.row(clients, 1).performClick();
        Exh.row(clients, 0).performClick();
        Exh.click(part, R.id.tv_set);
        assertEquals("张三", Exh.text(pms, R.id.tv_client_part));
    }
}
