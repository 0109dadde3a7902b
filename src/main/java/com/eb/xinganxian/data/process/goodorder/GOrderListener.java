/*
 * Implements every GOrderInterface callback with an empty body, so a caller can subclass it and
 * override only the results it cares about. Any callback left unoverridden drops its result
 * silently, with nothing logged or thrown. Because the class is concrete, each method added to
 * GOrderInterface needs a matching empty override here, or this class stops compiling.
 */
package com.eb.xinganxian.data.process.goodorder;

import com.eb.xinganxian.data.model.bean.AffirmGoodOrderBean;
import com.eb.xinganxian.data.model.bean.ApplyReturnsRefundBean;
import com.eb.xinganxian.data.model.bean.CancelGoodOrderBean;
import com.eb.xinganxian.data.model.bean.EvaluationOrderBean;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.eb.xinganxian.data.model.bean.GetOrderAddressBean;
import com.eb.xinganxian.data.model.bean.GoodConfirmOrderBean;
import com.eb.xinganxian.data.model.bean.OrderDetailBean;

public class GOrderListener implements GOrderInterface {

    /**
     * Empty like the rest, so unless a subclass overrides it, failed order calls leave no trace at
     * all.
     */
    @Override
    public void returnErrorResult(String info, int funtionNum,int code) {

    }

    @Override
    public void getMyOrder(GetMyOrderBean getMyOrderBean, int code) {

    }

    @Override
    public void goodConfirmOrder(GoodConfirmOrderBean goodConfirmOrderBean, int code) {

    }

    @Override
    public void getOrderAddress(GetOrderAddressBean getOrderAddressBean, int code) {

    }

    @Override
    public void cancelOrder(CancelGoodOrderBean cancelGoodOrderBean, int code) {

    }

    @Override
    public void affirmOrder(AffirmGoodOrderBean affirmGoodOrderBean, int code) {

    }

    @Override
    public void evaluationOrder(EvaluationOrderBean evaluationOrderBean, int code) {

    }

    @Override
    public void orderDetail(OrderDetailBean orderDetailBean, int code) {

    }

    @Override
    public void applyAfterSales(ApplyReturnsRefundBean bean, int code) {

    }

}
