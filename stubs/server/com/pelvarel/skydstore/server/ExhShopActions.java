package com.pelvarel.skydstore.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * stubs/server: the e-shop's shop, goods and clients (exh). Answers are {code, msg, data}: code 1 ok,
 * 0 a refusal with its msg. Tables: exh_shop (one per account), exh_price_type, exh_product (the
 * shop's goods), exh_customer (the shop's clients), exh_share, exh_file (uploaded and drawn images);
 * the ERP side it reads: house (bindable mall shops), exh_ware and exh_erp_customer (ERP goods and
 * customers, seeded here).
 */
public class ExhShopActions {
    static final String HOST = "http://shop.example:62211/";
    static final String WEB = "http://www.shop.example/";
    private static final String[] PRICE_TYPES = {"零售价", "售价一", "售价二", "售价三", "批发价", "打包价"};

    static void seed(StubServer s) {
        try {
            for (int i = 0; i < PRICE_TYPES.length; i++) {
                s.insert("exh_price_type", new JSONObject().put("key", String.valueOf(i + 1)).put("value", PRICE_TYPES[i]));
            }
            String[][] wares = {{"T100", "纯棉T恤", "Pelvarel", "件", "59", "50", "48", "45", "40", "38"},
                    {"J200", "牛仔裤", "Pelvarel", "条", "129", "110", "105", "100", "90", "85"},
                    {"C300", "羊毛大衣", "Sytaria", "件", "499", "450", "430", "420", "380", "360"}};
            for (String[] w : wares) {
                s.insert("exh_ware", new JSONObject().put("accId", ErpActions.ACCID).put("wareId", s.newId())
                        .put("productNo", w[0]).put("productName", w[1]).put("brandName", w[2]).put("units", w[3])
                        .put("url", "").put("prices", new JSONArray(Arrays.asList(w).subList(4, 10))));
            }
            String[][] customers = {{"张三", "13800000001", "张经理"}, {"李四", "13800000002", "李经理"}, {"王五", "", "王经理"}};
            for (String[] c : customers) {
                s.insert("exh_erp_customer", new JSONObject().put("accId", ErpActions.ACCID).put("custId", s.newId())
                        .put("customerName", c[0]).put("mobile", c[1]).put("linkMan", c[2]));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(final StubServer s) {
        s.path("/appShop/getAccShopProcess", r -> ok(new JSONObject().put("pegistrationPhase", shopOf(s, r) == null ? 1 : 2)));
        s.path("/appShop/getMailPriceType", r -> ok(new JSONArray(s.table("exh_price_type"))));
        s.path("/appShop/getBindingShopName", r -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject h : s.find("house", "ACCID", r.get("accId"))) {
                rows.add(new JSONObject().put("bindingShopName", h.getString("HOUSENAME")).put("bindHouseId", h.getInt("HOUSEID")));
            }
            return ok(page(rows, r));
        });
        s.path("/appShop/addAccShopInfo", r -> {
            for (String f : new String[]{"shopName", "linkMan", "linkPhone", "shopAddress", "createTime", "mailPrice"}) {
                if (empty(r.get(f))) {
                    return fail("请完善店铺信息");
                }
            }
            JSONObject shop = shopOf(s, r);
            if (shop == null) {
                if (empty(r.get("bindHouseId")) || s.first("exh_price_type", "key", r.get("mailPrice")) == null) {
                    return fail("请选择绑定店铺和商城价格");
                }
                String id = s.newId();
                shop = s.insert("exh_shop", new JSONObject().put("accId", r.get("accId")).put("shopId", id).put("no", "E" + id)
                        .put("shopState", 1).put("logo", "").put("distributionWay", "free")
                        .put("mailPriceType", Integer.parseInt(r.get("mailPrice")))
                        .put("bindingShopName", r.get("bindingShopName")).put("bindHouseId", Integer.parseInt(r.get("bindHouseId")))
                        .put("createTime", r.get("createTime")).put("shopViewPermission", 2));
                s.insert("exh_file", new JSONObject().put("name", "wxcard_" + shop.getString("no") + ".png")
                        .put("data", Base64.getEncoder().encodeToString(card(shop.getString("no")))));
            }
            shop.put("shopName", r.get("shopName")).put("linkMan", r.get("linkMan")).put("linkPhone", r.get("linkPhone"))
                    .put("mobile", r.get("linkPhone")).put("shopAddress", r.get("shopAddress"))
                    .put("showSales", flag(r, "ShowSales")).put("showInventory", flag(r, "ShowInventory"))
                    .put("reduceInventory", flag(r, "ReduceInventory")).put("orderConvert", flag(r, "orderConvert"));
            if (!empty(r.get("shopViewPermission"))) {
                shop.put("shopViewPermission", Integer.parseInt(r.get("shopViewPermission")));
            }
            return ok(null);
        });
        s.path("/appShop/getAccShopInfo", r -> {
            JSONObject shop = shopOf(s, r);
            if (shop == null) {
                return fail("店铺不存在");
            }
            JSONObject data = copy(shop, "reduceInventory", "showInventory", "showSales", "orderConvert", "shopViewPermission",
                    "shopName", "linkMan", "linkPhone", "shopAddress", "bindingShopName", "bindHouseId", "mailPriceType");
            data.put("createTime", shop.getString("createTime").split(" ")[0]);
            data.put("mailPriceTypeName", PRICE_TYPES[shop.getInt("mailPriceType") - 1]);
            return ok(data);
        });
        s.path("/appUser/getEhomePage", r -> {
            JSONObject shop = shopOf(s, r);
            if (shop == null) {
                return fail("店铺不存在");
            }
            JSONObject data = copy(shop, "shopId", "no", "mobile", "shopName", "bindingShopName", "logo", "shopState");
            data.put("orderNum", s.find("exh_order", "accId", shop.getString("accId")).size());
            data.put("visitorNum", s.find("exh_customer", "shopId", shop.getString("shopId")).size());
            return ok(data);
        });
        s.path("/wxApp/getWxCard", r -> {
            JSONObject shop = s.first("exh_shop", "no", r.get("shopNo"));
            return shop == null ? fail("店铺不存在") : ok(new JSONObject().put("wxCard", fileUrl("wxcard_" + shop.getString("no") + ".png")));
        });
        s.path("/appShop/shopOnOff", r -> {
            JSONObject shop = s.first("exh_shop", "shopId", r.get("shopId"));
            if (shop == null || !shop.getString("no").equals(r.get("shopNo"))) {
                return fail("店铺不存在");
            }
            shop.put("shopState", "1".equals(r.get("shopState")) ? 1 : 0);
            return ok(null);
        });
        s.path("/appShop/uploadLogo", r -> {
            Map<String, Object> parts = multipart(r.body);
            JSONObject shop = s.first("exh_shop", "shopId", parts.get("shopId"));
            List<String> urls = store(s, parts);
            if (shop == null || urls.size() != 1) {
                return fail("上传失败");
            }
            shop.put("logo", urls.get(0));
            return ok(new JSONObject().put("url", urls.get(0)));
        });
        s.path("/exhFile", r -> {
            JSONObject file = s.first("exh_file", "name", r.get("name"));
            return file == null ? fail("文件不存在") : Base64.getDecoder().decode(file.getString("data"));
        });
        s.path("/appShop/getDistributionWay", r -> {
            JSONObject shop = s.first("exh_shop", "shopId", r.get("shopId"));
            JSONArray ways = new JSONArray();
            for (String key : new String[]{"free", "df", "self"}) {
                ways.put(new JSONObject().put("distributionWayKey", key).put("isDefault", key.equals(shop.getString("distributionWay")) ? 1 : 0));
            }
            return ok(ways);
        });
        s.path("/appShop/updateDistributionWay", r -> {
            JSONObject shop = s.first("exh_shop", "shopId", r.get("shopId"));
            if (shop == null || !Arrays.asList("free", "df", "self").contains(r.get("distributionWayKey"))) {
                return fail("配送方式不存在");
            }
            shop.put("distributionWay", r.get("distributionWayKey"));
            return ok(null);
        });
        registerGoods(s);
        registerClients(s);
    }

    private static void registerGoods(final StubServer s) {
        s.path("/appProduct/getProductList", r -> {
            JSONObject shop = s.first("exh_shop", "shopId", r.get("shopId"));
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject w : s.find("exh_ware", "accId", r.get("accId"))) {
                if (matches(r.get("findBox"), w.getString("productName"), w.getString("productNo"))) {
                    rows.add(copy(w, "wareId", "productName", "productNo", "brandName", "url", "units")
                            .put("mailPriceName", PRICE_TYPES[shop.getInt("mailPriceType") - 1]).put("mailPrice", mailPrice(shop, w)));
                }
            }
            return ok(page(rows, r));
        });
        s.path("/appProduct/addProduct", r -> {
            JSONObject shop = s.first("exh_shop", "shopId", r.get("shopId"));
            List<String> ids = ids(r.get("wareIdList"));
            if (ids.isEmpty() || ids.size() > 20) {
                return fail("请选择1到20个商品");
            }
            int added = 0;
            for (String id : ids) {
                JSONObject w = s.first("exh_ware", "wareId", id);
                if (w == null || product(s, shop, "wareId", id) != null) {
                    continue;
                }
                String productId = s.newId();
                s.insert("exh_product", copy(w, "wareId", "productName", "productNo").put("productId", productId)
                        .put("shopId", shop.getString("shopId")).put("no", "P" + productId).put("price", 0).put("stock", "0")
                        .put("urls", new JSONArray(empty(w.getString("url")) ? Collections.emptyList() : Collections.singletonList(w.getString("url"))))
                        .put("isOnsale", 0).put("isNew", 0).put("isHot", 0)
                        .put("productViewPermission", shop.getInt("shopViewPermission")).put("customers", new JSONArray()));
                added++;
            }
            return added == 0 ? fail("所选商品已在店铺中") : ok(null);
        });
        s.path("/appProduct/getEshopProductList", r -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject p : s.find("exh_product", "shopId", r.get("shopId"))) {
                if (r.get("isOnsale").equals(p.getString("isOnsale"))) {
                    JSONArray urls = p.getJSONArray("urls");
                    rows.add(copy(p, "productId", "productName", "productNo", "price", "stock", "productViewPermission",
                            "isOnsale", "isNew", "isHot").put("url", urls.length() > 0 ? urls.getString(0) : ""));
                }
            }
            final String key = new String[]{"productId", "price", "stock"}[r.getInt("sortType", 0)];
            Comparator<JSONObject> order = Comparator.comparingDouble(p -> p.optDouble(key, 0));
            if (!empty(r.get("sort"))) {
                rows.sort("1".equals(r.get("sort")) ? order : order.reversed());
            }
            return ok(page(rows, r));
        });
        s.path("/appProduct/updateProductOnSale", r -> {
            List<JSONObject> targets = new ArrayList<JSONObject>();
            for (JSONObject p : s.find("exh_product", "shopId", r.get("shopId"))) {
                if (!empty(r.get("isAllOnSale")) || ids(r.get("productIdList")).contains(p.getString("productId"))) {
                    targets.add(p);
                }
            }
            if (targets.isEmpty()) {
                return fail("请选择商品");
            }
            for (JSONObject p : targets) {
                if (!empty(r.get("isAllOnSale"))) {
                    p.put("isOnsale", Integer.parseInt(r.get("isAllOnSale")));
                }
                if (!empty(r.get("isOnsale"))) {
                    p.put("isOnsale", Integer.parseInt(r.get("isOnsale")));
                }
                if ("hot".equals(r.get("productTag"))) {
                    p.put("isHot", 1);
                } else if ("new".equals(r.get("productTag"))) {
                    p.put("isNew", 1);
                }
            }
            return ok(null);
        });
        s.path("/share/addShareParam", r -> {
            List<JSONObject> goods = new ArrayList<JSONObject>();
            StringBuilder names = new StringBuilder();
            for (String id : ids(r.get("productsId"))) {
                JSONObject p = s.first("exh_product", "productId", id);
                if (p != null) {
                    goods.add(p);
                    names.append(names.length() > 0 ? "、" : "").append(p.getString("productName"));
                }
            }
            if (goods.isEmpty() || goods.size() > 3) {
                return fail("请选择1到3个商品");
            }
            String shareId = s.newId();
            s.insert("exh_share", new JSONObject().put("shareId", shareId).put("productsId", r.get("productsId")));
            JSONArray urls = goods.get(0).getJSONArray("urls");
            return ok(new JSONObject().put("title", goods.get(0).getString("productName") + (goods.size() > 1 ? "等" + goods.size() + "件商品" : ""))
                    .put("text", names.toString()).put("url", WEB + "share.html?shareId=" + shareId)
                    .put("imageUrl", urls.length() > 0 ? urls.getString(0) : ""));
        });
        s.path("/appProduct/getProductDetails", r -> {
            JSONObject p = s.first("exh_product", "productId", r.get("productId"));
            if (p == null) {
                return fail("商品不存在");
            }
            JSONObject shop = s.first("exh_shop", "shopId", p.getString("shopId"));
            return ok(copy(p, "productName", "productNo", "price", "stock", "no").put("url", p.getJSONArray("urls"))
                    .put("mailPrice", mailPrice(shop, s.first("exh_ware", "wareId", p.getString("wareId"))))
                    .put("mailPriceName", PRICE_TYPES[shop.getInt("mailPriceType") - 1]));
        });
        s.path("/appProduct/uploadPic", r -> {
            Map<String, Object> parts = multipart(r.body);
            JSONObject p = s.first("exh_product", "productId", parts.get("productId"));
            List<String> urls = store(s, parts);
            if (p == null || urls.isEmpty() || p.getJSONArray("urls").length() + urls.size() > 6) {
                return fail("最多上传6张图片");
            }
            return ok(new JSONArray(urls));
        });
        s.path("/appProduct/updateProduct", r -> {
            JSONObject p = s.first("exh_product", "productId", r.get("productId"));
            if (p == null || !p.getString("shopId").equals(r.get("shopId"))) {
                return fail("商品不存在");
            }
            if ("1".equals(p.getString("isOnsale"))) {
                return fail("请先下架商品");
            }
            JSONArray urls = p.getJSONArray("urls");
            if (!empty(r.get("productUrlList"))) {
                urls = new JSONArray(r.get("productUrlList"));
            } else if (!empty(r.get("deleteUrlList"))) {
                List<String> kept = strings(urls);
                kept.removeAll(strings(new JSONArray(r.get("deleteUrlList"))));
                urls = new JSONArray(kept);
            }
            if (urls.length() > 6) {
                return fail("最多上传6张图片");
            }
            p.put("urls", urls).put("stock", r.get("stock"));
            if (!empty(r.get("price"))) {
                p.put("price", Long.parseLong(r.get("price")));
            }
            return ok(null);
        });
        s.path("/appProduct/getProductCustomerList", r -> {
            List<JSONObject> products = new ArrayList<JSONObject>();
            for (String id : ids(r.get("productId"))) {
                JSONObject p = s.first("exh_product", "productId", id);
                if (p == null) {
                    return fail("商品不存在");
                }
                products.add(p);
            }
            int permission = products.get(0).getInt("productViewPermission");
            for (JSONObject p : products) {
                if (p.getInt("productViewPermission") != permission) {
                    permission = -1;
                }
            }
            List<JSONObject> rows = new ArrayList<JSONObject>();
            List<String> chosen = products.size() == 1 ? strings(products.get(0).getJSONArray("customers")) : new ArrayList<String>();
            for (JSONObject c : s.find("exh_customer", "shopId", r.get("shopId"))) {
                if ("1".equals(r.get("isAll")) ? matches(r.get("findBox"), c.getString("customerName"), c.getString("mobile"))
                        : chosen.contains(c.getString("customerId"))) {
                    rows.add(copy(c, "customerId", "customerName", "mobile", "headPic"));
                }
            }
            return ok(new JSONObject().put("productViewPermission", permission).put("pageList", page(rows, r)));
        });
        s.path("/appProduct/addProductGuestPermission", r -> {
            int permission = r.getInt("productViewPermission", -1);
            List<String> customers = ids(r.get("customerIdList"));
            if (permission < 0 || permission > 3 || permission == 3 && customers.isEmpty()) {
                return fail(permission == 3 ? "请选择客户" : "请选择可见权限");
            }
            for (String id : ids(r.get("productIdList"))) {
                JSONObject p = s.first("exh_product", "productId", id);
                if (p != null && p.getString("shopId").equals(r.get("shopId"))) {
                    p.put("productViewPermission", permission).put("customers", new JSONArray(permission == 3 ? customers : Collections.emptyList()));
                }
            }
            return ok(null);
        });
    }

    private static void registerClients(final StubServer s) {
        s.path("/appUser/getEShopUserCustomerList", r -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject c : s.find("exh_customer", "shopId", r.get("shopId"))) {
                if (matches(r.get("findBox"), c.getString("customerName"), c.getString("mobile"))) {
                    rows.add(c);
                }
            }
            return ok(page(rows, r));
        });
        s.path("/appUser/getErpUserCustomerList", r -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject c : s.find("exh_erp_customer", "accId", r.get("accId"))) {
                if (!empty(c.getString("mobile")) && matches(r.get("findBox"), c.getString("customerName"), c.getString("mobile"))) {
                    rows.add(c);
                }
            }
            return ok(page(rows, r));
        });
        s.path("/appUser/addUserCustomer", r -> {
            List<String> ids = ids(r.get("customerIdList"));
            if (ids.isEmpty() || ids.size() > 20) {
                return fail("请选择1到20个客户");
            }
            for (String id : ids) {
                JSONObject c = s.first("exh_erp_customer", "custId", id);
                boolean added = false;
                for (JSONObject e : s.find("exh_customer", "shopId", r.get("shopId"))) {
                    added |= e.getString("customerId").equals(id);
                }
                if (c != null && !added) {
                    s.insert("exh_customer", copy(c, "customerName", "mobile").put("customerId", id).put("shopId", r.get("shopId"))
                            .put("nickName", "").put("custSource", 1).put("headPic", ""));
                }
            }
            return ok(null);
        });
    }

    // ---- helpers ----

    static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("code", 1).put("msg", "成功").put("data", data == null ? JSONObject.NULL : data);
    }

    static JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("code", 0).put("msg", msg);
    }

    /** The account's shop, by shopId when sent, else by accId. */
    static JSONObject shopOf(StubServer s, StubServer.Request r) {
        return empty(r.get("shopId")) ? s.first("exh_shop", "accId", r.get("accId")) : s.first("exh_shop", "shopId", r.get("shopId"));
    }

    private static JSONObject product(StubServer s, JSONObject shop, String field, String value) throws Exception {
        for (JSONObject p : s.find("exh_product", "shopId", shop.getString("shopId"))) {
            if (p.optString(field).equals(value)) {
                return p;
            }
        }
        return null;
    }

    /** The ware's price of the shop's mall price type (yuan). */
    private static String mailPrice(JSONObject shop, JSONObject ware) throws Exception {
        return ware.getJSONArray("prices").getString(shop.getInt("mailPriceType") - 1);
    }

    /** {pages, pageNum, list} of the page asked for (pageNum from 1, pageSize default 20). */
    static JSONObject page(List<JSONObject> all, StubServer.Request r) throws Exception {
        int size = Math.max(1, r.getInt("pageSize", 20));
        int num = Math.max(1, r.getInt("pageNum", 1));
        JSONObject page = StubServer.page(all, num, size);
        return new JSONObject().put("pages", (all.size() + size - 1) / size).put("pageNum", num).put("total", all.size())
                .put("list", page.getJSONArray("rows"));
    }

    static JSONObject copy(JSONObject from, String... keys) throws Exception {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            to.put(key, from.opt(key));
        }
        return to;
    }

    static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    static List<String> ids(String list) {
        List<String> ids = new ArrayList<String>();
        if (!empty(list)) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static boolean matches(String find, String... values) {
        if (empty(find)) {
            return true;
        }
        for (String value : values) {
            if (value.contains(find)) {
                return true;
            }
        }
        return false;
    }

    private static int flag(StubServer.Request r, String name) {
        return "1".equals(r.get(name)) ? 1 : 0;
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    static String fileUrl(String name) {
        return HOST + "exhFile?name=" + name;
    }

    /** Keeps the upload's files ("file" parts) in exh_file; returns their addresses. */
    @SuppressWarnings("unchecked")
    private static List<String> store(StubServer s, Map<String, Object> parts) throws Exception {
        List<String> urls = new ArrayList<String>();
        for (byte[] data : (List<byte[]>) parts.get("file")) {
            String name = s.newId() + ".jpg";
            s.insert("exh_file", new JSONObject().put("name", name).put("data", Base64.getEncoder().encodeToString(data)));
            urls.add(fileUrl(name));
        }
        return urls;
    }

    /** A multipart/form-data body: text parts by name, and the "file" parts' bytes as a list. */
    static Map<String, Object> multipart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, Object> parts = new LinkedHashMap<String, Object>();
        List<byte[]> files = new ArrayList<byte[]>();
        parts.put("file", files);
        if (!text.startsWith("--")) {
            return parts;
        }
        String boundary = text.substring(0, text.indexOf("\r\n"));
        for (String part : text.split(java.util.regex.Pattern.quote("\r\n" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                files.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                parts.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    /** The shop's code image: a square drawn from its number. */
    private static byte[] card(String no) throws Exception {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 120);
        g.setColor(new Color(no.hashCode() | 0xFF000000));
        g.fillRect(20, 20, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
