/*
 * Callback contract for after-sales order requests. ASOrderPresenter calls one success method per
 * request with the parsed bean and its code, or calls returnErrorResult on failure.
 */
package com.eb.xinganxian.data.process.asorder;

import com.eb.xinganxian.data.model.bean.AfterSalesOrderChangeStateBean;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesDetailsBean;

/**
 * 售后订单的请求结果
 */
public interface ASOrderInterface {

    /**
     * funtionNum tells which request failed: 0 list, 1 detail, 2 state change.
     */
    void returnErrorResult(String info, int funtionNum, int code);

    void getMyAfterSalesOrder(GetMyAfterSalesBean getMyAfterSalesBean, int code);

    void getMyAfterSalesDetailsOrder(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean, int code);

    void afterSalesOrderChangeState(AfterSalesOrderChangeStateBean afterSalesOrderChangeStateBean, int code);

}
