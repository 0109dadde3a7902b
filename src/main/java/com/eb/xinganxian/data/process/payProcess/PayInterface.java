/*
 * Callbacks through which PayPresenter reports an order payment: one for each pay type's result
 * bean, plus returnErrorResult for failures, each with an int code.
 */
package com.eb.xinganxian.data.process.payProcess;

import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.BalanceBean;
import com.eb.xinganxian.data.model.bean.WatchPayBean;

/**
 * 支付的请求结果：微信、支付宝、余额
 */
public interface PayInterface {

    void returnErrorResult(String info, int code);

    void returnWatchBeanData(WatchPayBean watchPayBean, int code);

    void returnAliBeanData(AliPayBean aliPayBean, int code);

    void returnBalanceData(BalanceBean balanceBean, int code);

}
