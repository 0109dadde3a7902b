package com.eb.xinganxian.data.process.carBeautyProcess;

import com.eb.xinganxian.data.model.bean.BeantyAllBean;
import com.eb.xinganxian.data.model.bean.CouponBean;
import com.eb.xinganxian.data.model.bean.ServerCompreScoreBean;
import com.eb.xinganxian.data.model.bean.ServerConfirmationorderBean;
import com.eb.xinganxian.data.model.bean.ServerDetailsBean;
import com.eb.xinganxian.data.model.bean.ShopDetailsBean;

/**
 * Callbacks for service results: services by category, service detail and scores, shop detail, coupons and the service order. Each takes its bean and an int code.
 */
public interface CarBeautyInterface {

    void returnErrorResult(String info, int funtionNum, int code);

    void returnBeantyAllBeanResult(BeantyAllBean beantyAllBean, int code);

    void returnServerDetailsBeanResult(ServerDetailsBean serverDetailsBean, int code);

    void returnServerCompreScoreBeanResult(ServerCompreScoreBean serverCompreScoreBean, int code);

    void returnShopDetailsBeanResult(ShopDetailsBean shopDetailsBean, int code);

    void returnCouponBeanResult(CouponBean couponBean, int code);

    void returnServerConfirmationorderBeanResult(ServerConfirmationorderBean serverConfirmationorderBean, int code);
}
