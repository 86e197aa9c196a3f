// Stand-in for the app's backend, which does not exist here: its state (loaded from /backend-data.json)
// and the rules of every endpoint under /v1/.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * All state of the stand-in backend. Every public method is synchronized, so the HTTP threads share it safely.
 */
final class BackendState {

    /** An SMS code is valid this long after it was issued. */
    static final long CODE_LIFETIME_MILLIS = 5 * 60 * 1000L;
    /** The fixed code the old-account screen sends with an account name. */
    static final String OLD_ACCOUNT_CODE = "1";

    static final String BUYER = "1";
    static final String SELLER = "2";

    // rt codes (StatusCodeConstant of the app)
    static final int RT_FAIL = 0;
    static final int RT_SUCCESS = 1;
    static final int RT_ACCOUNT_NOT_FOUND = 10;
    static final int RT_CODE_WRONG = 18;
    static final int RT_ACCOUNT_EXIST = 32;
    static final int RT_NO_INVITER = 45;
    static final int RT_HAVE_INVITER = 46;
    static final int RT_INVITER_NOT_FOUND = 47;
    static final int RT_CODE_LOST = 51;
    static final int RT_NO_PHONE = 52;
    static final int RT_SESSION_EXPIRED = 9999;

    /** Orders are in one of these states; only the first is unpaid. */
    static final String UNPAID = "unpaid";
    static final String UNSHIPPED = "unshipped";
    static final String SHIPPED = "shipped";
    static final String FINISHED = "finished";

    private static final int DEFAULT_SIZE = 20;
    private static final int RELEASE_STRIP_SIZE = 6;
    private static final int FLOOR_SIZE = 3;

    private final String baseUrl;
    private final Data data;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<Integer, Goods> goodsByProduct = new HashMap<>();
    private final Map<Integer, Product> products = new HashMap<>();
    private final Map<Integer, Category> categories = new HashMap<>();
    private final Map<String, List<SmsCode>> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] signKey = new byte[32];
    private int nextOrderId;

    BackendState(String baseUrl) {
        this.baseUrl = baseUrl;
        this.data = load();
        for (Account a : data.accounts) {
            accounts.put(a.id, a);
        }
        for (Goods g : data.goods) {
            goods.put(g.goodsId, g);
            for (Product p : g.products) {
                products.put(p.productId, p);
                goodsByProduct.put(p.productId, g);
            }
        }
        for (Category c : data.categories) {
            categories.put(c.id, c);
            for (Category sub : c.categorys) {
                categories.put(sub.id, sub);
            }
        }
        nextOrderId = 1;
        for (Order o : data.orders) {
            nextOrderId = Math.max(nextOrderId, o.orderId + 1);
        }
        random.nextBytes(signKey);
    }

    private static Data load() {
        InputStream in = BackendState.class.getResourceAsStream("/backend-data.json");
        if (in == null) {
            throw new IllegalStateException("/backend-data.json is not on the class path");
        }
        try {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } finally {
            try {
                in.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /**
     * Answers one endpoint, or null if there is no such endpoint. params hold the query (and flat body) values,
     * body the JSON body if there was one.
     */
    synchronized JsonObject handle(String endpoint, Map<String, String> params, JsonObject body) {
        switch (endpoint) {
            case "getMessageCode":
                return getMessageCode(params);
            case "login":
                return login(params);
            case "getBindMessageCode":
                return getBindMessageCode(params);
            case "bindPhoneNumber":
                return bindPhoneNumber(params);
            case "setInviteCode":
                return setInviteCode(params);
            case "queryAllCategory":
                return queryAllCategory();
            case "queryCategoryGoods":
                return queryCategoryGoods(params);
            case "queryGoodsPage":
                return queryGoodsPage(params);
            case "queryBanner":
                return banners(params.get("level"));
            case "queryAllNewRelease":
                return queryAllNewRelease();
            case "queryNewGoods":
                return queryNewGoods();
            case "queryLimitGoods":
                return queryLimitGoods();
            case "queryTopNewBanner":
                // the banners of the new-product page are those of level 2
                return banners("2");
            case "queryTopNewGoods":
                return queryTopNewGoods(params);
            case "queryNewReleasePage":
                return queryNewReleasePage(params);
            case "queryGoodsInfo":
                return queryGoodsInfo(params);
            case "createOrder":
                return createOrder(body);
            case "queryAccountInfo":
                return queryAccountInfo(params);
            case "queryInviteStoreByPage":
                return invited(params, SELLER);
            case "queryInviteBuyerByPage":
                return invited(params, BUYER);
            case "queryUnpayOrdersByPage":
                return orders(params, UNPAID);
            case "queryUnshipOrdersByPage":
                return orders(params, UNSHIPPED);
            case "queryShippedOrdersByPage":
                return orders(params, SHIPPED);
            case "queryAllOrdersByPage":
                return orders(params, null);
            case "queryOrderDetail":
                return queryOrderDetail(params);
            case "queryStoreGoods":
                return storeGoods(params, false);
            case "queryMyGoods":
                return storeGoods(params, true);
            default:
                return null;
        }
    }

    synchronized String lastCode(String phone) {
        List<SmsCode> list = codes.get(phone);
        return list == null ? null : list.get(list.size() - 1).code;
    }

    // ---------------------------------------------------------------- login and accounts

    private JsonObject getMessageCode(Map<String, String> p) {
        String input = p.get("phoneNumber");
        Account a = byPhone(input);
        if (a == null) {
            a = byName(input);
            if (a == null) {
                return rt(RT_ACCOUNT_NOT_FOUND, "该手机号尚未注册");
            }
            if (a.phone == null) {
                return rt(RT_NO_PHONE, "老号登录手机号未绑定");
            }
        }
        sendCode(a.phone);
        return rt(RT_SUCCESS, null);
    }

    private JsonObject login(Map<String, String> p) {
        String input = p.get("phoneNumber");
        String code = p.get("messageCode");
        Account a = byPhone(input);
        boolean oldAccountLogin = false;
        if (a == null) {
            a = byName(input);
            oldAccountLogin = a != null && OLD_ACCOUNT_CODE.equals(code);
        }
        if (a == null) {
            return rt(RT_ACCOUNT_NOT_FOUND, "未找到该账号");
        }
        if (!oldAccountLogin) {
            int check = a.phone == null ? RT_CODE_WRONG : checkCode(a.phone, code);
            if (check != RT_SUCCESS) {
                return rt(check, check == RT_CODE_LOST ? "验证码已失效" : "验证码错误");
            }
        }
        if (a.inviter == null) {
            // the code stays valid: after setInviteCode the same login goes through
            return rt(RT_NO_INVITER, "该账号没有邀请人");
        }
        if (!oldAccountLogin) {
            useCode(a.phone);
        }
        return loggedIn(a);
    }

    private JsonObject getBindMessageCode(Map<String, String> p) {
        String phone = p.get("phoneNumber");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return rt(RT_FAIL, "手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            return rt(RT_ACCOUNT_EXIST, "该手机号已绑定账号");
        }
        sendCode(phone);
        return rt(RT_SUCCESS, null);
    }

    private JsonObject bindPhoneNumber(Map<String, String> p) {
        String phone = p.get("phoneNumber");
        Account a = byName(p.get("accountNum"));
        if (a == null) {
            return rt(RT_ACCOUNT_NOT_FOUND, "未找到该账号");
        }
        if (a.phone != null || byPhone(phone) != null) {
            return rt(RT_ACCOUNT_EXIST, "该手机号或账号已绑定");
        }
        int check = checkCode(phone, p.get("messageCode"));
        if (check != RT_SUCCESS) {
            return rt(check, check == RT_CODE_LOST ? "验证码已失效" : "验证码错误");
        }
        useCode(phone);
        a.phone = phone;
        return loggedIn(a);
    }

    private JsonObject setInviteCode(Map<String, String> p) {
        Account a = byPhone(p.get("phoneNumber"));
        if (a == null) {
            return rt(RT_ACCOUNT_NOT_FOUND, "未找到该账号");
        }
        if (a.inviter != null) {
            return rt(RT_HAVE_INVITER, "该账号已有邀请人");
        }
        // an invitation code is the id of the inviting shop
        Account inviter = accounts.get(parseWholeNumber(p.get("inviteCode")));
        if (inviter == null || !SELLER.equals(inviter.groupId) || inviter == a) {
            return rt(RT_INVITER_NOT_FOUND, "邀请账户不存在");
        }
        a.inviter = inviter.id;
        return rt(RT_SUCCESS, null);
    }

    private JsonObject queryAccountInfo(Map<String, String> p) {
        Account a = session(p);
        if (a == null) {
            return sessionExpired();
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", a.id);
        d.addProperty("nickName", a.nickName);
        d.addProperty("phone", a.phone == null ? "" : a.phone);
        d.addProperty("headImg", image(a.headImg));
        d.addProperty("groupId", Integer.parseInt(a.groupId));
        return ok(d);
    }

    private JsonObject invited(Map<String, String> p, String groupId) {
        Account me = session(p);
        if (me == null) {
            return sessionExpired();
        }
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.inviter != null && a.inviter == me.id && groupId.equals(a.groupId)) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<Account>() {
            @Override
            public int compare(Account x, Account y) {
                return Long.compare(y.createTime, x.createTime);
            }
        });
        JsonArray arr = new JsonArray();
        for (Account a : page(list, p)) {
            JsonObject o = new JsonObject();
            o.addProperty("headImg", image(a.headImg));
            o.addProperty("name", a.nickName);
            o.addProperty("createTime", a.createTime);
            arr.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("accountsRespList", arr);
        return ok(d);
    }

    private Account byPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** Old accounts are known by their name. */
    private Account byName(String name) {
        if (name == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (name.equals(a.name)) {
                return a;
            }
        }
        return null;
    }

    private Account session(Map<String, String> p) {
        String token = p.get("token");
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    private JsonObject loggedIn(Account a) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = hex(bytes);
        tokens.put(token, a.id);
        JsonObject o = rt(RT_SUCCESS, null);
        o.addProperty("groupId", Integer.parseInt(a.groupId));
        o.addProperty("token", token);
        o.addProperty("accName", a.name != null ? a.name : a.phone);
        return o;
    }

    // ---------------------------------------------------------------- SMS codes

    private void sendCode(String phone) {
        List<SmsCode> list = codes.get(phone);
        if (list == null) {
            list = new ArrayList<>();
            codes.put(phone, list);
        }
        String previous = list.isEmpty() ? null : list.get(list.size() - 1).code;
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (code.equals(previous));
        list.add(new SmsCode(code, System.currentTimeMillis()));
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
    }

    /** RT_SUCCESS for the current, unused, unexpired code; RT_CODE_LOST for an expired, used or replaced one. */
    private int checkCode(String phone, String code) {
        List<SmsCode> list = codes.get(phone);
        if (list == null || code == null) {
            return RT_CODE_WRONG;
        }
        SmsCode last = list.get(list.size() - 1);
        if (last.code.equals(code)) {
            boolean expired = System.currentTimeMillis() - last.issuedAt > CODE_LIFETIME_MILLIS;
            return last.used || expired ? RT_CODE_LOST : RT_SUCCESS;
        }
        for (SmsCode c : list) {
            if (c.code.equals(code)) {
                return RT_CODE_LOST;
            }
        }
        return RT_CODE_WRONG;
    }

    private void useCode(String phone) {
        List<SmsCode> list = codes.get(phone);
        list.get(list.size() - 1).used = true;
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject queryAllCategory() {
        JsonArray arr = new JsonArray();
        for (Category c : data.categories) {
            JsonObject o = category(c);
            JsonArray subs = new JsonArray();
            for (Category sub : c.categorys) {
                subs.add(category(sub));
            }
            o.add("categorys", subs);
            arr.add(o);
        }
        JsonObject o = rt(RT_SUCCESS, null);
        o.add("categorys", arr);
        return o;
    }

    private JsonObject category(Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("image", image(c.image));
        return o;
    }

    private JsonObject queryCategoryGoods(Map<String, String> p) {
        Category c = categories.get(parseWholeNumber(p.get("id")));
        List<Integer> ids = new ArrayList<>();
        if (c != null) {
            ids.add(c.id);
            if (c.categorys != null) {
                for (Category sub : c.categorys) {
                    ids.add(sub.id);
                }
            }
        }
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (ids.contains(g.categoryId)) {
                list.add(g);
            }
        }
        JsonArray arr = new JsonArray();
        for (Goods g : page(list, p)) {
            arr.add(goodsCard(g));
        }
        JsonObject o = rt(RT_SUCCESS, null);
        o.add("data", arr);
        return o;
    }

    private JsonObject queryGoodsPage(Map<String, String> p) {
        JsonArray arr = new JsonArray();
        for (Goods g : page(new ArrayList<>(goods.values()), p)) {
            arr.add(goodsCard(g));
        }
        JsonObject d = new JsonObject();
        d.add("goodsRespList", arr);
        return ok(d);
    }

    private JsonObject goodsCard(Goods g) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", g.goodsId);
        o.addProperty("name", g.name);
        o.addProperty("price", g.price);
        o.addProperty("profit", g.profit);
        o.add("goodsImgs", goodsImgs(g));
        return o;
    }

    private JsonArray goodsImgs(Goods g) {
        JsonArray imgs = new JsonArray();
        for (String name : g.images) {
            JsonObject img = new JsonObject();
            img.addProperty("image", image(name));
            imgs.add(img);
        }
        return imgs;
    }

    /** goodsId, goodsName, goodsImage and goodsPrice, as the release and floor lists show goods. */
    private JsonObject goodsEntry(Goods g) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", g.goodsId);
        o.addProperty("goodsName", g.name);
        o.addProperty("goodsImage", image(g.images.get(0)));
        o.addProperty("goodsPrice", g.price);
        return o;
    }

    private JsonObject banners(String level) {
        JsonArray arr = new JsonArray();
        for (Banner b : data.banners) {
            if (b.level.equals(level)) {
                JsonObject o = new JsonObject();
                o.addProperty("image", image(b.image));
                o.addProperty("goodsId", b.goodsId);
                o.addProperty("newReleaseId", b.newReleaseId);
                arr.add(o);
            }
        }
        JsonObject o = rt(RT_SUCCESS, null);
        o.add("data", arr);
        return o;
    }

    private JsonObject queryAllNewRelease() {
        List<Release> list = new ArrayList<>(data.newReleases);
        Collections.sort(list, new Comparator<Release>() {
            @Override
            public int compare(Release x, Release y) {
                return Long.compare(y.releaseTime, x.releaseTime);
            }
        });
        JsonArray arr = new JsonArray();
        for (Release r : list) {
            JsonObject o = new JsonObject();
            o.addProperty("newReleaseId", r.newReleaseId);
            o.addProperty("title", r.title);
            o.addProperty("releaseTime", r.releaseTime);
            JsonArray strip = new JsonArray();
            for (Integer id : r.goodsIds.subList(0, Math.min(RELEASE_STRIP_SIZE, r.goodsIds.size()))) {
                strip.add(goodsEntry(goods.get(id)));
            }
            o.add("goods", strip);
            arr.add(o);
        }
        JsonObject o = rt(RT_SUCCESS, null);
        o.add("data", arr);
        return o;
    }

    private JsonObject queryNewReleasePage(Map<String, String> p) {
        Integer id = parseWholeNumber(p.get("newReleaseId"));
        List<Goods> list = new ArrayList<>();
        for (Release r : data.newReleases) {
            if (id != null && r.newReleaseId == id) {
                for (Integer gid : r.goodsIds) {
                    list.add(goods.get(gid));
                }
            }
        }
        JsonArray arr = new JsonArray();
        for (Goods g : page(list, p)) {
            arr.add(goodsEntry(g));
        }
        JsonObject d = new JsonObject();
        d.add("releaseGoodsList", arr);
        return ok(d);
    }

    private JsonObject queryNewGoods() {
        JsonArray floors = new JsonArray();
        for (Floor f : data.newLaunchFloors) {
            JsonObject o = new JsonObject();
            o.addProperty("title", f.title);
            o.addProperty("image", image(f.image));
            JsonArray arr = new JsonArray();
            for (Integer id : f.goodsIds.subList(0, Math.min(FLOOR_SIZE, f.goodsIds.size()))) {
                arr.add(goodsEntry(goods.get(id)));
            }
            o.add("goods", arr);
            floors.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("floors", floors);
        return ok(d);
    }

    private JsonObject queryLimitGoods() {
        JsonArray arr = new JsonArray();
        for (Sale s : data.limitedSale) {
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", s.goodsId);
            o.addProperty("goodsImage", image(s.image));
            arr.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("goods", arr);
        return ok(d);
    }

    private JsonObject queryTopNewGoods(Map<String, String> p) {
        List<Goods> list = new ArrayList<>(goods.values());
        Collections.sort(list, new Comparator<Goods>() {
            @Override
            public int compare(Goods x, Goods y) {
                return Long.compare(y.listedAt, x.listedAt);
            }
        });
        JsonArray arr = new JsonArray();
        for (Goods g : page(list, p)) {
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", g.goodsId);
            o.addProperty("goodsImage", image(g.images.get(0)));
            o.addProperty("goodsName", g.name);
            o.addProperty("goodsReducedPrice", g.reducedPrice);
            arr.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("topNewGoodsRespList", arr);
        return ok(d);
    }

    private JsonObject queryGoodsInfo(Map<String, String> p) {
        Goods g = goods.get(parseWholeNumber(p.get("id")));
        if (g == null) {
            return rt(RT_FAIL, "商品不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("goodsId", g.goodsId);
        d.addProperty("name", g.name);
        d.addProperty("description", g.description);
        d.addProperty("price", g.price);
        d.addProperty("introduction", g.introduction);
        d.add("goodsImgs", goodsImgs(g));
        JsonArray arr = new JsonArray();
        for (Product pr : g.products) {
            JsonObject o = new JsonObject();
            o.addProperty("productId", pr.productId);
            arr.add(o);
        }
        d.add("products", arr);
        return ok(d);
    }

    // ---------------------------------------------------------------- store goods

    /** own = the shop's own goods (a buyer has none); otherwise the goods of the account's shop, a buyer's being its inviter's. */
    private JsonObject storeGoods(Map<String, String> p, boolean own) {
        Account me = session(p);
        if (me == null) {
            return sessionExpired();
        }
        Account shop = me;
        if (!own) {
            // a buyer belongs to the shop up its inviter chain
            int hops = 0;
            while (shop != null && !SELLER.equals(shop.groupId) && hops++ < accounts.size()) {
                shop = shop.inviter == null ? null : accounts.get(shop.inviter);
            }
        }
        List<StoreGoods> list = new ArrayList<>();
        if (shop != null && SELLER.equals(shop.groupId)) {
            for (Store s : data.stores) {
                if (s.sellerId == shop.id) {
                    list.addAll(s.goods);
                }
            }
        }
        JsonArray arr = new JsonArray();
        for (StoreGoods sg : page(list, p)) {
            Goods g = goods.get(sg.goodsId);
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", g.goodsId);
            o.addProperty("goodsImg", image(g.images.get(0)));
            o.addProperty("name", g.name);
            o.addProperty("reducedPrice", g.reducedPrice);
            o.addProperty("storeCount", sg.storeCount);
            arr.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("goodsRespList", arr);
        return ok(d);
    }

    // ---------------------------------------------------------------- orders

    private JsonObject createOrder(JsonObject body) {
        if (body == null) {
            return rt(RT_FAIL, "请求格式错误");
        }
        Integer id = tokens.get(string(body, "token"));
        Account me = id == null ? null : accounts.get(id);
        if (me == null) {
            return sessionExpired();
        }
        String address = string(body, "address");
        if (address == null || address.trim().isEmpty()) {
            return rt(RT_FAIL, "请填写收货地址");
        }
        JsonElement itemsElement = body.get("orderItem");
        if (itemsElement == null || !itemsElement.isJsonArray() || itemsElement.getAsJsonArray().size() == 0) {
            return rt(RT_FAIL, "订单没有商品");
        }
        List<Item> items = new ArrayList<>();
        for (JsonElement e : itemsElement.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                return rt(RT_FAIL, "请求格式错误");
            }
            Integer productId = parseWholeNumber(string(e.getAsJsonObject(), "productId"));
            String qtyText = string(e.getAsJsonObject(), "qty");
            Integer qty = qtyText == null ? Integer.valueOf(1) : parseWholeNumber(qtyText);
            if (productId == null || !products.containsKey(productId)) {
                return rt(RT_FAIL, "商品不存在");
            }
            if (qty == null || qty < 1) {
                return rt(RT_FAIL, "商品数量错误");
            }
            Item item = new Item();
            item.productId = productId;
            item.qty = qty;
            items.add(item);
        }
        Order o = new Order();
        o.orderId = nextOrderId++;
        o.accountId = me.id;
        o.createDate = System.currentTimeMillis() / 1000;
        o.sn = new SimpleDateFormat("yyyyMMdd").format(new Date(o.createDate * 1000)) + o.orderId;
        o.state = UNPAID;
        o.address = address;
        o.items = items;
        data.orders.add(o);

        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.orderId);
        d.addProperty("sn", o.sn);
        d.addProperty("payMoney", payMoney(o));
        d.addProperty("signOrderUrl", orderString(o));
        return ok(d);
    }

    private JsonObject orders(Map<String, String> p, String state) {
        Account me = session(p);
        if (me == null) {
            return sessionExpired();
        }
        List<Order> list = new ArrayList<>();
        for (Order o : data.orders) {
            if (o.accountId == me.id && (state == null || state.equals(o.state))) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order x, Order y) {
                return x.createDate != y.createDate ? Long.compare(y.createDate, x.createDate)
                        : Integer.compare(y.orderId, x.orderId);
            }
        });
        JsonArray arr = new JsonArray();
        for (Order o : page(list, p)) {
            arr.add(order(o));
        }
        JsonObject d = new JsonObject();
        d.add("orderRespList", arr);
        return ok(d);
    }

    private JsonObject queryOrderDetail(Map<String, String> p) {
        Account me = session(p);
        if (me == null) {
            return sessionExpired();
        }
        String id = p.containsKey("orderId") ? p.get("orderId") : p.get("id");
        Integer orderId = parseWholeNumber(id);
        for (Order o : data.orders) {
            if (orderId != null && o.orderId == orderId && o.accountId == me.id) {
                return ok(order(o));
            }
        }
        return rt(RT_FAIL, "订单不存在");
    }

    private JsonObject order(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.orderId);
        j.addProperty("sn", o.sn);
        j.addProperty("payStatus", UNPAID.equals(o.state) ? 0 : 1);
        j.addProperty("payMoney", payMoney(o));
        j.addProperty("createDate", o.createDate);
        j.addProperty("address", o.address);
        JsonArray arr = new JsonArray();
        for (Item item : o.items) {
            Goods g = goodsByProduct.get(item.productId);
            JsonObject itemJson = new JsonObject();
            itemJson.addProperty("productId", item.productId);
            itemJson.addProperty("qty", item.qty);
            itemJson.addProperty("goodsId", g.goodsId);
            itemJson.addProperty("goodsName", g.name);
            itemJson.addProperty("goodsImage", image(g.images.get(0)));
            itemJson.addProperty("goodsPrice", price(item.productId).setScale(2, RoundingMode.HALF_UP).toPlainString());
            arr.add(itemJson);
        }
        j.add("orderItems", arr);
        return j;
    }

    private BigDecimal price(int productId) {
        Product pr = products.get(productId);
        return new BigDecimal(pr.price != null ? pr.price : goodsByProduct.get(productId).price);
    }

    private String payMoney(Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Item item : o.items) {
            sum = sum.add(price(item.productId).multiply(BigDecimal.valueOf(item.qty)));
        }
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String subject(Order o) {
        String name = goodsByProduct.get(o.items.get(0).productId).name;
        return o.items.size() > 1 ? name + "等" + o.items.size() + "件商品" : name;
    }

    /** The fields of the order string, in signing order. */
    private String signContent(String sn, String money, String subject, String timestamp) {
        return "out_trade_no=" + sn + "&total_amount=" + money + "&subject=" + subject + "&timestamp=" + timestamp;
    }

    /** The order string handed to the payment SDK: the order's fields, URL-encoded, and their HMAC-SHA256 signature. */
    private String orderString(Order o) {
        String money = payMoney(o);
        String subject = subject(o);
        String timestamp = String.valueOf(o.createDate);
        String sign = sign(signContent(o.sn, money, subject, timestamp));
        return "out_trade_no=" + encode(o.sn) + "&total_amount=" + encode(money) + "&subject=" + encode(subject)
                + "&timestamp=" + timestamp + "&sign_type=HMAC-SHA256&sign=" + sign;
    }

    private String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            return hex(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private String image(String name) {
        return name == null || name.isEmpty() ? "" : baseUrl + "img/" + name + ".png";
    }

    private static JsonObject rt(int rt, String errorMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("rt", rt);
        if (errorMsg != null) {
            o.addProperty("errorMsg", errorMsg);
        }
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = rt(RT_SUCCESS, null);
        o.add("data", data);
        return o;
    }

    private static JsonObject sessionExpired() {
        return rt(RT_SESSION_EXPIRED, "登录已过期，请重新登录");
    }

    /** One page (1-based page, size items) of the list; empty past the end. */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        Integer page = parseWholeNumber(p.get("page"));
        Integer size = parseWholeNumber(p.get("size"));
        int pageNo = page == null || page < 1 ? 1 : page;
        int pageSize = size == null || size < 1 ? DEFAULT_SIZE : size;
        long from = (long) (pageNo - 1) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return list.subList((int) from, (int) Math.min(list.size(), from + pageSize));
    }

    /** A whole number from "12" or "12.0"; null otherwise. */
    static Integer parseWholeNumber(String s) {
        if (s == null) {
            return null;
        }
        try {
            double d = Double.parseDouble(s.trim());
            if (d != Math.rint(d) || Math.abs(d) > Integer.MAX_VALUE) {
                return null;
            }
            return (int) d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- data (shapes of backend-data.json)

    static final class Data {
        List<Account> accounts;
        List<Category> categories;
        List<Goods> goods;
        List<Banner> banners;
        List<Release> newReleases;
        List<Floor> newLaunchFloors;
        List<Sale> limitedSale;
        List<Store> stores;
        List<Order> orders;
    }

    static final class Account {
        int id;
        String groupId;
        /** the login name of an old account; null for others */
        String name;
        String phone;
        String nickName;
        String headImg;
        /** the inviting shop's id, 0 for the platform, null for none */
        Integer inviter;
        long createTime;
    }

    static final class Category {
        int id;
        String name;
        String image;
        List<Category> categorys;
    }

    static final class Goods {
        int goodsId;
        int categoryId;
        String name;
        String price;
        String reducedPrice;
        String profit;
        String description;
        String introduction;
        List<String> images;
        List<Product> products;
        long listedAt;
    }

    static final class Product {
        int productId;
        /** null: the goods' price */
        String price;
    }

    static final class Banner {
        String level;
        String image;
        int goodsId;
        int newReleaseId;
    }

    static final class Release {
        int newReleaseId;
        String title;
        long releaseTime;
        List<Integer> goodsIds;
    }

    static final class Floor {
        String title;
        String image;
        List<Integer> goodsIds;
    }

    static final class Sale {
        int goodsId;
        String image;
    }

    static final class Store {
        int sellerId;
        List<StoreGoods> goods;
    }

    static final class StoreGoods {
        int goodsId;
        int storeCount;
    }

    static final class Order {
        int orderId;
        int accountId;
        String sn;
        long createDate;
        String state;
        String address;
        List<Item> items;
    }

    static final class Item {
        int productId;
        int qty;
    }

    static final class SmsCode {
        final String code;
        final long issuedAt;
        boolean used;

        SmsCode(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }
}
