package com.pelvarel.skydstore.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * stubs/server: purchase stock-in and receipt printing (erp). Tables: provider (suppliers), wareinh
 * and wareinm (stock-in notes and their ware lines), wareinpay (their payments), sellerwareouth and
 * sellerwareoutm (suppliers' delivery notes to the account, LOADED "1" once taken into a stock-in
 * note) and printcs (print settings per function).
 */
public class WareinhActions {

    static void seed(StubServer s) {
        try {
            String acc = ErpActions.ACCID;
            s.insert("provider", new JSONObject().put("PROVID", "11").put("ACCID", acc).put("PROVNAME", "杭州织造")
                    .put("PRICETYPE", "0").put("DISCOUNT", "1"));
            s.insert("provider", new JSONObject().put("PROVID", "12").put("ACCID", acc).put("PROVNAME", "广州服饰")
                    .put("PRICETYPE", "0").put("DISCOUNT", "1"));
            s.insert("sellerwareouth", new JSONObject().put("ID", "501").put("ACCID", "2001").put("BUYACCID", acc)
                    .put("NOTENO", "FH20260101-001").put("NOTEDATE", "2026-12-01").put("PROVID", "11")
                    .put("PROVNAME", "杭州织造").put("HOUSEID", "1").put("LOADED", "0"));
            s.insert("sellerwareoutm", new JSONObject().put("NOTENO", "FH20260101-001").put("ACCID", "2001")
                    .put("WARENO", "T100").put("WARENAME", "棉T恤").put("COLORNAME", "白色").put("SIZENAME", "M")
                    .put("AMOUNT", "10").put("PRICE", "25"));
            s.insert("sellerwareoutm", new JSONObject().put("NOTENO", "FH20260101-001").put("ACCID", "2001")
                    .put("WARENO", "T100").put("WARENAME", "棉T恤").put("COLORNAME", "黑色").put("SIZENAME", "L")
                    .put("AMOUNT", "5").put("PRICE", "25"));
            for (JSONObject h : s.find("sellerwareouth", "BUYACCID", acc)) {
                totals(h, s.find("sellerwareoutm", "NOTENO", h.getString("NOTENO")));
            }
            for (String progid : new String[]{"1101", "1102", "1103", "1201", "1301", "1302", "1303"}) {
                s.insert("printcs", new JSONObject().put("ACCID", acc).put("PROGID", progid)
                        .put("XXX", "00000000000000000").put("PRTHEADER", "Pelvarel Clothing")
                        .put("PRTFOOTER", "谢谢惠顾&nbsp;欢迎再来"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(final StubServer s) {
        s.action("wareinhlist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                String findbox = r.get("findbox");
                for (JSONObject h : s.find("wareinh", "ACCID", r.accid())) {
                    boolean own = h.getString("OPERANT").equals(r.get("lastop"));
                    if (!"1".equals(h.getString("STATETAG")) && !own) {
                        continue;
                    }
                    if (!match(h, "NOTEDATE", r.get("mindate"), 1) || !match(h, "NOTEDATE", r.get("maxdate"), -1)) {
                        continue;
                    }
                    if (r.json.has("statetag") && r.getInt("statetag", 2) != 2
                            && !h.getString("STATETAG").equals(r.get("statetag"))) {
                        continue;
                    }
                    if (!same(h, "PROVID", r.get("provid")) || !same(h, "HOUSEID", r.get("houseid"))
                            || !same(h, "NOTENO", r.get("noteno"))) {
                        continue;
                    }
                    JSONObject row = view(s, h);
                    if (findbox != null && !findbox.isEmpty() && !(row.getString("NOTENO").contains(findbox)
                            || row.getString("PROVNAME").contains(findbox) || row.getString("HANDNO").contains(findbox))) {
                        continue;
                    }
                    rows.add(row);
                }
                BigDecimal amount = BigDecimal.ZERO, curr = BigDecimal.ZERO;
                for (JSONObject row : rows) {
                    amount = amount.add(new BigDecimal(row.getString("TOTALAMT")));
                    curr = curr.add(new BigDecimal(row.getString("TOTALCURR")));
                }
                rows.sort((a, b) -> b.optString("NOTENO").compareTo(a.optString("NOTENO")));
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0))
                        .put("totalamount", amount.toPlainString()).put("totalcurr", curr.toPlainString());
            }
        });
        s.action("delwareinhbyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject h = note(s, r);
                if (h == null) {
                    return StubServer.result(0, "单据不存在");
                }
                if ("1".equals(h.getString("STATETAG"))) {
                    return StubServer.result(0, "单据已提交，不能删除");
                }
                s.table("wareinh").remove(h);
                s.table("wareinm").removeAll(lines(s, h));
                return StubServer.result(1, "删除成功");
            }
        });
        s.action("sellerwareouthlist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject h : s.find("sellerwareouth", "BUYACCID", r.accid())) {
                    if ("0".equals(h.getString("LOADED")) && same(h, "HOUSEID", r.get("houseid"))) {
                        rows.add(h);
                    }
                }
                JSONObject answer = StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
                return answer.put("total", String.valueOf(rows.size()));
            }
        });
        s.action("sellerwareoutmlist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject m : s.find("sellerwareoutm", "NOTENO", r.get("noteno"))) {
                    if (m.getString("ACCID").equals(r.get("sellaccid"))) {
                        rows.add(m);
                    }
                }
                return StubServer.page(rows, 0, 0);
            }
        });
        s.action("provlist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(s.find("provider", "ACCID", r.accid()), 0, 0);
            }
        });
        s.action("warehouselist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(s.find("house", "ACCID", r.accid()), 0, 0);
            }
        });
        s.action("addwareinh", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                String error = check(s, r);
                if (error != null) {
                    return StubServer.result(0, error);
                }
                String sellnoteno = r.get("sellnoteno");
                JSONObject sell = null;
                if (sellnoteno != null) {
                    for (JSONObject h : s.find("sellerwareouth", "NOTENO", sellnoteno)) {
                        if (h.getString("BUYACCID").equals(r.accid()) && "0".equals(h.getString("LOADED"))) {
                            sell = h;
                        }
                    }
                    if (sell == null) {
                        return StubServer.result(0, "发货单已载入");
                    }
                }
                String date = r.get("notedate");
                int seq = 1;
                for (JSONObject h : s.find("wareinh", "ACCID", r.accid())) {
                    if (h.getString("NOTEDATE").equals(date)) {
                        seq++;
                    }
                }
                JSONObject employee = s.first("employee", "EPID", r.epid());
                JSONObject h = new JSONObject().put("ID", s.newId()).put("ACCID", r.accid())
                        .put("NOTENO", String.format("CG%s-%03d", date.replace("-", ""), seq)).put("NOTEDATE", date)
                        .put("HOUSEID", r.get("houseid")).put("PROVID", r.get("provid"))
                        .put("HANDNO", r.json.optString("handno")).put("OPERANT", employee.getString("EPNAME"))
                        .put("STATETAG", "1".equals(r.get("statetag")) ? "1" : "0").put("CLEARTAG", 0);
                s.insert("wareinh", h);
                putLines(s, h, r.json.getJSONArray("lines"));
                if (sell != null) {
                    sell.put("LOADED", "1");
                }
                JSONObject answer = view(s, h);
                return answer.put("result", 1).put("msg", "保存成功");
            }
        });
        s.action("updatewareinhbyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject h = note(s, r);
                String error = h == null ? "单据不存在" : "1".equals(h.getString("STATETAG")) ? "单据已提交，不能修改" : check(s, r);
                if (error != null) {
                    return StubServer.result(0, error);
                }
                h.put("PROVID", r.get("provid")).put("HOUSEID", r.get("houseid")).put("NOTEDATE", r.get("notedate"));
                s.table("wareinm").removeAll(lines(s, h));
                putLines(s, h, r.json.getJSONArray("lines"));
                return view(s, h).put("result", 1).put("msg", "保存成功");
            }
        });
        s.action("wareinmlist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject h = note(s, r);
                return StubServer.page(h == null ? new ArrayList<JSONObject>() : lines(s, h), 0, 0);
            }
        });
        s.action("commitwareinh", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return state(s, r, "0", "1", "单据已提交");
            }
        });
        s.action("revokewareinh", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject h = note(s, r);
                if (h != null && h.getInt("CLEARTAG") != 0) {
                    return StubServer.result(0, "单据已结清，不能撤销");
                }
                return state(s, r, "1", "0", "单据未提交");
            }
        });
        s.action("getprintcs", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                for (JSONObject p : s.find("printcs", "ACCID", r.accid())) {
                    if (p.getString("PROGID").equals(r.get("progid"))) {
                        return new JSONObject().put("result", 1).put("XXX", p.getString("XXX"))
                                .put("PRTHEADER", p.getString("PRTHEADER")).put("PRTFOOTER", p.getString("PRTFOOTER"));
                    }
                }
                return StubServer.result(0, "未设置打印参数");
            }
        });
        s.action("loadprintnoteno", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                JSONObject h = note(s, r);
                if (h != null && "wareinm".equals(r.get("tablename"))) {
                    rows = printRows(lines(s, h), r.getInt("hzfs", 0));
                }
                return StubServer.page(rows, r.getInt("page", 1), r.getInt("rows", 0));
            }
        });
        s.action("getwareinpaye", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject h = note(s, r);
                if (h == null) {
                    return StubServer.result(0, "单据不存在");
                }
                JSONObject v = view(s, h);
                BigDecimal total = new BigDecimal(v.getString("TOTALCURR")), paid = BigDecimal.ZERO;
                JSONArray pays = new JSONArray();
                for (JSONObject p : s.find("wareinpay", "NOTENO", h.getString("NOTENO"))) {
                    if (p.getString("ACCID").equals(r.accid())) {
                        pays.put(p);
                        paid = paid.add(new BigDecimal(p.getString("CURR")));
                    }
                }
                BigDecimal owed = total.subtract(paid);
                return new JSONObject().put("result", 1).put("TOTALCURR", total.toPlainString())
                        .put("TOTALAMT", v.getString("TOTALAMT")).put("CHECKCURR", total.toPlainString())
                        .put("FREECURR", "0").put("BALCURR", paid.toPlainString())
                        .put("QKCURR", owed.max(BigDecimal.ZERO).toPlainString())
                        .put("BALCURR0", owed.negate().max(BigDecimal.ZERO).toPlainString()).put("PAYLIST", pays);
            }
        });
    }

    /** The note the request names by id or noteno, in the asking account. */
    private static JSONObject note(StubServer s, StubServer.Request r) throws Exception {
        for (JSONObject h : s.find("wareinh", "ACCID", r.accid())) {
            if (h.getString("ID").equals(r.get("id")) || h.getString("NOTENO").equals(r.get("noteno"))) {
                return h;
            }
        }
        return null;
    }

    private static List<JSONObject> lines(StubServer s, JSONObject h) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject m : s.find("wareinm", "NOTENO", h.getString("NOTENO"))) {
            if (m.getString("ACCID").equals(h.getString("ACCID"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** A note as the list shows it: its fields with the supplier and shop names and summed totals. */
    private static JSONObject view(StubServer s, JSONObject h) throws Exception {
        JSONObject row = new JSONObject(h.toString());
        JSONObject prov = null;
        for (JSONObject p : s.find("provider", "PROVID", h.getString("PROVID"))) {
            if (p.getString("ACCID").equals(h.getString("ACCID"))) {
                prov = p;
            }
        }
        JSONObject house = s.first("house", "HOUSEID", h.getString("HOUSEID"));
        row.put("PROVNAME", prov == null ? "" : prov.getString("PROVNAME"))
                .put("PRICETYPE", prov == null ? "" : prov.getString("PRICETYPE"))
                .put("DISCOUNT", prov == null ? "" : prov.getString("DISCOUNT"))
                .put("HOUSENAME", house == null ? "" : house.getString("HOUSENAME"));
        return totals(row, lines(s, h));
    }

    /** Puts the lines' summed amount and money into the note (TOTALAMT, TOTALCURR). */
    private static JSONObject totals(JSONObject h, List<JSONObject> lines) throws Exception {
        BigDecimal amount = BigDecimal.ZERO, curr = BigDecimal.ZERO;
        for (JSONObject m : lines) {
            BigDecimal a = new BigDecimal(m.getString("AMOUNT"));
            amount = amount.add(a);
            curr = curr.add(a.multiply(new BigDecimal(m.getString("PRICE"))));
        }
        return h.put("TOTALAMT", amount.toPlainString()).put("TOTALCURR", curr.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    /** Why the note can't be saved, or null. */
    private static String check(StubServer s, StubServer.Request r) throws Exception {
        if (s.first("provider", "PROVID", r.get("provid")) == null) {
            return "请选择供应商";
        }
        if (s.first("house", "HOUSEID", r.get("houseid")) == null) {
            return "请选择店铺";
        }
        if (!String.valueOf(r.get("notedate")).matches("\\d{4}-\\d{2}-\\d{2}")) {
            return "日期格式应为yyyy-MM-dd";
        }
        JSONArray lines = r.json.optJSONArray("lines");
        if (lines == null || lines.length() == 0) {
            return "请添加商品";
        }
        for (int i = 0; i < lines.length(); i++) {
            JSONObject m = lines.getJSONObject(i);
            try {
                new BigDecimal(m.getString("amount"));
                new BigDecimal(m.getString("price"));
            } catch (Exception e) {
                return "数量和单价须为数字";
            }
        }
        return null;
    }

    private static void putLines(StubServer s, JSONObject h, JSONArray lines) throws Exception {
        for (int i = 0; i < lines.length(); i++) {
            JSONObject m = lines.getJSONObject(i);
            BigDecimal amount = new BigDecimal(m.getString("amount")), price = new BigDecimal(m.getString("price"));
            s.insert("wareinm", new JSONObject().put("ACCID", h.getString("ACCID")).put("NOTENO", h.getString("NOTENO"))
                    .put("WARENO", m.optString("wareno")).put("WARENAME", m.optString("warename"))
                    .put("COLORNAME", m.optString("colorname")).put("SIZENAME", m.optString("sizename"))
                    .put("AMOUNT", amount.toPlainString()).put("PRICE", price.toPlainString())
                    .put("PRICE0", price.toPlainString()).put("DISCOUNT", "1")
                    .put("CURR", amount.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
        }
    }

    /** The lines for printing: each line (hzfs 0), summed by ware and colour (1) or by ware (2). */
    private static List<JSONObject> printRows(List<JSONObject> lines, int hzfs) throws Exception {
        if (hzfs == 0) {
            return lines;
        }
        Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
        for (JSONObject m : lines) {
            String key = m.getString("WARENO") + (hzfs == 1 ? "\u0001" + m.getString("COLORNAME") : "");
            JSONObject g = groups.get(key);
            if (g == null) {
                g = new JSONObject().put("WARENO", m.getString("WARENO")).put("WARENAME", m.getString("WARENAME"))
                        .put("COLORNAME", m.getString("COLORNAME")).put("AMOUNT", "0").put("CURR", "0");
                groups.put(key, g);
            }
            BigDecimal amount = new BigDecimal(g.getString("AMOUNT")).add(new BigDecimal(m.getString("AMOUNT")));
            BigDecimal curr = new BigDecimal(g.getString("CURR")).add(new BigDecimal(m.getString("CURR")));
            g.put("AMOUNT", amount.toPlainString()).put("CURR", curr.toPlainString())
                    .put("PRICE", amount.signum() == 0 ? "0" : curr.divide(amount, 2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return new ArrayList<JSONObject>(groups.values());
    }

    private static JSONObject state(StubServer s, StubServer.Request r, String from, String to, String refusal) throws Exception {
        JSONObject h = note(s, r);
        if (h == null) {
            return StubServer.result(0, "单据不存在");
        }
        if (!from.equals(h.getString("STATETAG"))) {
            return StubServer.result(0, refusal);
        }
        h.put("STATETAG", to);
        return view(s, h).put("result", 1).put("msg", "操作成功");
    }

    /** Whether a filter value (null or empty: none) equals the field. */
    private static boolean same(JSONObject row, String field, String value) {
        return value == null || value.isEmpty() || value.equals(row.optString(field));
    }

    /** Whether a date bound holds: sign 1 the field is on or after it, -1 on or before. */
    private static boolean match(JSONObject row, String field, String bound, int sign) {
        return bound == null || bound.isEmpty() || row.optString(field).compareTo(bound) * sign >= 0;
    }

    /** Supplier delivery notes waiting to be loaded, for the login's GYSFHDNUM. */
    public static int pendingCount(StubServer s, String accid) {
        int n = 0;
        for (JSONObject h : s.find("sellerwareouth", "BUYACCID", accid)) {
            if ("0".equals(h.optString("LOADED"))) {
                n++;
            }
        }
        return n;
    }
}
