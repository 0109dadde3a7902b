/*
 * PersonalPresenter.setPersonalListener accepts this class rather than the interface, so every
 * listener given to the presenter is a PersonalListener or a subclass of it. Any result whose
 * callback a subclass leaves alone is dropped without notice, and failures reported to
 * returnErrorResult are dropped the same way.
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
 * Every PersonalInterface method has an empty body here, so a subclass overrides only the callbacks
 * it needs.
 */
public class PersonalListener implements PersonalInterface {

    /**
     * Unless overridden, failed requests go unreported; info carries the failed request's method
     * name, such as "getUserBalanceData", and not the server's message.
     */
    @Override
    public void returnErrorResult(String info, int code) {

    }

    @Override
    public void returnUserInfoBeanResult(UserInfoBean userInfoBean, int code) {

    }

    @Override
    public void returnUpdateUserInfoBeanResult(UpdateUserInfoBean updateUserInfoBean, int code) {

    }

    /**
     * Reached by both getUploadImgData and getUploadMoreImgData; for the multiple upload,
     * data.name holds the comma-separated names.
     */
    @Override
    public void returnUpDataPictureBeanResult(UploadImgBean uploadImgBean, int code) {

    }

    @Override
    public void returnCarMaterialBeanResult(CarMaterialBean carMaterialBean, int code) {

    }

    @Override
    public void returnUpDateCarInfoBeanResult(UpDateCarInfoBean upDateCarInfoBean, int code) {

    }

    @Override
    public void returnUserBalanceBeanResult(UserBalanceBean userBalanceBean, int code) {

    }

    @Override
    public void returnTransactionHistoryBeanResult(TransactionHistoryBean transactionHistoryBean, int code) {

    }

    @Override
    public void returnTiXianBeanResult(TiXianBean tiXianBean, int code) {

    }

    /**
     * Called by PersonalPresenter.Poundage with the withdrawal fee rates.
     */
    @Override
    public void poundage(PoundageBean poundageBean, int code) {

    }

    /**
     * Receives the paged list of the user's service cards.
     */
    @Override
    public void returnGetServerPackagesResult(GetMyServerPackagesBean getMyServerPackagesBean, int code) {

    }

    /**
     * Receives one card's details for the packageId and page that were requested.
     */
    @Override
    public void returnGetServerPackagesDetailsResult(GetMyServerPackageDetailsBean getMyServerPackageDetailsBean, int code) {

    }

    @Override
    public void getStoreApk(GetStoreApkBean getStoreApkBean, int code) {

    }

    /**
     * Reached by both getMyCouponList and getPlateFormCouponList, so an override sees both coupon
     * lists through this one method.
     */
    @Override
    public void getMyCouponList(GetMyCouponListBean getMyCouponListBean, int code) {

    }
}
