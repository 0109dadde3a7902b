/*
 * Declares the callbacks through which results of many different requests are delivered, each
 * success method receiving its own bean type. Most callbacks pair the bean with an int code and
 * share returnErrorResult for failures. The three insurance callbacks differ: they pass a String
 * name instead of the code, and two of them have dedicated no-argument error callbacks rather than
 * going through returnErrorResult. HomeListener supplies empty defaults for all of them.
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

public interface HomeInterface {

    /**
     * Common failure path for the callbacks that carry an int code; insureCarTypeQuery, unlike the
     * other two insurance callbacks, has no dedicated error method of its own.
     */
    void returnErrorResult(String info, int funtionNum, int code);

    void returnGetHomeData(HomeDataBean homeDataBean, int code);

    void returnCommodityDetails(CommodityDetailsBean commodityDetailsBean, int code);

    void returnCommodityCollects(CommodityCollectsBean commodityCollectsBean, int code);

    void returnCommodityAllEvaluate(CommodityAllEvaluate commodityAllEvaluate, int code);

    void returnMyCollects(MyCollectsBean myCollectsBean, int code);

    void returnMyMakeBean(MyMakeBean myMakeBean, int code);

    void returnMyMakeDetailBean(MyMakeDetailBean myMakeDetailBean, int code);

    void cancelMake(CancelMakeBean cancelMakeBean, int code);

    void makeComment(MakeCommentBean makeCommentBean, int code);

    void getToken(GetTokenBean getToken, int code);

    void cancelCollection(CancelCollectionBean cancelCollectionBean, int code);

    void quantity(QuantityBean quantityBean, int code);

    void getHomeData2(GetHomeDataBean2 getHomeDataBean2, int code);

    void loginViolation(LoginViolationBean loginViolationBean, int code);

    void violationQuery(ViolationQueryBean violationQueryBean, int code);

    void getServicePoundage(GetServicePoundageBean getServicePoundageBean, int code);

    void regulationsOrder(RegulationsOrderBean regulationsOrderBean, int code);

    void regulationsOrderFail(RegulationsOrderFailBean regulationsOrderFailBean, int code);

    void aliPay(AliPayBean aliPayBean, int code);

    void wechatPay(WatchPayBean weCharPayBean, int code);

    /**
     * Unlike the bean-and-code callbacks above, the insurance callbacks take a String name as
     * their second argument, so handlers cannot branch on an int code for them.
     */
    void insureCarTypeQuery(InsureCarTypeQueryBean insureCarTypeQueryBean, String name);

    void insureCarPracticalValue(InsureCarPracticalValueBean insureCarTypeQueryBean, String name);

    /**
     * Takes no arguments, so the handler learns only that insureCarPracticalValue failed, with no
     * message or code to show.
     */
    void insureCarPracticalValueError();

    void insureQuotationDevice(InsureQuotationDeviceBean insureCarTypeQueryBean, String name);

    /**
     * Same contract as insureCarPracticalValueError but for insureQuotationDevice: no message or
     * code is passed.
     */
    void insureQuotationDeviceError();

}
