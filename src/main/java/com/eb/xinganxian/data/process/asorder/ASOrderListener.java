/*
 * No-op implementation of every ASOrderInterface callback. The type ASOrderPresenter takes is this
 * one, so a subclass overrides only the results it handles. Any callback not overridden is
 * silently dropped, errors included.
 */
package com.eb.xinganxian.data.process.asorder;

import com.eb.xinganxian.data.model.bean.AfterSalesOrderChangeStateBean;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesDetailsBean;

public class ASOrderListener implements ASOrderInterface {

    /**
     * Errors are ignored unless a subclass overrides this.
     */
    @Override
    public void returnErrorResult(String info, int funtionNum, int code) {

    }

    @Override
    public void getMyAfterSalesOrder(GetMyAfterSalesBean getMyAfterSalesBean, int code) {

    }

    @Override
    public void getMyAfterSalesDetailsOrder(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean, int code) {

    }

    @Override
    public void afterSalesOrderChangeState(AfterSalesOrderChangeStateBean afterSalesOrderChangeStateBean, int code) {

    }

}
