package com.eb.xinganxian.data.process.storesProcess;

import com.eb.xinganxian.data.model.bean.BuyServerPackageBean;
import com.eb.xinganxian.data.model.bean.InsertUserCouponBean;
import com.eb.xinganxian.data.model.bean.ServerCardDetailsBean;
import com.eb.xinganxian.data.model.bean.StoresCommentsListBean;
import com.eb.xinganxian.data.model.bean.StoresDataBean;
import com.eb.xinganxian.data.model.bean.StoresDetailDataBean;

/**
 * Callbacks for store results: store list, store detail, comments, coupon taking and service cards. Each takes its bean and an int code.
 */
public interface StoresInterface {

    void returnErrorResult(String info, int code);

    void returnGetStoresListData(StoresDataBean storesDataBean, int code);

    void returnGetStoresDetailListData(StoresDetailDataBean storesDetailDataBean, int code);

    void returnGetStoresCommentsListData(StoresCommentsListBean storesCommentsListBean, int code);

    void returnInsertUserCoupon(InsertUserCouponBean insertUserCouponBean, int code, int position);

    void returnGetServerCardDetails(ServerCardDetailsBean serverCardDetailsBean, int code);

    void returnBuyStoreServerPackage(BuyServerPackageBean buyServerPackageBean, int code);
}
