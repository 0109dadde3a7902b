/*
 * Serves as the listener type CarBeautyPresenter accepts, since setCarBeautyListener takes this
 * class and not the interface, so callers pass an instance of it or an anonymous subclass.
 */
package com.eb.xinganxian.data.process.carBeautyProcess;

import com.eb.xinganxian.data.model.bean.BeantyAllBean;
import com.eb.xinganxian.data.model.bean.CouponBean;
import com.eb.xinganxian.data.model.bean.ServerCompreScoreBean;
import com.eb.xinganxian.data.model.bean.ServerConfirmationorderBean;
import com.eb.xinganxian.data.model.bean.ServerDetailsBean;
import com.eb.xinganxian.data.model.bean.ShopDetailsBean;

/**
 * Every CarBeautyInterface method has an empty body here, so a subclass overrides only the callbacks
 * it needs.
 */
public class CarBeautyListener implements CarBeautyInterface {

    /**
     * Receives failures from every request, so without an override a failed request has no visible
     * effect; an override should check funtionNum to know which request failed.
     */
    @Override
    public void returnErrorResult(String info, int funtionNum, int code) {

    }

    @Override
    public void returnBeantyAllBeanResult(BeantyAllBean beantyAllBean, int code) {

    }

    @Override
    public void returnServerDetailsBeanResult(ServerDetailsBean serverDetailsBean, int code) {

    }

    @Override
    public void returnServerCompreScoreBeanResult(ServerCompreScoreBean serverCompreScoreBean, int code) {

    }

    @Override
    public void returnShopDetailsBeanResult(ShopDetailsBean shopDetailsBean, int code) {

    }

    @Override
    public void returnCouponBeanResult(CouponBean couponBean, int code) {

    }

    @Override
    public void returnServerConfirmationorderBeanResult(ServerConfirmationorderBean serverConfirmationorderBean, int code) {

    }
}
