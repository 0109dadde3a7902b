/*
 * Gives every HomeInterface callback an empty body, so callers can subclass it, anonymously or by
 * name, and override just the results one screen needs. An unoverridden callback discards its
 * result without logging or throwing; this includes returnErrorResult and the two no-argument
 * insurance error callbacks. The class is concrete, so each method added to HomeInterface must
 * also get an empty override here.
 */
package com.eb.xinganxian.data.process.homeProcess;

import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.CancelCollectionBean;
import com.eb.xinganxian.data.model.bean.CancelMakeBean;
import com.eb.xinganxian.data.model.bean.CommodityAllEvaluate;
import com.eb.xinganxian.data.model.bean.CommodityCollectsBean;
import com.eb.xinganxian.data.model.bean.CommodityDetailsBean;
import com.eb.xinganxian.data.model.bean.GetHomeDataBean2;
import com.eb.xinganxian.data.model.bean.GetServicePoundageBean;
import com.eb.xinganxian.data.model.bean.GetTokenBean;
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

public class HomeListener implements HomeInterface {

    /**
     * Empty by default, so a subclass that does not override this sees no sign of any failed
     * request on the int-code callbacks.
     */
    @Override
    public void returnErrorResult(String info, int funtionNum, int code) {

    }

    @Override
    public void returnGetHomeData(HomeDataBean homeDataBean, int code) {

    }

    @Override
    public void returnCommodityDetails(CommodityDetailsBean commodityDetailsBean, int code) {

    }

    @Override
    public void returnCommodityCollects(CommodityCollectsBean commodityCollectsBean, int code) {

    }

    @Override
    public void returnCommodityAllEvaluate(CommodityAllEvaluate commodityAllEvaluate, int code) {

    }

    @Override
    public void returnMyCollects(MyCollectsBean myCollectsBean, int code) {

    }

    @Override
    public void returnMyMakeBean(MyMakeBean myMakeBean, int code) {

    }

    @Override
    public void returnMyMakeDetailBean(MyMakeDetailBean myMakeDetailBean, int code) {

    }

    @Override
    public void cancelMake(CancelMakeBean cancelMakeBean, int code) {

    }

    @Override
    public void makeComment(MakeCommentBean makeCommentBean, int code) {

    }

    @Override
    public void getToken(GetTokenBean getToken, int code) {

    }

    @Override
    public void cancelCollection(CancelCollectionBean cancelCollectionBean, int code) {

    }

    @Override
    public void quantity(QuantityBean quantityBean, int code) {

    }

    /**
     * getHomeData2 is a separate callback from returnGetHomeData with its own bean type, so
     * overriding one does not receive the other's results.
     */
    @Override
    public void getHomeData2(GetHomeDataBean2 getHomeDataBean2, int code) {

    }

    @Override
    public void loginViolation(LoginViolationBean loginViolationBean, int code) {

    }

    @Override
    public void violationQuery(ViolationQueryBean violationQueryBean, int code) {

    }

    @Override
    public void getServicePoundage(GetServicePoundageBean getServicePoundageBean, int code) {

    }

    @Override
    public void regulationsOrder(RegulationsOrderBean regulationsOrderBean, int code) {

    }

    @Override
    public void regulationsOrderFail(RegulationsOrderFailBean regulationsOrderFailBean, int code) {

    }

    /**
     * aliPay and wechatPay are no-ops here too; a subclass that needs these results must override
     * them, otherwise the beans are dropped like every other default.
     */
    @Override
    public void aliPay(AliPayBean aliPayBean, int code) {

    }

    @Override
    public void wechatPay(WatchPayBean weCharPayBean, int code) {

    }

    /**
     * The insurance defaults below keep the String name parameter of the interface, so an override
     * must match that signature rather than the int-code one.
     */
    @Override
    public void insureCarTypeQuery(InsureCarTypeQueryBean insureCarTypeQueryBean, String name) {

    }

    @Override
    public void insureCarPracticalValue(InsureCarPracticalValueBean insureCarTypeQueryBean, String name) {

    }

    /**
     * No-argument failure hook; its empty body means an unoverridden insureCarPracticalValue
     * failure produces no visible effect.
     */
    @Override
    public void insureCarPracticalValueError() {

    }

    @Override
    public void insureQuotationDevice(InsureQuotationDeviceBean insureCarTypeQueryBean, String name) {

    }

    /**
     * Same empty failure hook as insureCarPracticalValueError, but for insureQuotationDevice.
     */
    @Override
    public void insureQuotationDeviceError() {

    }


}
