/*
 * Builds form parameters for home, goods, favourites, bookings, traffic-violation and
 * car-insurance requests, posts them with HttpUtil, and hands each parsed bean to a HomeListener
 * method. Most requests report failure through HomeCallback with a number from 0 to 19, but the
 * vehicle-value and quotation requests use plain callbacks whose failures reach their own
 * no-argument error methods. The two order-and-pay requests share pay(), which picks the bean type
 * from payType. Violation requests pack their fields plus a stored token into one JSON string, and
 * insurance requests start from the AppDataConfig account fields.
 */
package com.eb.xinganxian.data.process.homeProcess;

import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.CancelCollectionBean;
import com.eb.xinganxian.data.model.bean.CancelMakeBean;
import com.eb.xinganxian.data.model.bean.CommodityAllEvaluate;
import com.eb.xinganxian.data.model.bean.CommodityCollectsBean;
import com.eb.xinganxian.data.model.bean.CommodityDetailsBean;
import com.eb.xinganxian.data.model.bean.GetHomeDataBean2;
import com.eb.xinganxian.data.model.bean.GetServicePoundageBean;
import com.eb.xinganxian.data.model.bean.HomeDataBean;
import com.eb.xinganxian.data.model.bean.InsureCarPracticalValueBean;
import com.eb.xinganxian.data.model.bean.InsureCarTypeQueryBean;
import com.eb.xinganxian.data.model.bean.InsureQuotationDeviceBean;
import com.eb.xinganxian.data.model.bean.LoginViolationBean;
import com.eb.xinganxian.data.model.bean.MakeCommentBean;
import com.eb.xinganxian.data.model.bean.MyCollectsBean;
import com.eb.xinganxian.data.model.bean.MyMakeBean;
import com.eb.xinganxian.data.model.bean.MyMakeDetailBean;
import com.eb.xinganxian.data.model.bean.QuantityBean;
import com.eb.xinganxian.data.model.bean.RegulationsOrderBean;
import com.eb.xinganxian.data.model.bean.RegulationsOrderFailBean;
import com.eb.xinganxian.data.model.bean.ViolationQueryBean;
import com.eb.xinganxian.data.model.bean.WatchPayBean;
import com.eb.xinganxian.data.model.entity.CarQuoteItemKindBIListBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.zennoria.com.network.BaseApi;
import ui.zennoria.com.network.HttpUtil;
import ui.zennoria.com.util.PreferenceUtils;

/**
 * 首页、商品、收藏、预约、违章、车险的请求。
 * 违章请求发往违章网关 BaseApi.BASE_HTTP_VIOLATION_HEAD（成功 code 为 1），
 * 车险请求发往车险网关 AppDataConfig.serviceHost（成功 response_code 为 "1"），其余发往平台服务器（成功 code 为 200）。
 */
public class HomePresenter {

    /**
     * Prefix for platform-server paths only; violation and insurance requests post to the gateway
     * address itself, with the operation named inside the parameters.
     */
    private static final String HEAD = "new_line_server/Home/";
    /**
     * Set by the constructor and read when each response arrives; every callback below calls it
     * directly.
     */
    private HomeListener homeListener;

    public HomePresenter(HomeListener homeListener) {
        this.homeListener = homeListener;
    }

    /**
     * 失败时按请求编号 funtionNum 回调 returnErrorResult
     */
    private abstract class HomeCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * The number returnErrorResult reports; pay() passes its caller's number through, so both
         * payment branches share it.
         */
        private int funtionNum;

        HomeCallback(int funtionNum) {
            this.funtionNum = funtionNum;
        }

        /**
         * Only onError is defined here; each request supplies its own onSuccess, which picks the
         * listener method and the code to report.
         */
        @Override
        public void onError(String message, int code) {
            homeListener.returnErrorResult(message, funtionNum, code);
        }
    }

    /**
     * 首页（旧）
     */
    public void getHomeData() {
        // Posts an empty map, so the request carries no form fields of its own; a failure is
        // reported with number 0.
        HttpUtil.post(HEAD + "getHomeData", new HashMap<String, String>(), HomeDataBean.class, new HomeCallback<HomeDataBean>(0) {
            @Override
            public void onSuccess(HomeDataBean bean, int code) {
                homeListener.returnGetHomeData(bean, bean.getCode());
            }
        });
    }

    /**
     * 我的预约
     *
     * @param state 1:已预约，2:已完成，3:已取消
     */
    public void getMyMake(String state, String page) {
        // state and page go out as the given strings; a state outside 1 to 3 is not rejected here.
        Map<String, String> params = new HashMap<>();
        params.put("state", state);
        params.put("page", page);
        HttpUtil.post(HEAD + "getMyMake", params, MyMakeBean.class, new HomeCallback<MyMakeBean>(1) {
            @Override
            public void onSuccess(MyMakeBean bean, int code) {
                homeListener.returnMyMakeBean(bean, bean.getCode());
            }
        });
    }

    /**
     * 首页
     */
    public void getHomeData2() {
        // Reports to getHomeData2 with error number 2, apart from the older getHomeData above.
        HttpUtil.post(HEAD + "getHomeData2", new HashMap<String, String>(), GetHomeDataBean2.class, new HomeCallback<GetHomeDataBean2>(2) {
            @Override
            public void onSuccess(GetHomeDataBean2 bean, int code) {
                homeListener.getHomeData2(bean, bean.getCode());
            }
        });
    }

    /**
     * 购物车商品数量
     */
    public void quantity() {
        // No parameters; the count comes back in QuantityBean through listener method quantity,
        // with error number 3.
        HttpUtil.post(HEAD + "quantity", new HashMap<String, String>(), QuantityBean.class, new HomeCallback<QuantityBean>(3) {
            @Override
            public void onSuccess(QuantityBean bean, int code) {
                homeListener.quantity(bean, bean.getCode());
            }
        });
    }

    /**
     * Loads one good by goodId and reports to returnCommodityDetails; error number 4.
     */
    public void getCommodityDetails(String goodId) {
        Map<String, String> params = new HashMap<>();
        params.put("goodId", goodId);
        HttpUtil.post(HEAD + "getCommodityDetails", params, CommodityDetailsBean.class, new HomeCallback<CommodityDetailsBean>(4) {
            @Override
            public void onSuccess(CommodityDetailsBean bean, int code) {
                homeListener.returnCommodityDetails(bean, bean.getCode());
            }
        });
    }

    /**
     * 添加收藏
     *
     * @param type 1:商品，2:店铺，3:文章，4:服务
     */
    public void getAddCollects(String type, String id) {
        // type and id together name the item; cancelCollects takes the same pair, so a caller can
        // undo an add with identical arguments.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        HttpUtil.post(HEAD + "getAddCollects", params, CommodityCollectsBean.class, new HomeCallback<CommodityCollectsBean>(5) {
            @Override
            public void onSuccess(CommodityCollectsBean bean, int code) {
                homeListener.returnCommodityCollects(bean, bean.getCode());
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param type 1:商品，2:店铺，3:文章，4:服务
     */
    public void cancelCollects(String type, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        // Reports to cancelCollection, whose name differs from the request's, with error number 6.
        HttpUtil.post(HEAD + "cancelCollects", params, CancelCollectionBean.class, new HomeCallback<CancelCollectionBean>(6) {
            @Override
            public void onSuccess(CancelCollectionBean bean, int code) {
                homeListener.cancelCollection(bean, bean.getCode());
            }
        });
    }

    /**
     * 我的收藏
     *
     * @param type 1:商品，2:店铺，3:文章，4:服务
     */
    public void getMyCollects(String type, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        // One page of one collection type; error number 7.
        HttpUtil.post(HEAD + "getMyCollects", params, MyCollectsBean.class, new HomeCallback<MyCollectsBean>(7) {
            @Override
            public void onSuccess(MyCollectsBean bean, int code) {
                homeListener.returnMyCollects(bean, bean.getCode());
            }
        });
    }

    /**
     * 商品的全部评价
     */
    public void getCommodityAllEvaluate(String goodId, String page) {
        // goodId and page select one page of one good's reviews; error number 8.
        Map<String, String> params = new HashMap<>();
        params.put("goodId", goodId);
        params.put("page", page);
        HttpUtil.post(HEAD + "getCommodityAllEvaluate", params, CommodityAllEvaluate.class, new HomeCallback<CommodityAllEvaluate>(8) {
            @Override
            public void onSuccess(CommodityAllEvaluate bean, int code) {
                homeListener.returnCommodityAllEvaluate(bean, bean.getCode());
            }
        });
    }

    /**
     * Detail of one booking by order number; error number 9.
     */
    public void getMyMakeDetail(String ordersn) {
        Map<String, String> params = new HashMap<>();
        params.put("ordersn", ordersn);
        HttpUtil.post(HEAD + "getMyMakeDetail", params, MyMakeDetailBean.class, new HomeCallback<MyMakeDetailBean>(9) {
            @Override
            public void onSuccess(MyMakeDetailBean bean, int code) {
                homeListener.returnMyMakeDetailBean(bean, bean.getCode());
            }
        });
    }

    /**
     * 取消预约
     */
    public void cancelMake(String ordersn) {
        // Reports to cancelMake with error number 10; the booking is named only by ordersn.
        Map<String, String> params = new HashMap<>();
        params.put("ordersn", ordersn);
        HttpUtil.post(HEAD + "cancelMake", params, CancelMakeBean.class, new HomeCallback<CancelMakeBean>(10) {
            @Override
            public void onSuccess(CancelMakeBean bean, int code) {
                homeListener.cancelMake(bean, bean.getCode());
            }
        });
    }

    /**
     * 评价预约的服务
     *
     * @param images 上传后的图片名，没有图片时为""
     */
    public void makeComment(String serviceId, String content, String score, String shopId, String ordersn, String images) {
        // Posts the six fields unchanged, with no check on score or content here; error number 11.
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        params.put("content", content);
        params.put("score", score);
        params.put("shopId", shopId);
        params.put("ordersn", ordersn);
        params.put("images", images);
        HttpUtil.post(HEAD + "makeComment", params, MakeCommentBean.class, new HomeCallback<MakeCommentBean>(11) {
            @Override
            public void onSuccess(MakeCommentBean bean, int code) {
                homeListener.makeComment(bean, bean.getCode());
            }
        });
    }

    /**
     * 违章代办的服务费
     */
    public void getServicePoundage() {
        // No parameters; the fee arrives in GetServicePoundageBean, with error number 12.
        HttpUtil.post(HEAD + "getServicePoundage", new HashMap<String, String>(), GetServicePoundageBean.class, new HomeCallback<GetServicePoundageBean>(12) {
            @Override
            public void onSuccess(GetServicePoundageBean bean, int code) {
                homeListener.getServicePoundage(bean, bean.getCode());
            }
        });
    }

    /**
     * 生成违章的未支付订单，返回支付信息
     *
     * @param data    违章数据（json数组）
     * @param payType 1:微信，2:支付宝
     */
    public void regulationsOrder(String data, String payType, double total) {
        Map<String, String> params = new HashMap<>();
        params.put("data", data);
        params.put("payType", payType);
        // "" + total uses Double.toString, so 58.5 is sent as "58.5", 60 as "60.0", and values of
        // ten million or more in exponent form such as "1.0E7"; insureBuy instead takes its total
        // as a string.
        params.put("total", "" + total);
        // Number 13 is shared by both payment branches in pay(), so an error report does not say
        // which payType was asked for.
        pay(HEAD + "regulationsOrder", params, payType, 13);
    }

    /**
     * 删除未能办理的违章订单
     */
    public void regulationsOrderFail(String orderSn) {
        Map<String, String> params = new HashMap<>();
        params.put("orderSn", orderSn);
        // Reports to regulationsOrderFail with error number 14.
        HttpUtil.post(HEAD + "regulationsOrderFail", params, RegulationsOrderFailBean.class, new HomeCallback<RegulationsOrderFailBean>(14) {
            @Override
            public void onSuccess(RegulationsOrderFailBean bean, int code) {
                homeListener.regulationsOrderFail(bean, bean.getCode());
            }
        });
    }

    /**
     * 车险下单，返回支付信息
     *
     * @param data    各险种保费（json数组）
     * @param payType 1:微信，2:支付宝
     */
    public void insureBuy(String registrationDate, String carNumber, String carTypeName, String seatCount, String quotationNo,
                          String bizStartDate, String ciStartDate, String total, String data, String payType) {
        // All ten values, including total and data, are already strings and are posted unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("registrationDate", registrationDate);
        params.put("carNumber", carNumber);
        params.put("carTypeName", carTypeName);
        params.put("seatCount", seatCount);
        params.put("quotationNo", quotationNo);
        params.put("bizStartDate", bizStartDate);
        params.put("ciStartDate", ciStartDate);
        params.put("total", total);
        params.put("data", data);
        params.put("payType", payType);
        // Error number 15; payType decides whether wechatPay or aliPay receives the bean.
        pay(HEAD + "insureBuy", params, payType, 15);
    }

    /**
     * 下单后按支付方式回调：1:微信 wechatPay，2:支付宝 aliPay
     */
    private void pay(String path, Map<String, String> params, String payType, int funtionNum) {
        // Only the exact string "1" takes the wechatPay branch; any other value, such as "2" or
        // "", takes the aliPay branch, and a null payType throws NullPointerException before any
        // post.
        if (payType.equals("1")) {
            // Both branches post the same path and parameters; only the bean class used for
            // parsing and the listener method differ.
            HttpUtil.post(path, params, WatchPayBean.class, new HomeCallback<WatchPayBean>(funtionNum) {
                @Override
                public void onSuccess(WatchPayBean bean, int code) {
                    homeListener.wechatPay(bean, bean.getCode());
                }
            });
        } else {
            HttpUtil.post(path, params, AliPayBean.class, new HomeCallback<AliPayBean>(funtionNum) {
                @Override
                public void onSuccess(AliPayBean bean, int code) {
                    homeListener.aliPay(bean, bean.getCode());
                }
            });
        }
    }

    /**
     * 违章网关的请求：method 和 json 数据
     */
    private Map<String, String> violationParams(String method, JSONObject data) throws JSONException {
        // Adds the token to the caller's own JSONObject, so the object passed in is changed; the
        // value is read from PreferenceUtils on every call, with "" as the default argument.
        data.put("token", PreferenceUtils.getValue("violationToken", ""));
        Map<String, String> params = new HashMap<>();
        // method names the gateway operation, so all violation requests share one address and
        // differ only in this field and the JSON.
        params.put("method", method);
        // The whole JSON object, token included, travels as one string form field named data.
        params.put("data", data.toString());
        return params;
    }

    /**
     * 登录违章查询系统
     */
    public void loginViolation() throws JSONException {
        JSONObject data = new JSONObject();
        // userId comes from preferences, and violationParams then adds the token, so the data
        // holds just those two keys.
        data.put("userId", PreferenceUtils.getValue("userId", ""));
        // Posts to the violation gateway with error number 16 and reports to loginViolation.
        HttpUtil.post(BaseApi.BASE_HTTP_VIOLATION_HEAD, violationParams("loginViolation", data), LoginViolationBean.class, new HomeCallback<LoginViolationBean>(16) {
            @Override
            public void onSuccess(LoginViolationBean bean, int code) {
                homeListener.loginViolation(bean, bean.getCode());
            }
        });
    }

    /**
     * 违章查询
     *
     * @param carNumber  车牌号
     * @param carCode    车架号
     * @param engineCode 发动机号
     * @param carType    车型代码
     */
    public void violationQuery(String carNumber, String carCode, String engineCode, String carType) throws JSONException {
        // The four vehicle fields go into the JSON under the same names; error number 17.
        JSONObject data = new JSONObject();
        data.put("carNumber", carNumber);
        data.put("carCode", carCode);
        data.put("engineCode", engineCode);
        data.put("carType", carType);
        HttpUtil.post(BaseApi.BASE_HTTP_VIOLATION_HEAD, violationParams("violationQuery", data), ViolationQueryBean.class, new HomeCallback<ViolationQueryBean>(17) {
            @Override
            public void onSuccess(ViolationQueryBean bean, int code) {
                homeListener.violationQuery(bean, bean.getCode());
            }
        });
    }

    /**
     * 违章办理（支付成功后提交），结果回调 regulationsOrder
     *
     * @param id         车主id
     * @param uniqueCode 违章标识，多个用英文','隔开
     * @param isQuick    业务流水号，多个用英文','隔开
     * @param isUsPrice  是否自己处理，多个用英文','隔开
     */
    public void violationOrder(String id, String uniqueCode, String isQuick, String name, String phone, String number, String isUsPrice) throws JSONException {
        // The seven fields go into the JSON under the same names, with the comma lists in
        // uniqueCode, isQuick and isUsPrice left unsplit; error number 18.
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("uniqueCode", uniqueCode);
        data.put("isQuick", isQuick);
        data.put("name", name);
        data.put("phone", phone);
        data.put("number", number);
        data.put("isUsPrice", isUsPrice);
        HttpUtil.post(BaseApi.BASE_HTTP_VIOLATION_HEAD, violationParams("violationOrder", data), RegulationsOrderBean.class, new HomeCallback<RegulationsOrderBean>(18) {
            @Override
            public void onSuccess(RegulationsOrderBean bean, int code) {
                homeListener.regulationsOrder(bean, bean.getCode());
            }
        });
    }

    /**
     * 车险网关的请求头
     */
    private Map<String, String> insureParams(String requestType) {
        // Returns a new map on each call, so each insurance request adds its own upper-case fields
        // without affecting the others.
        Map<String, String> params = new HashMap<>();
        // request_type names the gateway operation; CarTypeQuery, CarQuoteGetActualValue and
        // CarQuoteGen are the ones used below.
        params.put("request_type", requestType);
        // The account fields are read from AppDataConfig's static fields when the map is built, so
        // a change to them affects the next request built here.
        params.put("sender", AppDataConfig.loginName);
        params.put("password", AppDataConfig.userPWD);
        params.put("keyVersion", AppDataConfig.keyVersion);
        params.put("webSiteId", AppDataConfig.webSiteId);
        params.put("server_version", AppDataConfig.version);
        return params;
    }

    /**
     * 按名称查询车型
     */
    public void insureCarTypeQuery(String name) {
        Map<String, String> params = insureParams("CarTypeQuery");
        // VEHICLENAME carries the search text as given.
        params.put("VEHICLENAME", name);
        HttpUtil.post(AppDataConfig.serviceHost, params, InsureCarTypeQueryBean.class, new HomeCallback<InsureCarTypeQueryBean>(19) {
            @Override
            public void onSuccess(InsureCarTypeQueryBean bean, int code) {
                // The code reported is the response head's response_code, not a getCode() value as
                // in the platform requests; error number 19.
                homeListener.insureCarTypeQuery(bean, bean.getResponsehead().getResponse_code());
            }
        });
    }

    /**
     * 车辆实际价值
     */
    public void insureCarPracticalValueQuery(String carType, String seatCount, String tonCount, String registrationDate,
                                             String bizStartDate, String purchasePrice) {
        // Method arguments map to the gateway's names, e.g. registrationDate goes out as
        // ENROLLDATE and bizStartDate as STARTDATE.
        Map<String, String> params = insureParams("CarQuoteGetActualValue");
        params.put("CARTYPE", carType);
        params.put("SEATCOUNT", seatCount);
        params.put("TONCOUNT", tonCount);
        params.put("ENROLLDATE", registrationDate);
        params.put("STARTDATE", bizStartDate);
        params.put("PURCHASEPRICE", purchasePrice);
        // A plain HttpCallback rather than HomeCallback, so returnErrorResult is not used; a
        // failure's message and code are dropped and insureCarPracticalValueError gets no
        // arguments.
        HttpUtil.post(AppDataConfig.serviceHost, params, InsureCarPracticalValueBean.class, new HttpUtil.HttpCallback<InsureCarPracticalValueBean>() {
            @Override
            public void onSuccess(InsureCarPracticalValueBean bean, int code) {
                homeListener.insureCarPracticalValue(bean, bean.getResponsehead().getResponse_code());
            }

            @Override
            public void onError(String message, int code) {
                homeListener.insureCarPracticalValueError();
            }
        });
    }

    /**
     * 报价：按所选险种生成各方案
     *
     * @param biList 所选商业险
     */
    public void insureQuotationDevice(String carNumber, String licenseTypeCode, String licenseColorCode, String carType, String engineNo,
                                      String frameNo, String bizStartDate, String bizEndDate, String ciStartDate, String ciEndDate,
                                      String registrationDate, String carTypeCode, String carTypeName, String purchasePrice,
                                      String seatCount, String tonCount, String exhaustScale, String areaCode, String mode,
                                      List<CarQuoteItemKindBIListBean> biList) {
        // The twenty arguments become upper-case fields with renamed keys, e.g. carNumber as
        // LICENSENO and carTypeCode as MODELCODE.
        Map<String, String> params = insureParams("CarQuoteGen");
        params.put("LICENSENO", carNumber);
        params.put("LICENSETYPE", licenseTypeCode);
        params.put("LICENSECOLORCODE", licenseColorCode);
        params.put("CARTYPE", carType);
        params.put("ENGINENO", engineNo);
        params.put("FRAMENO", frameNo);
        params.put("BIZSTARTDATE", bizStartDate);
        params.put("BIZENDDATE", bizEndDate);
        params.put("CISTARTDATE", ciStartDate);
        params.put("CIENDDATE", ciEndDate);
        params.put("ENROLLDATE", registrationDate);
        params.put("MODELCODE", carTypeCode);
        params.put("MODELNAME", carTypeName);
        params.put("PURCHASEPRICE", purchasePrice);
        params.put("SEATCOUNT", seatCount);
        params.put("TONCOUNT", tonCount);
        params.put("EXHAUSTSCALE", exhaustScale);
        params.put("AREACODE", areaCode);
        params.put("MODE", mode);
        // Gson turns biList into one JSON array string sent as a single field; an empty list
        // becomes "[]" and a null list becomes "null".
        params.put("CarQuoteItemKindBIList", new Gson().toJson(biList));
        // As with the vehicle-value request, failures skip returnErrorResult and call
        // insureQuotationDeviceError with no arguments.
        HttpUtil.post(AppDataConfig.serviceHost, params, InsureQuotationDeviceBean.class, new HttpUtil.HttpCallback<InsureQuotationDeviceBean>() {
            @Override
            public void onSuccess(InsureQuotationDeviceBean bean, int code) {
                homeListener.insureQuotationDevice(bean, bean.getResponsehead().getResponse_code());
            }

            @Override
            public void onError(String message, int code) {
                homeListener.insureQuotationDeviceError();
            }
        });
    }
}
