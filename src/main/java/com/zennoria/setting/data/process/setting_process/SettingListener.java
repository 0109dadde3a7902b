/*
 * Base listener for SettingPresenter replies. UpdatePasswordActivity overrides only the error and
 * password-change callbacks and calls super first, which has no effect here.
 */
package com.zennoria.setting.data.process.setting_process;

import com.zennoria.setting.data.model.bean.FeedBackBean;
import com.zennoria.setting.data.model.bean.MessageBean;
import com.zennoria.setting.data.model.bean.ModificationPayPasswordBean;
import com.zennoria.setting.data.model.bean.UpdatePasswordBean;

/**
 * Every SettingInterface method has an empty body here, so a subclass overrides only the callbacks
 * it needs.
 */
public class SettingListener implements SettingInterface {

    @Override
    public void returnErrorResult(String info, int code) {

    }

    @Override
    public void returnFeedBackBeanBeanResult(FeedBackBean feedBackBean, int code) {

    }

    @Override
    public void returnMessageBeanBeanResult(MessageBean messageBean, int code) {

    }

    @Override
    public void returnModificationPayPasswordBeanResult(ModificationPayPasswordBean modificationPayPasswordBean, int code) {

    }

    /**
     * Receives the password-change reply; UpdatePasswordActivity reads its code and message from
     * the bean.
     */
    @Override
    public void returnUpdatePasswordBeanResult(UpdatePasswordBean updatePasswordBean, int code) {

    }
}
