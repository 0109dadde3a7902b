/*
 * Implements every PayInterface callback with an empty body, so PayPresenter can take a subclass
 * that overrides only the results it handles; any callback not overridden drops its result without
 * notice.
 */
package com.eb.xinganxian.data.process.payProcess;

import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.BalanceBean;
import com.eb.xinganxian.data.model.bean.WatchPayBean;

public class PayListener implements PayInterface {

    @Override
    public void returnErrorResult(String info, int code) {

    }

    @Override
    public void returnWatchBeanData(WatchPayBean watchPayBean, int code) {

    }

    @Override
    public void returnAliBeanData(AliPayBean aliPayBean, int code) {

    }

    @Override
    public void returnBalanceData(BalanceBean balanceBean, int code) {

    }

}
