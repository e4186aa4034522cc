/*
 * Fills in-memory tables with fixed sample rows for the account: three wares with their colours
 * and sizes, three members, and four orders. It also registers handlers that answer the app's
 * online-shop calls by reading, changing or removing those rows in place through StubServer's
 * find, first, insert and table. Members are seeded before orders because each order copies its
 * member's name and mobile. Before changing or returning a row, several handlers check that it
 * belongs to the asking account, shop or ware. Lists go back through StubServer.page.
 */
package com.pelvarel.skydstore.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * stubs/server: the online store's wares, coupons, orders, notices, groups and clients (online).
 * Tables: "warecode" (the account's wares to display, with their colours and sizes), "warepicture",
 * "viporder" (orders of the account's members, with their wares), "carryline" (carriers),
 * "housenotice", "vipmessage", "vipmember" (the account's members), "vipcoupon" (coupons members
 * received); shared with OnlineShopActions:
 * "onlinehouse", "waredisplay" (a shop's wares), "waredisplaycode" (ware to channel), "displaycode"
 * (channels), "housecoupon". The calls both register (listwaredisplay, warecodedisplayhelp,
 * listvipgroup) are answered here: the base wares to pick, the shelf state DisplayFragment asks for
 * (uptag), and the account's members. The express look-up of online/aliyun (/express/type,
 * /express/query) answers from the shipped orders.
 */
public class OnlineFeatureActions {

    static void seed(StubServer s) {
        try {
            String[][] wares = {
                    // wareid, wareno, name, brand, type, price, colours, sizes
                    {"501", "A1001", "纯棉T恤", "Pelvarel", "上衣", "99", "1:白色,2:黑色", "1:M,2:L,3:XL"},
                    {"502", "A1002", "牛仔裤", "Pelvarel", "裤装", "199", "3:蓝色", "2:L,3:XL"},
                    {"503", "A1003", "连衣裙", "Sytaria", "裙装", "299", "4:红色,1:白色", "4:S,1:M"},
            };
            for (String[] w : wares) {
                JSONObject row = new JSONObject().put("ACCID", ErpActions.ACCID).put("WAREID", w[0])
                        .put("WARENO", w[1]).put("WARENAME", w[2]).put("BRANDNAME", w[3]).put("TYPENAME", w[4])
                        .put("RETAILSALE", w[5]).put("ENTERSALE", "0").put("SALE1", w[5]).put("SALE2", w[5])
                        .put("SALE3", w[5]).put("SALE4", w[5]).put("SALE5", w[5]).put("UNITS", "件")
                        .put("IMAGENAME0", "");
                JSONArray colors = new JSONArray();
                for (String c : w[6].split(",")) {
                    colors.put(new JSONObject().put("COLORID", c.split(":")[0]).put("COLORNAME", c.split(":")[1]));
                }
                JSONArray sizes = new JSONArray();
                for (String z : w[7].split(",")) {
                    sizes.put(new JSONObject().put("SIZEID", z.split(":")[0]).put("SIZENAME", z.split(":")[1]));
                }
                s.insert("warecode", row.put("colors", colors).put("sizes", sizes));
            }
            String[][] vips = {
                    // vipid, guestid, vipno, name, level, mobile, balance, points, nickname
                    {"801", "901", "V0001", "林小姐", "金卡", "13800000001", "500.00", "120", "小林"},
                    {"802", "902", "V0002", "王先生", "银卡", "13800000002", "80.00", "35", "老王"},
                    {"803", "903", "V0003", "陈女士", "普通会员", "", "0.00", "0", ""},
            };
            for (String[] v : vips) {
                s.insert("vipmember", new JSONObject().put("ACCID", ErpActions.ACCID).put("VIPID", v[0])
                        .put("GUESTID", v[1]).put("VIPNO", v[2]).put("GUESTNAME", v[3]).put("VIPNAME", v[3])
                        .put("NICKNAME", v[8]).put("VTID", "1").put("VTNAME", v[4]).put("MOBILE", v[5])
                        .put("BALCURR", v[6]).put("BALCENT", v[7]).put("IMAGENAME", "").put("SEX", "0"));
            }
            String[][] orders = {
                    // noteno, vipid, state, date, goods, freight, payment tag, ware, colour, size, amount, price
                    {"WD2026120101", "801", "0", "2026-12-01 10:00:00", "198.00", "10.00", "0", "纯棉T恤", "白色", "M", "2", "99"},
                    {"WD2026120202", "802", "2", "2026-12-02 11:30:00", "199.00", "0.00", "0", "牛仔裤", "蓝色", "L", "1", "199"},
                    {"WD2026120303", "801", "4", "2026-12-03 09:15:00", "299.00", "12.00", "0", "连衣裙", "红色", "S", "1", "299"},
                    {"WD2026120404", "802", "1", "2026-12-04 16:40:00", "99.00", "8.00", "0", "纯棉T恤", "黑色", "L", "1", "99"},
            };
            for (String[] o : orders) {
                JSONObject vip = s.first("vipmember", "VIPID", o[1]);
                JSONArray lines = new JSONArray().put(new JSONObject().put("WARENAME", o[7]).put("COLORNAME", o[8])
                        .put("SIZENAME", o[9]).put("AMOUNT", o[10]).put("PRICE", o[11])
                        .put("CURR", String.valueOf(Integer.parseInt(o[10]) * Integer.parseInt(o[11])))
                        .put("IMAGENAME0", "").put("WARENO", ""));
                s.insert("viporder", new JSONObject().put("ACCID", ErpActions.ACCID).put("NOTENO", o[0])
                        .put("VIPID", o[1]).put("STATETAG", Integer.parseInt(o[2])).put("NOTEDATE", o[3])
                        .put("DAYSTR", o[3].substring(0, 10)).put("TOTALAMT", o[10]).put("TOTALCURR", o[4])
                        .put("CHECKCURR", o[4]).put("CURRYF", o[5]).put("PAYTAG", o[6])
                        .put("LINKMAN", vip.getString("VIPNAME")).put("TEL", vip.getString("MOBILE"))
                        .put("ADDRESS", "福建省厦门市思明区湖滨南路" + o[1] + "号").put("YDNOTENO", "")
                        .put("CARRYID", "").put("imagelist", lines));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(final StubServer s) {
        registerWares(s);
        registerCoupons(s);
        registerOrders(s);
        registerCarriers(s);
        registerNotices(s);
        registerClients(s);
    }

    // ---- wares, displays, groups, the shop page --------------------------------------------------

    private static void registerWares(final StubServer s) {
        // #27 the account's wares to pick from
        s.action("warecodedisplayhelp", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject w : s.find("warecode", "ACCID", account(r))) {
                    if (matches(w, r.get("findbox"), "WARENO", "WARENAME")) {
                        rows.add(copy(w, "colors", "sizes"));
                    }
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // #1 a ware as the shop shows it (or the ware itself before it is displayed)
        s.action("getwaredisplay", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject ware = s.first("warecode", "WAREID", r.get("wareid"));
                if (ware == null) {
                    return StubServer.result(0, "商品不存在");
                }
                JSONObject shown = display(s, r.get("onhouseid"), r.get("wareid"));
                JSONObject answer = new JSONObject().put("result", "1").put("WAREID", ware.getString("WAREID"))
                        .put("WARENO", ware.getString("WARENO")).put("UNITS", ware.getString("UNITS"));
                answer.put("REMARK", shown == null ? ware.getString("WARENAME") : shown.getString("WARENAME"));
                answer.put("SALEPRICE", shown == null ? ware.getString("RETAILSALE") : shown.getString("SALEPRICE"));
                answer.put("INFOCS", shown == null ? "0000000000" : shown.getString("INFOCS"));
                answer.put("UPTAG", shown == null ? 0 : shown.getInt("UPTAG"));
                answer.put("STATETAG", shown == null ? 0 : shown.getInt("STATETAG"));
                answer.put("colorlist", ticked(ware.getJSONArray("colors"), shown == null ? null : shown.getJSONArray("colorids"), "COLORID"));
                answer.put("sizelist", ticked(ware.getJSONArray("sizes"), shown == null ? null : shown.getJSONArray("sizeids"), "SIZEID"));
                JSONArray channels = new JSONArray();
                for (JSONObject d : channels(s, r.get("onhouseid"))) {
                    boolean on = shown != null && OnlineShopActions.inGroup(s, shown, d.getString("DSPID"));
                    channels.put(new JSONObject().put("DSPID", d.getInt("DSPID")).put("DSPNAME", d.getString("DSPNAME"))
                            .put("ORDERID", d.optInt("ORDERID")).put("USETAG", on ? 1 : 0));
                }
                answer.put("dsplist", channels);
                JSONArray pictures = new JSONArray();
                for (JSONObject p : pictures(s, r.get("onhouseid"), r.get("wareid"))) {
                    pictures.put(new JSONObject().put("IMAGEID", p.getString("IMAGEID")).put("IMAGENAME", p.getString("IMAGENAME")));
                }
                answer.put("picturelist", pictures);
                JSONArray matches = new JSONArray();
                if (shown != null) {
                    JSONArray ids = shown.getJSONArray("wareids");
                    for (int i = 0; i < ids.length(); i++) {
                        JSONObject m = display(s, r.get("onhouseid"), ids.getString(i));
                        JSONObject w = s.first("warecode", "WAREID", ids.getString(i));
                        if (w != null) {
                            matches.put(m != null ? listRow(s, m) : new JSONObject().put("WAREID", w.getString("WAREID"))
                                    .put("WARENO", w.getString("WARENO")).put("WARENAME", w.getString("WARENAME"))
                                    .put("SALEPRICE", w.getString("RETAILSALE")).put("IMAGENAME0", ""));
                        }
                    }
                }
                answer.put("warelist", matches);
                return answer;
            }
        });
        // #2 show (or change) a ware in the shop
        s.action("writewaredisplay", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject ware = s.first("warecode", "WAREID", r.get("wareid"));
                if (ware == null) {
                    return StubServer.result(0, "商品不存在");
                }
                JSONObject shown = display(s, r.get("onhouseid"), r.get("wareid"));
                boolean added = shown == null;
                if (added) {
                    shown = s.insert("waredisplay", new JSONObject().put("ONHOUSEID", r.get("onhouseid"))
                            .put("WAREID", ware.getString("WAREID")).put("WARENO", ware.getString("WARENO"))
                            .put("UNITS", ware.getString("UNITS")).put("STATETAG", 1));
                }
                shown.put("WARENAME", r.get("remark")).put("SALEPRICE", r.get("saleprice"))
                        .put("UPTAG", r.getInt("uptag", 0)).put("INFOCS", r.get("infocs")).put("LASTDATE", now())
                        .put("wareids", ids(r.json.optJSONArray("wareidlist"), "wareid"))
                        .put("colorids", ids(r.json.optJSONArray("coloridlist"), "colorid"))
                        .put("sizeids", ids(r.json.optJSONArray("sizeidlist"), "sizeid"));
                JSONArray dspids = ids(r.json.optJSONArray("dspidlist"), "dspid");
                if (!empty(r.get("dspid")) && !contains(dspids, r.get("dspid"))) {
                    dspids.put(r.get("dspid"));
                }
                for (JSONObject l : s.find("waredisplaycode", "WAREID", shown.getString("WAREID"))) {
                    if (l.optString("ONHOUSEID").equals(r.get("onhouseid"))) {
                        s.table("waredisplaycode").remove(l);
                    }
                }
                for (int i = 0; i < dspids.length(); i++) {
                    s.insert("waredisplaycode", new JSONObject().put("ONHOUSEID", r.get("onhouseid"))
                            .put("WAREID", shown.getString("WAREID")).put("DSPID", dspids.getString(i)));
                }
                return StubServer.result(1, added ? "发布成功" : "保存成功");
            }
        });
        // #3 a picture of a ware (base64); answers its id
        s.action("addwarepicture", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                String pict = r.form.get("pict");
                String b64 = pict == null ? "" : new JSONObject(pict).optString("base64string");
                if (b64.isEmpty()) {
                    return new JSONObject().put("result", 0).put("msg", "图片为空");
                }
                // the account's folder, then the file: served at /image/NAME
                String id = s.newId();
                String name = account(r) + "/ware" + id + "." + r.get("extname").toLowerCase();
                s.image(name, java.util.Base64.getMimeDecoder().decode(b64));
                s.insert("warepicture", new JSONObject().put("IMAGEID", id).put("WAREID", r.get("wareid"))
                        .put("IMAGENAME", name).put("ORDERID", 999).put("LASTOP", r.get("lastop")));
                return new JSONObject().put("result", 1).put("IMGID", id);
            }
        });
        // #4 the pictures' order
        s.action("sortwarepicture", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONArray list = r.json.getJSONArray("sortlist");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject p = s.first("warepicture", "IMAGEID", list.getJSONObject(i).optString("imgid"));
                    if (p == null || !p.getString("WAREID").equals(r.get("wareid"))) {
                        return StubServer.result(0, "图片不存在");
                    }
                    p.put("ORDERID", i);
                }
                return StubServer.result(1, "排序成功");
            }
        });
        // #5
        s.action("delwarepicture", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject p = s.first("warepicture", "IMAGEID", r.get("imgid"));
                if (p == null || !p.getString("WAREID").equals(r.get("wareid"))) {
                    return StubServer.result(0, "图片不存在");
                }
                s.table("warepicture").remove(p);
                return StubServer.result(1, "删除成功");
            }
        });
        // #9, #10 (and the ware lists): the shop's wares, of one channel (dspid), shelf state
        // (uptag or optag) and text (findbox) when given
        s.action("listwaredisplay", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                String dspid = r.get("dspid");
                String uptag = r.json.has("uptag") ? r.get("uptag") : r.get("optag");
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject d : s.find("waredisplay", "ONHOUSEID", r.get("onhouseid"))) {
                    if ((dspid == null || dspid.isEmpty() || OnlineShopActions.inGroup(s, d, dspid))
                            && (uptag == null || uptag.isEmpty() || uptag.equals(d.optString("UPTAG")))
                            && matches(d, r.get("findbox"), "WARENO", "WARENAME")) {
                        rows.add(listRow(s, d));
                    }
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // #22 the shop page
        s.action("listonlinefirst", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject house = s.first("onlinehouse", "ONHOUSEID", r.get("onhouseid"));
                if (house == null) {
                    return new JSONObject().put("result", "0").put("msg", "店铺不存在");
                }
                JSONObject answer = new JSONObject(house.toString()).put("result", "1");
                answer.put("NOTICE", house.optString("NOTICE")).put("REMARK", house.optString("REMARK"))
                        .put("STATETAG", house.optInt("STATETAG", 0));
                JSONArray channels = new JSONArray();
                for (JSONObject d : channels(s, r.get("onhouseid"))) {
                    channels.put(d);
                }
                answer.put("displaylist", channels);
                JSONArray coupons = new JSONArray();
                for (JSONObject c : coupons(s, r.get("onhouseid"), 0)) {
                    if (c.optInt("STATETAG") == 1) {
                        coupons.put(c);
                    }
                }
                answer.put("couponlist", coupons);
                return answer;
            }
        });
        // #23 open (fbbj 1) or close (0) the shop
        s.action("uponlinehouse", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject house = s.first("onlinehouse", "ONHOUSEID", r.get("onhouseid"));
                if (house == null) {
                    return StubServer.result(0, "店铺不存在");
                }
                int open = r.getInt("fbbj", 0);
                house.put("STATETAG", open);
                return StubServer.result(1, open == 1 ? "店铺已开启" : "店铺已关闭");
            }
        });
    }

    // ---- coupons -----------------------------------------------------------------------------------

    private static void registerCoupons(final StubServer s) {
        // #7 zt 0 still valid, 1 overdue
        s.action("listhousecoupon", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(coupons(s, r.get("onhouseid"), r.getInt("zt", 0)),
                        r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // the coupons the shop's members received ("vipcoupon": VCPID, VIPNAME, CURR, STATETAG 1 used,
        // REMARK, LASTDATE), newest first; a GET with page, rows and onhouseid
        s.action("listgethousecoupon", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>(s.find("vipcoupon", "ONHOUSEID", r.get("onhouseid")));
                java.util.Collections.reverse(rows);
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // #8 statetag 1 publish, 0 withdraw, 2 delete
        s.action("changehousecoupon", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject c = s.first("housecoupon", "CPID", r.get("cpid"));
                if (c == null || !c.optString("ONHOUSEID").equals(r.get("onhouseid"))) {
                    return StubServer.result(0, "优惠券不存在");
                }
                int state = r.getInt("statetag", -1);
                if (state == 2) {
                    s.table("housecoupon").remove(c);
                } else if (state == 0 || state == 1) {
                    c.put("STATETAG", state);
                } else {
                    return StubServer.result(0, "状态错误");
                }
                return StubServer.result(1, "操作成功!");
            }
        });
    }

    // ---- orders and the express look-up -----------------------------------------------------------

    private static void registerOrders(final StubServer s) {
        // #12 cxzt 0 unpaid, 1 to ship, 2 shipped, 3 done, 4 refunding, 5 closed
        s.action("listviporder", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                int[][] states = {{0, 1}, {2}, {3}, {4}, {5}, {6}};
                int cxzt = r.getInt("cxzt", 0);
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject o : s.find("viporder", "ACCID", account(r))) {
                    boolean in = false;
                    for (int st : states[Math.max(0, Math.min(5, cxzt))]) {
                        in |= o.getInt("STATETAG") == st;
                    }
                    if (in && matches(o, r.get("findbox"), "NOTENO", "LINKMAN")) {
                        rows.add(o);
                    }
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // #13
        s.action("getviporder", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject o = order(s, r);
                if (o == null) {
                    return StubServer.result(0, "订单不存在");
                }
                return new JSONObject(o.toString()).put("result", 1).put("warelist", o.getJSONArray("imagelist"));
            }
        });
        // #14 close an unpaid order
        s.action("closeviporder", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject o = order(s, r);
                if (o == null) {
                    return StubServer.result(0, "订单不存在");
                }
                if (o.getInt("STATETAG") > 1) {
                    return StubServer.result(0, "订单已付款，不能关闭");
                }
                o.put("STATETAG", 6);
                return StubServer.result(1, "订单已关闭");
            }
        });
        // #15 the goods amount and the freight of an unpaid order
        s.action("updateviporder", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject o = order(s, r);
                if (o == null) {
                    return StubServer.result(0, "订单不存在");
                }
                double goods;
                double freight;
                try {
                    goods = Double.parseDouble(r.get("checkcurr"));
                    freight = Double.parseDouble(r.get("curryf"));
                } catch (Exception e) {
                    return StubServer.result(0, "金额错误");
                }
                o.put("CHECKCURR", String.format("%.2f", goods)).put("CURRYF", String.format("%.2f", freight));
                return StubServer.result(1, "修改成功");
            }
        });
        // #16 ship: waybill number, carrier and address
        s.action("sendviporder", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject o = order(s, r);
                if (o == null) {
                    return StubServer.result(0, "订单不存在");
                }
                if (empty(r.get("ydnoteno")) || s.first("carryline", "CARRYID", r.get("carryid")) == null) {
                    return StubServer.result(0, "请填写运单号和快递公司");
                }
                o.put("STATETAG", 3).put("YDNOTENO", r.get("ydnoteno")).put("CARRYID", r.get("carryid"))
                        .put("SENDDATE", now());
                if (!empty(r.get("address"))) {
                    o.put("ADDRESS", r.get("address"));
                }
                return StubServer.result(1, "发货成功");
            }
        });
        // #32 the carriers as the express look-up knows them
        s.path("/express/type", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONArray list = new JSONArray();
                for (JSONObject c : new ArrayList<JSONObject>(s.table("carryline"))) {
                    list.put(new JSONObject().put("name", c.getString("CARRYNAME")).put("type", "C" + c.getString("CARRYID"))
                            .put("letter", c.getString("CARRYNAME").substring(0, 1)).put("tel", c.optString("TEL")));
                }
                return new JSONObject().put("status", 0).put("msg", "ok").put("result", list);
            }
        });
        // #33 the trace of a waybill: shipped (1 on the way), signed for when the order is done (3)
        s.path("/express/query", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject o = empty(r.query("number")) ? null : s.first("viporder", "YDNOTENO", r.query("number"));
                if (o == null) {
                    return new JSONObject().put("status", 205).put("msg", "没有信息");
                }
                JSONArray list = new JSONArray().put(new JSONObject().put("time", o.optString("SENDDATE"))
                        .put("status", "已发货，寄往 " + o.optString("ADDRESS")));
                int status = o.getInt("STATETAG") == 4 ? 3 : 1;
                if (status == 3) {
                    list.put(new JSONObject().put("time", o.optString("SENDDATE")).put("status", "已签收"));
                }
                return new JSONObject().put("status", 0).put("msg", "ok").put("result", new JSONObject()
                        .put("number", o.getString("YDNOTENO")).put("type", "C" + o.getString("CARRYID"))
                        .put("deliverystatus", status).put("list", list));
            }
        });
    }

    // ---- carriers ----------------------------------------------------------------------------------

    private static void registerCarriers(final StubServer s) {
        // #17
        s.action("carrylinelist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject c : s.find("carryline", "ACCID", account(r))) {
                    rows.add(new JSONObject().put("CARRYID", c.getString("CARRYID")).put("CARRYNAME", c.getString("CARRYNAME")));
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // #18 answers the new id as msg
        s.action("addcarryline", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                if (empty(r.get("carryname"))) {
                    return StubServer.result(0, "请输入快递公司名称");
                }
                for (JSONObject c : s.find("carryline", "ACCID", account(r))) {
                    if (c.getString("CARRYNAME").equals(r.get("carryname"))) {
                        return StubServer.result(0, "快递公司已存在");
                    }
                }
                String id = s.newId();
                s.insert("carryline", carrier(new JSONObject().put("ACCID", account(r)).put("CARRYID", id), r));
                return StubServer.result(1, id);
            }
        });
        // #19
        s.action("delcarrylinebyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject c = carryline(s, r);
                if (c == null) {
                    return StubServer.result(0, "快递公司不存在");
                }
                s.table("carryline").remove(c);
                return StubServer.result(1, "删除成功");
            }
        });
        // #20
        s.action("updatecarrylinebyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject c = carryline(s, r);
                if (c == null) {
                    return StubServer.result(0, "快递公司不存在");
                }
                carrier(c, r);
                return StubServer.result(1, "修改成功");
            }
        });
        // #21
        s.action("getcarrylinebyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject c = carryline(s, r);
                List<JSONObject> rows = new ArrayList<JSONObject>();
                if (c != null) {
                    rows.add(c);
                }
                return StubServer.page(rows, 0, 0);
            }
        });
    }

    // ---- notices and members' messages -------------------------------------------------------------

    private static void registerNotices(final StubServer s) {
        // #24
        s.action("addviphousenotice", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                if (empty(r.get("topical")) || empty(r.get("content"))) {
                    return StubServer.result(0, "请输入标题和内容");
                }
                s.table("housenotice").add(0, new JSONObject().put("HNID", s.newId()).put("ONHOUSEID", r.get("onhouseid"))
                        .put("TOPICAL", r.get("topical")).put("CONTENT", r.get("content")).put("LASTDATE", now())
                        .put("LASTOP", String.valueOf(r.signer.optString("username"))).put("ACCID", account(r)));
                return StubServer.result(1, "发布成功");
            }
        });
        // #28
        s.action("listviphousenotice", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(numbered(s.find("housenotice", "ONHOUSEID", r.get("onhouseid"))),
                        r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // #29
        s.action("delviphousenotice", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return deleteOwn(s, r, "housenotice", "HNID", r.get("hnid"), "公告不存在");
            }
        });
        // #25 one message to each member named
        s.action("addvipmessage", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONArray to = r.json.optJSONArray("vipidlist");
                if (empty(r.get("remark")) || to == null || to.length() == 0) {
                    return StubServer.result(0, "请输入内容并选择会员");
                }
                List<JSONObject> vips = new ArrayList<JSONObject>();
                for (int i = 0; i < to.length(); i++) {
                    JSONObject vip = s.first("vipmember", "VIPID", to.getJSONObject(i).optString("vipid"));
                    if (vip == null) {
                        return StubServer.result(0, "会员不存在");
                    }
                    vips.add(vip);
                }
                for (JSONObject vip : vips) {
                    s.table("vipmessage").add(0, new JSONObject().put("MESSID", s.newId()).put("ONHOUSEID", r.get("onhouseid"))
                            .put("ACCID", account(r)).put("VIPID", vip.getString("VIPID")).put("VIPNAME", vip.getString("VIPNAME"))
                            .put("MOBILE", vip.getString("MOBILE")).put("REMARK", r.get("remark")).put("LASTDATE", now())
                            .put("RDBJ", "0"));
                }
                return StubServer.result(vips.size(), "发送成功");
            }
        });
        // #30
        s.action("listvipmessage", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(numbered(s.find("vipmessage", "ONHOUSEID", r.get("onhouseid"))),
                        r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // #31
        s.action("delvipmessage", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return deleteOwn(s, r, "vipmessage", "MESSID", r.get("messid"), "消息不存在");
            }
        });
    }

    /** Deletes the asking account's row of the table with that key, or refuses with the message. */
    private static JSONObject deleteOwn(StubServer s, StubServer.Request r, String table, String key, String id,
                                        String missing) throws Exception {
        JSONObject row = s.first(table, key, id);
        if (row == null || !row.optString("ACCID").equals(account(r))) {
            return new JSONObject().put("result", "0").put("msg", missing);
        }
        s.table(table).remove(row);
        return new JSONObject().put("result", "1").put("msg", "删除成功");
    }

    // ---- members (clients) -------------------------------------------------------------------------

    private static void registerClients(final StubServer s) {
        // #26 the members to send to
        s.action("guestviplist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(vips(s, r), r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // the client list (ClientListFragment)
        s.action("listvipgroup", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(vips(s, r), r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        // a member's purchases (VipsalenoteActivity): the paid orders, by day
        s.action("listvipsalenote", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                JSONObject vip = s.first("vipmember", "GUESTID", r.get("guestid"));
                if (vip != null) {
                    for (JSONObject o : s.find("viporder", "VIPID", vip.getString("VIPID"))) {
                        int st = o.getInt("STATETAG");
                        if (st >= 2 && st <= 4) {
                            rows.add(new JSONObject().put("NOTENO", o.getString("NOTENO"))
                                    .put("NOTEDATE", o.getString("NOTEDATE"))
                                    .put("DAYSTR", o.getString("NOTEDATE").substring(0, 10))
                                    .put("REMARK", "").put("NOTETYPE", "0").put("wareoutlist", o.getJSONArray("imagelist")));
                        }
                    }
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
    }

    // ---- helpers -------------------------------------------------------------------------------------

    private static String account(StubServer.Request r) {
        String accid = r.accid();
        return accid == null ? r.get("accid") : accid;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean matches(JSONObject row, String findbox, String... fields) {
        if (empty(findbox)) {
            return true;
        }
        for (String f : fields) {
            if (row.optString(f).contains(findbox.trim())) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject copy(JSONObject row, String... without) throws Exception {
        JSONObject out = new JSONObject(row.toString());
        for (String w : without) {
            out.remove(w);
        }
        return out;
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The ids out of a list of {key: id}. */
    private static JSONArray ids(JSONArray list, String key) {
        JSONArray out = new JSONArray();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null && !empty(o.optString(key))) {
                out.put(o.optString(key));
            }
        }
        return out;
    }

    private static JSONArray ticked(JSONArray all, JSONArray on, String key) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = new JSONObject(all.getJSONObject(i).toString());
            out.put(o.put("SELBJ", on != null && contains(on, o.getString(key)) ? 1 : 0));
        }
        return out;
    }

    private static JSONObject display(StubServer s, String onhouseid, String wareid) {
        for (JSONObject d : s.find("waredisplay", "WAREID", wareid)) {
            if (d.optString("ONHOUSEID").equals(onhouseid)) {
                return d;
            }
        }
        return null;
    }

    private static List<JSONObject> pictures(StubServer s, String onhouseid, String wareid) {
        List<JSONObject> list = s.find("warepicture", "WAREID", wareid);
        java.util.Collections.sort(list, new java.util.Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return a.optInt("ORDERID") - b.optInt("ORDERID");
            }
        });
        return list;
    }

    /** A shown ware as the lists give it (model OnlineWare). */
    static JSONObject listRow(StubServer s, JSONObject d) throws Exception {
        List<JSONObject> pics = pictures(s, d.optString("ONHOUSEID"), d.getString("WAREID"));
        JSONObject row = copy(d, "wareids", "colorids", "sizeids");
        return row.put("IMAGENAME0", pics.isEmpty() ? "" : pics.get(0).getString("IMAGENAME"));
    }

    private static List<JSONObject> channels(StubServer s, String onhouseid) {
        List<JSONObject> list = s.find("displaycode", "ONHOUSEID", onhouseid);
        java.util.Collections.sort(list, new java.util.Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return a.optInt("ORDERID") - b.optInt("ORDERID");
            }
        });
        return list;
    }

    /** The shop's coupons; zt 0 those still valid, 1 those past OVERDATE. Newest first. */
    private static List<JSONObject> coupons(StubServer s, String onhouseid, int zt) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject c : s.find("housecoupon", "ONHOUSEID", onhouseid)) {
            boolean over = c.optString("OVERDATE").compareTo(today) < 0;
            if (over == (zt == 1)) {
                list.add(0, c);
            }
        }
        return list;
    }

    private static JSONObject order(StubServer s, StubServer.Request r) throws Exception {
        JSONObject o = s.first("viporder", "NOTENO", r.get("noteno"));
        return o != null && o.getString("VIPID").equals(r.get("vipid")) && o.optString("ACCID").equals(account(r)) ? o : null;
    }

    private static JSONObject carryline(StubServer s, StubServer.Request r) {
        JSONObject c = s.first("carryline", "CARRYID", r.get("carryid"));
        return c != null && c.optString("ACCID").equals(account(r)) ? c : null;
    }

    private static JSONObject carrier(JSONObject c, StubServer.Request r) throws Exception {
        String[][] fields = {{"carryname", "CARRYNAME"}, {"linkman", "LINKMAN"}, {"tel", "TEL"}, {"address", "ADDRESS"},
                {"mobile", "MOBILE"}, {"accountno", "ACCOUNTNO"}, {"postcode", "POSTCODE"}, {"bankname", "BANKNAME"}};
        for (String[] f : fields) {
            if (r.json.has(f[0]) || !c.has(f[1])) {
                c.put(f[1], r.json.optString(f[0]));
            }
        }
        return c;
    }

    private static List<JSONObject> vips(StubServer s, StubServer.Request r) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject v : s.find("vipmember", "ACCID", account(r))) {
            if (matches(v, r.get("findbox"), "VIPNO", "GUESTNAME", "MOBILE")) {
                rows.add(v);
            }
        }
        return rows;
    }

    private static List<JSONObject> numbered(List<JSONObject> rows) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < rows.size(); i++) {
            out.add(new JSONObject(rows.get(i).toString()).put("ROWNUMBER", String.valueOf(i + 1)));
        }
        return out;
    }
}
