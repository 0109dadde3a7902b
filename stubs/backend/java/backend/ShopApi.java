// Stand-in for the app's own server, shop part (not in the project): goods, shops, categories, home data, cart,
// goods orders and after-sales, collections, reservations, payment, and the violation and insurance gateways.
// State lives in Backend.data, seeded from ShopApi.json; users, addresses, stores, articles, coupons and
// reservations are shared with the other modules.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.AccountApi.notLoggedIn;
import static backend.AccountApi.now;
import static backend.AccountApi.str;

public class ShopApi {

    static final int PAGE_SIZE = 10;

    private final Backend b;
    private int serial;

    ShopApi(Backend b) {
        this.b = b;
    }

    public static void register(Backend b) {
        ShopApi api = new ShopApi(b);
        api.on("Sort/getSortList", api::getSortList);
        api.on("Sort/getCommoditySortList", api::getCommoditySortList);
        api.on("Sort/getSeverList", api::getSeverList);

        api.on("ShoppingCar/getShoppingCarData", api::getShoppingCarData);
        api.on("ShoppingCar/getAddShoppingCarData", api::getAddShoppingCarData);
        api.on("ShoppingCar/getDeleteShoppingCarData", api::getDeleteShoppingCarData);

        api.on("GOrder/getMyOrder", api::getMyOrder);
        api.on("GOrder/goodConfirmOrder", api::goodConfirmOrder);
        api.on("GOrder/cancelOrder", api::cancelOrder);
        api.on("GOrder/affirmOrder", api::affirmOrder);
        api.on("GOrder/evaluationOrder", api::evaluationOrder);
        api.on("GOrder/orderDetail", api::orderDetail);
        api.on("GOrder/applyAfterSales", api::applyAfterSales);

        api.on("ASOrder/getMyAfterSalesOrder", api::getMyAfterSalesOrder);
        api.on("ASOrder/afterSalesOrderDetail", api::afterSalesOrderDetail);
        api.on("ASOrder/afterSalesOrderChangeState", api::afterSalesOrderChangeState);

        api.on("Pay/orderPay", api::orderPay);
        api.on("Pay/orderPayCall", api::orderPayCall);

        api.on("Home/getHomeData", api::getHomeData);
        api.on("Home/getHomeData2", api::getHomeData2);
        api.on("Home/quantity", api::quantity);
        api.on("Home/getCommodityDetails", api::getCommodityDetails);
        api.on("Home/getCommodityAllEvaluate", api::getCommodityAllEvaluate);
        api.on("Home/getAddCollects", api::getAddCollects);
        api.on("Home/cancelCollects", api::cancelCollects);
        api.on("Home/getMyCollects", api::getMyCollects);
        api.on("Home/getMyMake", api::getMyMake);
        api.on("Home/getMyMakeDetail", api::getMyMakeDetail);
        api.on("Home/cancelMake", api::cancelMake);
        api.on("Home/makeComment", api::makeComment);
        api.on("Home/getServicePoundage", api::getServicePoundage);
        api.on("Home/regulationsOrder", api::regulationsOrder);
        api.on("Home/regulationsOrderFail", api::regulationsOrderFail);
        api.on("Home/insureBuy", api::insureBuy);

        // the two gateways: one address each, the request names its method
        b.on("GateWay.aspx", api.locked(api::violationGateway));
        b.on("gateway.aspx", api.locked(api::insureGateway));
    }

    private void on(String path, Backend.Handler handler) {
        b.on("new_line_server/" + path, locked(handler));
    }

    /** One request at a time changes the shared state. */
    private Backend.Handler locked(final Backend.Handler handler) {
        return req -> {
            synchronized (b.data) {
                return handler.handle(req);
            }
        };
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> ok(String message, Object data) {
        return Backend.answer(200, message, data);
    }

    static Map<String, Object> fail(int code, String message) {
        return Backend.answer(code, message, null);
    }

    static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return 0;
        }
        return e.getAsDouble();
    }

    static int userId(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    static boolean owns(JsonObject o, JsonObject user) {
        return str(o, "userId").equals(String.valueOf(userId(user)));
    }

    /** Seconds as "yyyy-MM-dd HH:mm:ss"; "" for none. Text that is not a number stays as it is. */
    static String time(JsonObject o, String field) {
        String s = str(o, field);
        if (s.isEmpty() || s.equals("0")) {
            return "";
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(s) * 1000L));
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** Money as text with two decimals. */
    static String money(double value) {
        return String.format("%.2f", value);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static List<String> csv(String s) {
        List<String> list = new ArrayList<>();
        if (s.isEmpty()) {
            return list;
        }
        for (String part : s.split(",", -1)) {
            list.add(part.trim());
        }
        return list;
    }

    static String first(String csv) {
        int comma = csv.indexOf(',');
        return comma < 0 ? csv : csv.substring(0, comma);
    }

    JsonObject find(String list, String field, String value) {
        for (JsonElement e : b.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The page ("1".. of PAGE_SIZE) of a list. */
    static <T> List<T> page(List<T> all, Backend.Req req) {
        int page = Math.max(1, req.getInt("page", 1));
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    String newOrderSn(String prefix) {
        serial++;
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", serial);
    }

    void transaction(JsonObject user, double price, int status) {
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId(user));
        t.addProperty("price", (price > 0 ? "+" : "-") + money(Math.abs(price)));
        t.addProperty("status", status);
        t.addProperty("time", now());
        b.list("transactions").add(t);
    }

    void addBalance(JsonObject user, double amount) {
        user.addProperty("balance", round(num(user, "balance") + amount));
    }

    // ------------------------------------------------------------------ goods and shops

    JsonObject goods(String goodId) {
        return find("goods", "goodId", goodId);
    }

    JsonObject shop(String shopId) {
        return find("shops", "shopId", shopId);
    }

    JsonObject spec(JsonObject goods, String specId) {
        for (JsonElement e : goods.getAsJsonArray("specs")) {
            if (str(e.getAsJsonObject(), "id").equals(specId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The unit price of goods in a spec (the goods' own price when it has no specs). */
    static double unitPrice(JsonObject goods, JsonObject spec) {
        return spec == null ? num(goods, "price") : num(spec, "price");
    }

    static double lowestPrice(JsonObject goods) {
        double price = num(goods, "price");
        for (JsonElement e : goods.getAsJsonArray("specs")) {
            price = Math.min(price, num(e.getAsJsonObject(), "price"));
        }
        return price;
    }

    /** The spec a request names: null when the goods has none; an error text when it is wrong. */
    Object checkSpec(JsonObject goods, String specId) {
        if (goods.getAsJsonArray("specs").size() == 0) {
            return specId.isEmpty() ? null : "该商品没有此规格";
        }
        JsonObject spec = spec(goods, specId);
        return spec != null ? spec : "请选择商品规格";
    }

    boolean collected(JsonObject user, String type, String id) {
        return user != null && collection(user, type, id) != null;
    }

    JsonObject collection(JsonObject user, String type, String id) {
        for (JsonElement e : b.list("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (owns(c, user) && str(c, "type").equals(type) && str(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ Sort

    Object getSortList(Backend.Req req) {
        JsonArray data = new JsonArray();
        for (JsonElement e : b.list("goodsTypes")) {
            JsonObject t = new JsonObject();
            t.add("typeId", e.getAsJsonObject().get("typeId"));
            t.add("typeNmae", e.getAsJsonObject().get("typeName"));
            data.add(t);
        }
        return ok("成功", data);
    }

    Object getCommoditySortList(Backend.Req req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "typeId").equals(req.get("typeId"))) {
                JsonObject t = new JsonObject();
                t.add("shopId", g.get("goodId"));
                t.add("shopName", g.get("goodName"));
                t.addProperty("images", first(str(g, "img")));
                t.addProperty("price", money(lowestPrice(g)));
                all.add(t);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("types", page(all, req));
        return ok("成功", data);
    }

    /** The service categories are the other module's list (serviceTypes). */
    Object getSeverList(Backend.Req req) {
        return ok("成功", b.list("serviceTypes"));
    }

    // ------------------------------------------------------------------ ShoppingCar

    List<JsonObject> cartOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("cart")) {
            if (owns(e.getAsJsonObject(), user)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    Object getShoppingCarData(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, JsonObject> byShop = new LinkedHashMap<>();
        for (JsonObject item : cartOf(user)) {
            JsonObject g = goods(str(item, "goodId"));
            if (g == null) {
                continue;
            }
            String shopId = str(g, "shopId");
            JsonObject group = byShop.get(shopId);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("shopid", g.get("shopId").getAsInt());
                group.addProperty("shopname", str(shop(shopId), "shopName"));
                group.addProperty("isParentChecked", false);
                group.add("cars", new JsonArray());
                byShop.put(shopId, group);
            }
            JsonObject spec = spec(g, str(item, "specId"));
            JsonObject car = new JsonObject();
            car.add("goodsid", g.get("goodId"));
            car.add("goodsname", g.get("goodName"));
            car.addProperty("goodsdescribe", spec == null ? "" : str(spec, "guige"));
            car.addProperty("goodsprice", unitPrice(g, spec));
            car.add("goodsnum", item.get("num"));
            car.addProperty("goodSpecId", str(item, "specId"));
            car.addProperty("pictures", first(str(g, "img")));
            car.addProperty("isChecked", false);
            group.getAsJsonArray("cars").add(car);
        }
        return ok("成功", page(new ArrayList<>(byShop.values()), req));
    }

    Object getAddShoppingCarData(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject g = goods(req.get("goodId"));
        if (g == null) {
            return fail(404, "商品不存在");
        }
        int count = req.getInt("num", 0);
        if (count < 1) {
            return fail(400, "购买数量至少为1");
        }
        String specId = req.get("specId");
        Object spec = checkSpec(g, specId);
        if (spec instanceof String) {
            return fail(400, (String) spec);
        }
        JsonObject item = null;
        for (JsonObject c : cartOf(user)) {
            if (str(c, "goodId").equals(str(g, "goodId")) && str(c, "specId").equals(specId)) {
                item = c;
            }
        }
        int inCart = item == null ? 0 : item.get("num").getAsInt();
        if (inCart + count > g.get("stock").getAsInt()) {
            return fail(400, "库存不足");
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("userId", userId(user));
            item.add("goodId", g.get("goodId"));
            item.addProperty("specId", specId);
            item.addProperty("num", 0);
            b.list("cart").add(item);
        }
        item.addProperty("num", inCart + count);
        return ok("加入购物车成功", null);
    }

    Object getDeleteShoppingCarData(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        Set<String> ids = new HashSet<>(csv(req.get("goodIds")));
        int removed = 0;
        JsonArray cart = b.list("cart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject c = cart.get(i).getAsJsonObject();
            if (owns(c, user) && ids.contains(str(c, "goodId"))) {
                cart.remove(i);
                removed++;
            }
        }
        return removed == 0 ? fail(400, "购物车中没有这些商品") : ok("删除成功", null);
    }

    // ------------------------------------------------------------------ GOrder

    /** Goods order states: -1 cancelled, 1 to pay, 2 to ship, 3 to receive, 4 received, 5 evaluated;
     *  after-sales: 7 to confirm, 8 to return, 9 returned (seller to receive), 10 to refund, 11 refunded, 12 refused. */
    static final List<String> ORDER_STATES = Arrays.asList("-1", "1", "2", "3", "4", "5");
    static final List<String> AFTER_SALES_STATES = Arrays.asList("7", "8", "9", "10", "11", "12");

    JsonObject order(JsonObject user, String ordersn) {
        JsonObject o = find("orders", "ordersn", ordersn);
        return o != null && owns(o, user) ? o : null;
    }

    List<JsonObject> ordersOf(JsonObject user, List<String> states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (owns(o, user) && states.contains(str(o, "state"))) {
                list.add(o);
            }
        }
        list.sort((x, y) -> Long.compare(y.get("addTime").getAsLong(), x.get("addTime").getAsLong()));
        return list;
    }

    static int goodsCount(JsonObject order) {
        int count = 0;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            count += e.getAsJsonObject().get("number").getAsInt();
        }
        return count;
    }

    /** One order in a list (GetMyOrderBean / GetMyAfterSalesBean). */
    JsonObject orderItem(JsonObject o) {
        JsonObject shop = shop(str(o, "shopId"));
        JsonObject item = new JsonObject();
        item.addProperty("ordersn", str(o, "ordersn"));
        item.addProperty("orderId", str(o, "orderId"));
        item.addProperty("shopId", str(o, "shopId"));
        item.addProperty("shopname", shop == null ? "" : str(shop, "shopName"));
        item.addProperty("shopimages", shop == null ? "" : str(shop, "shopLogo"));
        item.addProperty("state", str(o, "state"));
        item.addProperty("evaluateState", str(o, "evaluateState"));
        item.addProperty("total", money(num(o, "total")));
        item.addProperty("totalnumber", goodsCount(o));
        item.add("freight", o.get("freight"));
        item.addProperty("freightSn", str(o, "freightSn"));
        item.addProperty("freightCompanyName", str(o, "freightCompanyName"));
        JsonObject refund = o.getAsJsonObject("refund");
        item.addProperty("refundFreightsn", refund == null ? "" : str(refund, "refundFreightsn"));
        item.addProperty("refundFreightCompany", refund == null ? "" : str(refund, "refundFreightCompany"));
        JsonArray goods = goodsLines(o);
        for (JsonElement line : goods) {
            line.getAsJsonObject().addProperty("ordersn", str(o, "ordersn"));
        }
        item.add("goods", goods);
        return item;
    }

    /** The order's goods as the order list and the order detail send them. */
    static JsonArray goodsLines(JsonObject o) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("goodsId", str(g, "goodId"));
            line.add("goodsName", g.get("goodsName"));
            line.add("goodsParameter", g.get("goodsParameter"));
            line.add("goodsimages", g.get("goodsimages"));
            line.add("number", g.get("number"));
            line.add("price", g.get("price"));
            lines.add(line);
        }
        return lines;
    }

    Object getMyOrder(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        String state = req.get("state");
        List<String> states = state.equals("0") ? ORDER_STATES
                : state.equals("4") ? Arrays.asList("4", "5") : Arrays.asList(state);
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject o : page(ordersOf(user, states), req)) {
            data.add(orderItem(o));
        }
        return ok("成功", data);
    }

    /** Goods lists are per goods (goodIds, goodNums, specIds) and per shop (shopIds, couponIds, couponMoneys, remarks);
     *  one order is made per shop, all paid together under the answered orderSn. */
    Object goodConfirmOrder(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject address = find("addresses", "addressId", req.get("addressId"));
        if (address == null || !owns(address, user)) {
            return fail(400, "请选择收货地址");
        }
        List<String> goodIds = csv(req.get("goodIds"));
        List<String> goodNums = csv(req.get("goodNums"));
        List<String> specIds = csv(req.get("specIds"));
        List<String> shopIds = csv(req.get("shopIds"));
        List<String> couponIds = csv(req.get("couponIds"));
        List<String> couponMoneys = csv(req.get("couponMoneys"));
        List<String> remarks = csv(req.get("remarks"));
        if (goodIds.isEmpty() || goodIds.size() != goodNums.size() || goodIds.size() != specIds.size()
                || shopIds.size() != couponIds.size() || shopIds.size() != couponMoneys.size()) {
            return fail(400, "订单信息有误");
        }
        // the lines, grouped by the goods' shop
        Map<String, List<JsonObject>> lines = new LinkedHashMap<>();
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (int i = 0; i < goodIds.size(); i++) {
            JsonObject g = goods(goodIds.get(i));
            if (g == null) {
                return fail(404, "商品不存在");
            }
            int count;
            try {
                count = Integer.parseInt(goodNums.get(i));
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count < 1) {
                return fail(400, "购买数量至少为1");
            }
            Object spec = checkSpec(g, specIds.get(i));
            if (spec instanceof String) {
                return fail(400, (String) spec);
            }
            String key = str(g, "goodId");
            wanted.put(key, (wanted.containsKey(key) ? wanted.get(key) : 0) + count);
            if (wanted.get(key) > g.get("stock").getAsInt()) {
                return fail(400, str(g, "goodName") + "库存不足");
            }
            JsonObject line = new JsonObject();
            line.add("goodId", g.get("goodId"));
            line.addProperty("specId", specIds.get(i));
            line.add("goodsName", g.get("goodName"));
            line.addProperty("goodsParameter", spec == null ? "" : str((JsonObject) spec, "guige"));
            line.addProperty("goodsimages", first(str(g, "img")));
            line.addProperty("number", count);
            line.addProperty("price", unitPrice(g, (JsonObject) spec));
            String shopId = str(g, "shopId");
            if (!lines.containsKey(shopId)) {
                lines.put(shopId, new ArrayList<JsonObject>());
            }
            lines.get(shopId).add(line);
        }
        // coupons: one per shop, the user's and unused
        List<JsonObject> coupons = new ArrayList<>();
        for (String shopId : lines.keySet()) {
            int index = shopIds.indexOf(shopId);
            String couponId = index < 0 ? "0" : couponIds.get(index);
            JsonObject coupon = null;
            if (!couponId.equals("0")) {
                for (JsonElement e : b.list("userCoupons")) {
                    JsonObject c = e.getAsJsonObject();
                    if (owns(c, user) && str(c, "couponId").equals(couponId) && str(c, "state").equals("1")) {
                        coupon = c;
                    }
                }
                if (coupon == null) {
                    return fail(400, "优惠券不可用");
                }
            }
            coupons.add(coupon);
        }
        String paySn = lines.size() > 1 ? newOrderSn("P") : "";
        String answerSn = paySn;
        int n = 0;
        for (String shopId : lines.keySet()) {
            int index = shopIds.indexOf(shopId);
            double subtotal = 0;
            JsonArray goods = new JsonArray();
            for (JsonObject line : lines.get(shopId)) {
                subtotal += num(line, "price") * line.get("number").getAsInt();
                goods.add(line);
                JsonObject g = goods(str(line, "goodId"));
                g.addProperty("stock", g.get("stock").getAsInt() - line.get("number").getAsInt());
            }
            JsonObject coupon = coupons.get(n++);
            double couponMoney = 0;
            if (coupon != null) {
                try {
                    couponMoney = Math.min(subtotal, Double.parseDouble(couponMoneys.get(index)));
                } catch (NumberFormatException e) {
                    couponMoney = 0;
                }
                coupon.addProperty("state", "2");
            }
            JsonObject order = new JsonObject();
            order.addProperty("ordersn", newOrderSn("G"));
            order.addProperty("orderId", b.nextId("orders", "orderId"));
            order.addProperty("paySn", paySn);
            order.addProperty("userId", userId(user));
            order.addProperty("shopId", Integer.parseInt(shopId));
            order.addProperty("state", "1");
            order.addProperty("total", round(subtotal - couponMoney));
            order.addProperty("freight", 0);
            order.add("goods", goods);
            order.addProperty("couponId", coupon == null ? "0" : str(coupon, "couponId"));
            order.addProperty("couponMoney", couponMoney);
            order.add("addressId", address.get("addressId"));
            JsonObject consignee = new JsonObject();
            consignee.add("userName", address.get("userName"));
            consignee.add("phone", address.get("phone"));
            consignee.addProperty("address", str(address, "province") + str(address, "city") + str(address, "area") + str(address, "address"));
            order.add("consignee", consignee);
            order.addProperty("note", index < 0 || index >= remarks.size() ? "" : remarks.get(index));
            order.addProperty("addTime", now());
            order.addProperty("payTime", 0);
            order.addProperty("cancelTime", 0);
            order.addProperty("freightSn", "");
            order.addProperty("freightCompanyName", "");
            order.addProperty("evaluateState", "0");
            b.list("orders").add(order);
            if (answerSn.isEmpty()) {
                answerSn = str(order, "ordersn");
            }
            removeFromCart(user, goods);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderSn", answerSn);
        return ok("下单成功", data);
    }

    void removeFromCart(JsonObject user, JsonArray goods) {
        JsonArray cart = b.list("cart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject c = cart.get(i).getAsJsonObject();
            for (JsonElement e : goods) {
                JsonObject line = e.getAsJsonObject();
                if (owns(c, user) && str(c, "goodId").equals(str(line, "goodId")) && str(c, "specId").equals(str(line, "specId"))) {
                    cart.remove(i);
                    break;
                }
            }
        }
    }

    Object cancelOrder(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject o = order(user, req.get("ordersn"));
        if (o == null) {
            return fail(404, "订单不存在");
        }
        String state = str(o, "state");
        if (!state.equals("1") && !state.equals("2")) {
            return fail(400, "该订单不能取消");
        }
        if (state.equals("2")) {
            // paid: the money goes back to the wallet
            addBalance(user, num(o, "total"));
            transaction(user, num(o, "total"), 4);
        }
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = goods(str(e.getAsJsonObject(), "goodId"));
            if (g != null) {
                g.addProperty("stock", g.get("stock").getAsInt() + e.getAsJsonObject().get("number").getAsInt());
            }
        }
        for (JsonElement e : b.list("userCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (owns(c, user) && str(c, "couponId").equals(str(o, "couponId")) && str(c, "state").equals("2")) {
                c.addProperty("state", "1");
                break;
            }
        }
        o.addProperty("state", "-1");
        o.addProperty("cancelTime", now());
        return ok(state.equals("2") ? "订单已取消，货款已退回余额" : "订单已取消", null);
    }

    Object affirmOrder(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject o = order(user, req.get("ordersn"));
        if (o == null) {
            return fail(404, "订单不存在");
        }
        if (!str(o, "state").equals("3")) {
            return fail(400, "订单未发货，不能确认收货");
        }
        o.addProperty("state", "4");
        return ok("确认收货成功", null);
    }

    Object evaluationOrder(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject o = order(user, req.get("ordersn"));
        if (o == null) {
            return fail(404, "订单不存在");
        }
        if (!str(o, "state").equals("4")) {
            return fail(400, "该订单不能评价");
        }
        if (req.get("content").trim().isEmpty()) {
            return fail(400, "请填写评价内容");
        }
        double score;
        try {
            score = Double.parseDouble(req.get("score"));
        } catch (NumberFormatException e) {
            score = -1;
        }
        if (score < 1 || score > 5) {
            return fail(400, "请给商品评分");
        }
        Set<String> inOrder = new HashSet<>();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            inOrder.add(str(e.getAsJsonObject(), "goodId"));
        }
        for (String goodId : new HashSet<>(csv(req.get("goodsIds")))) {
            if (!inOrder.contains(goodId)) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentsId", b.nextId("goodsComments", "commentsId"));
            c.addProperty("goodId", Integer.parseInt(goodId));
            c.addProperty("userId", userId(user));
            c.addProperty("userName", str(user, "user_nickname"));
            c.addProperty("thumb", str(user, "thumb"));
            c.addProperty("content", req.get("content"));
            c.addProperty("contentImages", req.get("images"));
            c.addProperty("score", String.valueOf(score));
            c.addProperty("time", now());
            c.addProperty("ordersn", str(o, "ordersn"));
            b.list("goodsComments").add(c);
        }
        o.addProperty("state", "5");
        o.addProperty("evaluateState", "1");
        return ok("评价成功", null);
    }

    Object orderDetail(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject o = order(user, req.get("ordersn"));
        if (o == null) {
            return fail(404, "订单不存在");
        }
        JsonObject consignee = o.getAsJsonObject("consignee");
        JsonObject data = new JsonObject();
        data.addProperty("orderNumber", str(o, "ordersn"));
        data.addProperty("addTime", time(o, "addTime"));
        data.addProperty("payTime", time(o, "payTime"));
        data.addProperty("cancelTime", time(o, "cancelTime"));
        data.addProperty("userName", str(consignee, "userName"));
        data.addProperty("phone", str(consignee, "phone"));
        data.addProperty("address", str(consignee, "address"));
        data.addProperty("note", str(o, "note"));
        data.addProperty("courierNumber", str(o, "freightSn"));
        data.addProperty("way", str(o, "freightCompanyName"));
        data.add("freight", o.get("freight"));
        data.add("total", o.get("total"));
        data.add("goodList", goodsLines(o));
        return ok("成功", data);
    }

    /** A received order (4 or 5) goes to after-sales (7); cancelling the refund brings it back. */
    Object applyAfterSales(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject o = order(user, req.get("ordersn"));
        if (o == null) {
            return fail(404, "订单不存在");
        }
        String state = str(o, "state");
        if (!state.equals("4") && !state.equals("5")) {
            return fail(400, "该订单不能申请售后");
        }
        if (req.get("refundwhy").trim().isEmpty()) {
            return fail(400, "请填写退款原因");
        }
        double refundPrice;
        try {
            refundPrice = Double.parseDouble(req.get("refundprice"));
        } catch (NumberFormatException e) {
            refundPrice = num(o, "total");
        }
        if (refundPrice <= 0 || refundPrice > num(o, "total") + 0.001) {
            return fail(400, "退款金额不能超过订单金额");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("refundtype", req.get("refundtype"));
        refund.addProperty("refundwhy", req.get("refundwhy"));
        refund.addProperty("refundtion", req.get("refundtion"));
        refund.addProperty("refundimages", req.get("images"));
        refund.addProperty("refundprice", refundPrice);
        refund.addProperty("refundRemark", "");
        refund.addProperty("refundFreightsn", "");
        refund.addProperty("refundFreightCompany", "");
        refund.addProperty("applyTime", now());
        o.add("refund", refund);
        o.addProperty("evaluateState", state.equals("5") ? "1" : "0");
        o.addProperty("state", "7");
        return ok("售后申请已提交", null);
    }

    // ------------------------------------------------------------------ ASOrder

    Object getMyAfterSalesOrder(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        String state = req.get("state");
        List<String> states = state.equals("0") ? AFTER_SALES_STATES : Arrays.asList(state);
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject o : page(ordersOf(user, states), req)) {
            data.add(orderItem(o));
        }
        return ok("成功", data);
    }

    Object afterSalesOrderDetail(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject o = order(user, req.get("ordersn"));
        if (o == null || !o.has("refund")) {
            return fail(404, "售后订单不存在");
        }
        JsonObject refund = o.getAsJsonObject("refund");
        JsonObject consignee = o.getAsJsonObject("consignee");
        JsonObject data = new JsonObject();
        data.addProperty("orderNumber", str(o, "ordersn"));
        data.addProperty("addTime", time(o, "addTime"));
        data.addProperty("payTime", time(o, "payTime"));
        data.addProperty("cancelTime", time(o, "cancelTime"));
        data.addProperty("note", str(o, "note"));
        data.addProperty("consigneeName", str(consignee, "userName"));
        data.addProperty("deliveryArea", str(consignee, "address"));
        data.addProperty("phone", str(consignee, "phone"));
        data.addProperty("refundtype", str(refund, "refundtype"));
        data.addProperty("refundwhy", str(refund, "refundwhy"));
        data.addProperty("refundtion", str(refund, "refundtion"));
        data.addProperty("refundimages", str(refund, "refundimages"));
        data.addProperty("refundRemark", str(refund, "refundRemark"));
        data.addProperty("refundFreightsn", str(refund, "refundFreightsn"));
        data.add("refundprice", refund.get("refundprice"));
        data.add("freight", o.get("freight"));
        data.addProperty("totalnumber", goodsCount(o));
        JsonArray shopData = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("goodsId", g.get("goodId"));
            line.add("goodsname", g.get("goodsName"));
            line.add("goodsParameter", g.get("goodsParameter"));
            line.add("goodsimages", g.get("goodsimages"));
            line.add("goodsNum", g.get("number"));
            line.add("price", g.get("price"));
            shopData.add(line);
        }
        data.add("shopData", shopData);
        return ok("成功", data);
    }

    /** "9": the buyer sent the return parcel (from 8); "4"/"5": the buyer cancels the refund (from 7 or 8). */
    Object afterSalesOrderChangeState(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject o = order(user, req.get("ordersn"));
        if (o == null || !o.has("refund")) {
            return fail(404, "售后订单不存在");
        }
        String state = str(o, "state");
        String to = req.get("state");
        if (to.equals("9")) {
            if (!state.equals("8")) {
                return fail(400, "商家尚未同意退货");
            }
            String expressNo = req.get("expressNo").trim();
            if (expressNo.isEmpty() || expressNo.length() > 30 || req.get("expressCompany").trim().isEmpty()) {
                return fail(400, "请填写正确的快递信息");
            }
            JsonObject refund = o.getAsJsonObject("refund");
            refund.addProperty("refundFreightsn", expressNo);
            refund.addProperty("refundFreightCompany", req.get("expressCompany"));
            o.addProperty("state", "9");
            return ok("退货信息已提交", null);
        }
        if (to.equals("4") || to.equals("5")) {
            if (!state.equals("7") && !state.equals("8")) {
                return fail(400, "退货已寄出，不能取消退款");
            }
            o.remove("refund");
            o.addProperty("state", to);
            return ok("已取消退款", null);
        }
        return fail(400, "订单状态有误");
    }

    // ------------------------------------------------------------------ Pay

    /** What an order number names: goods orders (by ordersn or the shared paySn) in state "1",
     *  a reservation (makes) in state "0" or a service-card purchase (cardOrders) in state "0". */
    List<JsonObject> unpaid(String orderId, String[] kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((str(o, "ordersn").equals(orderId) || (!str(o, "paySn").isEmpty() && str(o, "paySn").equals(orderId)))
                    && str(o, "state").equals("1")) {
                found.add(o);
            }
        }
        if (!found.isEmpty()) {
            kind[0] = "orders";
            return found;
        }
        for (String list : new String[]{"makes", "cardOrders"}) {
            JsonObject o = find(list, "ordersn", orderId);
            if (o != null && str(o, "state").equals("0")) {
                kind[0] = list;
                found.add(o);
                return found;
            }
        }
        return found;
    }

    static double totalOf(List<JsonObject> orders, String kind, double asked) {
        double total = 0;
        for (JsonObject o : orders) {
            if (kind.equals("orders")) {
                total += num(o, "total");
            } else if (kind.equals("makes")) {
                total += num(o, "totalprice");
            } else {
                total += o.has("total") ? num(o, "total") : asked;
            }
        }
        return round(total);
    }

    Object orderPay(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        String orderId = req.get("orderId");
        String[] kind = new String[1];
        List<JsonObject> orders = unpaid(orderId, kind);
        if (orders.isEmpty()) {
            return fail(404, "订单不存在或已支付");
        }
        for (JsonObject o : orders) {
            if (!owns(o, user)) {
                return fail(404, "订单不存在或已支付");
            }
        }
        double asked;
        try {
            asked = Double.parseDouble(req.get("amount"));
        } catch (NumberFormatException e) {
            return fail(400, "支付金额有误");
        }
        double total = totalOf(orders, kind[0], asked);
        if (Math.abs(total - asked) > 0.005) {
            return fail(400, "支付金额与订单金额不符");
        }
        String payType = req.get("payType");
        if (payType.equals("1") || payType.equals("2")) {
            return payData(orderId, total, payType);
        }
        if (!payType.equals("3")) {
            return fail(400, "请选择支付方式");
        }
        if (num(user, "balance") + 0.005 < total) {
            return fail(400, "余额不足，请选择其他支付方式");
        }
        addBalance(user, -total);
        transaction(user, -total, 3);
        for (JsonObject o : orders) {
            o.addProperty("payTime", now());
            if (kind[0].equals("orders")) {
                o.addProperty("state", "2");
                for (JsonElement e : o.getAsJsonArray("goods")) {
                    JsonObject g = goods(str(e.getAsJsonObject(), "goodId"));
                    if (g != null) {
                        g.addProperty("payNum", g.get("payNum").getAsInt() + e.getAsJsonObject().get("number").getAsInt());
                    }
                }
            } else {
                o.addProperty("state", "1");
            }
        }
        return ok("支付成功", null);
    }

    /** The data the payment SDKs take (their stand-ins answer "unpaid"); nothing is paid here. */
    static Map<String, Object> payData(String orderSn, double total, String payType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "成功");
        m.put("orderSn", orderSn);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (payType.equals("2")) {
            // The sign field here is only the random hex nonce, not a signature. Alipay's app
            // payment expects an order string with URL-encoded values, signed with the merchant's
            // RSA private key, so Alipay's own check would reject this string.
            m.put("data", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                    + "&biz_content={\"out_trade_no\":\"" + orderSn + "\",\"total_amount\":\"" + money(total)
                    + "\",\"subject\":\"订单" + orderSn + "\"}&sign=" + nonce);
        } else {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appid", "wx0000000000000000");
            data.put("partnerid", "1900000000");
            // The prepayid is made up locally from the nonce, whereas WeChat Pay hands one out
            // from its unified-order call. The sign below is just the upper-cased nonce, not the
            // signature WeChat Pay computes over appid, partnerid, prepayid, package, noncestr and
            // timestamp with the merchant key, so WeChat Pay would not accept this data for a real
            // payment.
            data.put("prepayid", "wx" + nonce.substring(0, 24));
            data.put("noncestr", nonce.substring(0, 16));
            data.put("timestamp", now());
            data.put("package", "Sign=WXPay");
            data.put("sign", nonce.toUpperCase());
            m.put("data", data);
        }
        return m;
    }

    /** The app reports a third-party payment it was told succeeded; the order changes only when the
     *  payment platform confirms it, which never happens here. */
    Object orderPayCall(Backend.Req req) {
        return b.user(req) == null ? notLoggedIn() : ok("已收到", null);
    }

    // ------------------------------------------------------------------ Home: home data, goods, collections

    Object getHomeData2(Backend.Req req) {
        JsonObject user = b.user(req);
        JsonObject data = new JsonObject();
        data.add("bannerList", b.list("banners"));
        JsonArray types = new JsonArray();
        for (JsonElement e : b.list("serviceTypes")) {
            JsonObject t = new JsonObject();
            t.add("shopType", e.getAsJsonObject().get("serId"));
            t.add("shopTypeName", e.getAsJsonObject().get("serType"));
            types.add(t);
        }
        data.add("shopTypeList", types);
        // the user's next reservation
        JsonObject next = null;
        if (user != null) {
            for (JsonElement e : b.list("makes")) {
                JsonObject m = e.getAsJsonObject();
                if (owns(m, user) && str(m, "state").equals("1")
                        && (next == null || num(m, "dateTime") < num(next, "dateTime"))) {
                    next = m;
                }
            }
        }
        JsonObject appointment = new JsonObject();
        if (next != null) {
            JsonArray services = next.getAsJsonArray("services");
            JsonObject service = services == null || services.size() == 0 ? new JsonObject() : services.get(0).getAsJsonObject();
            appointment.addProperty("appointTime", str(next, "dateTime"));
            appointment.addProperty("orderSn", str(next, "ordersn"));
            appointment.addProperty("serviceId", service.has("serId") ? service.get("serId").getAsInt() : 0);
            appointment.addProperty("serviceName", str(service, "serName"));
            appointment.addProperty("shopName", str(next, "shopName"));
            appointment.addProperty("state", str(next, "state"));
        }
        data.add("appointmentDetails", appointment);
        data.add("adverd", b.data.get("homeAd"));
        JsonArray newGoods = new JsonArray();
        for (JsonObject g : newestGoods()) {
            JsonObject item = new JsonObject();
            item.add("goodId", g.get("goodId"));
            item.add("goodName", g.get("goodName"));
            item.addProperty("img", first(str(g, "img")));
            newGoods.add(item);
        }
        data.add("newGoodList", newGoods);
        return ok("成功", data);
    }

    List<JsonObject> newestGoods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("goods")) {
            list.add(e.getAsJsonObject());
        }
        list.sort((x, y) -> Long.compare(y.get("addTime").getAsLong(), x.get("addTime").getAsLong()));
        return list;
    }

    JsonObject homeGoods(JsonObject g) {
        JsonObject item = new JsonObject();
        item.add("goodId", g.get("goodId"));
        item.add("goodName", g.get("goodName"));
        item.addProperty("img", str(g, "img"));
        item.addProperty("nowPrice", money(lowestPrice(g)));
        return item;
    }

    /** The older home page: banners, service sorts, article titles, best sellers (with the end of the
     *  current flash sale, in milliseconds) and new goods. */
    Object getHomeData(Backend.Req req) {
        JsonObject data = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : b.list("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            banner.addProperty("type", str(banner, "type"));
            banners.add(banner);
        }
        data.add("bannerList", banners);
        JsonArray sorts = new JsonArray();
        for (JsonElement e : b.list("serviceTypes")) {
            JsonObject t = new JsonObject();
            t.add("id", e.getAsJsonObject().get("serId"));
            t.add("img", e.getAsJsonObject().get("images"));
            t.add("name", e.getAsJsonObject().get("serType"));
            sorts.add(t);
        }
        data.add("sortList", sorts);
        JsonArray news = new JsonArray();
        for (JsonElement e : b.list("articles")) {
            JsonObject t = new JsonObject();
            t.addProperty("id", str(e.getAsJsonObject(), "carId"));
            t.add("title", e.getAsJsonObject().get("ticleName"));
            news.add(t);
        }
        data.add("newList", news);
        List<JsonObject> best = newestGoods();
        best.sort((x, y) -> y.get("payNum").getAsInt() - x.get("payNum").getAsInt());
        JsonArray hot = new JsonArray();
        for (JsonObject g : best) {
            hot.add(homeGoods(g));
        }
        data.add("hotList", hot);
        JsonArray newGoods = new JsonArray();
        for (JsonObject g : newestGoods()) {
            newGoods.add(homeGoods(g));
        }
        data.add("newGoodList", newGoods);
        long hour = 3600 * 1000L;
        data.addProperty("endTime", String.valueOf((System.currentTimeMillis() / hour + 3) * hour));
        data.add("adverd", b.data.get("homeAd"));
        return ok("成功", data);
    }

    /** The number of goods in the user's cart. */
    Object quantity(Backend.Req req) {
        JsonObject user = b.user(req);
        int count = 0;
        if (user != null) {
            for (JsonObject c : cartOf(user)) {
                count += c.get("num").getAsInt();
            }
        }
        return ok("成功", count);
    }

    List<JsonObject> commentsOf(String goodId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("goodsComments")) {
            if (str(e.getAsJsonObject(), "goodId").equals(goodId)) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
        return list;
    }

    Object getCommodityDetails(Backend.Req req) {
        JsonObject g = goods(req.get("goodId"));
        if (g == null) {
            return fail(404, "商品不存在");
        }
        JsonObject data = new JsonObject();
        data.add("id", g.get("goodId"));
        data.add("name", g.get("goodName"));
        data.addProperty("price", money(lowestPrice(g)));
        data.addProperty("shopName", str(shop(str(g, "shopId")), "shopName"));
        data.addProperty("storeId", str(g, "shopId"));
        data.add("goodDetail", g.get("goodDetail"));
        data.add("goodDetailImages", g.get("goodDetailImages"));
        data.add("imgs", g.get("img"));
        data.addProperty("collectState", collected(b.user(req), "1", str(g, "goodId")) ? "1" : "0");
        data.add("payNum", g.get("payNum"));
        JsonArray content = new JsonArray();
        for (JsonObject c : commentsOf(str(g, "goodId"))) {
            JsonObject item = new JsonObject();
            item.add("content", c.get("content"));
            item.add("contentImages", c.get("contentImages"));
            item.add("imp", c.get("thumb"));
            item.add("scale", c.get("score"));
            item.add("time", c.get("time"));
            item.add("userName", c.get("userName"));
            content.add(item);
        }
        data.add("content", content);
        JsonArray guige = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", str(spec, "id"));
            item.add("guige", spec.get("guige"));
            item.addProperty("price", money(num(spec, "price")));
            guige.add(item);
        }
        data.add("guigeList", guige);
        return ok("成功", data);
    }

    Object getCommodityAllEvaluate(Backend.Req req) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject c : page(commentsOf(req.get("goodId")), req)) {
            JsonObject item = new JsonObject();
            item.add("commentsId", c.get("commentsId"));
            item.add("commentsName", c.get("userName"));
            item.add("thumb", c.get("thumb"));
            item.add("commentsContent", c.get("content"));
            item.add("commentsScore", c.get("score"));
            item.add("commentsTime", c.get("time"));
            item.add("commentsImg", c.get("contentImages"));
            data.add(item);
        }
        return ok("成功", data);
    }

    /** The service of a store (stores[].services[]) with its store. */
    JsonObject[] service(String serviceId) {
        for (JsonElement s : b.list("stores")) {
            JsonArray services = s.getAsJsonObject().getAsJsonArray("services");
            if (services == null) {
                continue;
            }
            for (JsonElement e : services) {
                if (str(e.getAsJsonObject(), "serviceId").equals(serviceId)) {
                    return new JsonObject[]{e.getAsJsonObject(), s.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** Whether a collection target exists: 1 goods, 2 goods shop or service store, 3 article, 4 service. */
    boolean collectable(String type, String id) {
        switch (type) {
            case "1":
                return goods(id) != null;
            case "2":
                return shop(id) != null || find("stores", "storeId", id) != null;
            case "3":
                return find("articles", "carId", id) != null;
            case "4":
                return service(id) != null;
            default:
                return false;
        }
    }

    Object getAddCollects(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        String type = req.get("type");
        String id = req.get("id");
        if (!collectable(type, id)) {
            return fail(404, "收藏的内容不存在");
        }
        if (collected(user, type, id)) {
            return fail(400, "已经收藏过了");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId(user));
        c.addProperty("type", type);
        c.addProperty("id", id);
        b.list("collections").add(c);
        return ok("收藏成功", null);
    }

    Object cancelCollects(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject c = collection(user, req.get("type"), req.get("id"));
        if (c == null) {
            return fail(400, "尚未收藏");
        }
        b.list("collections").remove(c);
        return ok("取消收藏成功", null);
    }

    Object getMyCollects(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        String type = req.get("type");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : b.list("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (owns(c, user) && str(c, "type").equals(type)) {
                ids.add(str(c, "id"));
            }
        }
        JsonArray list = new JsonArray();
        for (String id : page(ids, req)) {
            JsonObject item = new JsonObject();
            if (type.equals("1")) {
                JsonObject g = goods(id);
                if (g == null) {
                    continue;
                }
                item.add("goodsId", g.get("goodId"));
                item.add("goodsName", g.get("goodName"));
                item.addProperty("goodsimages", first(str(g, "img")));
                item.addProperty("goodsprice", money(lowestPrice(g)));
            } else if (type.equals("2")) {
                JsonObject shop = shop(id);
                JsonObject store = find("stores", "storeId", id);
                if (shop != null) {
                    item.add("storeId", shop.get("shopId"));
                    item.add("storeName", shop.get("shopName"));
                    item.addProperty("storeaddress", "");
                    item.add("storeimages", shop.get("shopLogo"));
                    item.addProperty("storephone", "");
                } else if (store != null) {
                    item.add("storeId", store.get("storeId"));
                    item.add("storeName", store.get("name"));
                    item.add("storeaddress", store.get("address"));
                    item.addProperty("storeimages", first(str(store, "thumb")));
                    item.add("storephone", store.get("companyTelphone"));
                } else {
                    continue;
                }
            } else if (type.equals("3")) {
                JsonObject a = find("articles", "carId", id);
                if (a == null) {
                    continue;
                }
                item.add("ticleId", a.get("carId"));
                item.add("ticleName", a.get("ticleName"));
                item.add("ticleimages", a.get("ticleimages"));
                item.addProperty("dateTime", str(a, "dateTime"));
                item.addProperty("daily", str(a, "daily"));
                item.addProperty("collectState", "1");
            } else {
                JsonObject[] found = service(id);
                if (found == null) {
                    continue;
                }
                item.add("beautyId", found[0].get("serviceId"));
                item.add("beautyName", found[0].get("serviceName"));
                item.addProperty("beautyimages", first(str(found[0], "thumb")));
                item.addProperty("beautyImage", first(str(found[1], "thumb")));
                item.addProperty("beautySales", (int) num(found[0], "salesNum"));
                item.addProperty("scoringIndex", (int) Math.round(num(found[1], "score")));
                item.addProperty("distance", 0);
                item.addProperty("directStore", str(found[1], "name"));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add(type.equals("1") ? "goodList" : type.equals("2") ? "storeList" : type.equals("3") ? "articleList" : "serviceList", list);
        return ok("成功", data);
    }

    // ------------------------------------------------------------------ Home: reservations (makes)

    JsonObject make(JsonObject user, String ordersn) {
        JsonObject m = find("makes", "ordersn", ordersn);
        return m != null && owns(m, user) ? m : null;
    }

    /** state: 1 reserved, 2 served (to evaluate), 3 cancelled. */
    Object getMyMake(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.list("makes")) {
            JsonObject m = e.getAsJsonObject();
            if (owns(m, user) && str(m, "state").equals(req.get("state"))) {
                all.add(m);
            }
        }
        all.sort((x, y) -> Double.compare(num(y, "dateTime"), num(x, "dateTime")));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject m : page(all, req)) {
            JsonObject item = new JsonObject();
            item.add("makeId", m.get("makeId"));
            item.addProperty("ordersn", str(m, "ordersn"));
            item.add("shopId", m.get("shopId"));
            item.addProperty("shopName", str(m, "shopName"));
            item.addProperty("shopimages", str(m, "shopimages"));
            item.addProperty("state", str(m, "state"));
            JsonArray services = new JsonArray();
            if (m.has("services")) {
                for (JsonElement e : m.getAsJsonArray("services")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject line = new JsonObject();
                    line.add("serId", s.get("serId"));
                    line.addProperty("serName", str(s, "serName"));
                    line.addProperty("serimages", str(s, "serimages"));
                    line.addProperty("dateTime", str(m, "dateTime"));
                    services.add(line);
                }
            }
            item.add("shopServiceList", services);
            data.add(item);
        }
        return ok("成功", data);
    }

    Object getMyMakeDetail(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject m = make(user, req.get("ordersn"));
        if (m == null) {
            return fail(404, "预约不存在");
        }
        JsonObject data = new JsonObject();
        data.add("shopId", m.get("shopId"));
        data.addProperty("shopName", str(m, "shopName"));
        data.addProperty("plateNumber", str(m, "plateNumber"));
        data.addProperty("dateTime", (long) num(m, "dateTime"));
        data.addProperty("addTime", time(m, "addTime"));
        data.addProperty("payTime", time(m, "payTime"));
        data.addProperty("cancelTime", time(m, "cancelTime"));
        data.addProperty("couponMoney", num(m, "couponMoney"));
        data.addProperty("totalprice", num(m, "totalprice"));
        JsonArray services = new JsonArray();
        if (m.has("services")) {
            for (JsonElement e : m.getAsJsonArray("services")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject line = new JsonObject();
                line.addProperty("name", str(s, "serName"));
                line.addProperty("images", str(s, "serimages"));
                line.addProperty("price", num(s, "price"));
                line.addProperty("spec", str(s, "spec"));
                line.addProperty("type", str(s, "type"));
                line.addProperty("address", str(s, "address"));
                services.add(line);
            }
        }
        data.add("shopServiceList", services);
        return ok("成功", data);
    }

    /** An unpaid or reserved reservation is cancelled; what was paid goes back to the wallet. */
    Object cancelMake(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject m = make(user, req.get("ordersn"));
        if (m == null) {
            return fail(404, "预约不存在");
        }
        String state = str(m, "state");
        if (!state.equals("0") && !state.equals("1")) {
            return fail(400, "该预约不能取消");
        }
        if (state.equals("1") && num(m, "totalprice") > 0) {
            addBalance(user, num(m, "totalprice"));
            transaction(user, num(m, "totalprice"), 4);
        }
        m.addProperty("state", "3");
        m.addProperty("cancelTime", now());
        return ok(state.equals("1") ? "预约已取消，费用已退回余额" : "预约已取消", null);
    }

    Object makeComment(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject m = make(user, req.get("ordersn"));
        if (m == null) {
            return fail(404, "预约不存在");
        }
        if (!str(m, "state").equals("2")) {
            return fail(400, "服务完成后才能评价");
        }
        if (m.has("commented") && m.get("commented").getAsBoolean()) {
            return fail(400, "已经评价过了");
        }
        if (req.get("content").trim().isEmpty()) {
            return fail(400, "请填写评价内容");
        }
        double score;
        try {
            score = Double.parseDouble(req.get("score"));
        } catch (NumberFormatException e) {
            score = -1;
        }
        if (score < 1 || score > 5) {
            return fail(400, "请给服务评分");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentsId", b.nextId("serviceComments", "commentsId"));
        c.addProperty("serviceId", req.getInt("serviceId", 0));
        c.addProperty("storeId", req.getInt("shopId", 0));
        c.addProperty("userId", userId(user));
        c.addProperty("userName", str(user, "user_nickname"));
        c.addProperty("thumb", str(user, "thumb"));
        c.addProperty("content", req.get("content"));
        c.addProperty("score", String.valueOf(score));
        c.addProperty("images", req.get("images"));
        c.addProperty("time", now());
        c.addProperty("ordersn", str(m, "ordersn"));
        b.list("serviceComments").add(c);
        m.addProperty("commented", true);
        return ok("评价成功", null);
    }

    // ------------------------------------------------------------------ Home: violations (platform side)

    /** type 1: fee per point when the platform handles it; type 2: when the user handles it. */
    Object getServicePoundage(Backend.Req req) {
        return ok("成功", b.list("violationPoundage"));
    }

    /** An unpaid order for the chosen violations; answers the payment data. */
    Object regulationsOrder(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(req.get("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(400, "违章数据有误");
        }
        double total;
        try {
            total = Double.parseDouble(req.get("total"));
        } catch (NumberFormatException e) {
            total = 0;
        }
        if (items.size() == 0 || total <= 0) {
            return fail(400, "请选择违章数据");
        }
        String payType = req.get("payType");
        if (!payType.equals("1") && !payType.equals("2")) {
            return fail(400, "请选择支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", newOrderSn("V"));
        order.addProperty("userId", userId(user));
        order.add("items", items);
        order.addProperty("total", round(total));
        order.addProperty("payType", payType);
        order.addProperty("state", "0");
        order.addProperty("addTime", now());
        b.list("violationOrders").add(order);
        return payData(str(order, "orderSn"), total, payType);
    }

    Object regulationsOrderFail(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject order = find("violationOrders", "orderSn", req.get("orderSn"));
        if (order == null || !owns(order, user) || !str(order, "state").equals("0")) {
            return fail(404, "订单不存在");
        }
        b.list("violationOrders").remove(order);
        return ok("订单已删除", null);
    }

    // ------------------------------------------------------------------ Home: insurance order (platform side)

    Object insureBuy(Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject quote = find("insureQuotes", "QUOTATIONNO", req.get("quotationNo"));
        if (quote == null) {
            return fail(404, "报价单不存在，请重新报价");
        }
        double total;
        try {
            total = Double.parseDouble(req.get("total"));
        } catch (NumberFormatException e) {
            total = -1;
        }
        if (Math.abs(total - num(quote, "SUMPREMIUM")) > 0.005) {
            return fail(400, "保费与报价不符，请重新报价");
        }
        String payType = req.get("payType");
        if (!payType.equals("1") && !payType.equals("2")) {
            return fail(400, "请选择支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", newOrderSn("I"));
        order.addProperty("userId", userId(user));
        order.addProperty("quotationNo", req.get("quotationNo"));
        order.addProperty("carNumber", req.get("carNumber"));
        order.addProperty("total", total);
        order.addProperty("kinds", req.get("data"));
        order.addProperty("state", "0");
        order.addProperty("addTime", now());
        b.list("insureOrders").add(order);
        return payData(str(order, "orderSn"), total, payType);
    }

    // ------------------------------------------------------------------ violation gateway (code 1 = success)

    static Map<String, Object> gateway(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    Object violationGateway(Backend.Req req) {
        JsonObject data;
        try {
            data = JsonParser.parseString(req.get("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return gateway(0, "请求数据有误", null);
        }
        String method = req.get("method");
        if (method.equals("loginViolation")) {
            if (str(data, "userId").isEmpty()) {
                return gateway(0, "请先登录", null);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            b.list("violationTokens").add(token);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("token", token);
            return gateway(1, "登录成功", t);
        }
        String token = str(data, "token");
        boolean valid = false;
        for (JsonElement e : b.list("violationTokens")) {
            valid |= !token.isEmpty() && e.getAsString().equals(token);
        }
        if (!valid) {
            return gateway(0, "登录已失效，请重新登录", null);
        }
        if (method.equals("violationQuery")) {
            return violationQuery(data);
        }
        if (method.equals("violationOrder")) {
            return violationOrder(data);
        }
        return gateway(0, "未知的请求", null);
    }

    /** The car's violations with their fees: a late fee of 3% a day from the 16th day (at most the fine),
     *  the agent fee 15 + 5 a point (non-point tickets after the first: 10), the self-service fee 10 for
     *  point tickets; 12 points or more cannot be handled here. */
    Map<String, Object> violationQuery(JsonObject data) {
        String carNumber = str(data, "carNumber").toUpperCase();
        String carCode = str(data, "carCode").toUpperCase();
        String engineCode = str(data, "engineCode").toUpperCase();
        if (carCode.length() < 6 || engineCode.length() < 6) {
            return gateway(0, "车架号和发动机号不能少于6位", null);
        }
        JsonObject car = find("violationCars", "carNumber", carNumber);
        Map<String, Object> answer;
        List<JsonObject> list = new ArrayList<>();
        if (car != null) {
            if (!str(car, "carCode").endsWith(carCode) || !str(car, "engineCode").endsWith(engineCode)) {
                answer = gateway(0, "车架号或发动机号与车牌不符", null);
                answer.put("carCode", carCode);
                answer.put("engineCode", engineCode);
                return answer;
            }
            for (JsonElement e : car.getAsJsonArray("violations")) {
                list.add(violation(e.getAsJsonObject(), carNumber));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", car == null ? "VC" + Math.abs(carNumber.hashCode() % 100000) : str(car, "id"));
        result.put("order", list);
        answer = gateway(1, "查询成功", result);
        answer.put("carCode", carCode);
        answer.put("engineCode", engineCode);
        return answer;
    }

    JsonObject violation(JsonObject v, String carNumber) {
        JsonObject o = v.deepCopy();
        int fine = Integer.parseInt(str(v, "count"));
        int points = Integer.parseInt(str(v, "Degree"));
        long days = 0;
        try {
            days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(v, "Time")).getTime()) / 86400000L;
        } catch (ParseException e) {
            days = 0;
        }
        int lateFee = str(v, "status").equals("0") && days > 15 ? (int) Math.min(fine, fine * 3L * (days - 15) / 100) : 0;
        o.addProperty("CarNumber", carNumber);
        o.addProperty("Latefine", String.valueOf(lateFee));
        o.addProperty("WFLX", points > 0 ? "扣分单" : "非扣分单");
        o.addProperty("Poundage", String.valueOf(15 + 5 * points));
        o.addProperty("Poundage2", String.valueOf(10));
        o.addProperty("UsPriceFirst", points > 0 ? "10" : "0");
        if (!str(v, "status").equals("0")) {
            o.addProperty("CanProcess", "0");
            o.addProperty("CanprocessMsg", "该违章已在办理中或已办理");
        } else if (points >= 12) {
            o.addProperty("CanProcess", "0");
            o.addProperty("CanprocessMsg", "扣分达到12分，请到交警部门现场处理");
        } else {
            o.addProperty("CanProcess", "1");
            o.addProperty("CanprocessMsg", "");
        }
        return o;
    }

    /** The chosen violations go to "in progress" (status 1); handling them oneself needs the licence holder. */
    Map<String, Object> violationOrder(JsonObject data) {
        List<String> codes = csv(str(data, "uniqueCode"));
        List<String> self = csv(str(data, "isUsPrice"));
        if (codes.isEmpty()) {
            return gateway(0, "请选择违章数据", null);
        }
        if (self.contains("1") && (str(data, "name").isEmpty() || str(data, "phone").isEmpty() || str(data, "number").isEmpty())) {
            return gateway(0, "自助办理需填写驾驶证信息", null);
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String code : codes) {
            JsonObject found = null;
            for (JsonElement c : b.list("violationCars")) {
                for (JsonElement e : c.getAsJsonObject().getAsJsonArray("violations")) {
                    if (str(e.getAsJsonObject(), "UniqueCode").equals(code)) {
                        found = e.getAsJsonObject();
                    }
                }
            }
            if (found == null) {
                return gateway(0, "违章记录不存在", null);
            }
            if (!str(found, "status").equals("0") || Integer.parseInt(str(found, "Degree")) >= 12) {
                return gateway(0, "违章" + code + "不能办理", null);
            }
            chosen.add(found);
        }
        for (JsonObject v : chosen) {
            v.addProperty("status", "1");
        }
        return gateway(1, "办理成功", null);
    }

    // ------------------------------------------------------------------ insurance gateway (response_code "1" = success)

    static Map<String, Object> insureAnswer(Backend.Req req, String code, String error, Object body) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("request_type", req.get("request_type"));
        head.put("uuid", UUID.randomUUID().toString());
        head.put("sender", req.get("sender"));
        head.put("server_version", req.get("server_version"));
        head.put("response_code", code);
        head.put("error_message", error);
        head.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("responsehead", head);
        if (body != null) {
            m.put("Body", body);
        }
        return m;
    }

    Object insureGateway(Backend.Req req) {
        switch (req.get("request_type")) {
            case "CarTypeQuery":
                return carTypeQuery(req);
            case "CarQuoteGetActualValue":
                return actualValue(req);
            case "CarQuoteGen":
                return quote(req);
            default:
                return insureAnswer(req, "0", "未知的请求类型", null);
        }
    }

    Object carTypeQuery(Backend.Req req) {
        String name = req.get("VEHICLENAME").trim();
        if (name.isEmpty()) {
            return insureAnswer(req, "0", "请输入车型名称", null);
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : b.list("insureCars")) {
            JsonObject car = e.getAsJsonObject();
            if (str(car, "VEHICLENAME").contains(name) || str(car, "VEHICLEALIAS").contains(name) || str(car, "BRANDNAME").contains(name)) {
                found.add(car);
            }
        }
        if (found.size() == 0) {
            return insureAnswer(req, "0", "未查询到相关车型", null);
        }
        Map<String, Object> infos = new LinkedHashMap<>();
        infos.put("CarInfo", found);
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("CURRENTPAGENO", "1");
        pageInfo.put("TOTALCOUNTS", String.valueOf(found.size()));
        pageInfo.put("RECORDSPERPAGE", String.valueOf(found.size()));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("carInfos", infos);
        body.put("PageInfo", pageInfo);
        return insureAnswer(req, "1", "", body);
    }

    /** The car's actual value: the purchase price less 0.6% a month since registration, at least 20% of it. */
    static long actualValue(double purchasePrice, String registrationDate, String startDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date start = startDate.isEmpty() ? new Date() : format.parse(startDate);
        Date registered = format.parse(registrationDate);
        long months = Math.max(0, (start.getTime() - registered.getTime()) / (86400000L * 30));
        return Math.round(purchasePrice * Math.max(0.2, 1 - 0.006 * months));
    }

    Object actualValue(Backend.Req req) {
        double price;
        try {
            price = Double.parseDouble(req.get("PURCHASEPRICE"));
        } catch (NumberFormatException e) {
            return insureAnswer(req, "0", "新车购置价不能为空", null);
        }
        long value;
        try {
            value = actualValue(price, req.get("ENROLLDATE"), req.get("STARTDATE"));
        } catch (ParseException e) {
            return insureAnswer(req, "0", "初登日期格式有误", null);
        }
        Map<String, Object> rsp = new LinkedHashMap<>();
        rsp.put("ACTUALVALUE", String.valueOf(value));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("CarQuoteGetActualValueRsp", rsp);
        return insureAnswer(req, "1", "", body);
    }

    /** Quotes for the chosen coverages: each coverage's base premium from its amount and the car's
     *  value, the "no deductible" riders 15% of their coverage; three schemes with their discounts
     *  (a car under a year old, mode C2, gets no further discount; C1 a further 5%). */
    Object quote(Backend.Req req) {
        JsonArray kinds;
        try {
            kinds = JsonParser.parseString(req.get("CarQuoteItemKindBIList")).getAsJsonArray();
        } catch (RuntimeException e) {
            return insureAnswer(req, "0", "险种数据有误", null);
        }
        if (kinds.size() == 0) {
            return insureAnswer(req, "0", "至少选择一个商业险", null);
        }
        double value;
        try {
            value = actualValue(Double.parseDouble(req.get("PURCHASEPRICE")), req.get("ENROLLDATE"), req.get("BIZSTARTDATE"));
        } catch (NumberFormatException | ParseException e) {
            return insureAnswer(req, "0", "车辆信息不完整", null);
        }
        int seats;
        try {
            seats = Integer.parseInt(req.get("SEATCOUNT"));
        } catch (NumberFormatException e) {
            seats = 5;
        }
        // base premium of each coverage, by kind code
        Map<String, Double> base = new LinkedHashMap<>();
        double carLoss = 0;
        for (JsonElement e : kinds) {
            JsonObject k = e.getAsJsonObject();
            String code = str(k, "KINDCODE");
            double amount = num(k, "AMOUNT");
            double premium;
            switch (code) {
                case "050202":
                    premium = 500 + value * 0.012;
                    carLoss = premium;
                    break;
                case "050602":
                    premium = 400 + Math.sqrt(amount) * 2;
                    break;
                case "050501":
                    premium = 120 + value * 0.0045;
                    break;
                case "050711":
                    premium = amount * 0.004;
                    break;
                case "050712":
                    premium = amount * Math.max(1, num(k, "QUANTITY") == 0 ? seats - 1 : num(k, "QUANTITY")) * 0.0025;
                    break;
                case "050211":
                    premium = amount * 0.04;
                    break;
                case "050232":
                    premium = value * (str(k, "MODECODE").startsWith("2") ? 0.003 : 0.002);
                    break;
                case "050311":
                    premium = value * 0.0015;
                    break;
                default:
                    premium = 0;
            }
            base.put(code, premium);
        }
        // riders that follow the car-loss premium or their own coverage
        for (JsonElement e : kinds) {
            String code = str(e.getAsJsonObject(), "KINDCODE");
            if (code.equals("050253")) {
                base.put(code, carLoss * 0.10);
            } else if (code.equals("050451")) {
                base.put(code, carLoss * 0.025);
            } else if (code.equals("050461")) {
                base.put(code, carLoss * 0.05);
            }
        }
        Map<String, String> riderOf = new LinkedHashMap<>();
        riderOf.put("050930", "050202");
        riderOf.put("050931", "050602");
        riderOf.put("050932", "050501");
        riderOf.put("050933", "050711");
        riderOf.put("050934", "050712");
        riderOf.put("050937", "050211");
        riderOf.put("050935", "050311");
        riderOf.put("050938", "050461");
        for (JsonElement e : kinds) {
            String code = str(e.getAsJsonObject(), "KINDCODE");
            if (riderOf.containsKey(code)) {
                Double main = base.get(riderOf.get(code));
                base.put(code, main == null ? 0 : main * 0.15);
            }
        }
        double modeDiscount = req.get("MODE").equals("C1") ? 0.95 : 1.0;
        JsonArray quotes = new JsonArray();
        for (double discount : new double[]{0.85, 0.75, 0.65}) {
            double rate = round(discount * modeDiscount);
            double sumBase = 0;
            double sum = 0;
            JsonArray fees = new JsonArray();
            int no = 0;
            for (JsonElement e : kinds) {
                JsonObject k = e.getAsJsonObject();
                String code = str(k, "KINDCODE");
                double benchmark = round(base.get(code));
                double premium = round(benchmark * rate);
                sumBase += benchmark;
                sum += premium;
                JsonObject fee = new JsonObject();
                fee.addProperty("ITEMKINDNO", String.valueOf(no++));
                fee.addProperty("KINDCODE", code);
                fee.addProperty("BENCHMARKPREMIUM", money(benchmark));
                fee.addProperty("DISCOUNT", String.valueOf(rate));
                fee.addProperty("PREMIUM", money(premium));
                fee.addProperty("AMOUNT", code.equals("050202") || code.equals("050501") ? String.valueOf((long) value) : str(k, "AMOUNT"));
                fees.add(fee);
            }
            JsonObject q = new JsonObject();
            q.addProperty("QUOTATIONNO", newOrderSn("Q"));
            q.addProperty("RISKCODE", "0502");
            q.addProperty("SUMPREMIUMB", money(sumBase));
            q.addProperty("SUMPREMIUM", money(round(sum)));
            q.addProperty("DISCOUNT", String.valueOf(rate));
            q.addProperty("ACTUALVALUE", String.valueOf((long) value));
            JsonObject feeList = new JsonObject();
            feeList.add("CarQuoteGenItemKindFee", fees);
            q.add("CarQuoteGenItemKindFeeList", feeList);
            quotes.add(q);
            JsonObject kept = new JsonObject();
            kept.add("QUOTATIONNO", q.get("QUOTATIONNO"));
            kept.add("SUMPREMIUM", q.get("SUMPREMIUM"));
            kept.addProperty("LICENSENO", req.get("LICENSENO"));
            kept.addProperty("MODE", req.get("MODE"));
            b.list("insureQuotes").add(kept);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("CarQuoteGenRsp", quotes);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("CarQuoteGenRspList", list);
        return insureAnswer(req, "1", "", body);
    }
}
