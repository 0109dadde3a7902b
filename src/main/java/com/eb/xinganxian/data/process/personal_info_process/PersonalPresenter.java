/*
 * Sends the personal-area requests through HttpUtil and passes each parsed bean, with the code
 * read from that bean, to the one PersonalListener set by setPersonalListener. Most methods fill a
 * form map and call HttpUtil.post; the two image methods call HttpUtil.upload with a list of files
 * instead. Each request gets an anonymous PersonalCallback named after it: its onSuccess picks the
 * listener method, and the shared onError reports that name to returnErrorResult. The listener is
 * read when a callback fires, so it must be set before the first response.
 */
package com.eb.xinganxian.data.process.personal_info_process;

import com.eb.xinganxian.data.model.bean.CarMaterialBean;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;
import com.eb.xinganxian.data.model.bean.GetMyServerPackageDetailsBean;
import com.eb.xinganxian.data.model.bean.GetMyServerPackagesBean;
import com.eb.xinganxian.data.model.bean.GetStoreApkBean;
import com.eb.xinganxian.data.model.bean.PoundageBean;
import com.eb.xinganxian.data.model.bean.TiXianBean;
import com.eb.xinganxian.data.model.bean.TransactionHistoryBean;
import com.eb.xinganxian.data.model.bean.UpDateCarInfoBean;
import com.eb.xinganxian.data.model.bean.UpdateUserInfoBean;
import com.eb.xinganxian.data.model.bean.UploadImgBean;
import com.eb.xinganxian.data.model.bean.UserBalanceBean;
import com.eb.xinganxian.data.model.bean.UserInfoBean;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 个人：用户资料、图片上传、车辆资料、钱包、提现、服务卡、商家端 APK 和优惠券。
 * Each request is one form post to new_line_server/Personal/<method>; the listener gets the bean
 * and the code the server put in it, or the error callback when the request fails.
 */
public class PersonalPresenter {

    /**
     * Shared by every callback and read when each one fires; it is null until setPersonalListener
     * runs, and a callback that fires before then throws.
     */
    private PersonalListener personalListener;

    public void setPersonalListener(PersonalListener personalListener) {
        this.personalListener = personalListener;
    }

    /**
     * 用户资料
     */
    public void getUserInfoData() {
        Map<String, String> params = new HashMap<>();
        // An empty map is posted; the string given to PersonalCallback is the name
        // returnErrorResult receives if this request fails.
        HttpUtil.post("new_line_server/Personal/getUserInfoData", params, UserInfoBean.class, new PersonalCallback<UserInfoBean>("getUserInfoData") {
            @Override
            public void onSuccess(UserInfoBean bean, int code) {
                // bean.getCode() is forwarded, not the onSuccess code argument, and every request
                // in this class does the same.
                personalListener.returnUserInfoBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 修改用户资料；thumb 为空时不换头像，birthday 为秒
     */
    public void getUpdateUserInfoData(String thumb, String nickname, String birthday, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("thumb", thumb);
        params.put("nickname", nickname);
        // A birthday held in milliseconds must be divided by 1000 first; for example,
        // 1000000000000 ms is sent as "1000000000".
        params.put("birthday", birthday);
        params.put("phone", phone);
        HttpUtil.post("new_line_server/Personal/getUpdateUserInfoData", params, UpdateUserInfoBean.class, new PersonalCallback<UpdateUserInfoBean>("getUpdateUserInfoData") {
            @Override
            public void onSuccess(UpdateUserInfoBean bean, int code) {
                personalListener.returnUpdateUserInfoBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 上传一张图片，data.name 为服务器上的图片名
     */
    public void getUploadImgData(File file) {
        // Collections.singletonList wraps the one file, so the single upload uses the same
        // list-based HttpUtil.upload as the multiple one; the wrapped list cannot be changed.
        HttpUtil.upload("new_line_server/Personal/getUploadImgData", Collections.singletonList(file), UploadImgBean.class, new PersonalCallback<UploadImgBean>("getUploadImgData") {
            @Override
            public void onSuccess(UploadImgBean bean, int code) {
                personalListener.returnUpDataPictureBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 上传多张图片，data.name 为逗号分隔的图片名
     */
    public void getUploadMoreImgData(List<File> files) {
        // files is handed over as it is; for three pictures, data.name comes back as one string
        // shaped like "name1,name2,name3".
        HttpUtil.upload("new_line_server/Personal/getUploadMoreImgData", files, UploadImgBean.class, new PersonalCallback<UploadImgBean>("getUploadMoreImgData") {
            @Override
            public void onSuccess(UploadImgBean bean, int code) {
                personalListener.returnUpDataPictureBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 添加车辆资料
     */
    public void getCarMaterialData(String brand, String color, String images) {
        Map<String, String> params = new HashMap<>();
        params.put("brand", brand);
        params.put("color", color);
        params.put("images", images);
        // The three values are posted as given, and the result goes to
        // returnCarMaterialBeanResult.
        HttpUtil.post("new_line_server/Personal/getCarMaterialData", params, CarMaterialBean.class, new PersonalCallback<CarMaterialBean>("getCarMaterialData") {
            @Override
            public void onSuccess(CarMaterialBean bean, int code) {
                personalListener.returnCarMaterialBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 修改车辆资料
     */
    public void getUpDateCarInfoBeanData(String brand, String color, String images, String carId) {
        Map<String, String> params = new HashMap<>();
        params.put("brand", brand);
        params.put("color", color);
        params.put("images", images);
        // Uses the same keys as getCarMaterialData plus carId, which chooses the car to change.
        params.put("carId", carId);
        HttpUtil.post("new_line_server/Personal/getUpDateCarInfoBeanData", params, UpDateCarInfoBean.class, new PersonalCallback<UpDateCarInfoBean>("getUpDateCarInfoBeanData") {
            @Override
            public void onSuccess(UpDateCarInfoBean bean, int code) {
                personalListener.returnUpDateCarInfoBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 钱包余额
     */
    public void getUserBalanceData(String userId) {
        Map<String, String> params = new HashMap<>();
        // The userId is passed in here, while getUserInfoData sends no parameters at all.
        params.put("userId", userId);
        HttpUtil.post("new_line_server/Personal/getUserBalanceData", params, UserBalanceBean.class, new PersonalCallback<UserBalanceBean>("getUserBalanceData") {
            @Override
            public void onSuccess(UserBalanceBean bean, int code) {
                personalListener.returnUserBalanceBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 交易记录
     */
    public void getTransactionHistoryData(String userId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        // page chooses which page of the user's transactions comes back.
        HttpUtil.post("new_line_server/Personal/getTransactionHistoryData", params, TransactionHistoryBean.class, new PersonalCallback<TransactionHistoryBean>("getTransactionHistoryData") {
            @Override
            public void onSuccess(TransactionHistoryBean bean, int code) {
                personalListener.returnTransactionHistoryBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 提现；payType 1 微信、2 支付宝、3 银联，password 为支付密码
     */
    public void getTiXianData(String userId, String payType, String account, String money, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Here payType 3 means bank card, while in PayPresenter.orderPay 3 means balance, so the
        // same number stands for different things in the two requests.
        params.put("payType", payType);
        params.put("account", account);
        params.put("money", money);
        params.put("password", password);
        // All five values, including money and password, travel as plain string fields in the same
        // form map.
        HttpUtil.post("new_line_server/Personal/getTiXianData", params, TiXianBean.class, new PersonalCallback<TiXianBean>("getTiXianData") {
            @Override
            public void onSuccess(TiXianBean bean, int code) {
                personalListener.returnTiXianBeanResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 提现费率，依次为微信、支付宝、银联
     */
    public void Poundage() {
        Map<String, String> params = new HashMap<>();
        // An empty map is posted, and the result goes to the listener's poundage method.
        HttpUtil.post("new_line_server/Personal/Poundage", params, PoundageBean.class, new PersonalCallback<PoundageBean>("Poundage") {
            @Override
            public void onSuccess(PoundageBean bean, int code) {
                personalListener.poundage(bean, bean.getCode());
            }
        });
    }

    /**
     * 我的服务卡
     */
    public void getMyServerPackagesList(String page) {
        Map<String, String> params = new HashMap<>();
        // page chooses which page of the service-card list comes back.
        params.put("page", page);
        HttpUtil.post("new_line_server/Personal/getMyServerPackagesList", params, GetMyServerPackagesBean.class, new PersonalCallback<GetMyServerPackagesBean>("getMyServerPackagesList") {
            @Override
            public void onSuccess(GetMyServerPackagesBean bean, int code) {
                personalListener.returnGetServerPackagesResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 我的服务卡详情
     */
    public void getMyServerPackageDetails(String packageId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("packageId", packageId);
        // packageId chooses the card, and page chooses which page of its details comes back.
        params.put("page", page);
        HttpUtil.post("new_line_server/Personal/getMyServerPackageDetails", params, GetMyServerPackageDetailsBean.class, new PersonalCallback<GetMyServerPackageDetailsBean>("getMyServerPackageDetails") {
            @Override
            public void onSuccess(GetMyServerPackageDetailsBean bean, int code) {
                personalListener.returnGetServerPackagesDetailsResult(bean, bean.getCode());
            }
        });
    }

    /**
     * 商家端 APK 地址
     */
    public void getStoreApk() {
        Map<String, String> params = new HashMap<>();
        // An empty map is posted; the APK address arrives in GetStoreApkBean through the
        // listener's getStoreApk.
        HttpUtil.post("new_line_server/Personal/getStoreApk", params, GetStoreApkBean.class, new PersonalCallback<GetStoreApkBean>("getStoreApk") {
            @Override
            public void onSuccess(GetStoreApkBean bean, int code) {
                personalListener.getStoreApk(bean, bean.getCode());
            }
        });
    }

    /**
     * 我的优惠券；state 1 未使用、2 已使用、3 已过期，shopId 不为空时只要该店和平台的券，type 为这单用不上的券类型
     */
    public void getMyCouponList(String page, boolean isLoad, String state, String shopId, String type, String usable) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("state", state);
        // shopId and type are put in the map even when they are empty; per the method comment, an
        // empty shopId leaves the list unrestricted by shop.
        params.put("shopId", shopId);
        params.put("type", type);
        params.put("usable", usable);
        HttpUtil.post("new_line_server/Personal/getMyCouponList", params, GetMyCouponListBean.class, new PersonalCallback<GetMyCouponListBean>("getMyCouponList") {
            @Override
            public void onSuccess(GetMyCouponListBean bean, int code) {
                // This listener method is shared with getPlateFormCouponList, so the call alone
                // does not show which list arrived.
                personalListener.getMyCouponList(bean, bean.getCode());
            }
        });
    }

    /**
     * 平台优惠券中还没领取的
     */
    public void getPlateFormCouponList() {
        Map<String, String> params = new HashMap<>();
        // An empty map is posted, so no page, state or shop filter goes with this request.
        HttpUtil.post("new_line_server/Personal/getPlateFormCouponList", params, GetMyCouponListBean.class, new PersonalCallback<GetMyCouponListBean>("getPlateFormCouponList") {
            @Override
            public void onSuccess(GetMyCouponListBean bean, int code) {
                personalListener.getMyCouponList(bean, bean.getCode());
            }
        });
    }

    /**
     * 失败时以请求的方法名回调 returnErrorResult
     */
    private abstract class PersonalCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * Set at each call site to the request's own name; this name, not the server's message, is
         * what returnErrorResult receives as info.
         */
        private String method;

        PersonalCallback(String method) {
            this.method = method;
        }

        @Override
        public void onError(String message, int code) {
            // message is not forwarded; when a withdrawal fails, for example, the listener gets
            // "getTiXianData" together with the code.
            personalListener.returnErrorResult(method, code);
        }
    }
}
