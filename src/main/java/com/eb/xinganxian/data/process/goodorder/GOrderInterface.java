/*
 * Declares the callbacks through which results of order operations are handed back, one method per
 * operation plus a shared error path. Each success callback receives a bean and an int code, while
 * returnErrorResult receives a message, funtionNum and code instead. Implementers must supply
 * every method, which is why GOrderListener exists as a do-nothing base.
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

public interface GOrderInterface {

    /**
     * Shared by every operation in this interface, so a handler that must react per operation has
     * to branch on funtionNum and code.
     */
    void returnErrorResult(String info, int funtionNum,int code);

    void getMyOrder(GetMyOrderBean getMyOrderBean, int code);

    void goodConfirmOrder(GoodConfirmOrderBean goodConfirmOrderBean, int code);

    void getOrderAddress(GetOrderAddressBean getOrderAddressBean, int code);

    void cancelOrder(CancelGoodOrderBean cancelGoodOrderBean, int code);

    void affirmOrder(AffirmGoodOrderBean affirmGoodOrderBean, int code);

    void evaluationOrder(EvaluationOrderBean evaluationOrderBean, int code);

    void orderDetail(OrderDetailBean orderDetailBean, int code);

    void applyAfterSales(ApplyReturnsRefundBean bean, int code);

}
