package com.pelvarel.skydstore.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * stubs/server: the online store's shop, settings, matches and wares (online).
 * Tables: onlinehouse (the online shops), online2house / online2type / online2user (a shop's
 * physical shops, categories and managers with their rights XXX), waretype (categories),
 * guesttype (VIP levels), housebanner, vippairs (matches), waredisplay (a shop's wares, UPTAG 1 on
 * sale / 0 in the warehouse), displaycode (ware groups), waredisplaycode (ware to group),
 * viporder (orders; the paid ones are the sales getonlinepage sums), vipmember (customers), image
 * (uploaded pictures, served at /image/NAME).
 */
public class OnlineShopActions {

    static void seed(StubServer s) {
        try {
            String[][] types = {{"1", "上衣"}, {"2", "裤子"}, {"3", "鞋帽"}};
            for (String[] t : types) {
                s.insert("waretype", new JSONObject().put("ACCID", ErpActions.ACCID).put("TYPEID", t[0]).put("TYPENAME", t[1]));
            }
            String[][] levels = {{"1", "普通会员", "1", "1"}, {"2", "金卡会员", "0", "0.85"}};
            for (String[] l : levels) {
                s.insert("guesttype", new JSONObject().put("ACCID", ErpActions.ACCID).put("VTID", l[0])
                        .put("VTNAME", l[1]).put("DEFBJ", l[2]).put("DISCOUNT", l[3]));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shop the call names (onhouseid) within the caller's account, or null. */
    static JSONObject shop(StubServer s, StubServer.Request r) {
        JSONObject shop = s.first("onlinehouse", "ONHOUSEID", r.get("onhouseid"));
        return shop != null && shop.optString("ACCID").equals(r.accid()) ? shop : null;
    }

    static JSONObject employee(StubServer s, StubServer.Request r) {
        for (JSONObject e : s.find("employee", "ACCID", r.accid())) {
            if (e.optString("EPID").equals(r.epid())) {
                return e;
            }
        }
        return null;
    }

    /** The caller's manager row of a shop, or null. */
    static JSONObject manager(StubServer s, String onhouseid, String epid) {
        for (JSONObject u : s.find("online2user", "ONHOUSEID", onhouseid)) {
            if (u.optString("EPID").equals(epid)) {
                return u;
            }
        }
        return null;
    }

    /** The online shops of the caller's account that the caller manages, in id order. */
    static List<JSONObject> managedShops(StubServer s, StubServer.Request r) {
        List<JSONObject> shops = new ArrayList<JSONObject>();
        for (JSONObject shop : s.find("onlinehouse", "ACCID", r.accid())) {
            if (manager(s, shop.optString("ONHOUSEID"), r.epid()) != null) {
                shops.add(shop);
            }
        }
        return shops;
    }

    static JSONObject noShop() throws Exception {
        return StubServer.result(0, "线上店铺不存在");
    }

    static List<JSONObject> rowsOf(StubServer s, String table, String onhouseid) {
        return s.find(table, "ONHOUSEID", onhouseid);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Keeps an uploaded picture (Base64 in "pict") and serves it at /image/NAME. */
    static String storeImage(StubServer s, StubServer.Request r, String prefix) throws Exception {
        String pict = r.form.get("pict");
        String b64 = pict == null ? "" : new JSONObject(pict).optString("base64string");
        String ext = r.get("extname") == null || r.get("extname").isEmpty() ? "JPG" : r.get("extname");
        String name = prefix + s.newId() + "." + ext.toLowerCase();
        byte[] bytes = Base64.getMimeDecoder().decode(b64);
        s.insert("image", new JSONObject().put("NAME", name).put("SIZE", bytes.length));
        s.image(name, bytes);
        return name;
    }

    static void register(final StubServer s) {
        // --- the shop: reach, create, view, edit ---
        s.action("getonlinehouse", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> shops = s.find("onlinehouse", "ACCID", r.accid());
                if (shops.isEmpty()) {
                    return StubServer.result(2, "没有线上店铺");
                }
                JSONObject current = null;
                for (JSONObject shop : managedShops(s, r)) {
                    JSONObject u = manager(s, shop.optString("ONHOUSEID"), r.epid());
                    if (current == null || "1".equals(u.optString("CURRENT"))) {
                        current = shop;
                    }
                }
                if (current == null) {
                    return StubServer.result(0, "没有权限");
                }
                JSONObject employee = employee(s, r);
                return StubServer.result(1, current.optString("VIEWTAG"))
                        .put("ONHOUSEID", current.optString("ONHOUSEID"))
                        .put("ONHOUSENAME", current.optString("ONHOUSENAME"))
                        .put("GLEVELID", employee == null ? "1" : employee.optString("LEVELID"))
                        .put("XXX", manager(s, current.optString("ONHOUSEID"), r.epid()).optString("XXX"));
            }
        });
        s.action("createonlinehouse", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                String name = r.get("onhousename");
                if (name == null || name.trim().isEmpty()) {
                    return StubServer.result(0, "线上店铺名称不能为空");
                }
                String id = s.newId();
                s.insert("onlinehouse", new JSONObject().put("ONHOUSEID", id).put("ACCID", r.accid())
                        .put("ONHOUSENAME", name).put("REMARK", "").put("TEL", "").put("NOTICE", "")
                        .put("ATTENTION", "").put("IMAGENAME", "").put("STATETAG", 1).put("NOUSED", 0)
                        .put("VIEWTAG", r.getInt("viewtag", 0)).put("VTID", "").put("VTNAME", "")
                        .put("PAGEVIEW", 0).put("LASTOP", r.epid()).put("LASTDATE", now()));
                JSONArray houses = r.json.optJSONArray("houselist");
                for (int i = 0; houses != null && i < houses.length(); i++) {
                    s.insert("online2house", new JSONObject().put("ONHOUSEID", id)
                            .put("HOUSEID", houses.getJSONObject(i).optString("houseid")));
                }
                JSONArray types = r.json.optJSONArray("typelist");
                for (int i = 0; types != null && i < types.length(); i++) {
                    s.insert("online2type", new JSONObject().put("ONHOUSEID", id)
                            .put("TYPEID", types.getJSONObject(i).optString("typeid")));
                }
                JSONArray users = r.json.optJSONArray("userlist");
                for (int i = 0; users != null && i < users.length(); i++) {
                    JSONObject u = users.getJSONObject(i);
                    s.insert("online2user", new JSONObject().put("ONHOUSEID", id)
                            .put("EPID", u.optString("userid")).put("XXX", u.optString("xxx")));
                }
                // the creator manages the new shop: with the rights given, or all of them
                JSONObject creator = manager(s, id, r.epid());
                if (creator == null) {
                    creator = s.insert("online2user", new JSONObject().put("ONHOUSEID", id)
                            .put("EPID", r.epid()).put("XXX", "1111111111"));
                }
                for (JSONObject u : s.find("online2user", "EPID", r.epid())) {
                    u.put("CURRENT", u == creator ? "1" : "0");
                }
                JSONObject employee = employee(s, r);
                return StubServer.result(1, id).put("XXX", creator.optString("XXX"))
                        .put("GLEVELID", employee == null ? "1" : employee.optString("LEVELID"));
            }
        });
        s.action("getlinehouseinfo", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                return StubServer.page(Collections.singletonList(shop), 0, 0);
            }
        });
        s.action("getonlinepage", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                Calendar from = Calendar.getInstance();
                Calendar to = Calendar.getInstance();
                switch (r.getInt("dateid", 0)) {
                    case 1:
                        from.add(Calendar.DAY_OF_MONTH, -1);
                        to.add(Calendar.DAY_OF_MONTH, -1);
                        break;
                    case 2:
                        from.setFirstDayOfWeek(Calendar.MONDAY);
                        from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        if (from.after(to)) {
                            from.add(Calendar.DAY_OF_MONTH, -7);
                        }
                        break;
                    case 3:
                        from.set(Calendar.DAY_OF_MONTH, 1);
                        break;
                    default:
                        break;
                }
                String start = day.format(from.getTime());
                String end = day.format(to.getTime());
                double amount = 0, money = 0;
                int bills = 0;
                // the shop's sales: its paid orders (STATETAG 2..4), or the account's when an order
                // names no shop
                for (JSONObject order : s.find("viporder", "ACCID", shop.optString("ACCID"))) {
                    String of = order.optString("ONHOUSEID", shop.optString("ONHOUSEID"));
                    int state = order.optInt("STATETAG", -1);
                    if (!of.equals(shop.optString("ONHOUSEID")) || state < 2 || state > 4) {
                        continue;
                    }
                    String date = order.optString("NOTEDATE");
                    date = date.length() >= 10 ? date.substring(0, 10) : date;
                    if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                        amount += order.optDouble("TOTALAMT", 0);
                        money += order.optDouble("TOTALCURR", 0);
                        bills++;
                    }
                }
                return StubServer.result(1, "").put("XSAMT", fmt(amount)).put("XSCURR", String.format("%.2f", money))
                        .put("RETAILCURR", String.format("%.2f", money)).put("XSNUM", String.valueOf(bills))
                        .put("XSSKC", "0").put("PAGEVIEW", shop.optString("PAGEVIEW", "0"));
            }
        });
        s.action("updateonlinehouse", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                String[][] fields = {{"onhousename", "ONHOUSENAME"}, {"remark", "REMARK"}, {"tel", "TEL"},
                        {"attention", "ATTENTION"}, {"notice", "NOTICE"}, {"notice1", "NOTICE"}, {"viewtag", "VIEWTAG"}};
                for (String[] f : fields) {
                    if (r.json.has(f[0])) {
                        shop.put(f[1], "viewtag".equals(f[0]) ? (Object) r.getInt(f[0], 0) : r.get(f[0]));
                    }
                }
                shop.put("LASTOP", r.epid()).put("LASTDATE", now());
                return StubServer.result(1, "修改成功");
            }
        });
        s.action("uploadhouselogo", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                String name = storeImage(s, r, "logo");
                shop.put("IMAGENAME", name);
                return StubServer.result(1, name);
            }
        });
        s.action("gethousetwobarcode", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                final String id = shop.optString("ONHOUSEID");
                String name = "image/qr" + id + ".png";
                s.path("/" + name, new StubServer.Action() {
                    public Object handle(StubServer.Request q) throws Exception {
                        return codeImage("http://www.shop.example/shop?onhouseid=" + id);
                    }
                });
                return StubServer.result(1, name);
            }
        });
        s.action("changeonlinehouse", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject shop : managedShops(s, r)) {
                    rows.add(new JSONObject(shop.toString())
                            .put("XXX", manager(s, shop.optString("ONHOUSEID"), r.epid()).optString("XXX")));
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        s.action("setonlinehouse", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null || manager(s, shop.optString("ONHOUSEID"), r.epid()) == null) {
                    return noShop();
                }
                for (JSONObject u : s.find("online2user", "EPID", r.epid())) {
                    u.put("CURRENT", u.optString("ONHOUSEID").equals(shop.optString("ONHOUSEID")) ? "1" : "0");
                }
                return StubServer.result(1, "切换成功");
            }
        });

        // --- the shop's physical shops, categories and managers ---
        s.action("selectonline2house", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject h : s.find("house", "ACCID", r.accid())) {
                    boolean sel = linked(s, "online2house", r.get("onhouseid"), "HOUSEID", h.optString("HOUSEID"));
                    rows.add(new JSONObject().put("HOUSEID", h.optString("HOUSEID"))
                            .put("HOUSENAME", h.optString("HOUSENAME")).put("SELBJ", sel ? "1" : "0.00"));
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        s.action("selectonline2type", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject t : s.find("waretype", "ACCID", r.accid())) {
                    boolean sel = linked(s, "online2type", r.get("onhouseid"), "TYPEID", t.optString("TYPEID"));
                    rows.add(new JSONObject().put("TYPEID", t.optString("TYPEID"))
                            .put("TYPENAME", t.optString("TYPENAME")).put("SELBJ", sel ? "1" : "0.00"));
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        s.action("selectonline2user", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject e : s.find("employee", "ACCID", r.accid())) {
                    JSONObject u = manager(s, r.get("onhouseid"), e.optString("EPID"));
                    rows.add(new JSONObject().put("EPID", e.optString("EPID")).put("EPNAME", e.optString("EPNAME"))
                            .put("SELBJ", u != null ? "1" : "0.00").put("XXX", u != null ? u.optString("XXX") : "0000000000"));
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        s.action("writeonline2house", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return writeLinks(s, r, "online2house", "houselist", "houseid", "HOUSEID");
            }
        });
        s.action("writeonline2type", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return writeLinks(s, r, "online2type", "typelist", "typeid", "TYPEID");
            }
        });
        s.action("writeonline2user", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                JSONArray list = r.json.optJSONArray("userlist");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    JSONObject u = manager(s, shop.optString("ONHOUSEID"), item.optString("epid"));
                    if ("1".equals(item.optString("value"))) {
                        if (u == null) {
                            u = s.insert("online2user", new JSONObject().put("ONHOUSEID", shop.optString("ONHOUSEID"))
                                    .put("EPID", item.optString("epid")));
                        }
                        u.put("XXX", item.optString("xxx"));
                    } else if (u != null) {
                        s.table("online2user").remove(u);
                    }
                }
                return StubServer.result(1, "保存成功");
            }
        });
        s.action("getonlineinfo", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                String id = shop.optString("ONHOUSEID");
                List<String> houses = new ArrayList<String>();
                for (JSONObject l : rowsOf(s, "online2house", id)) {
                    JSONObject h = s.first("house", "HOUSEID", l.optString("HOUSEID"));
                    houses.add(h == null ? l.optString("HOUSEID") : h.optString("HOUSENAME"));
                }
                List<String> types = new ArrayList<String>();
                for (JSONObject l : rowsOf(s, "online2type", id)) {
                    JSONObject t = s.first("waretype", "TYPEID", l.optString("TYPEID"));
                    types.add(t == null ? l.optString("TYPEID") : t.optString("TYPENAME"));
                }
                List<String> managers = new ArrayList<String>();
                for (JSONObject l : rowsOf(s, "online2user", id)) {
                    JSONObject e = s.first("employee", "EPID", l.optString("EPID"));
                    managers.add(e == null ? l.optString("EPID") : e.optString("EPNAME"));
                }
                JSONObject row = new JSONObject().put("HOUSELIST", join(houses)).put("TYPELIST", join(types))
                        .put("MANAGERLIST", join(managers)).put("VIEWTAG", shop.optString("VIEWTAG"));
                return StubServer.page(Collections.singletonList(row), 0, 0);
            }
        });

        // --- VIP levels ---
        s.action("guesttypelist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject g : s.find("guesttype", "ACCID", r.accid())) {
                    JSONObject row = new JSONObject(g.toString());
                    if (shop != null && !shop.optString("VTID").isEmpty()) {
                        row.put("DEFBJ", g.optString("VTID").equals(shop.optString("VTID")) ? "1" : "0");
                    }
                    rows.add(row);
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        s.action("updateguesttypebyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                if ("0".equals(r.get("vtid"))) {
                    // members need the admin's approval
                    shop.put("VTID", "0").put("VTNAME", "需管理员同意成为会员");
                    return StubServer.result(1, "设置成功");
                }
                JSONObject type = null;
                for (JSONObject g : s.find("guesttype", "ACCID", r.accid())) {
                    if (g.optString("VTID").equals(r.get("vtid"))) {
                        type = g;
                    }
                }
                if (type == null) {
                    return StubServer.result(0, "会员类型不存在");
                }
                shop.put("VTID", type.optString("VTID")).put("VTNAME", type.optString("VTNAME"));
                return StubServer.result(1, "设置成功");
            }
        });

        // --- banners ---
        s.action("listhousebanner", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                return StubServer.page(rowsOf(s, "housebanner", shop.optString("ONHOUSEID")), 0, 0);
            }
        });
        s.action("addhousebanner", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                String image = storeImage(s, r, "banner");
                String id = s.newId();
                s.insert("housebanner", new JSONObject().put("BANNERID", id).put("ONHOUSEID", shop.optString("ONHOUSEID"))
                        .put("BANNERNAME", r.get("bannername")).put("IMAGENAME", image).put("STATETAG", 0)
                        .put("LASTOP", r.get("lastop")).put("LASTDATE", now()));
                return StubServer.result(1, id);
            }
        });
        s.action("updatehousebanner", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject banner = banner(s, r);
                if (banner == null) {
                    return StubServer.result(0, "广告不存在");
                }
                banner.put("BANNERNAME", r.get("bannername")).put("LASTOP", r.get("lastop")).put("LASTDATE", now());
                return StubServer.result(1, "保存成功");
            }
        });
        s.action("delhousebanner", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject banner = banner(s, r);
                if (banner == null) {
                    return StubServer.result(0, "广告不存在");
                }
                s.table("housebanner").remove(banner);
                return StubServer.result(1, "删除成功");
            }
        });
        s.action("changehousebanner", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject banner = banner(s, r);
                if (banner == null) {
                    return StubServer.result(0, "广告不存在");
                }
                // zt 0..4: publish, withdraw, publish again, withdraw a published one, withdraw a
                // pending one; the new state is the one the app shows after success
                int[] next = {1, 0, 3, 1, 2};
                int zt = r.getInt("zt", -1);
                if (zt < 0 || zt >= next.length) {
                    return StubServer.result(0, "状态无效");
                }
                banner.put("STATETAG", next[zt]).put("LASTOP", r.get("lastop")).put("LASTDATE", now());
                return StubServer.result(1, "操作成功");
            }
        });

        // --- matches (vippairs) ---
        s.action("listvippairs", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                return StubServer.page(rowsOf(s, "vippairs", shop.optString("ONHOUSEID")), r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        s.action("getvippairs", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject pair = s.first("vippairs", "PAID", r.get("paid"));
                return pair == null ? StubServer.result(0, "搭配不存在") : pair;
            }
        });
        s.action("addvippairs", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                String id = s.newId();
                JSONObject pair = new JSONObject().put("PAID", id).put("ONHOUSEID", shop.optString("ONHOUSEID"))
                        .put("ONHOUSENAME", shop.optString("ONHOUSENAME")).put("IMAGENAME", shop.optString("IMAGENAME"))
                        .put("STATETAG", "0").put("STYLETAG", "0");
                fillPair(s, r, pair);
                s.insert("vippairs", pair);
                return StubServer.result(1, id);
            }
        });
        s.action("updatevippairs", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject pair = s.first("vippairs", "PAID", r.get("paid"));
                if (pair == null || shop(s, r) == null) {
                    return StubServer.result(0, "搭配不存在");
                }
                fillPair(s, r, pair);
                return StubServer.result(1, "修改成功");
            }
        });
        s.action("changevippairs", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject pair = s.first("vippairs", "PAID", r.get("paid"));
                if (pair == null) {
                    return StubServer.result(0, "搭配不存在");
                }
                pair.put("STATETAG", r.get("statetag")).put("LASTDATE", now());
                return StubServer.result(1, "操作成功");
            }
        });
        s.action("delvippairs", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject pair = s.first("vippairs", "PAID", r.get("paid"));
                if (pair == null) {
                    return StubServer.result(0, "搭配不存在");
                }
                s.table("vippairs").remove(pair);
                return StubServer.result(1, "删除成功");
            }
        });

        // --- wares shown in the shop ---
        s.action("listwareonline1", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject w : rowsOf(s, "waredisplay", shop.optString("ONHOUSEID"))) {
                    if (!w.optString("WAREID").equals(r.get("wareid"))) {
                        rows.add(OnlineFeatureActions.listRow(s, w));
                    }
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        s.action("changewaredisplay", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject ware = displayed(s, r, r.get("wareid"));
                if (ware == null) {
                    return StubServer.result(0, "商品不存在");
                }
                ware.put("UPTAG", r.get("optag")).put("LASTDATE", now());
                return StubServer.result(1, "操作成功");
            }
        });
        s.action("delwaredisplay", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject ware = displayed(s, r, r.get("wareid"));
                if (ware == null) {
                    return StubServer.result(0, "商品不存在");
                }
                s.table("waredisplay").remove(ware);
                return StubServer.result(1, "删除成功");
            }
        });
        s.action("changeallwaredisplay", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                JSONArray list = r.json.optJSONArray("wareidlist");
                int optag = r.getInt("optag", -1);
                int done = 0;
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject ware = displayed(s, r, list.getJSONObject(i).optString("wareid"));
                    if (ware == null) {
                        continue;
                    }
                    if (optag == 0 || optag == 1) {
                        ware.put("UPTAG", String.valueOf(optag));
                    } else if (optag == 4) {
                        s.table("waredisplay").remove(ware);
                    } else if (optag == 5) {
                        if (!inGroup(s, ware, r.get("dspid"))) {
                            s.insert("waredisplaycode", new JSONObject().put("ONHOUSEID", shop.optString("ONHOUSEID"))
                                    .put("WAREID", ware.optString("WAREID")).put("DSPID", r.get("dspid")));
                        }
                    } else {
                        return StubServer.result(0, "操作无效");
                    }
                    done++;
                }
                return StubServer.result(done > 0 ? 1 : 0, done > 0 ? "操作成功" : "没有商品");
            }
        });

        // --- ware groups (display codes) ---
        StubServer.Action listGroups = new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject g : rowsOf(s, "displaycode", shop.optString("ONHOUSEID"))) {
                    int num = 0;
                    for (JSONObject l : rowsOf(s, "waredisplaycode", shop.optString("ONHOUSEID"))) {
                        if (l.optString("DSPID").equals(g.optString("DSPID"))) {
                            num++;
                        }
                    }
                    // OnlineGroupManageActivity (listdisplaycode1) shows the count as sent; OnlineGroupHelpActivity's
                    // OnlineModiGroupAdapter (listdisplaycode) cuts the last 3 characters of a decimal one
                    g.put("NUM", "listdisplaycode1".equals(r.query("action")) ? String.valueOf(num) : num + ".00");
                    rows.add(g);
                }
                Collections.sort(rows, new Comparator<JSONObject>() {
                    public int compare(JSONObject a, JSONObject b) {
                        return a.optInt("ORDERID") - b.optInt("ORDERID");
                    }
                });
                return StubServer.page(rows, 0, 0);
            }
        };
        s.action("listdisplaycode", listGroups);
        s.action("listdisplaycode1", listGroups);
        s.action("adddisplaycode", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                String name = r.get("dspname");
                if (name == null || name.trim().isEmpty()) {
                    return StubServer.result(0, "分组名称不能为空");
                }
                for (JSONObject g : rowsOf(s, "displaycode", shop.optString("ONHOUSEID"))) {
                    if (g.optString("DSPNAME").equals(name)) {
                        return StubServer.result(0, "分组名称已存在");
                    }
                }
                String id = s.newId();
                s.insert("displaycode", new JSONObject().put("DSPID", id).put("ONHOUSEID", shop.optString("ONHOUSEID"))
                        .put("DSPNAME", name).put("USETAG", "1")
                        .put("ORDERID", String.valueOf(rowsOf(s, "displaycode", shop.optString("ONHOUSEID")).size() + 1)));
                return StubServer.result(1, id);
            }
        });
        s.action("updatedisplaycode", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject group = group(s, r);
                if (group == null) {
                    return StubServer.result(0, "分组不存在");
                }
                if (r.json.has("dspname")) {
                    group.put("DSPNAME", r.get("dspname"));
                }
                if (r.json.has("usetag")) {
                    group.put("USETAG", r.get("usetag"));
                }
                return StubServer.result(1, "修改成功");
            }
        });
        s.action("deldisplaycode", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject group = group(s, r);
                if (group == null) {
                    return StubServer.result(0, "分组不存在");
                }
                s.table("displaycode").remove(group);
                for (JSONObject l : s.find("waredisplaycode", "DSPID", group.optString("DSPID"))) {
                    s.table("waredisplaycode").remove(l);
                }
                return StubServer.result(1, "删除成功");
            }
        });
        s.action("writeorderdisplaycode", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                JSONArray list = r.json.optJSONArray("dspidlist");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject g = s.first("displaycode", "DSPID", list.getJSONObject(i).optString("dspid"));
                    if (g != null && g.optString("ONHOUSEID").equals(shop.optString("ONHOUSEID"))) {
                        g.put("ORDERID", String.valueOf(i + 1)).put("USETAG", "1");
                    }
                }
                return StubServer.result(1, "保存成功");
            }
        });

        // --- coupons and customers read by the screens here ---
        s.action("addhousecoupon", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject shop = shop(s, r);
                if (shop == null) {
                    return noShop();
                }
                String id = s.newId();
                s.insert("housecoupon", new JSONObject().put("CPID", id).put("ONHOUSEID", shop.optString("ONHOUSEID"))
                        .put("CURR", String.format("%.2f", Double.parseDouble(r.get("curr"))))
                        .put("XFCURR", String.format("%.2f", Double.parseDouble(r.get("xfcurr")))).put("TOTALNUM", r.get("totalnum"))
                        .put("REMARK", r.get("remark")).put("BEGINDATE", r.get("begindate"))
                        .put("OVERDATE", r.get("overdate")).put("STATETAG", r.getInt("statetag", 0))
                        .put("LASTOP", r.get("lastop")));
                return StubServer.result(1, "添加成功").put("id", id).put("remark", r.get("remark"));
            }
        });
    }

    static String fmt(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static String join(List<String> names) {
        StringBuilder b = new StringBuilder();
        for (String n : names) {
            b.append(b.length() > 0 ? "," : "").append(n);
        }
        return b.toString();
    }

    static boolean linked(StubServer s, String table, String onhouseid, String field, String value) {
        for (JSONObject l : s.find(table, "ONHOUSEID", onhouseid)) {
            if (l.optString(field).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Sets a shop's links from a list of {key, value "1"/"0"}. */
    static JSONObject writeLinks(StubServer s, StubServer.Request r, String table, String listName, String key,
                                 String field) throws Exception {
        JSONObject shop = shop(s, r);
        if (shop == null) {
            return noShop();
        }
        String id = shop.optString("ONHOUSEID");
        JSONArray list = r.json.optJSONArray(listName);
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            String value = item.optString(key);
            boolean on = "1".equals(item.optString("value"));
            if (on && !linked(s, table, id, field, value)) {
                s.insert(table, new JSONObject().put("ONHOUSEID", id).put(field, value));
            } else if (!on) {
                for (JSONObject l : s.find(table, "ONHOUSEID", id)) {
                    if (l.optString(field).equals(value)) {
                        s.table(table).remove(l);
                    }
                }
            }
        }
        return StubServer.result(1, "保存成功");
    }

    static JSONObject banner(StubServer s, StubServer.Request r) {
        JSONObject banner = s.first("housebanner", "BANNERID", r.get("bannerid"));
        if (banner == null) {
            return null;
        }
        JSONObject shop = s.first("onlinehouse", "ONHOUSEID", banner.optString("ONHOUSEID"));
        return shop != null && shop.optString("ACCID").equals(r.accid()) ? banner : null;
    }

    static JSONObject group(StubServer s, StubServer.Request r) {
        JSONObject group = s.first("displaycode", "DSPID", r.get("dspid"));
        if (group == null) {
            return null;
        }
        JSONObject shop = s.first("onlinehouse", "ONHOUSEID", group.optString("ONHOUSEID"));
        return shop != null && shop.optString("ACCID").equals(r.accid()) ? group : null;
    }

    static JSONObject displayed(StubServer s, StubServer.Request r, String wareid) {
        JSONObject shop = shop(s, r);
        if (shop == null) {
            return null;
        }
        for (JSONObject w : rowsOf(s, "waredisplay", shop.optString("ONHOUSEID"))) {
            if (w.optString("WAREID").equals(wareid)) {
                return w;
            }
        }
        return null;
    }

    static boolean inGroup(StubServer s, JSONObject ware, String dspid) {
        for (JSONObject l : s.find("waredisplaycode", "WAREID", ware.optString("WAREID"))) {
            if (l.optString("DSPID").equals(dspid) && l.optString("ONHOUSEID").equals(ware.optString("ONHOUSEID"))) {
                return true;
            }
        }
        return false;
    }

    /** A match's theme, content, picture and up to 4 wares with their remarks. */
    static void fillPair(StubServer s, StubServer.Request r, JSONObject pair) throws Exception {
        pair.put("PATITLE", r.get("patitle")).put("CONTENT", r.get("content")).put("LASTDATE", now());
        if (r.form.get("pict") != null && !new JSONObject(r.form.get("pict")).optString("base64string").isEmpty()) {
            pair.put("PAIRIMAGENAME", storeImage(s, r, "pair")).put("IMGHEIGHT", r.getInt("imgheight", 0))
                    .put("IMGRATIO", r.get("imgheight0"));
        }
        JSONArray wares = r.json.optJSONArray("warereclist");
        if ((wares == null || wares.length() == 0) && pair.has("imagelist")) {
            return; // an update that carries no rows keeps the stored wares
        }
        JSONArray images = new JSONArray();
        for (int i = 0; wares != null && i < wares.length(); i++) {
            JSONObject item = wares.getJSONObject(i);
            JSONObject ware = null;
            for (JSONObject w : s.find("waredisplay", "WAREID", item.optString("wareid"))) {
                if (w.optString("ONHOUSEID").equals(pair.optString("ONHOUSEID"))) {
                    ware = w;
                }
            }
            images.put(new JSONObject().put("IMGID", String.valueOf(i + 1)).put("WAREID", item.optString("wareid"))
                    .put("IMGREMARK", item.optString("imgremark"))
                    .put("IMAGENAME0", ware == null ? "" : ware.optString("IMAGENAME0"))
                    .put("RETAILSALE", ware == null ? "" : ware.optString("SALEPRICE")));
        }
        pair.put("imagelist", images);
    }

    /** A QR code of the text, about 300 px square (the shop's code image). */
    static byte[] codeImage(String text) throws Exception {
        com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(bits.getWidth(), bits.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) {
                img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
