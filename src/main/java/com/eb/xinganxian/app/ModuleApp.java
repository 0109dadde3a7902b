/*
 * Application-level setup that App runs through ApplicationImpl. onCreate starts the push SDK,
 * initializes the Rong IM SDK only in the main process, and registers a connection listener. When
 * the IM connection reports that another client took over the account, the listener blanks the
 * stored login preferences, resets the push alias and shows a toast.
 */
package com.eb.xinganxian.app;

import cn.jpush.android.api.JPushInterface;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.RealTimeLocationMessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.ipc.RongExceptionHandler;

import ui.zennoria.com.App;
import ui.zennoria.com.ApplicationImpl;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;

public class ModuleApp implements ApplicationImpl {
    /**
     * Set by onCreate to the object App calls; getInstance builds a new one only if onCreate has
     * not run yet, and that object has done no setup.
     */
    private static ModuleApp instance;
    public static ModuleApp getInstance(){
        if (instance==null){
            instance=new ModuleApp();
        }
        return instance;
    }

    @Override
    public void onCreate(final App app) {
        instance= this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(app);
        initIm(app);
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                // Only KICKED_OFFLINE_BY_OTHER_CLIENT is handled; every other status passes
                // through with no action.
                switch (connectionStatus) {
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        // Each key is overwritten with an empty string rather than removed, so
                        // code that reads these preferences after a kick gets empty values.
                        PreferenceUtils.commit("token","");
                        PreferenceUtils.commit("userId","");
                        PreferenceUtils.commit("rongyun_token","");
                        PreferenceUtils.commit("rongyun_userId","");
                        PreferenceUtils.commit("userCode","");
                        PreferenceUtils.commit("phone","");
                        JPushInterface.setAlias(app.getApplicationContext(),"yhd",null);
                        ToastUtils.show("该账号在其他设备登录，请重新登录");
                        break;
                }
            }
        });



    }

    private void initIm(App app) {
        // The app can run in several processes; comparing the process name with the package name
        // limits IM setup to the main process.
        String curProcessName = App.getCurProcessName(app);

        /**
         * IMKit SDK初始化，只在主进程中进行
         */
        if (app.getApplicationInfo().packageName.equals(curProcessName)) {

            /**
             * 融云SDK导航服务地址
             */
            RongIM.setServerInfo("nav.cn.ronghub.com", "up.qbox.me");


            /**
             * 融云SDK初始化
             */
            RongIM.init(app);
            RongIMClient.init(app);
            // Replaces the process-wide default uncaught exception handler with the Rong one; any
            // handler set before this point is dropped.
            Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(app));

            /**
             * 注册实时地理位置消息模板
             */
            try {
                // A failed registration is only printed, so IM still starts without the real-time
                // location message template.
                RongIM.registerMessageTemplate(new RealTimeLocationMessageProvider());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
