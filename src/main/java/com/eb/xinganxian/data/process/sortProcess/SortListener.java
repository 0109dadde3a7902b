/*
 * Default target for SortPresenter, whose constructor takes this class rather than SortInterface,
 * so a screen passes a subclass that overrides only the results it handles.
 */
package com.eb.xinganxian.data.process.sortProcess;

import com.eb.xinganxian.data.model.bean.CommoditySortBean;
import com.eb.xinganxian.data.model.bean.SeverListBean;
import com.eb.xinganxian.data.model.bean.SortListBean;

public class SortListener implements SortInterface {

    /**
     * Here info is the message text from HttpUtil or from the reply bean.
     */
    @Override
    public void returnErrorResult(String info, int funtionNum, int code) {

    }

    @Override
    public void returnGetSortList(SortListBean sortListBean, int code) {

    }

    @Override
    public void returnGetCommoditySortList(CommoditySortBean commoditySortBean, int code) {

    }

    @Override
    public void returnGetSeverList(SeverListBean severListBean, int code) {

    }

}
