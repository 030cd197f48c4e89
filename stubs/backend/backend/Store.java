// Stand-in backend state: catalogue, users, carts, addresses, orders and game data, seeded from the data folder.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

class Store {
    private static final String IMG = "http://mall.example/img/";

    static class Seed {
        List<Cate> categories;
        List<Goods> goods;
        Vip vip;
        List<User> users;
        Offer offer;
        JsonArray popups;
        Activity activity;
    }

    static class Cate {
        String id, cate_title, cate_img;
    }

    static class Goods {
        String id, cate_id, goods_title, price, cost, goods_image;
        int is_discount, is_shipping, shop_num;
        List<String> images;
        List<Spec> lists;
    }

    static class Spec {
        String id, goods_spec;
        transient Goods goods;
    }

    /** A goods list entry, or a category when only the category fields are set. */
    static class Entry {
        String id, cate_title, cate_img, goods_title = "", goods_image = "", price = "", cost = "";
        int is_discount, is_shipping;
    }

    static class Vip {
        String title, price, image;
    }

    static class Offer {
        String id, qu_id, notice, price;
    }

    static class Activity {
        String aid;
        List<Level> levels;
    }

    static class Level {
        String level_id, award;
    }

    static class User {
        String uid, token, account, nick_name, headImg;
        boolean has_role, reg;
        int spins = 1;
        Set<String> received = new HashSet<>();
        List<Line> cart = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Charge> charges = new ArrayList<>();
    }

    static class Line {
        String id, goods_id, goods_title, goods_image, goods_spec, price;
        int num = 1, state;
    }

    static class Address {
        String id, username, phone, province, city, area, address;
        int is_default;
    }

    static class Order {
        String id, goods_title, goods_image, price, pay_type;
        int status = 1;
    }

    static class Charge {
        String order_sn, offer;
        boolean paid;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Seed cat, game;
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Spec> specs = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private int uids = 10000, seq = 50000;
    private String msg;

    Store(File dir) throws IOException {
        cat = read(new File(dir, "catalogue.json"));
        game = read(new File(dir, "game.json"));
        for (Cate c : cat.categories) {
            c.cate_img = IMG + c.cate_img + ".png";
        }
        for (Goods g : cat.goods) {
            List<String> urls = new ArrayList<>();
            g.images.forEach(i -> urls.add(IMG + i + ".png"));
            g.goods_image = String.join("|", urls);
            g.lists.forEach(s -> specs.put(s.id, s));
            g.lists.forEach(s -> s.goods = g);
            goods.put(g.id, g);
        }
        game.users.forEach(this::add);
    }

    private Seed read(File f) throws IOException {
        try (Reader r = Files.newBufferedReader(f.toPath(), UTF_8)) {
            return gson.fromJson(r, Seed.class);
        }
    }

    private User add(User u) {
        u.uid = String.valueOf(++uids);
        u.headImg = IMG + "head.png";
        users.put(u.uid, u);
        return u;
    }

    /** Answers one API call (path after /api/) as the JSON text of {code, msg, data}. */
    synchronized String call(String path, Map<String, String> f) {
        msg = "请求成功";
        int code = 200;
        Object data;
        try {
            data = route(path, f);
        } catch (Fail e) {
            code = e.code;
            msg = e.getMessage();
            data = null;
        }
        JsonObject r = new JsonObject();
        if (path.equals("shop/addCart") || path.equals("news/isNewRole")) {
            r.addProperty("code", String.valueOf(code));
        } else {
            r.addProperty("code", code);
        }
        r.addProperty("msg", msg);
        r.add("data", gson.toJsonTree(data));
        return gson.toJson(r);
    }

    private Object route(String path, Map<String, String> f) {
        switch (path) {
            case "shop/home": {
                List<Entry> cates = new ArrayList<>(), like = new ArrayList<>();
                cat.categories.forEach(c -> cates.add(entry(c, null)));
                cat.goods.stream().limit(5).forEach(g -> like.add(entry(cate(g.cate_id), g)));
                return Map.of("top_cate", cates, "youlike_list", like);
            }
            case "shop/cateGoodList": {
                Cate c = cate(v(f, "cate_id"));
                List<Entry> list = new ArrayList<>();
                cat.goods.stream().filter(g -> g.cate_id.equals(c.id)).forEach(g -> list.add(entry(c, g)));
                return Map.of("list", list);
            }
            case "shop/GoodsDetail": {
                Goods g = goods(v(f, "goods_id"));
                return Map.of("id", g.id, "goods_title", g.goods_title, "goods_image", g.goods_image,
                        "price", g.price, "shop_num", g.shop_num, "lists", g.lists);
            }
            case "shop/addCart":
                return addCart(uid(f), f);
            case "shop/cartList":
                return uid(f).cart;
            case "User/address":
                return uid(f).addresses;
            case "User/addressAdd":
                return addAddress(uid(f), f);
            case "shop/cartCreateOrder":
                return createOrder(uid(f), f);
            case "shop/myOrderList": {
                String status = v(f, "status");
                List<Order> list = new ArrayList<>();
                uid(f).orders.stream().filter(o -> status.isEmpty() || status.equals("0")
                        || status.equals(String.valueOf(o.status))).forEach(list::add);
                return Map.of("list", list);
            }
            case "shop/orderPay": {
                User u = uid(f);
                Order o = u.orders.stream().filter(x -> x.id.equals(v(f, "order_id"))).findFirst()
                        .orElseThrow(() -> new Fail(400, "订单不存在"));
                if (o.status != 1) {
                    throw new Fail(400, "订单已支付");
                }
                // Paying happens in the pay service; the order stays unpaid until it reports back.
                o.pay_type = payType(v(f, "type"));
                return payInfo(o);
            }
            case "shop/payVip": {
                User u = uid(f);
                Order o = order(cat.vip.title, IMG + cat.vip.image + ".png", cat.vip.price, v(f, "payType"));
                u.orders.add(0, o);
                return payInfo(o);
            }
            case "user/wechatLogin":
                return login(v(f, "code"));
            case "news/isNewRole":
            case "game/isNewRole":
                return Map.of("is_new_role", token(f).has_role ? 1 : 0);
            case "activity/activityInfo": {
                User u = token(f);
                List<Map<String, Object>> levels = new ArrayList<>();
                game.activity.levels.forEach(l -> levels.add(Map.of("level_id", l.level_id, "award", l.award,
                        "received", u.received.contains(l.level_id) ? 1 : 0)));
                return Map.of("aid", game.activity.aid, "is_reg", u.reg ? 1 : 0, "levels", levels);
            }
            case "activity/activityReg": {
                User u = token(f);
                activity(f);
                u.reg = true;
                msg = "报名成功";
                return Map.of("aid", game.activity.aid, "is_reg", 1);
            }
            case "activity/activityLevelAward":
                return award(token(f), f);
            case "game/limitBuy": {
                User u = token(f);
                JsonObject o = gson.toJsonTree(game.offer).getAsJsonObject();
                boolean paid = u.charges.stream().anyMatch(c -> c.paid && c.offer.equals(game.offer.id));
                o.addProperty("is_show", paid ? 0 : 1);
                o.addProperty("is_show_wheel", u.spins > 0 ? 1 : 0);
                o.addProperty("is_show_bag", u.has_role ? 1 : 0);
                return o;
            }
            case "game/tiyanInfo": {
                User u = token(f);
                return Map.of("uid", u.uid, "has_role", u.has_role ? 1 : 0);
            }
            case "game/popup":
                token(f);
                return game.popups;
            case "game/chargeJingyan":
                return charge(token(f), f);
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private Object addCart(User u, Map<String, String> f) {
        Spec s = specs.get(v(f, "goods_id"));
        Goods g = s != null ? s.goods : goods(v(f, "goods_id"));
        String spec = s != null ? s.goods_spec : v(f, "spec");
        Line line = u.cart.stream().filter(l -> l.goods_id.equals(g.id) && l.goods_spec.equals(spec))
                .findFirst().orElse(null);
        if (line != null) {
            line.num++;
        } else {
            line = new Line();
            line.id = next();
            line.goods_id = g.id;
            line.goods_title = g.goods_title;
            line.goods_image = IMG + g.images.get(0) + ".png";
            line.goods_spec = spec;
            line.price = g.price;
            u.cart.add(line);
        }
        msg = "加入购物车成功";
        return line;
    }

    private Object addAddress(User u, Map<String, String> f) {
        Address a = new Address();
        a.id = next();
        a.username = v(f, "username");
        a.phone = v(f, "phone");
        a.province = v(f, "province");
        a.city = v(f, "city");
        a.area = v(f, "area");
        a.address = v(f, "address");
        if (a.username.isEmpty() || a.phone.isEmpty() || a.province.isEmpty() || a.city.isEmpty() || a.address.isEmpty()) {
            throw new Fail(400, "请填写完整的收货信息");
        }
        a.is_default = v(f, "is_default").equals("1") ? 1 : 0;
        if (a.is_default == 1) {
            u.addresses.forEach(x -> x.is_default = 0);
        }
        u.addresses.add(a);
        msg = "添加成功";
        return a;
    }

    private Object createOrder(User u, Map<String, String> f) {
        Line line = u.cart.stream().filter(l -> l.id.equals(v(f, "id"))).findFirst()
                .orElseThrow(() -> new Fail(400, "购物车商品不存在"));
        if (u.addresses.stream().noneMatch(a -> a.id.equals(v(f, "address_id")))) {
            throw new Fail(400, "收货地址不存在");
        }
        int n = v(f, "number").matches("[1-9][0-9]{0,5}") ? Integer.parseInt(v(f, "number")) : line.num;
        String price = new BigDecimal(line.price).multiply(BigDecimal.valueOf(n)).setScale(2).toPlainString();
        Order o = order(line.goods_title, line.goods_image, price, v(f, "type"));
        u.cart.remove(line);
        u.orders.add(0, o);
        msg = "下单成功";
        return payInfo(o);
    }

    private Order order(String title, String image, String price, String type) {
        Order o = new Order();
        o.id = next();
        o.goods_title = title;
        o.goods_image = image;
        o.price = price;
        o.pay_type = payType(type);
        return o;
    }

    private Object payInfo(Order o) {
        return Map.of("order_id", o.id, "alipay_message",
                "out_trade_no=" + o.id + "&total_amount=" + o.price + "&subject=" + o.goods_title);
    }

    private Object login(String code) {
        int dot = code.lastIndexOf('.');
        if (dot < 1 || dot == code.length() - 1) {
            throw new Fail(400, "登录凭证无效");
        }
        String account = code.substring(0, dot);
        User u = users.values().stream().filter(x -> x.account.equals(account)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.account = account;
            add(u).nick_name = "玩家" + u.uid;
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        msg = "登录成功";
        return Map.of("token", u.token, "uid", u.uid, "nick_name", u.nick_name, "headImg", u.headImg,
                "is_newRole", u.has_role ? "1" : "0");
    }

    private Object award(User u, Map<String, String> f) {
        activity(f);
        if (!u.reg) {
            throw new Fail(400, "请先报名活动");
        }
        Level l = game.activity.levels.stream().filter(x -> x.level_id.equals(v(f, "level_id"))).findFirst()
                .orElseThrow(() -> new Fail(400, "关卡不存在"));
        if (!u.received.add(l.level_id)) {
            throw new Fail(400, "奖励已领取");
        }
        msg = "领取成功";
        return l;
    }

    private Object charge(User u, Map<String, String> f) {
        Offer offer = game.offer;
        if (!offer.id.equals(v(f, "id"))) {
            throw new Fail(400, "商品不存在");
        }
        String type = v(f, "pay_type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Fail(400, "支付方式错误");
        }
        Charge c = new Charge();
        c.order_sn = "CZ" + next();
        c.offer = offer.id;
        u.charges.add(c);
        if (type.equals("1")) {
            return Map.of("order_sn", c.order_sn, "pay_info",
                    "out_trade_no=" + c.order_sn + "&total_amount=" + offer.price + "&subject=" + offer.notice);
        }
        return Map.of("order_sn", c.order_sn, "prepayid", "wx" + c.order_sn);
    }

    private Entry entry(Cate c, Goods g) {
        Entry e = new Entry();
        e.id = g == null ? c.id : g.id;
        e.cate_title = c.cate_title;
        e.cate_img = c.cate_img;
        if (g != null) {
            e.goods_title = g.goods_title;
            e.goods_image = g.goods_image;
            e.price = g.price;
            e.cost = g.cost;
            e.is_discount = g.is_discount;
            e.is_shipping = g.is_shipping;
        }
        return e;
    }

    private Cate cate(String id) {
        return cat.categories.stream().filter(c -> c.id.equals(id)).findFirst()
                .orElseThrow(() -> new Fail(400, "分类不存在"));
    }

    private Goods goods(String id) {
        Goods g = goods.get(id);
        if (g == null) {
            throw new Fail(400, "商品不存在");
        }
        return g;
    }

    private void activity(Map<String, String> f) {
        if (!game.activity.aid.equals(v(f, "aid"))) {
            throw new Fail(400, "活动不存在");
        }
    }

    private User uid(Map<String, String> f) {
        User u = users.get(v(f, "uid"));
        if (u == null) {
            throw new Fail(401, "用户不存在");
        }
        return u;
    }

    private User token(Map<String, String> f) {
        User u = tokens.get(v(f, "token"));
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    private static String payType(String type) {
        return type.equals("1") ? "AlipayApp" : "WxpayApp";
    }

    private static String v(Map<String, String> f, String key) {
        return f.getOrDefault(key, "").trim();
    }

    private String next() {
        return String.valueOf(++seq);
    }
}
