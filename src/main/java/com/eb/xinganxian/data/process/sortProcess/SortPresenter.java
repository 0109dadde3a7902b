/*
 * Posts the three sort-page requests through HttpUtil.post and reports each outcome to the
 * SortListener given to the constructor. Each request gets a SortCallback that carries its number
 * (0, 1 or 2). A transport failure ends in returnErrorResult with that number. For requests 0 and
 * 2, so does a reply whose own code is not 200. The listener must be non-null, because every
 * callback calls it directly.
 */
package com.eb.xinganxian.data.process.sortProcess;

import com.eb.xinganxian.data.model.bean.CommoditySortBean;
import com.eb.xinganxian.data.model.bean.SeverListBean;
import com.eb.xinganxian.data.model.bean.SortListBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 分类：商品分类、分类下的商品、服务分类
 */
public class SortPresenter {

    /**
     * Path prefix shared by all three requests; the method name is appended, e.g. HEAD +
     * "getSortList" gives new_line_server/Sort/getSortList.
     */
    private static final String HEAD = "new_line_server/Sort/";
    private SortListener sortListener;

    public SortPresenter(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * 失败时按请求编号回调 returnErrorResult
     */
    private abstract class SortCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * Request number handed back as funtionNum, so one error handler can tell which of the
         * three calls failed.
         */
        private int funtionNum;

        SortCallback(int funtionNum) {
            this.funtionNum = funtionNum;
        }

        @Override
        public void onError(String message, int code) {
            sortListener.returnErrorResult(message, funtionNum, code);
        }
    }

    /**
     * 商品分类
     */
    public void getSortList() {
        HttpUtil.post(HEAD + "getSortList", new HashMap<String, String>(), SortListBean.class, new SortCallback<SortListBean>(0) {
            @Override
            public void onSuccess(SortListBean bean, int code) {
                // A reply that parsed but carries a code other than 200 goes through the same
                // onError as a failed request, so the listener receives the server's message as an
                // error.
                if (bean.getCode() == 200) {
                    sortListener.returnGetSortList(bean, bean.getCode());
                } else {
                    onError(bean.getMessage(), bean.getCode());
                }
            }
        });
    }

    /**
     * 分类下的商品
     */
    public void getCommoditySortList(int typeId, int page) {
        Map<String, String> params = new HashMap<>();
        // Both ints are sent as decimal strings; typeId 5 and page 1 become "5" and "1".
        params.put("typeId", "" + typeId);
        params.put("page", "" + page);
        HttpUtil.post(HEAD + "getCommoditySortList", params, CommoditySortBean.class, new SortCallback<CommoditySortBean>(1) {
            @Override
            public void onSuccess(CommoditySortBean bean, int code) {
                // This callback has no code check: the bean reaches the listener whatever code it
                // carries, so the listener has to inspect it.
                sortListener.returnGetCommoditySortList(bean, bean.getCode());
            }
        });
    }

    /**
     * 服务分类
     */
    public void getSeverList() {
        HttpUtil.post(HEAD + "getSeverList", new HashMap<String, String>(), SeverListBean.class, new SortCallback<SeverListBean>(2) {
            @Override
            public void onSuccess(SeverListBean bean, int code) {
                if (bean.getCode() == 200) {
                    sortListener.returnGetSeverList(bean, bean.getCode());
                } else {
                    onError(bean.getMessage(), bean.getCode());
                }
            }
        });
    }
}
