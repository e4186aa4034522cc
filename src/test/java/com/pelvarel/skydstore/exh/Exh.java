package com.pelvarel.skydstore.exh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** Helpers of the e-shop tests: a logged-in account with its shop, rows of lists, and texts. */
class Exh {

    /** Logs in; the server then holds the seeded account and no shop. */
    static StubServer login() throws Exception {
        TestSupport.login();
        return StubServer.start();
    }

    /** Logs in and makes the account's shop the way the first setup does; returns its row. */
    static JSONObject loginWithShop() throws Exception {
        StubServer s = login();
        post("appShop/addAccShopInfo", "accId", MainActivity.accid, "shopName", "Pelvarel小店", "linkMan", "王经理",
                "linkPhone", "13900000000", "shopAddress", "杭州", "createTime", "2026-12-01 00:00:00", "mailPrice", "5",
                "bindingShopName", "总店", "bindHouseId", "1", "ShowSales", "1", "ShowInventory", "0",
                "ReduceInventory", "0", "orderConvert", "0", "shopViewPermission", "2");
        JSONObject shop = s.first("exh_shop", "accId", MainActivity.accid);
        EUtil.SHOPID = shop.getString("shopId"); // as the home page sets them
        EUtil.SHOPNO = shop.getString("no");
        return shop;
    }

    /** Adds the seeded ERP goods to the shop (off sale); returns the shop's goods rows. */
    static List<JSONObject> goods(JSONObject shop) throws Exception {
        StubServer s = StubServer.start();
        StringBuilder ids = new StringBuilder();
        for (JSONObject w : s.table("exh_ware")) {
            ids.append(ids.length() > 0 ? "," : "").append(w.getString("wareId"));
        }
        post("appProduct/addProduct", "accId", MainActivity.accid, "shopId", shop.getString("shopId"), "wareIdList", ids.toString());
        return s.find("exh_product", "shopId", shop.getString("shopId"));
    }

    /** Scrolls the list to its end (a load-more). */
    static void scrollToEnd(RecyclerView list) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Starts the screen with the extras its caller passes (key, value, …). */
    static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:62211/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** The row's view at the position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void waitRows(RecyclerView list, int count) throws Exception {
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> texts(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
