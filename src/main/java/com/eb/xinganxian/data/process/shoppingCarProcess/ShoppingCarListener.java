/*
 * Implements every ShoppingCarInterface callback with an empty body. ShoppingCarPresenter holds
 * this class rather than the interface, so a caller subclasses it and overrides only the results
 * it uses; the rest, failures included, are dropped.
 */
package com.eb.xinganxian.data.process.shoppingCarProcess;

import com.eb.xinganxian.data.model.bean.AddShoppingCarBean;
import com.eb.xinganxian.data.model.bean.DeleteShoppingCarBean;
import com.eb.xinganxian.data.model.bean.ShoppingCarBean;

public class ShoppingCarListener implements ShoppingCarInterface {

    @Override
    public void returnErrorResult(String info, int code) {

    }

    @Override
    public void returnGetShoppingcarData(ShoppingCarBean shoppingCarBean, int code) {

    }

    @Override
    public void returnGetAddShoppingcarData(AddShoppingCarBean addShoppingCarBean, int code) {

    }

    @Override
    public void returnGetDeleteShoppingcarData(DeleteShoppingCarBean deleteShoppingCarBean, int code) {

    }

}
