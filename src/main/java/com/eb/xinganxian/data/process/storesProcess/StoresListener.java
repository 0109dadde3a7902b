/*
 * Default target of StoresPresenter's callbacks. The presenter holds a StoresListener, not the
 * interface, so a screen passes a subclass of this class to setStoresListener.
 */
package com.eb.xinganxian.data.process.storesProcess;

import com.eb.xinganxian.data.model.bean.BuyServerPackageBean;
import com.eb.xinganxian.data.model.bean.InsertUserCouponBean;
import com.eb.xinganxian.data.model.bean.ServerCardDetailsBean;
import com.eb.xinganxian.data.model.bean.StoresCommentsListBean;
import com.eb.xinganxian.data.model.bean.StoresDataBean;
import com.eb.xinganxian.data.model.bean.StoresDetailDataBean;

/**
 * Every StoresInterface method has an empty body here, so a subclass overrides only the callbacks
 * it needs.
 */
public class StoresListener implements StoresInterface {

    /**
     * info is the name of the request method that failed, such as getHomeStoreData, not a message
     * from the server.
     */
    @Override
    public void returnErrorResult(String info, int code) {

    }

    @Override
    public void returnGetStoresListData(StoresDataBean storesDataBean, int code) {

    }

    @Override
    public void returnGetStoresDetailListData(StoresDetailDataBean storesDetailDataBean, int code) {

    }

    @Override
    public void returnGetStoresCommentsListData(StoresCommentsListBean storesCommentsListBean, int code) {

    }

    /**
     * position is the int the caller gave insertUserCoupon, handed back unchanged so the caller
     * can find the row that asked.
     */
    @Override
    public void returnInsertUserCoupon(InsertUserCouponBean insertUserCouponBean, int code, int position) {

    }

    @Override
    public void returnGetServerCardDetails(ServerCardDetailsBean serverCardDetailsBean, int code) {

    }

    @Override
    public void returnBuyStoreServerPackage(BuyServerPackageBean buyServerPackageBean, int code) {

    }
}
