/*
 * Sends the question-and-answer, article, search and reply requests through HttpUtil and hands
 * each parsed response to one shared InquiryListener. Each public method fills a form map, posts
 * it with the bean class to parse into, and passes an anonymous InquiryCallback whose onSuccess
 * forwards the bean to the matching listener method. Failures from every request go through
 * InquiryCallback.onError to returnErrorResult with that request's number. The listener is the
 * only shared state, and it must be set with setInquiryListenerr before any response comes back.
 */
package com.eb.xinganxian.data.process.inquiryProcess;

import com.eb.xinganxian.data.model.bean.HotSearchBean;
import com.eb.xinganxian.data.model.bean.InquiryDisabuseBean;
import com.eb.xinganxian.data.model.bean.InquiryDisbuseDetailsBean;
import com.eb.xinganxian.data.model.bean.InquiryMotorBean;
import com.eb.xinganxian.data.model.bean.InquiryMotorSortBean;
import com.eb.xinganxian.data.model.bean.InquiryQuizBean;
import com.eb.xinganxian.data.model.bean.ReplyBean;
import com.eb.xinganxian.data.model.bean.SearchBean;

import java.util.HashMap;
import java.util.Map;

import ui.zennoria.com.network.HttpUtil;

/**
 * 问答：问题列表和详情、回复、提问、懂车文章及分类、搜索和热门搜索。
 * The error callback's funtionNum says which request failed: 0 is getInquiryMotorData, 1
 * getInquiryMotorSort, then the others in the order of this file.
 * Each request is one form post to new_line_server/Inquiry/<method>; the listener gets the bean
 * and the code the server put in it, or the error callback when the request fails.
 */
public class InquiryPresenter {

    /**
     * Every callback reads this field when it fires, not when its request is posted, so replacing
     * it sends responses still in flight to the new listener. It is null until setInquiryListenerr
     * runs.
     */
    private InquiryListener inquiryListener;

    /**
     * Call this before issuing requests, because each callback calls the listener without a null
     * check.
     */
    public void setInquiryListenerr(InquiryListener inquiryListener) {
        this.inquiryListener = inquiryListener;
    }

    /**
     * 懂车文章；typeId 为 "-1" 时不限分类
     */
    public void getInquiryMotorData(String page, String typeId) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("typeId", typeId);
        // The 0 given to the callback is the number returnErrorResult receives if this post fails.
        HttpUtil.post("new_line_server/Inquiry/getInquiryMotorData", params, InquiryMotorBean.class, new InquiryCallback<InquiryMotorBean>(0) {
            @Override
            public void onSuccess(InquiryMotorBean bean, int code) {
                // The code passed on is read from the bean, not taken from the onSuccess code
                // argument; every request in this class does the same.
                inquiryListener.returnGetInquiryMotorData(bean, bean.getCode());
            }
        });
    }

    /**
     * 懂车文章分类
     */
    public void getInquiryMotorSort() {
        Map<String, String> params = new HashMap<>();
        // An empty map is still posted, since this request takes no parameters.
        HttpUtil.post("new_line_server/Inquiry/getInquiryMotorSort", params, InquiryMotorSortBean.class, new InquiryCallback<InquiryMotorSortBean>(1) {
            @Override
            public void onSuccess(InquiryMotorSortBean bean, int code) {
                inquiryListener.returnInquiryMotorSort(bean, bean.getCode());
            }
        });
    }

    /**
     * 问题列表
     */
    public void getInquiryDisabuseData(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        HttpUtil.post("new_line_server/Inquiry/getInquiryDisabuseData", params, InquiryDisabuseBean.class, new InquiryCallback<InquiryDisabuseBean>(2) {
            @Override
            public void onSuccess(InquiryDisabuseBean bean, int code) {
                inquiryListener.returnGetInquiryDisabuseData(bean, bean.getCode());
            }
        });
    }

    /**
     * 问题的回复
     */
    public void getInquiryDisabuseDetails(String problemId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("problemId", problemId);
        params.put("page", page);
        // Request number 3; problemId chooses the question, and page chooses which page of its
        // replies comes back.
        HttpUtil.post("new_line_server/Inquiry/getInquiryDisabuseDetails", params, InquiryDisbuseDetailsBean.class, new InquiryCallback<InquiryDisbuseDetailsBean>(3) {
            @Override
            public void onSuccess(InquiryDisbuseDetailsBean bean, int code) {
                inquiryListener.returnInquiryDisabuseDetails(bean, bean.getCode());
            }
        });
    }

    /**
     * 提问；images 为上传后的图片名，逗号分隔
     */
    public void getInquiryQuizData(String userId, String question, String images) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("question", question);
        params.put("images", images);
        // Request number 4; the userId, the question text and the images string are each sent
        // exactly as given.
        HttpUtil.post("new_line_server/Inquiry/getInquiryQuizData", params, InquiryQuizBean.class, new InquiryCallback<InquiryQuizBean>(4) {
            @Override
            public void onSuccess(InquiryQuizBean bean, int code) {
                inquiryListener.returnGetInquiryQuizData(bean, bean.getCode());
            }
        });
    }

    /**
     * 搜索；type 1 商品、2 门店、3 文章、4 服务
     */
    public void getSearchData(String keyword, String type, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("type", type);
        params.put("page", page);
        // SearchBean is used for every type value, so goods, stores, articles and services all
        // come back in one bean shape.
        HttpUtil.post("new_line_server/Inquiry/getSearchData", params, SearchBean.class, new InquiryCallback<SearchBean>(5) {
            @Override
            public void onSuccess(SearchBean bean, int code) {
                inquiryListener.returnGetSearchData(bean, bean.getCode());
            }
        });
    }

    /**
     * 热门搜索
     */
    public void gethotSearchData(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // Request number 6; type is the only parameter.
        HttpUtil.post("new_line_server/Inquiry/gethotSearchData", params, HotSearchBean.class, new InquiryCallback<HotSearchBean>(6) {
            @Override
            public void onSuccess(HotSearchBean bean, int code) {
                inquiryListener.returnGethotSearchData(bean, bean.getCode());
            }
        });
    }

    /**
     * 回复问题
     */
    public void reply(String problemId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("problemId", problemId);
        params.put("content", content);
        // Request number 7; unlike getInquiryQuizData, no userId is sent with the reply.
        HttpUtil.post("new_line_server/Inquiry/reply", params, ReplyBean.class, new InquiryCallback<ReplyBean>(7) {
            @Override
            public void onSuccess(ReplyBean bean, int code) {
                inquiryListener.returnReply(bean, bean.getCode());
            }
        });
    }

    /**
     * 失败时按请求编号回调 returnErrorResult
     */
    private abstract class InquiryCallback<T> implements HttpUtil.HttpCallback<T> {
        /**
         * Fixed at construction for each request; it is the only value that tells failures apart
         * at the listener.
         */
        private int funtionNum;

        InquiryCallback(int funtionNum) {
            this.funtionNum = funtionNum;
        }

        @Override
        public void onError(String message, int code) {
            // The message and code are passed through unchanged, and funtionNum is added between
            // them.
            inquiryListener.returnErrorResult(message, funtionNum, code);
        }
    }
}
