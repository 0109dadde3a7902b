/*
 * Implements every InquiryInterface callback as an empty method, so subclasses override only the
 * results they use. Results for any callback left alone are discarded silently. Since the class is
 * concrete, adding a method to InquiryInterface requires an empty override here too.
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

public class InquiryListener implements InquiryInterface {

    /**
     * Override this whenever requests are handled; otherwise their failures produce no effect at
     * all.
     */
    @Override
    public void returnErrorResult(String info, int functionNum, int code) {

    }

    @Override
    public void returnGetInquiryDisabuseData(InquiryDisabuseBean inquiryDisabuseBean, int code) {

    }

    @Override
    public void returnGetInquiryMotorData(InquiryMotorBean inquiryMotorBean, int code) {

    }

    @Override
    public void returnGetInquiryQuizData(InquiryQuizBean inquiryQuizBean, int code) {

    }

    @Override
    public void returnGetSearchData(SearchBean searchBean, int code) {

    }

    @Override
    public void returnGethotSearchData(HotSearchBean hotSearchBean, int code) {

    }

    @Override
    public void returnInquiryDisabuseDetails(InquiryDisbuseDetailsBean inquiryDisbuseDetailsBean, int code) {

    }

    @Override
    public void returnReply(ReplyBean replyBean, int code) {

    }

    @Override
    public void returnInquiryMotorSort(InquiryMotorSortBean inquiryMotorSortBean, int code) {

    }
}
