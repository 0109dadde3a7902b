/*
 * Declares the callbacks through which PersonalPresenter hands back each personal request's parsed
 * bean, with the code read from that bean, plus returnErrorResult for failures.
 * returnUpDataPictureBeanResult receives both single and multiple image uploads, and
 * getMyCouponList receives both the user's coupons and the unclaimed platform coupons, so an
 * implementation must know which request it made. In returnErrorResult, info holds the name of the
 * failed request, not a server message.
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

/**
 * Callbacks for personal results: user info, uploads, car data, wallet, withdrawal, service cards, store APK and coupons. Each takes its bean and an int code.
 */
public interface PersonalInterface {

    void returnErrorResult(String info, int code);

    void returnUserInfoBeanResult(UserInfoBean userInfoBean, int code);

    void returnUpdateUserInfoBeanResult(UpdateUserInfoBean updateUserInfoBean, int code);

    void returnUpDataPictureBeanResult(UploadImgBean uploadImgBean, int code);

    void returnCarMaterialBeanResult(CarMaterialBean carMaterialBean, int code);

    void returnUpDateCarInfoBeanResult(UpDateCarInfoBean upDateCarInfoBean, int code);

    void returnUserBalanceBeanResult(UserBalanceBean userBalanceBean, int code);

    void returnTransactionHistoryBeanResult(TransactionHistoryBean transactionHistoryBean, int code);

    void returnTiXianBeanResult(TiXianBean tiXianBean, int code);

    /**
     * Receives the withdrawal fee rates fetched by PersonalPresenter.Poundage.
     */
    void poundage(PoundageBean poundageBean, int code);

    void returnGetServerPackagesResult(GetMyServerPackagesBean getMyServerPackagesBean, int code);

    void returnGetServerPackagesDetailsResult(GetMyServerPackageDetailsBean getMyServerPackageDetailsBean, int code);

    /**
     * Receives the store APK address fetched by PersonalPresenter.getStoreApk.
     */
    void getStoreApk(GetStoreApkBean getStoreApkBean, int code);

    void getMyCouponList(GetMyCouponListBean getMyCouponListBean, int code);
}
