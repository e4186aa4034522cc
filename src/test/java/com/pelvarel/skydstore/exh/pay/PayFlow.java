package com.pelvarel.skydstore.exh.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.exh.activity.EHomeActivity;
import com.pelvarel.skydstore.server.ErpActions;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** Helpers of the wallet, card and order tests: the way in from EHomeActivity, list rows, SMS codes. */
class PayFlow {
    static final String ACC = ErpActions.ACCID;

    /** Makes (or saves again) the account's shop the way its first setup does. */
    static void shop() throws Exception {
        String form = "accId=" + ACC + "&shopName=" + URLEncoder.encode("Pelvarel小店", "UTF-8")
                + "&bindingShopName=" + URLEncoder.encode("总店", "UTF-8") + "&bindHouseId=1&linkMan=Wang&linkPhone=13900000000&shopAddress=Hangzhou&createTime=2026-12-01+00:00:00"
                + "&mailPrice=5&ShowSales=1&ShowInventory=0&ReduceInventory=0&orderConvert=0&shopViewPermission=2";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:62211/appShop/addAccShopInfo").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        c.getInputStream().readAllBytes();
    }

    /** With the shop made, opens the e-shop's home as the drawer does (behind its licence gate) and taps there. */
    static <T extends Activity> T fromHome(int id, Class<T> type) throws Exception {
        shop();
        final EHomeActivity home = Robolectric.buildActivity(EHomeActivity.class).setup().get();
        final TextView name = home.findViewById(R.id.tv_shop_name);
        TestSupport.waitFor(() -> "Pelvarel小店".equals(name.getText().toString()));
        return open(home, id, type);
    }

    /** Taps the view and starts the screen the tap asked for. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) throws Exception {
        click(from.findViewById(id));
        return TestSupport.next(from, type);
    }

    /** Taps the view and lets the main looper run (ButterKnife takes the next tap only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows the list's adapter holds. */
    static int count(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The row's view once the list holds it (the list is laid out at a tall size to hold all rows). */
    static View row(final RecyclerView list, final int position) throws Exception {
        TestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drags the content up by 200px, with the list laid out to its end: load-more. */
    static void dragUp(View layout, RecyclerView list) throws Exception {
        row(list, list.getAdapter().getItemCount() - 1);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window the activity showed last (e.g. its popup). */
    static View lastWindow(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /** The code the SMS stand-in sent to the phone for the purpose. */
    static String sms(String mobile, String type) throws Exception {
        for (JSONObject sms : StubServer.start().find("exh_sms", "mobile", mobile)) {
            if (type.equals(sms.optString("smsType"))) {
                return sms.optString("code");
            }
        }
        throw new AssertionError("no SMS to " + mobile);
    }

    /** A card the shop has bound (as appPay/bindShopBankCard stores it). */
    static void boundCard(String bank, String code, String cardNo, String mobile) throws Exception {
        StubServer.start().insert("exh_card", new JSONObject().put("accId", ACC).put("bank", bank)
                .put("bankCode", code).put("bankLogo", "").put("bankColor", "#C7162E").put("cardNo", cardNo)
                .put("cardType", 1).put("name", "张三").put("mobile", mobile).put("idCardNo", "440101199001011234"));
    }
}
