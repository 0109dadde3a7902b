/*
 * Callbacks through which ShoppingCarPresenter reports the cart list, add and delete results, each
 * with the code read from its bean, plus returnErrorResult with the failure message and code.
 */
package com.eb.xinganxian.data.process.shoppingCarProcess;

import com.eb.xinganxian.data.model.bean.AddShoppingCarBean;
import com.eb.xinganxian.data.model.bean.DeleteShoppingCarBean;
import com.eb.xinganxian.data.model.bean.ShoppingCarBean;

/**
 * 购物车的请求结果
 */
public interface ShoppingCarInterface {

    void returnErrorResult(String info, int code);

    void returnGetShoppingcarData(ShoppingCarBean shoppingCarBean, int code);

    void returnGetAddShoppingcarData(AddShoppingCarBean addShoppingCarBean, int code);

    void returnGetDeleteShoppingcarData(DeleteShoppingCarBean deleteShoppingCarBean, int code);

}
