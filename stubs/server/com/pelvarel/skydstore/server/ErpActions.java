/*
 * Seeds one account with its admin employee, one house and a fixed list of main-page functions,
 * then registers the login, selectprogpage and savefirstpage actions, which read and change those
 * rows through StubServer's tables. Login matches the account name and user number without regard
 * to case and the password exactly. It answers with the account's and the user's fields merged,
 * the user's taking a shared key and PASSWORD left out. The two page actions pick the caller's
 * functions by pageid; savefirstpage rewrites each one's SELBJ tick.
 */
package com.pelvarel.skydstore.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** stubs/server: the ERP account, its login and the main page's function lists. */
public class ErpActions {
    /** The seeded account: log in as account PELVAREL, user ADMIN, password 123456. */
    public static final String ACCID = "1001";
    public static final String ACCNAME = "PELVAREL";
    public static final String EPNO = "ADMIN";
    public static final String PASSWORD = "123456";

    private static final String[][] FUNCTIONS = {
            // pageid, progid, progname, group, ticked at the start
            {"1", "1101", "采购订单", "采购管理", "0"}, {"1", "1102", "采购入库", "采购管理", "1"},
            {"1", "1103", "采购退货", "采购管理", "0"},
            {"2", "1201", "店铺零售", "零售管理", "0"}, {"2", "1301", "客户订单", "批发管理", "0"},
            {"2", "1302", "销售出库", "批发管理", "1"}, {"2", "1303", "销售退货", "批发管理", "0"},
            {"3", "1401", "调拨订单", "调拨管理", "0"}, {"3", "1402", "调拨出库", "调拨管理", "0"},
            {"3", "1403", "调拨入库", "调拨管理", "0"}, {"3", "1501", "临时盘点", "盘点管理", "0"},
            {"4", "1601", "商品档案", "档案管理", "0"}, {"4", "1701", "客户档案", "档案管理", "1"},
            {"4", "1702", "供应商档案", "档案管理", "0"},
    };

    static void seed(StubServer s) {
        try {
            s.insert("account", new JSONObject().put("ACCID", ACCID).put("ACCNAME", ACCNAME)
                    .put("COMPANY", "Pelvarel Clothing").put("ACCPUBLIC", "1111000")
                    .put("ACCDATE", "2027-12-31").put("TAG", "1").put("QXJXSGL", "1"));
            s.insert("employee", new JSONObject().put("EPID", "1").put("ACCID", ACCID).put("EPNO", EPNO)
                    .put("EPNAME", "Admin").put("PASSWORD", PASSWORD).put("LEVELID", "0")
                    .put("LEVELNAME", "系统管理员").put("QXPUBLIC", "1111111111").put("ROLEPUBLIC", "1111111111"));
            s.insert("house", new JSONObject().put("HOUSEID", "1").put("ACCID", ACCID).put("HOUSENAME", "总店"));
            for (String[] f : FUNCTIONS) {
                s.insert("function", new JSONObject().put("ACCID", ACCID).put("PAGEID", f[0]).put("PROGID", f[1])
                        .put("PROGNAME", f[2]).put("GRPNAME", f[3]).put("GROUPNAME", f[3]).put("GROUPID", f[0])
                        .put("SELBJ", f[4]));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(final StubServer s) {
        s.action("login", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                JSONObject account = null;
                for (JSONObject a : s.table("account")) {
                    if (a.getString("ACCNAME").equalsIgnoreCase(r.get("accname"))) {
                        account = a;
                    }
                }
                if (account == null) {
                    return StubServer.result(0, "账户不存在");
                }
                JSONObject user = null;
                for (JSONObject e : s.find("employee", "ACCID", account.getString("ACCID"))) {
                    if (e.getString("EPNO").equalsIgnoreCase(r.get("epno"))) {
                        user = e;
                    }
                }
                if (user == null || !user.getString("PASSWORD").equals(r.get("password"))) {
                    return StubServer.result(0, "用户名或密码错误");
                }
                JSONObject answer = StubServer.result(1, "登录成功");
                for (JSONObject from : new JSONObject[]{account, user}) {
                    for (java.util.Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        if (!"PASSWORD".equals(key)) {
                            answer.put(key, from.get(key));
                        }
                    }
                }
                answer.put("GLEVELID", user.getString("LEVELID"));
                answer.put("ACCESSKEY", Protocol.md5(account.getString("ACCID") + user.getString("EPID")));
                answer.put("VIPNUM", "0").put("SYSNOTICEUNREAD", "0").put("MYBUYUNREAD", "0")
                        .put("MYSELLUNREAD", "0")
                        .put("GYSFHDNUM", String.valueOf(WareinhActions.pendingCount(s, account.getString("ACCID")))).put("IMAGENAME", account.optString("IMAGENAME"));
                return answer;
            }
        });
        s.action("selectprogpage", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                return StubServer.page(pageFunctions(s, r), 0, 0);
            }
        });
        s.action("savefirstpage", new StubServer.Action() {
            public Object handle(StubServer.Request r) throws Exception {
                List<String> ticked = new ArrayList<String>();
                JSONArray list = r.json.getJSONArray("proglist");
                for (int i = 0; i < list.length(); i++) {
                    if ("1".equals(list.getJSONObject(i).optString("value"))) {
                        ticked.add(list.getJSONObject(i).getString("progid"));
                    }
                }
                for (JSONObject f : pageFunctions(s, r)) {
                    f.put("SELBJ", ticked.contains(f.getString("PROGID")) ? "1" : "0");
                }
                return StubServer.result(1, "保存成功");
            }
        });
    }

    private static List<JSONObject> pageFunctions(StubServer s, StubServer.Request r) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject f : s.find("function", "ACCID", r.accid())) {
            if (f.optString("PAGEID").equals(r.get("pageid"))) {
                rows.add(f);
            }
        }
        return rows;
    }
}
