package com.zennoria.setting.data.process.setting_process;

import com.zennoria.setting.data.model.bean.FeedBackBean;
import com.zennoria.setting.data.model.bean.MessageBean;
import com.zennoria.setting.data.model.bean.ModificationPayPasswordBean;
import com.zennoria.setting.data.model.bean.UpdatePasswordBean;

/**
 * Callbacks for setting results: feedback, SMS code and pay password. Each takes its bean and an int code.
 */
public interface SettingInterface {

    void returnErrorResult(String info, int code);

    void returnFeedBackBeanBeanResult(FeedBackBean feedBackBean, int code);

    void returnMessageBeanBeanResult(MessageBean messageBean, int code);

    void returnModificationPayPasswordBeanResult(ModificationPayPasswordBean modificationPayPasswordBean, int code);

    void returnUpdatePasswordBeanResult(UpdatePasswordBean updatePasswordBean, int code);
}
