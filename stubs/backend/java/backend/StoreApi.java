// Stand-in for the app server's store part: service stores, their services, service cards and coupons,
// comments, service orders (reservations), goods shop details, Q&A, articles with their pages and search.
// Seed data: stubs/backend/data/StoreApi.json; goods and shops come from ShopApi's seed.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.AccountApi.FAIL;
import static backend.AccountApi.OK;
import static backend.AccountApi.find;
import static backend.AccountApi.first;
import static backend.AccountApi.notLoggedIn;
import static backend.AccountApi.now;
import static backend.AccountApi.objects;
import static backend.AccountApi.page;
import static backend.AccountApi.str;
import static backend.AccountApi.where;

public class StoreApi {

    /** Where the app stands when it has no location of its own (the screens' default lat/lon). */
    private static final double DEFAULT_LAT = 23.122931;
    private static final double DEFAULT_LON = 113.384979;
    private static final AtomicInteger ORDER_SEQ = new AtomicInteger();

    public static void register(final Backend b) {
        stores(b);
        carBeauty(b);
        inquiry(b);
    }

    private static void stores(final Backend b) {
        // storeTypeId and searchId "0" mean any; searchId 1 sorts by sales, 2 by distance
        b.on("new_line_server/Stores/getHomeStoreData", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : objects(b.list("stores"))) {
                boolean type = "0".equals(req.get("storeTypeId")) || req.get("storeTypeId").isEmpty() || req.get("storeTypeId").equals(str(s, "storesType"));
                if (type && near(s, "province", req.get("province")) && near(s, "city", req.get("city")) && near(s, "district", req.get("district"))) {
                    list.add(s);
                }
            }
            final double lat = coordinate(req.get("lat"), DEFAULT_LAT);
            final double lon = coordinate(req.get("lon"), DEFAULT_LON);
            if ("1".equals(req.get("searchId"))) {
                Collections.sort(list, Comparator.comparingInt((JsonObject s) -> s.get("salesNum").getAsInt()).reversed());
            } else if ("2".equals(req.get("searchId"))) {
                Collections.sort(list, Comparator.comparingDouble((JsonObject s) -> distance(lat, lon, s)));
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject s : page(list, req.get("page"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("storeId", str(s, "storeId"));
                m.put("name", str(s, "name"));
                m.put("address", str(s, "address"));
                m.put("distance", "" + Math.round(distance(lat, lon, s)));
                m.put("storesType", str(s, "storesType"));
                m.put("thumb", first(str(s, "thumb")));
                m.put("salesNum", s.get("salesNum"));
                out.add(m);
            }
            return Backend.answer(OK, "获取成功", out);
        });
        b.on("new_line_server/Stores/getHomeStoreDetailData", req -> {
            JsonObject s = store(b, req.get("storeId"));
            if (s == null) {
                return Backend.answer(FAIL, "门店不存在", null);
            }
            double lat = coordinate(req.get("lat"), DEFAULT_LAT);
            double lon = coordinate(req.get("lon"), DEFAULT_LON);
            Map<String, Object> stores = new LinkedHashMap<>();
            stores.put("store_id", str(s, "storeId"));
            stores.put("store_user_id", str(s, "storeUserId"));
            stores.put("name", str(s, "name"));
            stores.put("address", str(s, "address"));
            stores.put("distance", "" + Math.round(distance(lat, lon, s)));
            stores.put("score", str(s, "score"));
            stores.put("storesType", str(s, "storesType"));
            stores.put("thumb", str(s, "thumb"));
            stores.put("collectState", collected(b, b.user(req), "2", str(s, "storeId")));
            stores.put("companyTelphone", str(s, "companyTelphone"));
            stores.put("storeLat", str(s, "lat"));
            stores.put("storeLng", str(s, "lng"));
            stores.put("serviceList", s.get("salesNum"));
            List<Object> coupons = new ArrayList<>();
            for (JsonObject c : where(b.list("coupons"), "shopId", str(s, "storeId"))) {
                if (c.get("effectiveTime").getAsLong() > now()) {
                    coupons.add(c);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("stores", stores);
            d.put("serviceList", s.get("services"));
            d.put("commentsList", comments(b, where(b.list("serviceComments"), "storeId", str(s, "storeId")), false));
            d.put("sellerCouponList", coupons);
            d.put("setmealList", s.get("setmeals"));
            return Backend.answer(OK, "获取成功", d);
        });
        b.on("new_line_server/Stores/getHomeStoreCommentListData", req ->
                Backend.answer(OK, "获取成功", page(comments(b, where(b.list("serviceComments"), "storeId", req.get("storeId")), false), req.get("page"))));
        // a coupon is taken once per user
        b.on("new_line_server/Stores/insertUserCoupon", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            JsonObject c = find(b.list("coupons"), "couponId", req.get("couponId"));
            if (c == null || c.get("effectiveTime").getAsLong() < now()) {
                return Backend.answer(FAIL, "优惠券不存在或已过期", null);
            }
            if (AccountApi.takenCoupon(b, u, str(c, "couponId")) != null) {
                return Backend.answer(FAIL, "您已经领取过该优惠券", null);
            }
            JsonObject uc = new JsonObject();
            uc.addProperty("userId", u.get("user_id").getAsInt());
            uc.addProperty("couponId", c.get("couponId").getAsInt());
            uc.addProperty("state", "1");
            b.list("userCoupons").add(uc);
            return Backend.answer(OK, "领取成功", null);
        });
        b.on("new_line_server/Stores/getServerCardDetails", req -> {
            JsonObject meal = setmeal(b, req.get("cardId"));
            if (meal == null) {
                return Backend.answer(FAIL, "服务卡不存在", null);
            }
            JsonObject s = store(b, str(meal, "storeId"));
            List<Object> services = new ArrayList<>();
            for (JsonElement e : meal.getAsJsonArray("services")) {
                JsonObject service = service(s, str(e.getAsJsonObject(), "serviceId"));
                JsonObject spec = find(service.getAsJsonArray("spec"), "specId", str(e.getAsJsonObject(), "specId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", str(service, "serviceName") + "（" + str(spec, "specName") + "）");
                m.put("num", e.getAsJsonObject().get("num"));
                m.put("pictures", first(str(service, "thumb")));
                m.put("price", str(spec, "price"));
                services.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("mealName", str(meal, "meal_name"));
            d.put("description", str(meal, "description"));
            d.put("currentPrice", str(meal, "current_price"));
            d.put("purchaseMoney", str(meal, "purchase_money"));
            d.put("salesVolume", meal.get("sales_volume"));
            d.put("satisfaction", meal.get("satisfaction"));
            d.put("storageNum", meal.get("storage_num"));
            d.put("img", str(meal, "img"));
            d.put("servie", page(services, req.get("page")));
            return Backend.answer(OK, "获取成功", d);
        });
        // the card order waits for payment (PayPresenter.orderPay sets state "1")
        b.on("new_line_server/Stores/buyServerPackage", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            JsonObject meal = setmeal(b, req.get("cardId"));
            if (meal == null) {
                return Backend.answer(FAIL, "服务卡不存在", null);
            }
            if (meal.get("storage_num").getAsInt() <= 0) {
                return Backend.answer(FAIL, "服务卡已售完", null);
            }
            meal.addProperty("storage_num", meal.get("storage_num").getAsInt() - 1);
            meal.addProperty("sales_volume", meal.get("sales_volume").getAsInt() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("ordersn", orderSn("C"));
            o.addProperty("userId", u.get("user_id").getAsInt());
            o.addProperty("mealId", meal.get("id").getAsInt());
            o.addProperty("storeId", meal.get("storeId").getAsInt());
            o.addProperty("state", "0");
            o.addProperty("total", Double.parseDouble(str(meal, "current_price")));
            o.addProperty("addTime", now());
            o.add("services", meal.getAsJsonArray("services").deepCopy());
            b.list("cardOrders").add(o);
            return Backend.answer(OK, "下单成功", Collections.singletonMap("orderSn", str(o, "ordersn")));
        });
    }

    private static void carBeauty(final Backend b) {
        // serId is the service type (serviceTypes.serId)
        b.on("new_line_server/CarBeauty/getBeantyAllBeanData", req -> {
            final double lat = coordinate(req.get("lat"), DEFAULT_LAT);
            final double lon = coordinate(req.get("lon"), DEFAULT_LON);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject s : objects(b.list("stores"))) {
                for (JsonObject service : where(s.getAsJsonArray("services"), "serType", req.get("serId"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("beautyId", service.get("serviceId"));
                    m.put("beautyImage", first(str(service, "thumb")));
                    m.put("beautyName", str(service, "serviceName"));
                    m.put("beautySales", service.get("salesNum"));
                    m.put("directStore", str(s, "storesType"));
                    m.put("distance", Math.round(distance(lat, lon, s)));
                    m.put("scoringIndex", s.get("score"));
                    list.add(m);
                }
            }
            Collections.sort(list, Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("distance")));
            return Backend.answer(OK, "获取成功", page(list, req.get("page")));
        });
        b.on("new_line_server/CarBeauty/getServerDetailsBeanData", req -> {
            JsonObject s = storeOfService(b, req.get("serId"));
            if (s == null) {
                return Backend.answer(FAIL, "服务不存在", null);
            }
            JsonObject service = service(s, req.get("serId"));
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            List<String> prices = new ArrayList<>();
            for (JsonObject spec : objects(service.getAsJsonArray("spec"))) {
                ids.add(str(spec, "specId"));
                names.add(str(spec, "specName"));
                prices.add(str(spec, "price"));
            }
            List<JsonObject> serviceComments = where(b.list("serviceComments"), "serviceId", req.get("serId"));
            double score = s.get("score").getAsDouble();
            if (!serviceComments.isEmpty()) {
                score = 0;
                for (JsonObject c : serviceComments) {
                    score += c.get("score").getAsDouble() / serviceComments.size();
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("collectState", collected(b, b.user(req), "4", str(service, "serviceId")));
            d.put("shopId", s.get("storeId"));
            d.put("shopName", str(s, "name"));
            d.put("serverguigeId", String.join(",", ids));
            d.put("serverName", str(service, "serviceName"));
            d.put("serverguige", String.join(",", names));
            d.put("Coodfees", 0);
            d.put("price", String.join(",", prices));
            d.put("serverImage", str(service, "thumb"));
            d.put("groupPrice", Math.round(Double.parseDouble(prices.get(0)) * 90) / 100.0);
            d.put("serverId", str(service, "serviceId"));
            d.put("adderss", str(s, "address"));
            d.put("comscore", Math.round(score * 10) / 10.0);
            d.put("fullNumber", 3);
            d.put("diffNumber", 3);
            d.put("serverType", typeName(b, str(service, "serType")));
            d.put("number", service.get("salesNum"));
            d.put("comments", comments(b, serviceComments, true));
            d.put("serverjieshou", str(service, "intro"));
            return Backend.answer(OK, "获取成功", d);
        });
        b.on("new_line_server/CarBeauty/getServerCompreScoreData", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : where(b.list("serviceComments"), "serviceId", req.get("serId"))) {
                if (req.get("shopId").isEmpty() || req.get("shopId").equals(str(c, "storeId"))) {
                    list.add(c);
                }
            }
            List<Map<String, Object>> out = comments(b, list, false);
            for (Map<String, Object> m : out) {
                m.put("commentsTime", Long.parseLong((String) m.get("commentsTime")));
            }
            return Backend.answer(OK, "获取成功", page(out, req.get("page")));
        });
        // a goods shop (ShopApi's shops and goods), or a service store by its storeId: collected as the same kind (type 2)
        b.on("new_line_server/CarBeauty/getShopDetailsBeanData", req -> {
            JsonObject shop = find(b.list("shops"), "shopId", req.get("shopId"));
            JsonObject store = find(b.list("stores"), "storeId", req.get("shopId"));
            if (shop == null && store != null) {
                shop = new JsonObject();
                shop.addProperty("shopId", str(store, "storeId"));
                shop.addProperty("shopName", str(store, "name"));
                shop.addProperty("shopLogo", first(str(store, "thumb")));
                shop.addProperty("shopImgs", str(store, "thumb"));
                shop.addProperty("address", str(store, "address"));
            }
            if (shop == null) {
                return Backend.answer(FAIL, "店铺不存在", null);
            }
            List<Object> goods = new ArrayList<>();
            for (JsonObject g : page(where(b.list("goods"), "shopId", req.get("shopId")), req.get("page"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("productsId", g.get("goodId"));
                m.put("productName", str(g, "goodName"));
                m.put("productPrice", str(g, "price"));
                m.put("images", first(str(g, "img")));
                goods.add(m);
            }
            Map<String, Object> shopData = new LinkedHashMap<>();
            shopData.put("shopId", str(shop, "shopId"));
            shopData.put("shopName", str(shop, "shopName"));
            shopData.put("shopLogo", str(shop, "shopLogo"));
            shopData.put("shopImgs", str(shop, "shopImgs"));
            shopData.put("address", str(shop, "address"));
            shopData.put("collectState", "1".equals(collected(b, b.user(req), "2", str(shop, "shopId"))) ? 1 : 0);
            Map<String, Object> m = Backend.answer(OK, "获取成功", goods);
            m.put("shopData", shopData);
            return m;
        });
        b.on("new_line_server/CarBeauty/getCouponBeanData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject uc : where(b.list("userCoupons"), "userId", str(u, "user_id"))) {
                JsonObject c = find(b.list("coupons"), "couponId", str(uc, "couponId"));
                if (str(uc, "state").equals(req.get("state"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("couponId", str(c, "couponId"));
                    m.put("couponNumber", str(c, "couponId"));
                    m.put("couponPrice", Double.parseDouble("4".equals(str(c, "type")) ? str(c, "minusMoney") : str(c, "cashMoney")));
                    m.put("dateTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.get("effectiveTime").getAsLong() * 1000)));
                    m.put("reduction", str(c, "ruleContent"));
                    m.put("role", str(c, "couponName"));
                    list.add(m);
                }
            }
            return Backend.answer(OK, "获取成功", page(list, req.get("page")));
        });
        // a reservation (makes): "0" to pay, or "1" when a service card (mealOrderSn) pays it;
        // the total is the specs' prices less the coupon
        b.on("new_line_server/CarBeauty/getServerConfirmationorderBeanData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            JsonObject s = store(b, req.get("shopId"));
            if (s == null) {
                return Backend.answer(FAIL, "门店不存在", null);
            }
            if (req.get("date").isEmpty()) {
                return Backend.answer(FAIL, "请选择计划到店时间", null);
            }
            String[] serviceIds = req.get("serviceIds").split(",");
            String[] specIds = req.get("specIds").split(",");
            JsonArray services = new JsonArray();
            double total = 0;
            for (int i = 0; i < serviceIds.length; i++) {
                JsonObject service = service(s, serviceIds[i]);
                JsonObject spec = service == null || i >= specIds.length ? null : find(service.getAsJsonArray("spec"), "specId", specIds[i]);
                if (spec == null) {
                    return Backend.answer(FAIL, "服务或规格不存在", null);
                }
                total += spec.get("price").getAsDouble();
                JsonObject line = new JsonObject();
                line.addProperty("serId", service.get("serviceId").getAsInt());
                line.addProperty("serName", str(service, "serviceName"));
                line.addProperty("serimages", str(service, "thumb"));
                line.addProperty("spec", str(spec, "specName"));
                line.addProperty("price", spec.get("price").getAsDouble());
                line.addProperty("type", typeName(b, str(service, "serType")));
                line.addProperty("address", str(s, "address"));
                services.add(line);
            }
            double couponMoney = 0;
            JsonObject taken = null;
            JsonObject card = null;
            if (!req.get("mealOrderSn").isEmpty()) {
                card = find(b.list("cardOrders"), "ordersn", req.get("mealOrderSn"));
                if (card == null || !str(card, "userId").equals(str(u, "user_id")) || !"1".equals(str(card, "state"))) {
                    return Backend.answer(FAIL, "服务卡不可用", null);
                }
                for (String serviceId : serviceIds) {
                    JsonObject left = find(card.getAsJsonArray("services"), "serviceId", serviceId);
                    if (left == null || left.get("num").getAsInt() <= 0) {
                        return Backend.answer(FAIL, "服务卡的次数已用完", null);
                    }
                }
                total = 0;
            } else if (!"0".equals(req.get("couponId")) && !req.get("couponId").isEmpty()) {
                taken = AccountApi.takenCoupon(b, u, req.get("couponId"));
                JsonObject c = find(b.list("coupons"), "couponId", req.get("couponId"));
                boolean shop = c != null && ("0".equals(str(c, "shopId")) || str(c, "shopId").equals(str(s, "storeId")));
                if (taken == null || !"1".equals(str(taken, "state")) || !shop || c.get("effectiveTime").getAsLong() < now()) {
                    return Backend.answer(FAIL, "优惠券不可用", null);
                }
                try {
                    couponMoney = Math.min(total, Math.max(0, Double.parseDouble(req.get("couponMoney"))));
                } catch (NumberFormatException e) {
                    couponMoney = 0;
                }
            }
            if (card != null) {
                for (String serviceId : serviceIds) {
                    JsonObject left = find(card.getAsJsonArray("services"), "serviceId", serviceId);
                    left.addProperty("num", left.get("num").getAsInt() - 1);
                }
            }
            if (taken != null) {
                taken.addProperty("state", "2");
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject make = new JsonObject();
            make.addProperty("makeId", b.nextId("makes", "makeId"));
            make.addProperty("ordersn", orderSn("S"));
            make.addProperty("userId", u.get("user_id").getAsInt());
            make.addProperty("shopId", s.get("storeId").getAsInt());
            make.addProperty("shopName", str(s, "name"));
            make.addProperty("shopimages", first(str(s, "thumb")));
            make.addProperty("state", card != null ? "1" : "0");
            make.addProperty("dateTime", Long.parseLong(req.get("date").trim()));
            make.addProperty("plateNumber", req.get("plateNumber"));
            make.addProperty("addTime", time);
            make.addProperty("payTime", card != null ? time : "");
            make.addProperty("cancelTime", "");
            make.addProperty("couponId", req.get("couponId"));
            make.addProperty("couponMoney", couponMoney);
            make.addProperty("totalprice", Math.round((total - couponMoney) * 100) / 100.0);
            make.addProperty("mealOrderSn", req.get("mealOrderSn"));
            make.add("services", services);
            b.list("makes").add(make);
            return Backend.answer(OK, "下单成功", Collections.singletonList(Collections.singletonMap("orderSn", str(make, "ordersn"))));
        });
    }

    private static void inquiry(final Backend b) {
        // typeId "-1" means every type
        b.on("new_line_server/Inquiry/getInquiryMotorData", req -> {
            JsonObject u = b.user(req);
            List<Object> list = new ArrayList<>();
            List<JsonObject> articles = objects(b.list("articles"));
            Collections.reverse(articles);
            for (JsonObject a : articles) {
                if ("-1".equals(req.get("typeId")) || req.get("typeId").equals(str(a, "typeId"))) {
                    list.add(article(b, u, a, "carId"));
                }
            }
            return Backend.answer(OK, "获取成功", page(list, req.get("page")));
        });
        // the page that the web view shows for an article (no answer for an unknown id)
        b.on("new_line_server/test/test.html", req -> {
            JsonObject a = find(b.list("articles"), "carId", req.get("id"));
            return a == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + str(a, "ticleName") + "</title></head><body><h1>"
                    + str(a, "ticleName") + "</h1><p>" + str(a, "content") + "</p></body></html>";
        });
        b.on("new_line_server/Inquiry/getInquiryMotorSort", req -> Backend.answer(OK, "获取成功", b.list("articleTypes")));
        b.on("new_line_server/Inquiry/getInquiryDisabuseData", req -> {
            List<Object> list = new ArrayList<>();
            List<JsonObject> questions = objects(b.list("questions"));
            Collections.reverse(questions);
            for (JsonObject q : questions) {
                JsonObject asker = find(b.list("users"), "user_id", str(q, "userId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("problemId", q.get("problemId"));
                m.put("userName", str(asker, "user_nickname"));
                m.put("portrait", str(asker, "thumb"));
                m.put("content", str(q, "content"));
                m.put("dateTime", date(q.get("time").getAsLong()));
                m.put("images", str(q, "images"));
                m.put("number", "" + where(b.list("replies"), "problemId", str(q, "problemId")).size());
                list.add(m);
            }
            return Backend.answer(OK, "获取成功", page(list, req.get("page")));
        });
        b.on("new_line_server/Inquiry/getInquiryDisabuseDetails", req -> {
            if (find(b.list("questions"), "problemId", req.get("problemId")) == null) {
                return Backend.answer(FAIL, "问题不存在", null);
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject r : where(b.list("replies"), "problemId", req.get("problemId"))) {
                JsonObject replier = find(b.list("users"), "user_id", str(r, "userId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content", str(r, "content"));
                m.put("dateTime", date(r.get("time").getAsLong()));
                m.put("nickname", str(replier, "user_nickname"));
                m.put("commentuserPortrait", str(replier, "thumb"));
                list.add(m);
            }
            return Backend.answer(OK, "获取成功", Collections.singletonMap("comments", page(list, req.get("page"))));
        });
        b.on("new_line_server/Inquiry/getInquiryQuizData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (req.get("question").trim().isEmpty()) {
                return Backend.answer(FAIL, "请输入您的问题", null);
            }
            JsonObject q = new JsonObject();
            q.addProperty("problemId", b.nextId("questions", "problemId"));
            q.addProperty("userId", u.get("user_id").getAsInt());
            q.addProperty("content", req.get("question"));
            q.addProperty("images", req.get("images"));
            q.addProperty("time", now());
            b.list("questions").add(q);
            return Backend.answer(OK, "提问成功", null);
        });
        b.on("new_line_server/Inquiry/reply", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (find(b.list("questions"), "problemId", req.get("problemId")) == null) {
                return Backend.answer(FAIL, "问题不存在", null);
            }
            if (req.get("content").trim().isEmpty()) {
                return Backend.answer(FAIL, "请输入回复内容", null);
            }
            JsonObject r = new JsonObject();
            r.addProperty("problemId", req.getInt("problemId", 0));
            r.addProperty("userId", u.get("user_id").getAsInt());
            r.addProperty("content", req.get("content"));
            r.addProperty("time", now());
            b.list("replies").add(r);
            return Backend.answer(OK, "回复成功", null);
        });
        // type 1 goods, 2 stores, 3 articles, 4 services; the other lists come back empty
        b.on("new_line_server/Inquiry/getSearchData", req -> {
            String key = req.get("keyword").trim();
            String type = req.get("type");
            JsonObject u = b.user(req);
            List<Object> found = new ArrayList<>();
            if ("1".equals(type)) {
                for (JsonObject g : objects(b.list("goods"))) {
                    if (str(g, "goodName").contains(key)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("goodsId", g.get("goodId"));
                        m.put("goodsName", str(g, "goodName"));
                        m.put("goodsimages", first(str(g, "img")));
                        m.put("goodsprice", str(g, "price"));
                        found.add(m);
                    }
                }
            } else if ("2".equals(type)) {
                for (JsonObject s : objects(b.list("stores"))) {
                    if (str(s, "name").contains(key)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("storeName", str(s, "name"));
                        m.put("storeId", s.get("storeId"));
                        m.put("storeimages", first(str(s, "thumb")));
                        found.add(m);
                    }
                }
            } else if ("3".equals(type)) {
                for (JsonObject a : objects(b.list("articles"))) {
                    if (str(a, "ticleName").contains(key) || str(a, "content").contains(key)) {
                        found.add(article(b, u, a, "ticleId"));
                    }
                }
            } else if ("4".equals(type)) {
                for (JsonObject s : objects(b.list("stores"))) {
                    for (JsonObject service : objects(s.getAsJsonArray("services"))) {
                        if (str(service, "serviceName").contains(key)) {
                            Map<String, Object> m = new LinkedHashMap<>();
                            m.put("beautyId", service.get("serviceId"));
                            m.put("directStore", s.get("storesType"));
                            m.put("beautyimages", str(service, "thumb"));
                            m.put("beautyImage", first(str(service, "thumb")));
                            m.put("distance", "" + Math.round(distance(DEFAULT_LAT, DEFAULT_LON, s)));
                            m.put("scoringIndex", (int) Math.round(s.get("score").getAsDouble()));
                            m.put("beautyName", str(service, "serviceName"));
                            m.put("beautySales", str(service, "salesNum"));
                            found.add(m);
                        }
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("goodList", "1".equals(type) ? page(found, req.get("page")) : Collections.emptyList());
            d.put("storeList", "2".equals(type) ? page(found, req.get("page")) : Collections.emptyList());
            d.put("articleList", "3".equals(type) ? page(found, req.get("page")) : Collections.emptyList());
            d.put("serviceList", "4".equals(type) ? page(found, req.get("page")) : Collections.emptyList());
            d.put("totalNum", "" + found.size());
            return Backend.answer(OK, "获取成功", d);
        });
        b.on("new_line_server/Inquiry/gethotSearchData", req -> {
            JsonObject words = b.data.getAsJsonObject("hotWords");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("goodList", words(words, "1", "commodityContent"));
            d.put("storeList", words(words, "2", "storeContent"));
            d.put("articleList", words(words, "3", "articleContent"));
            d.put("serviceList", words(words, "4", "service_content"));
            return Backend.answer(OK, "获取成功", d);
        });
    }

    static JsonObject store(Backend b, String storeId) {
        return find(b.list("stores"), "storeId", storeId);
    }

    static JsonObject service(JsonObject store, String serviceId) {
        return store == null ? null : find(store.getAsJsonArray("services"), "serviceId", serviceId);
    }

    static JsonObject storeOfService(Backend b, String serviceId) {
        for (JsonObject s : objects(b.list("stores"))) {
            if (service(s, serviceId) != null) {
                return s;
            }
        }
        return null;
    }

    /** A service card (a store's setmeal) by id, with its storeId added. */
    static JsonObject setmeal(Backend b, String id) {
        for (JsonObject s : objects(b.list("stores"))) {
            JsonObject meal = find(s.getAsJsonArray("setmeals"), "id", id);
            if (meal != null) {
                meal.addProperty("storeId", s.get("storeId").getAsInt());
                return meal;
            }
        }
        return null;
    }

    static String typeName(Backend b, String serType) {
        return str(find(b.list("serviceTypes"), "serId", serType), "serType");
    }

    /** "1" when the user collected it (collections: type 2 store or shop, 3 article, 4 service), else "0". */
    private static String collected(Backend b, JsonObject u, String type, String id) {
        if (u != null) {
            for (JsonObject c : where(b.list("collections"), "userId", str(u, "user_id"))) {
                if (type.equals(str(c, "type")) && id.equals(str(c, "id"))) {
                    return "1";
                }
            }
        }
        return "0";
    }

    /** Comments, newest first: the store comment shape, or the service detail shape. */
    private static List<Map<String, Object>> comments(Backend b, List<JsonObject> list, boolean detail) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject c = list.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(detail ? "commName" : "commentsName", str(c, "userName"));
            m.put(detail ? "commThumb" : "thumb", str(c, "thumb"));
            m.put(detail ? "commindex" : "commentsScore", str(c, "score"));
            m.put(detail ? "comment" : "commentsContent", str(c, "content"));
            m.put(detail ? "commdate" : "commentsTime", str(c, "time"));
            m.put(detail ? "commeimages" : "commentsImg", str(c, "images"));
            if (!detail) {
                m.put("commentsId", str(c, "commentsId"));
            }
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> article(Backend b, JsonObject u, JsonObject a, String idKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idKey, a.get("carId"));
        m.put("ticleName", str(a, "ticleName"));
        m.put("ticleimages", str(a, "ticleimages"));
        m.put("dateTime", str(a, "dateTime"));
        m.put("daily", str(a, "daily"));
        m.put("collectState", collected(b, u, "3", str(a, "carId")));
        return m;
    }

    private static List<Object> words(JsonObject words, String type, String key) {
        List<Object> out = new ArrayList<>();
        if (words.has(type)) {
            for (JsonElement w : words.getAsJsonArray(type)) {
                out.add(Collections.singletonMap(key, w.getAsString()));
            }
        }
        return out;
    }

    /** True when the asked region is empty or names the store's, e.g. "广东" for "广东省". */
    private static boolean near(JsonObject store, String field, String asked) {
        String have = str(store, field);
        return asked.isEmpty() || have.contains(asked) || asked.contains(have);
    }

    private static double coordinate(String value, double dflt) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Metres from (lat, lon) to the store, on a sphere. */
    private static double distance(double lat, double lon, JsonObject store) {
        double lat2 = store.get("lat").getAsDouble();
        double lon2 = store.get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLon = Math.toRadians(lon2 - lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String orderSn(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ORDER_SEQ.incrementAndGet());
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
