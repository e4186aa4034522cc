/*
 * Answers the customer, buyer, registration and drawer actions of the imitated server, keeping
 * every row as a JSONObject in StubServer's tables. seed adds two sample buyer accounts with their
 * brands and their buyer links to ErpActions.ACCID, the roles shared under ACCID "0" and three
 * customer areas, and register installs the handlers. Most handlers look only at rows whose ACCID
 * is the asking account's, through mine, and answer with StubServer.result(code, message) or
 * StubServer.page(rows, 0, 0). Edits change the row objects that find and first return and never
 * write them back. A buyer row joins a mybuyer link to the buyer's account, its linked customer
 * and a buyerpricemode row, which priceMode creates with defaults the first time it is asked for.
 */
package com.pelvarel.skydstore.server;

import org.json.JSONArray;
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
            String[][] buyers = {{"1002", "HUAYI", "华艺服饰", "王芳", "13800000001", "花语,简爱"},
                    {"1003", "MEILI", "美丽衣橱", "李娜", "13800000002", "初见"}};
            for (String[] b : buyers) {
                s.insert("account", new JSONObject().put("ACCID", b[0]).put("ACCNAME", b[1]).put("COMPANY", b[2])
                        .put("LINKMAN", b[3]).put("MOBILE", b[4]).put("ACCPUBLIC", "1111000"));
                for (String brand : b[5].split(",")) {
                    s.insert("brand", new JSONObject().put("BRANDID", s.newId()).put("ACCID", b[0]).put("BRANDNAME", brand));
                }
                s.insert("mybuyer", new JSONObject().put("ID", s.newId()).put("ACCID", ErpActions.ACCID)
                        .put("BUYACCID", b[0]).put("SELLCUSTID", ""));
            }
            String[] roles = {"系统管理员", "店长", "营业员", "仓管员", "经理", "老板"};
            for (int i = 0; i < roles.length; i++) {
                s.insert("userrole", new JSONObject().put("ACCID", "0").put("LEVELID", String.valueOf(i)).put("LEVELNAME", roles[i]));
            }
            for (String area : new String[]{"华东", "华南", "华北"}) {
                s.insert("custarea", new JSONObject().put("ACCID", ErpActions.ACCID).put("AREANAME", area));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(final StubServer s) {
        registerCustomers(s);
        registerBuyers(s);
        registerRegistration(s);
        registerDrawer(s);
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

    /** A buyer of the account asking as mybuyerbyid answers it: the buyer account and the linked customer. */
    private static JSONObject buyerRow(StubServer s, StubServer.Request r, JSONObject link) throws Exception {
        JSONObject buyer = s.first("account", "ACCID", link.getString("BUYACCID"));
        JSONObject cust = customer(s, r, link.optString("SELLCUSTID"));
        return new JSONObject().put("ID", link.getString("ID")).put("ACCID", buyer.getString("ACCID"))
                .put("ACCNAME", buyer.optString("ACCNAME")).put("COMPANY", buyer.optString("COMPANY"))
                .put("MOBILE", buyer.optString("MOBILE")).put("LINKMAN", buyer.optString("LINKMAN"))
                .put("CUSTID", cust == null ? "" : cust.getString("CUSTID"))
                .put("CUSTNAME", cust == null ? "" : cust.getString("CUSTNAME"))
                .put("STATETAG", priceMode(s, r.accid(), link.optString("SELLCUSTID")).optInt("stateTag", 1));
    }

    private static JSONObject link(StubServer s, StubServer.Request r) {
        for (JSONObject b : mine(s, "mybuyer", r)) {
            if (b.optString("ID").equals(r.get("id"))) {
                return b;
            }
        }
        return null;
    }

    /** The customer's price mode for the buyer (buyerPriceMode), kept per account and customer. */
    private static JSONObject priceMode(StubServer s, String accid, String custid) throws Exception {
        for (JSONObject m : s.find("buyerpricemode", "accId", accid)) {
            if (m.optString("custId").equals(custid)) {
                return m;
            }
        }
        return s.insert("buyerpricemode", new JSONObject().put("accId", accid).put("custId", custid).put("stateTag", 1)
                .put("saleType", 0).put("discountStatus", 0).put("priceStatus", 0).put("amountStatus", 0)
                .put("retailCurrStatus", 0).put("retailSaleStatus", 0));
    }

    private static void registerBuyers(final StubServer s) {
        s.action("mybuyerlist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject link : mine(s, "mybuyer", r)) {
                    rows.add(buyerRow(s, r, link));
                }
                return StubServer.page(rows, 0, 0);
            }
        });
        s.action("mybuyerbyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject link = link(s, r);
                List<JSONObject> rows = new ArrayList<JSONObject>();
                if (link != null) {
                    rows.add(buyerRow(s, r, link));
                }
                // only the columns the fieldlist names (its "alias.column" entries), when one is sent
                if (r.get("fieldlist") != null && !rows.isEmpty()) {
                    List<String> asked = new ArrayList<String>();
                    for (String f : r.get("fieldlist").split(",")) {
                        asked.add(f.substring(f.indexOf('.') + 1).trim().toUpperCase());
                    }
                    JSONArray names = rows.get(0).names();
                    for (int i = 0; i < names.length(); i++) {
                        if (!asked.contains(names.getString(i))) {
                            rows.get(0).remove(names.getString(i));
                        }
                    }
                }
                return StubServer.page(rows, 0, 0);
            }
        });
        s.action("getbuyerbrandname", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                StringBuilder names = new StringBuilder();
                for (JSONObject b : s.find("brand", "ACCID", r.get("buyeraccid"))) {
                    names.append(names.length() > 0 ? "," : "").append(b.getString("BRANDNAME"));
                }
                List<JSONObject> rows = new ArrayList<JSONObject>();
                rows.add(new JSONObject().put("BUYACCID", r.get("buyeraccid")).put("BRANDNAMELIST", names.toString()));
                return StubServer.page(rows, 0, 0);
            }
        });
        s.action("buyerbrandlist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(s.find("brand", "ACCID", r.get("buyaccid")), 0, 0);
            }
        });
        s.action("updatemybuyerbyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject link = link(s, r);
                if (link == null) {
                    return StubServer.result(0, "买家不存在");
                }
                if (r.json.has("sellcustid")) {
                    if (customer(s, r, r.get("sellcustid")) == null) {
                        return StubServer.result(0, "客户不存在");
                    }
                    link.put("SELLCUSTID", r.get("sellcustid"));
                }
                return StubServer.result(1, "保存成功");
            }
        });
        s.action("delmybuyerbyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject link = link(s, r);
                if (link == null) {
                    return StubServer.result(0, "买家不存在");
                }
                s.table("mybuyer").remove(link);
                return StubServer.result(1, "删除成功");
            }
        });
        s.path("/buyerPriceMode/getBuyerPriceMode", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return new JSONObject().put("code", 1).put("data", priceMode(s, r.accid(), r.get("custId")));
            }
        });
        s.path("/buyerPriceMode/addBuyerPriceMode", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                if (r.get("custId") == null || r.get("custId").isEmpty()) {
                    return new JSONObject().put("code", 0).put("msg", "请先关联客户");
                }
                JSONObject mode = priceMode(s, r.accid(), r.get("custId"));
                for (String key : new String[]{"stateTag", "saleType", "discountStatus", "priceStatus", "amountStatus",
                        "retailCurrStatus", "retailSaleStatus"}) {
                    if (r.form.containsKey(key)) {
                        mode.put(key, r.getInt(key, 0));
                    }
                }
                return new JSONObject().put("code", 1).put("msg", "修改成功");
            }
        });
    }

    /** Registration: the new account and its ADMIN, its business mode, first shop and employees. */
    private static void registerRegistration(final StubServer s) {
        s.action("addaccreg", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                String accname = r.get("accname");
                for (JSONObject a : s.table("account")) {
                    if (a.optString("ACCNAME").equalsIgnoreCase(accname)) {
                        return StubServer.result(0, "账户名“" + accname + "”已被注册");
                    }
                }
                String accid = s.newId();
                s.insert("account", new JSONObject().put("ACCID", accid).put("ACCNAME", accname)
                        .put("COMPANY", r.get("company")).put("LINKMAN", r.get("linkman")).put("MOBILE", r.get("mobile"))
                        .put("ACCPUBLIC", "1111000").put("ACCDATE", "2027-12-31").put("TAG", ""));
                s.insert("employee", new JSONObject().put("EPID", s.newId()).put("ACCID", accid).put("EPNO", "ADMIN")
                        .put("EPNAME", "管理员").put("PASSWORD", r.get("password")).put("LEVELID", "0")
                        .put("LEVELNAME", "系统管理员").put("QXPUBLIC", "1111111111").put("ROLEPUBLIC", "1111111111"));
                // the new account starts with the same main-page functions as the seeded one, none ticked
                for (JSONObject f : s.find("function", "ACCID", ErpActions.ACCID)) {
                    s.insert("function", new JSONObject(f.toString()).put("ACCID", accid).put("SELBJ", "0"));
                }
                return StubServer.result(1, accid);
            }
        });
        s.action("updateaccregbyid", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject account = s.first("account", "ACCID", r.get("accid"));
                if (account == null) {
                    return StubServer.result(0, "账户不存在");
                }
                account.put("TAG", r.get("tag"));
                return StubServer.result(1, "保存成功");
            }
        });
        s.action("addhousereg", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                if (s.first("account", "ACCID", r.get("accid")) == null) {
                    return StubServer.result(0, "账户不存在");
                }
                s.insert("house", new JSONObject().put("HOUSEID", s.newId()).put("ACCID", r.get("accid"))
                        .put("HOUSENAME", r.get("housename")).put("ADDRESS", r.get("address")).put("TEL", r.get("tel")));
                return StubServer.result(1, "保存成功");
            }
        });
        s.action("houselist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(s.find("house", "ACCID", r.get("accid")), 0, 0);
            }
        });
        s.action("userrolelist", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<JSONObject> rows = new ArrayList<JSONObject>(s.find("userrole", "ACCID", "0"));
                rows.addAll(s.find("userrole", "ACCID", r.get("accid")));
                return StubServer.page(rows, 0, 0);
            }
        });
        s.action("addemployex", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                String accid = r.get("maccid");
                for (JSONObject e : s.find("employee", "ACCID", accid)) {
                    if (e.optString("EPNO").equalsIgnoreCase(r.get("epno"))) {
                        return StubServer.result(0, "员工账号“" + r.get("epno") + "”已存在");
                    }
                }
                String levelname = "";
                for (JSONObject role : s.table("userrole")) {
                    if (role.optString("LEVELID").equals(r.get("levelid"))) {
                        levelname = role.optString("LEVELNAME");
                    }
                }
                s.insert("employee", new JSONObject().put("EPID", s.newId()).put("ACCID", accid)
                        .put("EPNO", r.get("epno").toUpperCase()).put("EPNAME", r.get("epname")).put("SEX", r.get("sex"))
                        .put("DUTY", r.get("duty")).put("LEVELID", r.get("levelid")).put("LEVELNAME", levelname)
                        .put("HOUSEID", r.get("houseid")).put("PASSKEY", r.get("passkey")).put("PASSWORD", "")
                        .put("QXPUBLIC", "0000000000").put("ROLEPUBLIC", "0000000000"));
                return StubServer.result(1, "增加成功");
            }
        });
    }

    /** The drawer's own calls: the user's name and the account's logo. */
    private static void registerDrawer(final StubServer s) {
        s.action("updateemployename", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                for (JSONObject e : mine(s, "employee", r)) {
                    if (e.optString("EPID").equals(r.get("epid"))) {
                        e.put("EPNAME", r.get("epname"));
                        return StubServer.result(1, "保存成功");
                    }
                }
                return StubServer.result(0, "用户不存在");
            }
        });
        s.action("uploademployelogo", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject account = s.first("account", "ACCID", r.query("accid"));
                String base64 = r.form.get("TXT_base64string");
                if (account == null || base64 == null || base64.isEmpty()) {
                    return StubServer.result(0, "上传失败");
                }
                byte[] image = java.util.Base64.getMimeDecoder().decode(base64);
                String name = "logo" + account.getString("ACCID") + "_" + s.newId() + "." + r.query("extname");
                s.image(name, image);
                s.insert("image", new JSONObject().put("NAME", name).put("ACCID", account.getString("ACCID"))
                        .put("SIZE", image.length).put("LASTOP", r.query("lastop"))
                        .put("DATA", java.util.Base64.getEncoder().encodeToString(image)));
                account.put("IMAGENAME", name);
                return StubServer.result(1, name);
            }
        });
    }
}
