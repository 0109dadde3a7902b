/*
 * Declares the callbacks that hand back results of inquiry, search and reply requests, each as a
 * bean plus an int code, with returnErrorResult as the single failure path. Its error parameter is
 * spelled functionNum, unlike funtionNum in the other callback interfaces, though type and
 * position match. InquiryListener supplies empty defaults.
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

public interface InquiryInterface {

    /**
     * Receives failures for all eight result callbacks below, so per-request handling must branch
     * on functionNum and code.
     */
    void returnErrorResult(String info, int functionNum, int code);

    void returnGetInquiryDisabuseData(InquiryDisabuseBean inquiryDisabuseBean, int code);

    void returnGetInquiryMotorData(InquiryMotorBean inquiryMotorBean, int code);

    void returnGetInquiryQuizData(InquiryQuizBean inquiryQuizBean, int code);

    void returnGetSearchData(SearchBean searchBean, int code);

    void returnGethotSearchData(HotSearchBean hotSearchBean, int code);

    void returnInquiryDisabuseDetails(InquiryDisbuseDetailsBean inquiryDisbuseDetailsBean, int code);

    void returnReply(ReplyBean replyBean, int code);

    void returnInquiryMotorSort(InquiryMotorSortBean inquiryMotorSortBean, int code);
}
