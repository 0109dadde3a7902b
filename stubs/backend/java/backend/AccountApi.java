// Stand-in for the app server's account part: login and register, SMS codes, the IM token, user info
// and cars, uploads, addresses, feedback, login and pay passwords, wallet and withdrawal, coupons, service cards,
// the version check and the merchant APK. Seed data: stubs/backend/data/AccountApi.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AccountApi {

    static final int OK = 200;
    static final int FAIL = 201;
    static final int NOT_LOGGED_IN = 401;
    /** Third-party login whose openid is bound to no user yet. */
    static final int NOT_BOUND = 40001;
    static final int PAGE_SIZE = 10;

    private static final Random RANDOM = new Random();
    /**
     * The two APK routes serve these short fixed texts, not Android package files, so nothing
     * downloaded from them can be installed on a device.
     */
    private static final byte[] APP_APK = "placeholder apk: xinganxian".getBytes(StandardCharsets.UTF_8);
    private static final byte[] STORE_APK = "placeholder apk: store".getBytes(StandardCharsets.UTF_8);

    public static void register(final Backend b) {
        loginRegister(b);
        personal(b);
        address(b);
        setting(b);
        b.on("new_line_server/apk/xinganxian.apk", req -> APP_APK);
        b.on("new_line_server/apk/store.apk", req -> STORE_APK);
        // GET with state=2 and newVersion; the screen reads the keys at the top level
        b.on("new_line_server/AppVersionControler/getVersion", req -> {
            JsonObject v = b.data.getAsJsonObject("appVersion");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("update", str(v, "new_version").equals(req.get("newVersion")) ? "No" : "Yes");
            m.put("new_version", str(v, "new_version"));
            m.put("apk_file_url", str(v, "apk_file_url"));
            m.put("update_log", str(v, "update_log"));
            m.put("new_md51", md5(APP_APK));
            return m;
        });
    }

    private static void loginRegister(final Backend b) {
        b.on("new_line_server/LoginRegister/getLoginData", req -> {
            JsonObject u = find(b.list("users"), "phone", req.get("phone"));
            if (u == null) {
                return Backend.answer(FAIL, "该手机号还没有注册", null);
            }
            if (!req.get("password").equals(str(u, "password"))) {
                return Backend.answer(FAIL, "密码错误", null);
            }
            return Backend.answer(OK, "登录成功", login(u));
        });
        b.on("new_line_server/LoginRegister/getLoginQQWechat", req -> {
            boolean wechat = !req.get("wechatOpenid").isEmpty();
            String openid = wechat ? req.get("wechatOpenid") : req.get("qqOpenid");
            JsonObject u = openid.isEmpty() ? null : find(b.list("users"), wechat ? "wechat_openid" : "qq_openid", openid);
            if (u == null) {
                return Backend.answer(NOT_BOUND, "请先绑定手机号", null);
            }
            return Backend.answer(OK, "登录成功", login(u));
        });
        // type 1 binding, 2 register, 3 forgotten password
        b.on("new_line_server/LoginRegister/getMessageData", req -> {
            if ("3".equals(req.get("type")) && find(b.list("users"), "phone", req.get("phone")) == null) {
                return Backend.answer(FAIL, "该手机号还没有注册", null);
            }
            if ("2".equals(req.get("type")) && find(b.list("users"), "phone", req.get("phone")) != null) {
                return Backend.answer(FAIL, "该手机号已注册", null);
            }
            return sendCode(b, req.get("phone"), req.get("type"));
        });
        // type 1 WeChat, 2 QQ; a phone with no user yet registers one; needs the code sent with type 1
        b.on("new_line_server/LoginRegister/registOpenidUser", req -> {
            String field = "2".equals(req.get("type")) ? "qq_openid" : "wechat_openid";
            String openid = req.get("openid");
            if (openid.isEmpty()) {
                return Backend.answer(FAIL, "第三方账号信息有误", null);
            }
            JsonObject bound = find(b.list("users"), field, openid);
            JsonObject u = find(b.list("users"), "phone", req.get("phone"));
            if (bound != null && bound != u) {
                return Backend.answer(FAIL, "该第三方账号已绑定其他手机号", null);
            }
            if (u == null) {
                if (!isPhone(req.get("phone")) || req.get("password").length() < 6) {
                    return Backend.answer(FAIL, "手机号或密码格式不正确", null);
                }
            } else if (!req.get("password").equals(str(u, "password"))) {
                return Backend.answer(FAIL, "密码错误", null);
            } else if (!str(u, field).isEmpty() && !str(u, field).equals(openid)) {
                return Backend.answer(FAIL, "该手机号已绑定其他第三方账号", null);
            }
            if (!takeCode(b, req.get("phone"), "1", req.get("code"))) {
                return Backend.answer(FAIL, "请先获取验证码", null);
            }
            if (u == null) {
                u = newUser(b, req.get("phone"), req.get("password"));
            }
            u.addProperty(field, openid);
            return Backend.answer(OK, "绑定成功", login(u));
        });
        // needs the code sent with type 2
        b.on("new_line_server/LoginRegister/register", req -> {
            if (find(b.list("users"), "phone", req.get("phone")) != null) {
                return Backend.answer(FAIL, "该手机号已注册", null);
            }
            if (!isPhone(req.get("phone")) || req.get("password").length() < 6) {
                return Backend.answer(FAIL, "手机号或密码格式不正确", null);
            }
            if (!takeCode(b, req.get("phone"), "2", req.get("code"))) {
                return Backend.answer(FAIL, "请先获取验证码", null);
            }
            newUser(b, req.get("phone"), req.get("password"));
            return Backend.answer(OK, "注册成功", null);
        });
        b.on("new_line_server/LoginRegister/forgetPassword", req -> {
            JsonObject u = find(b.list("users"), "phone", req.get("phone"));
            if (u == null) {
                return Backend.answer(FAIL, "该手机号还没有注册", null);
            }
            if (!takeCode(b, req.get("phone"), "3", req.get("code"))) {
                return Backend.answer(FAIL, "请先获取验证码", null);
            }
            if (req.get("password").length() < 6) {
                return Backend.answer(FAIL, "密码格式不正确", null);
            }
            u.addProperty("password", req.get("password"));
            return Backend.answer(OK, "密码已重置", null);
        });
        // the answer has no data wrapper
        b.on("new_line_server/LoginRegister/getToken", req -> {
            JsonObject u = b.user(req);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", u == null ? NOT_LOGGED_IN : OK);
            if (u != null) {
                m.put("token", "rong-" + str(u, "token"));
                m.put("userId", "yhd" + str(u, "user_id"));
            }
            return m;
        });
    }

    private static void personal(final Backend b) {
        b.on("new_line_server/Personal/getUserInfoData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_id", u.get("user_id"));
            d.put("user_code", str(u, "user_code"));
            d.put("user_nickname", str(u, "user_nickname"));
            d.put("user_phone", str(u, "phone"));
            d.put("user_birthday", str(u, "user_birthday"));
            d.put("thumb", str(u, "thumb"));
            d.put("cars", u.get("cars"));
            return Backend.answer(OK, "获取成功", d);
        });
        b.on("new_line_server/Personal/getUpdateUserInfoData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (req.get("nickname").trim().isEmpty()) {
                return Backend.answer(FAIL, "昵称不能为空", null);
            }
            if (!isPhone(req.get("phone"))) {
                return Backend.answer(FAIL, "手机号码格式不正确", null);
            }
            JsonObject other = find(b.list("users"), "phone", req.get("phone"));
            if (other != null && other != u) {
                return Backend.answer(FAIL, "该手机号已被其他账号使用", null);
            }
            if (!req.get("thumb").isEmpty()) {
                u.addProperty("thumb", req.get("thumb"));
            }
            u.addProperty("user_nickname", req.get("nickname"));
            u.addProperty("user_birthday", req.get("birthday"));
            u.addProperty("phone", req.get("phone"));
            return Backend.answer(OK, "修改成功", null);
        });
        Backend.Handler upload = req -> {
            if (req.files.isEmpty()) {
                return Backend.answer(FAIL, "请选择图片", null);
            }
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                names.add(b.store(file.getKey(), file.getValue()));
            }
            return Backend.answer(OK, "上传成功", Collections.singletonMap("name", String.join(",", names)));
        };
        b.on("new_line_server/Personal/getUploadImgData", upload);
        b.on("new_line_server/Personal/getUploadMoreImgData", upload);
        b.on("new_line_server/Personal/getCarMaterialData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (req.get("brand").isEmpty()) {
                return Backend.answer(FAIL, "请选择品牌", null);
            }
            int id = 0;
            for (JsonElement e : b.list("users")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cars")) {
                    id = Math.max(id, c.getAsJsonObject().get("userCarId").getAsInt());
                }
            }
            JsonObject car = new JsonObject();
            car.addProperty("userCarId", id + 1);
            car.addProperty("userCarBrand", req.get("brand"));
            car.addProperty("userCarColor", req.get("color"));
            car.addProperty("userCarImgs", req.get("images"));
            u.getAsJsonArray("cars").add(car);
            return Backend.answer(OK, "添加成功", null);
        });
        b.on("new_line_server/Personal/getUpDateCarInfoBeanData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            JsonObject car = find(u.getAsJsonArray("cars"), "userCarId", req.get("carId"));
            if (car == null) {
                return Backend.answer(FAIL, "车辆不存在", null);
            }
            car.addProperty("userCarBrand", req.get("brand"));
            car.addProperty("userCarColor", req.get("color"));
            if (!req.get("images").isEmpty()) {
                car.addProperty("userCarImgs", req.get("images"));
            }
            return Backend.answer(OK, "修改成功", null);
        });
        b.on("new_line_server/Personal/getUserBalanceData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            return Backend.answer(OK, "获取成功", Collections.singletonMap("balance", money(u.get("balance").getAsDouble())));
        });
        b.on("new_line_server/Personal/getTransactionHistoryData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            List<JsonObject> mine = where(b.list("transactions"), "userId", str(u, "user_id"));
            Collections.reverse(mine);
            return Backend.answer(OK, "获取成功", page(mine, req.get("page")));
        });
        b.on("new_line_server/Personal/Poundage", req -> Backend.answer(OK, "获取成功", b.list("poundages")));
        // payType 1 WeChat, 2 Alipay, 3 UnionPay: the fee rate (percent) of poundages[payType - 1]
        b.on("new_line_server/Personal/getTiXianData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (str(u, "pay_password").isEmpty()) {
                return Backend.answer(FAIL, "请先设置支付密码", null);
            }
            if (!str(u, "pay_password").equals(req.get("password"))) {
                return Backend.answer(FAIL, "支付密码错误", null);
            }
            int payType = req.getInt("payType", 0);
            if (payType < 1 || payType > b.list("poundages").size()) {
                return Backend.answer(FAIL, "请选择提现方式", null);
            }
            if (req.get("account").trim().isEmpty()) {
                return Backend.answer(FAIL, "请输入账号", null);
            }
            double amount;
            try {
                amount = Double.parseDouble(req.get("money"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            double balance = u.get("balance").getAsDouble();
            if (amount <= 0) {
                return Backend.answer(FAIL, "提现金额有误", null);
            }
            if (amount > balance) {
                return Backend.answer(FAIL, "余额不足", null);
            }
            double rate = Double.parseDouble(str(b.list("poundages").get(payType - 1).getAsJsonObject(), "poundageMoney"));
            double poundage = Math.round(amount * rate) / 100.0;
            u.addProperty("balance", Math.round((balance - amount) * 100) / 100.0);
            JsonObject t = new JsonObject();
            t.addProperty("userId", u.get("user_id").getAsInt());
            t.addProperty("price", "-" + money(amount));
            t.addProperty("status", 5);
            t.addProperty("time", now());
            b.list("transactions").add(t);
            JsonObject w = new JsonObject();
            w.addProperty("userId", u.get("user_id").getAsInt());
            w.addProperty("payType", payType);
            w.addProperty("account", req.get("account"));
            w.addProperty("money", amount);
            w.addProperty("poundage", poundage);
            w.addProperty("time", now());
            b.list("withdrawals").add(w);
            return Backend.answer(OK, "提现申请已提交，手续费￥" + money(poundage), null);
        });
        b.on("new_line_server/Personal/getMyServerPackagesList", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject o : where(b.list("cardOrders"), "userId", str(u, "user_id"))) {
                JsonObject meal = StoreApi.setmeal(b, str(o, "mealId"));
                if ("1".equals(str(o, "state")) && meal != null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("mealId", str(o, "ordersn"));
                    m.put("mealName", str(meal, "meal_name"));
                    m.put("description", str(meal, "description"));
                    m.put("price", "￥" + str(meal, "current_price"));
                    m.put("img", str(meal, "img"));
                    list.add(m);
                }
            }
            return Backend.answer(OK, "获取成功", page(list, req.get("page")));
        });
        // packageId is the card order's ordersn (the mealId of the list above)
        b.on("new_line_server/Personal/getMyServerPackageDetails", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            JsonObject o = find(b.list("cardOrders"), "ordersn", req.get("packageId"));
            if (o == null || !str(o, "userId").equals(str(u, "user_id")) || !"1".equals(str(o, "state"))) {
                return Backend.answer(FAIL, "服务卡不存在", null);
            }
            JsonObject store = StoreApi.store(b, str(o, "storeId"));
            JsonObject meal = StoreApi.setmeal(b, str(o, "mealId"));
            List<Object> services = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("services")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject service = StoreApi.service(store, str(s, "serviceId"));
                JsonObject spec = find(service.getAsJsonArray("spec"), "specId", str(s, "specId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", str(service, "serviceName"));
                m.put("num", s.get("num"));
                m.put("pictures", first(str(service, "thumb")));
                m.put("price", str(spec, "price"));
                m.put("spec", str(spec, "specName"));
                m.put("specId", spec.get("specId"));
                m.put("serviceId", service.get("serviceId"));
                m.put("mealOrderSn", str(o, "ordersn"));
                m.put("shop_id", store.get("storeId"));
                m.put("shopName", str(store, "name"));
                m.put("shop_imgs", first(str(store, "thumb")));
                m.put("shopServiceType", StoreApi.typeName(b, str(service, "serType")));
                m.put("business_address", str(store, "address"));
                services.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("mealName", str(meal, "meal_name"));
            d.put("description", str(meal, "description"));
            d.put("currentPrice", str(meal, "current_price"));
            d.put("img", str(meal, "img"));
            d.put("servie", page(services, req.get("page")));
            return Backend.answer(OK, "获取成功", d);
        });
        b.on("new_line_server/Personal/getStoreApk", req ->
                Backend.answer(OK, "获取成功", Collections.singletonMap("apk_file_url", b.data.get("storeApk").getAsString())));
        // state 1 unused, 2 used, 3 expired (an unused coupon past its time counts as expired);
        // shopId: only that shop's and the platform's (shopId 0); type: the coupon type this order cannot use
        b.on("new_line_server/Personal/getMyCouponList", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject uc : where(b.list("userCoupons"), "userId", str(u, "user_id"))) {
                JsonObject c = find(b.list("coupons"), "couponId", str(uc, "couponId"));
                String state = str(uc, "state");
                if ("1".equals(state) && c.get("effectiveTime").getAsLong() < now()) {
                    state = "3";
                }
                boolean shop = req.get("shopId").isEmpty() || "0".equals(str(c, "shopId")) || req.get("shopId").equals(str(c, "shopId"));
                if (state.equals(req.get("state")) && shop && !str(c, "type").equals(req.get("type"))) {
                    list.add(c);
                }
            }
            return Backend.answer(OK, "获取成功", page(list, req.get("page")));
        });
        b.on("new_line_server/Personal/getPlateFormCouponList", req -> {
            JsonObject u = b.user(req);
            List<Object> list = new ArrayList<>();
            for (JsonObject c : where(b.list("coupons"), "shopId", "0")) {
                boolean taken = u != null && takenCoupon(b, u, str(c, "couponId")) != null;
                if (!taken && c.get("effectiveTime").getAsLong() > now()) {
                    list.add(c);
                }
            }
            return Backend.answer(OK, "获取成功", list);
        });
    }

    private static void address(final Backend b) {
        b.on("new_line_server/Address/getShoppingAddressData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            return Backend.answer(OK, "获取成功", page(where(b.list("addresses"), "userId", str(u, "user_id")), req.get("page")));
        });
        b.on("new_line_server/Address/getDeleteAddressData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            JsonObject a = userAddress(b, u, req.get("addressId"));
            if (a == null) {
                return Backend.answer(FAIL, "地址不存在", null);
            }
            b.list("addresses").remove(a);
            List<JsonObject> rest = where(b.list("addresses"), "userId", str(u, "user_id"));
            if (a.get("isDefault").getAsInt() == 1 && !rest.isEmpty()) {
                rest.get(0).addProperty("isDefault", 1);
            }
            return Backend.answer(OK, "删除成功", null);
        });
        b.on("new_line_server/Address/getAddAddressDataget", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (req.get("userName").trim().isEmpty() || !isPhone(req.get("phone")) || req.get("address").trim().isEmpty()) {
                return Backend.answer(FAIL, "请填写完整的收货信息", null);
            }
            JsonObject a = new JsonObject();
            a.addProperty("addressId", b.nextId("addresses", "addressId"));
            a.addProperty("userId", u.get("user_id").getAsInt());
            boolean first = where(b.list("addresses"), "userId", str(u, "user_id")).isEmpty();
            fillAddress(b, u, a, req, first);
            b.list("addresses").add(a);
            return Backend.answer(OK, "添加成功", null);
        });
        b.on("new_line_server/Address/getEditAddressData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            JsonObject a = userAddress(b, u, req.get("addressId"));
            if (a == null) {
                return Backend.answer(FAIL, "地址不存在", null);
            }
            if (req.get("userName").trim().isEmpty() || !isPhone(req.get("phone")) || req.get("address").trim().isEmpty()) {
                return Backend.answer(FAIL, "请填写完整的收货信息", null);
            }
            fillAddress(b, u, a, req, false);
            return Backend.answer(OK, "修改成功", null);
        });
    }

    private static void setting(final Backend b) {
        b.on("new_line_server/Setting/getFeedBackData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (req.get("content").trim().isEmpty()) {
                return Backend.answer(FAIL, "请输入反馈的意见", null);
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", u.get("user_id").getAsInt());
            f.addProperty("content", req.get("content"));
            f.addProperty("time", now());
            b.list("feedbacks").add(f);
            return Backend.answer(OK, "感谢您的反馈", null);
        });
        // type 4: changing the pay password, only to the user's own phone
        b.on("new_line_server/Setting/getMessageData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (!req.get("phone").equals(str(u, "phone"))) {
                return Backend.answer(FAIL, "请输入账号绑定的手机号", null);
            }
            return sendCode(b, req.get("phone"), req.get("type"));
        });
        b.on("new_line_server/Setting/getUpdatePasswordData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (!req.get("oldPassword").equals(str(u, "password"))) {
                return Backend.answer(FAIL, "原密码错误", null);
            }
            if (req.get("newPassword").length() < 6) {
                return Backend.answer(FAIL, "密码长度不能少于6位", null);
            }
            u.addProperty("password", req.get("newPassword"));
            return Backend.answer(OK, "修改成功", null);
        });
        b.on("new_line_server/Setting/getModifyPayPasswordData", req -> {
            JsonObject u = b.user(req);
            if (u == null) {
                return notLoggedIn();
            }
            if (!takeCode(b, str(u, "phone"), "4", req.get("code"))) {
                return Backend.answer(FAIL, "请先获取验证码", null);
            }
            if (req.get("payPassword").length() < 6) {
                return Backend.answer(FAIL, "密码长度不能少于6位", null);
            }
            u.addProperty("pay_password", req.get("payPassword"));
            return Backend.answer(OK, "修改成功", null);
        });
    }

    /** Adds a user with the phone and password, no pay password and nothing bound. */
    private static JsonObject newUser(Backend b, String phone, String password) {
        int id = b.nextId("users", "user_id");
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("user_code", "XG" + (10000 + id));
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("pay_password", "");
        u.addProperty("user_nickname", "用户" + phone.substring(7));
        u.addProperty("user_birthday", "");
        u.addProperty("thumb", "");
        u.addProperty("balance", 0);
        u.addProperty("wechat_openid", "");
        u.addProperty("qq_openid", "");
        u.add("cars", new JsonArray());
        b.list("users").add(u);
        return u;
    }

    /** A new token for the user, and the login answer's data. */
    private static Map<String, Object> login(JsonObject u) {
        u.addProperty("token", "tk" + str(u, "user_id") + "-" + Long.toHexString(RANDOM.nextLong()));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", str(u, "token"));
        d.put("user_id", u.get("user_id"));
        d.put("user_code", str(u, "user_code"));
        d.put("phone", str(u, "phone"));
        return d;
    }

    /** Issues a six-digit code for the phone; the screens check it too, so the answer carries it. */
    private static Object sendCode(Backend b, String phone, String type) {
        if (!isPhone(phone)) {
            return Backend.answer(FAIL, "手机号码格式不正确", null);
        }
        takeCode(b, phone, type, null);
        JsonObject c = new JsonObject();
        c.addProperty("phone", phone);
        c.addProperty("type", type);
        // No SMS is sent: the code is only stored in smsCodes and returned in the answer, so the
        // phone itself never receives it.
        c.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        b.list("smsCodes").add(c);
        return Backend.answer(OK, "验证码已发送", Collections.singletonMap("code", str(c, "code")));
    }

    /** Removes the code issued to the phone for this use, if it is the given one (null: any); false when there was none. */
    private static boolean takeCode(Backend b, String phone, String type, String code) {
        for (JsonObject c : where(b.list("smsCodes"), "phone", phone)) {
            if (type.equals(str(c, "type")) && (code == null || code.equals(str(c, "code")))) {
                b.list("smsCodes").remove(c);
                return true;
            }
        }
        return false;
    }

    private static JsonObject userAddress(Backend b, JsonObject u, String addressId) {
        JsonObject a = find(b.list("addresses"), "addressId", addressId);
        return a != null && str(a, "userId").equals(str(u, "user_id")) ? a : null;
    }

    /** Sets the address fields; a default address (isDefault "1", or the user's first) clears the others. */
    private static void fillAddress(Backend b, JsonObject u, JsonObject a, Backend.Req req, boolean first) {
        for (String f : new String[]{"userName", "phone", "address", "province", "city", "area"}) {
            a.addProperty(f, req.get(f));
        }
        for (String f : new String[]{"provinceId", "cityId", "areaId"}) {
            a.addProperty(f, req.getInt(f, 0));
        }
        boolean isDefault = first || "1".equals(req.get("isDefault"));
        if (isDefault) {
            for (JsonObject other : where(b.list("addresses"), "userId", str(u, "user_id"))) {
                other.addProperty("isDefault", 0);
            }
        }
        a.addProperty("isDefault", isDefault ? 1 : 0);
    }

    /** The user's entry of userCoupons for the coupon, or null. */
    static JsonObject takenCoupon(Backend b, JsonObject u, String couponId) {
        for (JsonObject uc : where(b.list("userCoupons"), "userId", str(u, "user_id"))) {
            if (couponId.equals(str(uc, "couponId"))) {
                return uc;
            }
        }
        return null;
    }

    static Object notLoggedIn() {
        return Backend.answer(NOT_LOGGED_IN, "请先登录", null);
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** A field as a String ("" when absent or null); numbers as written, e.g. 101, 4.5. */
    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first object of the list whose field, as a String, equals value. */
    static JsonObject find(JsonArray list, String field, String value) {
        List<JsonObject> found = where(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<JsonObject> where(JsonArray list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Page "1".. of PAGE_SIZE items; an empty or unreadable page gives them all. */
    static <T> List<T> page(List<T> items, String page) {
        int p;
        try {
            p = Integer.parseInt(page.trim());
        } catch (NumberFormatException e) {
            return items;
        }
        int from = Math.max(0, (p - 1) * PAGE_SIZE);
        return from >= items.size() ? new ArrayList<T>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    static List<JsonObject> objects(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first name of a comma-separated list of image names. */
    static String first(String csv) {
        return csv.split(",")[0];
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    /** Seconds since the epoch. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder s = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
