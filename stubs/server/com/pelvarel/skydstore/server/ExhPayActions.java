/*
 * Serves the e-shop's wallet, card and order paths from stored rows: seed loads the bank directory
 * and sample orders and transactions spread over three months, and register maps each path to a
 * handler that works on the rows of r.accid(). A withdrawal runs its checks in this order: least
 * balance, least amount, fee cover, then the one-use SMS code. Only then does it add two negative
 * rows, the amount and FEE. Order handlers page by status, move an order from 3 to sent, reprice a
 * line of an order in status 1, and build details grouped by ware number.
 */
package com.pelvarel.skydstore.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * stubs/server: the e-shop's wallet, bank cards, withdrawal and orders (exh). Money is kept in fen.
 * The balance is the sum of the stored transactions (buyers' payments in, withdrawals and their fee
 * out). The buyers who order and pay are outside this app: the server starts with a few of their
 * orders and payments, and tests add theirs with {@link #addOrder} and {@link #addIncome}.
 * The SMS gateway is a stand-in too: sms/sendVerifacationCode makes a code, keeps it per phone and
 * purpose (table exh_sms) and logs it; bind, unbind and withdraw accept only that code.
 */
public class ExhPayActions {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Withdrawal rules: the fee, the least balance and the least amount (fen). */
    static final long FEE = 150, LEAST_BALANCE = 100000, LEAST_AMOUNT = 99850;
    private static final Random RANDOM = new Random();

    /** The bank directory: code, name, colour, suggested. */
    private static final String[][] BANKS = {
            {"ICBC", "中国工商银行", "#C7162E", "1"}, {"CCB", "中国建设银行", "#0A4B9C", "1"},
            {"ABC", "中国农业银行", "#00936E", "1"}, {"BOC", "中国银行", "#A71E32", "1"},
            {"CMB", "招商银行", "#C8102E", "0"}, {"BCM", "交通银行", "#1D4F9F", "0"},
            {"PSBC", "中国邮政储蓄银行", "#007A3D", "0"}, {"CIB", "兴业银行", "#004B93", "0"},
            {"CITIC", "中信银行", "#D7000F", "0"}, {"SPDB", "浦发银行", "#00428A", "0"},
    };

    static void seed(StubServer s) {
        try {
            for (String[] b : BANKS) {
                s.insert("exh_bank", new JSONObject().put("bankCode", b[0]).put("bankName", b[1])
                        .put("bankColor", b[2]).put("suggest", b[3]).put("bankLogo", ""));
            }
            String acc = ErpActions.ACCID;
            // this month, last month and the month before (fixed days, so each lands in its month)
            LocalDateTime month = LocalDateTime.now().withDayOfMonth(1).withHour(9).withMinute(0).withSecond(0).withNano(0);
            addOrder(s, acc, "王丽", "13800000001", 1, month.plusMinutes(40),
                    new Object[]{"连衣裙", "A1001", "红色", "M", 2, 16800}, new Object[]{"连衣裙", "A1001", "红色", "L", 1, 16800});
            JSONObject o2 = addOrder(s, acc, "陈静", "13800000002", 3, month.plusMinutes(30),
                    new Object[]{"风衣", "B2002", "卡其", "L", 1, 45800}, new Object[]{"T恤", "C3003", "白色", "M", 3, 6900});
            JSONObject o3 = addOrder(s, acc, "刘洋", "13800000003", 4, month.plusMinutes(20),
                    new Object[]{"牛仔裤", "D4004", "蓝色", "30", 2, 25900});
            JSONObject o4 = addOrder(s, acc, "赵敏", "13800000004", 5, month.minusMonths(1).plusDays(9),
                    new Object[]{"羊毛衫", "E5005", "灰色", "M", 2, 39800});
            addOrder(s, acc, "孙悦", "13800000005", 6, month.minusMonths(1).plusDays(7),
                    new Object[]{"连衣裙", "A1001", "黑色", "S", 1, 16800});
            for (JSONObject o : new JSONObject[]{o2, o3, o4}) {
                addIncome(s, acc, "货款收入-" + o.getString("custName"), orderPrice(s, o),
                        LocalDateTime.parse(o.getString("createTime"), TIME).plusMinutes(5));
            }
            addIncome(s, acc, "货款收入-周强", 120000, month.minusMonths(2).plusDays(4));
            transaction(s, acc, "1", "提现-中国工商银行(1234)", -100000, month.minusMonths(2).plusDays(5));
            transaction(s, acc, "1", "提现手续费", -FEE, month.minusMonths(2).plusDays(5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A buyer's order: lines of {wareName, wareNo, colorName, sizeName, count, price (fen)}. */
    public static JSONObject addOrder(StubServer s, String accId, String custName, String mobile, int status,
                                      LocalDateTime time, Object[]... lines) throws Exception {
        String no = "SO" + time.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + s.newId();
        JSONObject order = s.insert("exh_order", new JSONObject().put("accId", accId).put("shopOrderNo", no)
                .put("custName", custName).put("mobile", mobile).put("shopOrderStatus", status).put("synErp", 0)
                .put("createTime", time.format(TIME)).put("paymentChannel", "微信支付")
                .put("receiveAddress", "广东省广州市天河区体育西路" + (10 + s.table("exh_order").size()) + "号")
                .put("distributionWay", "包邮"));
        for (Object[] l : lines) {
            long price = ((Number) l[5]).longValue();
            s.insert("exh_order_sku", new JSONObject().put("shopOrderNo", no).put("wareName", l[0])
                    .put("wareNo", l[1]).put("colorName", l[2]).put("sizeName", l[3]).put("count", l[4])
                    .put("price", price).put("realPrice", price).put("skuNo", l[1] + "-" + l[2] + "-" + l[3]));
        }
        return order;
    }

    /** A buyer's payment into the shop's wallet. */
    public static JSONObject addIncome(StubServer s, String accId, String name, long fen, LocalDateTime time)
            throws Exception {
        return transaction(s, accId, "0", name, fen, time);
    }

    static JSONObject transaction(StubServer s, String accId, String type, String name, long fen, LocalDateTime time)
            throws Exception {
        return s.insert("exh_transaction", new JSONObject().put("accId", accId).put("type", type).put("name", name)
                .put("price", fen).put("date", time.format(TIME)));
    }

    public static long balance(StubServer s, String accId) {
        long sum = 0;
        for (JSONObject t : s.find("exh_transaction", "accId", accId)) {
            sum += t.optLong("price");
        }
        return sum;
    }

    static long orderPrice(StubServer s, JSONObject order) {
        long sum = 0;
        for (JSONObject sku : s.find("exh_order_sku", "shopOrderNo", order.optString("shopOrderNo"))) {
            sum += sku.optLong("realPrice") * sku.optLong("count");
        }
        return sum;
    }

    static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("code", 1).put("msg", "成功").put("data", data == null ? JSONObject.NULL : data);
    }

    static JSONObject refuse(String msg) throws Exception {
        return new JSONObject().put("code", 0).put("msg", msg);
    }

    static JSONObject refuse(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    /** The shop's name: the e-shop's stored shop of the account, else the account's company. */
    static String shopName(StubServer s, String accId) {
        for (String table : new String[]{"exh_shop", "exhShop", "shop"}) {
            JSONObject shop = s.first(table, "accId", accId);
            if (shop != null && shop.has("shopName")) {
                return shop.optString("shopName");
            }
        }
        JSONObject account = s.first("account", "ACCID", accId);
        return account == null ? "" : account.optString("COMPANY");
    }

    /** Fen from a yuan text ("12.5" → 1250); null if it is no amount. */
    static Long fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (Exception e) {
            return null;
        }
    }

    /** Checks and uses up the SMS code kept for the phone and purpose. */
    static boolean useCode(StubServer s, String mobile, String smsType, String code) {
        synchronized (s.table("exh_sms")) {
            for (JSONObject sms : s.find("exh_sms", "mobile", mobile)) {
                if (smsType.equals(sms.optString("smsType")) && sms.optString("code").equals(code)
                        && code != null && !code.isEmpty()) {
                    s.table("exh_sms").remove(sms);
                    return true;
                }
            }
        }
        return false;
    }

    static JSONObject card(StubServer s, String accId, String cardNo) {
        for (JSONObject c : s.find("exh_card", "accId", accId)) {
            if (c.optString("cardNo").equals(cardNo)) {
                return c;
            }
        }
        return null;
    }

    static JSONObject order(StubServer s, String accId, String shopOrderNo) {
        for (JSONObject o : s.find("exh_order", "shopOrderNo", shopOrderNo)) {
            if (o.optString("accId").equals(accId)) {
                return o;
            }
        }
        return null;
    }

    static JSONObject orderDetail(StubServer s, JSONObject order) throws Exception {
        JSONObject data = new JSONObject();
        for (String k : new String[]{"shopOrderNo", "createTime", "custName", "mobile", "paymentChannel",
                "receiveAddress", "distributionWay", "shopOrderStatus"}) {
            data.put(k, order.get(k));
        }
        Map<String, JSONObject> wares = new LinkedHashMap<String, JSONObject>();
        int count = 0;
        for (JSONObject sku : s.find("exh_order_sku", "shopOrderNo", order.getString("shopOrderNo"))) {
            JSONObject ware = wares.get(sku.getString("wareNo"));
            if (ware == null) {
                ware = new JSONObject().put("wareName", sku.get("wareName")).put("wareNo", sku.get("wareNo"))
                        .put("skuDetailList", new JSONArray());
                wares.put(sku.getString("wareNo"), ware);
            }
            ware.getJSONArray("skuDetailList").put(new JSONObject().put("skuNo", sku.get("skuNo"))
                    .put("colorName", sku.get("colorName")).put("sizeName", sku.get("sizeName"))
                    .put("count", sku.get("count")).put("price", sku.get("price")).put("realPrice", sku.get("realPrice")));
            count += sku.optInt("count");
        }
        data.put("count", count).put("realPrice", orderPrice(s, order));
        data.put("orderDetailList", new JSONArray(wares.values()));
        return data;
    }

    static void register(final StubServer s) {
        s.path("/appUser/getBalance", r -> {
            String acc = r.accid();
            return ok(new JSONObject().put("shopName", shopName(s, acc)).put("balance", String.valueOf(balance(s, acc))));
        });

        // The account's transactions, newest first, grouped by month; a page holds pageSize months.
        s.path("/appPay/getTransactionDetails", r -> {
            String date = r.get("date"), type = r.get("type");
            String month = null;
            if (date != null && !date.isEmpty()) {
                String[] ymd = date.split("-");
                month = String.format("%04d-%02d", Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]));
            }
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject t : s.find("exh_transaction", "accId", r.accid())) {
                if ((month == null || t.getString("date").startsWith(month))
                        && (type == null || type.isEmpty() || type.equals(t.getString("type")))) {
                    rows.add(t);
                }
            }
            rows.sort(Comparator.comparing((JSONObject t) -> t.optString("date")).reversed());
            Map<String, JSONArray> months = new LinkedHashMap<String, JSONArray>();
            for (JSONObject t : rows) {
                String m = t.getString("date").substring(0, 7);
                if (!months.containsKey(m)) {
                    months.put(m, new JSONArray());
                }
                months.get(m).put(new JSONObject().put("name", t.get("name")).put("date", t.get("date"))
                        .put("price", String.valueOf(t.getLong("price"))));
            }
            int size = Math.max(1, r.getInt("pageSize", 10)), page = Math.max(1, r.getInt("pageNum", 1));
            List<String> keys = new ArrayList<String>(months.keySet());
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(keys.size(), page * size); i++) {
                list.put(new JSONObject().put("date", keys.get(i)).put("list", months.get(keys.get(i))));
            }
            return ok(new JSONObject().put("transactionDetailsList", list)
                    .put("isLastPage", page * size >= keys.size()));
        });

        s.path("/appPay/getBankList", r -> {
            JSONArray all = new JSONArray(), suggest = new JSONArray();
            for (JSONObject b : s.table("exh_bank")) {
                JSONObject bank = bank(b);
                all.put(bank);
                if ("1".equals(b.optString("suggest"))) {
                    suggest.put(bank);
                }
            }
            JSONObject data = new JSONObject().put("allBanks", all);
            if ("1".equals(r.get("isShowSuggest"))) {
                data.put("suggestBanks", suggest);
            }
            return ok(data);
        });

        s.path("/appPay/searchBank", r -> {
            String name = r.get("bankName") == null ? "" : r.get("bankName").trim();
            JSONArray found = new JSONArray();
            for (JSONObject b : s.table("exh_bank")) {
                if (!name.isEmpty() && (b.getString("bankName").contains(name)
                        || b.getString("bankCode").equalsIgnoreCase(name))) {
                    found.put(bank(b));
                }
            }
            return ok(found);
        });

        s.path("/sms/sendVerifacationCode", r -> {
            String mobile = r.get("mobile"), type = r.get("smsType");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return refuse("请输入正确的手机号");
            }
            if (type == null || type.isEmpty()) {
                return refuse("短信类型不能为空");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (s.table("exh_sms")) {
                for (JSONObject old : s.find("exh_sms", "mobile", mobile)) {
                    if (type.equals(old.optString("smsType"))) {
                        s.table("exh_sms").remove(old);
                    }
                }
                s.insert("exh_sms", new JSONObject().put("mobile", mobile).put("smsType", type).put("code", code));
            }
            // The code goes to standard output instead of reaching the phone, so a tester reads it
            // from the server's log to pass the code check of bind, unbind or withdraw.
            System.out.println("stubs/server SMS to " + mobile + " (" + type + "): " + code);
            return ok(null);
        });

        s.path("/appPay/bindShopBankCard", r -> {
            String acc = r.accid(), cardNo = r.get("cardNo");
            JSONObject bank = s.first("exh_bank", "bankCode", r.get("bankCode"));
            if (bank == null) {
                return refuse("请选择银行");
            }
            if (cardNo == null || !cardNo.matches("\\d{13,19}")) {
                return refuse("银行卡号不正确");
            }
            if (!useCode(s, r.get("mobile"), "bindBankCard", r.get("verifyCode"))) {
                return refuse("验证码错误");
            }
            if (card(s, acc, cardNo) != null) {
                return refuse("该银行卡已绑定");
            }
            s.insert("exh_card", new JSONObject().put("accId", acc).put("bank", bank.get("bankName"))
                    .put("bankCode", bank.get("bankCode")).put("bankLogo", bank.get("bankLogo"))
                    .put("bankColor", bank.get("bankColor")).put("cardNo", cardNo).put("cardType", 1)
                    .put("name", r.get("name")).put("mobile", r.get("mobile")).put("idCardNo", r.get("idCardNo"))
                    .put("isDefault", r.get("isDefault")));
            return ok(null);
        });

        s.path("/appPay/unBindShopBankCard", r -> {
            JSONObject card = card(s, r.accid(), r.get("cardNo"));
            if (card == null) {
                return refuse("银行卡不存在");
            }
            if (!useCode(s, card.getString("mobile"), "unBindBankCard", r.get("verifyCode"))) {
                return refuse("验证码错误");
            }
            s.table("exh_card").remove(card);
            return ok(null);
        });

        s.path("/appPay/getShopBankCard", r -> {
            JSONArray cards = new JSONArray();
            for (JSONObject c : s.find("exh_card", "accId", r.accid())) {
                JSONObject card = new JSONObject();
                for (String k : new String[]{"bank", "bankCode", "cardNo", "bankLogo", "mobile", "name", "cardType", "bankColor"}) {
                    card.put(k, c.get(k));
                }
                cards.put(card);
            }
            return ok(cards);
        });

        s.path("/appPay/addWithdrawal", r -> {
            String acc = r.accid();
            JSONObject card = card(s, acc, r.get("bankCardNo"));
            if (card == null) {
                return refuse("请选择银行卡");
            }
            Long amount;
            try {
                amount = Long.parseLong(r.get("amount"));
            } catch (Exception e) {
                return refuse("请输入正确的金额");
            }
            long balance = balance(s, acc);
            if (balance < LEAST_BALANCE) {
                return refuse("账户余额小于1000不可提现");
            }
            if (amount < LEAST_AMOUNT) {
                return refuse("最低提现金额为998.5元");
            }
            if (amount + FEE > balance) {
                return refuse("账户金额不足以支付提现手续费￥1.5");
            }
            if (!useCode(s, card.getString("mobile"), "withdraw", r.get("verificationCode"))) {
                return refuse("验证码错误");
            }
            String no = card.getString("cardNo");
            LocalDateTime now = LocalDateTime.now().withNano(0);
            transaction(s, acc, "1", "提现-" + card.getString("bank") + "(" + no.substring(no.length() - 4) + ")", -amount, now);
            transaction(s, acc, "1", "提现手续费", -FEE, now);
            return new JSONObject().put("code", 1).put("msg", "提现申请已提交，工作日T+1到账");
        });

        s.path("/appOrder/getOrderList", r -> {
            String status = r.get("shopOrderStatus");
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject o : s.find("exh_order", "accId", r.accid())) {
                if (status == null || status.isEmpty() || status.equals(o.optString("shopOrderStatus"))) {
                    rows.add(o);
                }
            }
            rows.sort(Comparator.comparing((JSONObject o) -> o.optString("createTime")).reversed());
            int size = Math.max(1, r.getInt("pageSize", 10)), page = Math.max(1, r.getInt("pageNum", 1));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                JSONObject o = rows.get(i);
                list.put(new JSONObject().put("shopOrderNo", o.get("shopOrderNo")).put("shopOrderStatus", o.get("shopOrderStatus"))
                        .put("synErp", o.get("synErp")).put("custName", o.get("custName"))
                        .put("createTime", o.get("createTime")).put("realPrice", String.valueOf(orderPrice(s, o))));
            }
            return ok(new JSONObject().put("pages", (rows.size() + size - 1) / size).put("pageNum", page).put("list", list));
        });

        // Sends an order that waits to be sent (3): it is then sent (4).
        s.path("/appOrder/updateOrderStatus", r -> {
            JSONObject order = order(s, r.accid(), r.get("shopOrderNo"));
            if (order == null) {
                return refuse("订单不存在");
            }
            if (order.optInt("shopOrderStatus") != 3) {
                return refuse("订单不是待发货状态");
            }
            String status = r.get("shopOrderStatus");
            order.put("shopOrderStatus", status == null || status.isEmpty() ? 4 : Integer.parseInt(status));
            return ok(null);
        });

        // Converts the orders ("a,b") to ERP documents.
        s.path("/appOrder/addOrderConversion", r -> {
            String nos = r.get("shopOrderNo");
            List<JSONObject> orders = new ArrayList<JSONObject>();
            for (String no : nos == null ? new String[0] : nos.split(",")) {
                JSONObject order = order(s, r.accid(), no.trim());
                if (order == null) {
                    return refuse("订单不存在:" + no);
                }
                orders.add(order);
            }
            if (orders.isEmpty()) {
                return refuse("请选择订单");
            }
            for (JSONObject order : orders) {
                order.put("synErp", 1).put("erpEpId", r.get("epId"));
            }
            return ok(null);
        });

        s.path("/appOrder/getOrderDetail", r -> {
            JSONObject order = order(s, r.accid(), r.get("shopOrderNo"));
            return order == null ? refuse("订单不存在") : ok(orderDetail(s, order));
        });

        // A line's prices (fen) for a discount or a discount price, at the price (yuan) and count given.
        s.path("/appOrder/getPrice", r -> {
            Long price = fen(String.valueOf(r.get("price")));
            int count = r.getInt("count", -1);
            if (price == null || price <= 0 || count < 0) {
                return refuse("价格或数量不正确");
            }
            BigDecimal discount;
            long real;
            if (r.get("discount") != null) {
                try {
                    discount = new BigDecimal(r.get("discount"));
                } catch (Exception e) {
                    return refuse("请输入正确的折扣");
                }
                real = discount.multiply(BigDecimal.valueOf(price)).setScale(0, RoundingMode.HALF_UP).longValue();
            } else {
                Long given = fen(String.valueOf(r.get("realPrice")));
                if (given == null) {
                    return refuse("请输入正确的价格");
                }
                real = given;
                discount = BigDecimal.valueOf(real).divide(BigDecimal.valueOf(price), 2, RoundingMode.HALF_UP);
            }
            return ok(new JSONObject().put("realPrice", String.valueOf(real))
                    .put("discount", discount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString())
                    .put("realSumPrice", String.valueOf(real * count)));
        });

        // Changes one line's price of an order still to be paid (1); answers the order as getOrderDetail.
        s.path("/appOrder/updateOrderDetail", r -> {
            JSONObject order = order(s, r.accid(), r.get("shopOrderNo"));
            if (order == null) {
                return refuse("订单不存在");
            }
            if (order.optInt("shopOrderStatus") != 1) {
                return refuse("只有待付款的订单可以修改");
            }
            JSONObject sku = null;
            for (JSONObject k : s.find("exh_order_sku", "shopOrderNo", order.getString("shopOrderNo"))) {
                if (k.optString("skuNo").equals(r.get("skuNo"))) {
                    sku = k;
                }
            }
            if (sku == null) {
                return refuse("商品不存在");
            }
            BigDecimal discount;
            try {
                discount = new BigDecimal(r.get("discount"));
            } catch (Exception e) {
                return refuse(10003, "折扣不正确");
            }
            Long real = fen(String.valueOf(r.get("realPrice")));
            if (discount.signum() <= 0 || discount.compareTo(BigDecimal.ONE) > 0 || real == null || real <= 0
                    || real > sku.getLong("price")) {
                return refuse(10003, "折扣不正确");
            }
            sku.put("realPrice", real);
            return ok(orderDetail(s, order));
        });
    }

    static JSONObject bank(JSONObject b) throws Exception {
        return new JSONObject().put("bankCode", b.get("bankCode")).put("bankName", b.get("bankName"))
                .put("bankLogo", b.get("bankLogo"));
    }
}
