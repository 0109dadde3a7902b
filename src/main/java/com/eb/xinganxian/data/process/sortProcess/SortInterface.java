/*
 * Declares the callbacks for sort-page requests: three success methods, each getting its bean and
 * code, and one error method that identifies the failed request by funtionNum.
 */
package com.eb.xinganxian.data.process.sortProcess;

import com.eb.xinganxian.data.model.bean.CommoditySortBean;
import com.eb.xinganxian.data.model.bean.SeverListBean;
import com.eb.xinganxian.data.model.bean.SortListBean;

/**
 * 分类页的请求结果
 */
public interface SortInterface {

    /**
     * funtionNum: 0 商品分类, 1 分类下的商品, 2 服务分类
     */
    void returnErrorResult(String info, int funtionNum, int code);

    void returnGetSortList(SortListBean sortListBean, int code);

    void returnGetCommoditySortList(CommoditySortBean commoditySortBean, int code);

    void returnGetSeverList(SeverListBean severListBean, int code);

}
