package com.pelvarel.skydstore.server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** stubs/server: the drawer, customers, buyers and registration (erp). */
public class CustomerActions {
    /** The customer fields the app sends (lower case) and keeps (upper case) besides the name. */
    private static final String[] CUSTOMER_FIELDS = {"address", "postcode", "tel", "linkman", "mobile",
            "bankname", "taxno", "accountno", "remark", "currbzj", "areaname"};

    static void seed(StubServer s) {
        try {
            for (String area : new String[]{"华东", "华南", "华北"}) {
                s.insert("custarea", new JSONObject().put("ACCID", ErpActions.ACCID).put("AREANAME", area));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(final StubServer s) {
        registerCustomers(s);
    }

    /** The rows of a table that belong to the account asking. */
    static List<JSONObject> mine(StubServer s, String table, StubServer.Request r) {
        return s.find(table, "ACCID", r.accid());
    }

    static JSONObject customer(StubServer s, StubServer.Request r, String custid) {
        for (JSONObject c : mine(s, "customer", r)) {
            if (c.optString("CUSTID").equals(custid)) {
                return c;
            }
        }
        return null;
    }

    /** Another customer of the account with this name, or null. */
    private static JSONObject sameName(StubServer s, StubServer.Request r, String custname, String custid) {
        for (JSONObject c : mine(s, "customer", r)) {
            if (c.optString("CUSTNAME").equals(custname) && !c.optString("CUSTID").equals(custid)) {
                return c;
            }
        }
        return null;
    }

    /** Stores what addcustomer and updatecustomerbyid send; a blank optional field arrives left out. */
    private static void fill(StubServer s, JSONObject c, StubServer.Request r) throws Exception {
        c.put("CUSTNAME", r.get("custname"));
        for (String f : CUSTOMER_FIELDS) {
            c.put(f.toUpperCase(), r.json.optString(f));
        }
        c.put("DISCOUNT", r.get("discount")).put("PRICETYPE", r.get("pricetype"))
                .put("CREDITCURR", r.get("creditcurr")).put("CREDITOK", r.get("creditok"))
                .put("CREDITCURRTYPE", r.getInt("creditCurrType", 0)).put("ALLUSER", r.get("alluser"));
        if (r.json.has("handmanid")) {
            JSONObject handman = s.first("employee", "EPID", r.get("handmanid"));
            c.put("HANDMANID", r.get("handmanid")).put("HANDMANNAME", handman == null ? "" : handman.optString("EPNAME"));
        }
        String area = c.optString("AREANAME");
        boolean known = area.isEmpty();
        for (JSONObject a : mine(s, "custarea", r)) {
            known |= a.optString("AREANAME").equals(area);
        }
        if (!known) {
            s.insert("custarea", new JSONObject().put("ACCID", r.accid()).put("AREANAME", area));
        }
    }

    private static void registerCustomers(final StubServer s) {
        s.action("customerlist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                String filter = r.json.optString("nousedfilter");
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject c : mine(s, "customer", r)) {
                    if (filter.isEmpty() || filter.equals(c.optString("NOUSED"))) {
                        rows.add(c);
                    }
                }
                return StubServer.page(rows, 0, 0);
            }
        });
        s.action("findcustomerbyname", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                if (sameName(s, r, r.get("custname"), r.json.optString("custid")) != null) {
                    return StubServer.result(0, "客户名称“" + r.get("custname") + "”已存在");
                }
                return StubServer.result(1, "客户名称可以使用");
            }
        });
        s.action("addcustomer", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                if (r.json.optString("custname").isEmpty()) {
                    return StubServer.result(0, "客户名称不能为空");
                }
                if (sameName(s, r, r.get("custname"), null) != null) {
                    return StubServer.result(0, "客户名称已存在");
                }
                JSONObject c = new JSONObject().put("CUSTID", s.newId()).put("ACCID", r.accid()).put("NOUSED", "0")
                        .put("HANDMANID", "").put("HANDMANNAME", "");
                fill(s, c, r);
                s.insert("customer", c);
                return StubServer.result(1, c.getString("CUSTID"));
            }
        });
        s.action("custarealist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(mine(s, "custarea", r), 0, 0);
            }
        });
        s.action("getcustomerbyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject c = customer(s, r, r.get("custid"));
                List<JSONObject> rows = new ArrayList<JSONObject>();
                if (c != null) {
                    rows.add(c);
                }
                return StubServer.page(rows, 0, 0);
            }
        });
        s.action("updatecustomerbyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject c = customer(s, r, r.get("custid"));
                if (c == null) {
                    return StubServer.result(0, "客户不存在");
                }
                if (r.json.optString("custname").isEmpty()) {
                    return StubServer.result(0, "客户名称不能为空");
                }
                if (sameName(s, r, r.get("custname"), c.getString("CUSTID")) != null) {
                    return StubServer.result(0, "客户名称已存在");
                }
                fill(s, c, r);
                c.put("NOUSED", r.get("noused"));
                return StubServer.result(1, "修改成功");
            }
        });
        s.action("delcustomerbyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject c = customer(s, r, r.get("custid"));
                if (c == null) {
                    return StubServer.result(0, "客户不存在");
                }
                s.table("customer").remove(c);
                return StubServer.result(1, "删除成功");
            }
        });
        s.action("employelist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject e : mine(s, "employee", r)) {
                    JSONObject row = new JSONObject(e.toString());
                    row.remove("PASSWORD");
                    rows.add(row);
                }
                return StubServer.page(rows, 0, 0);
            }
        });
    }
}
