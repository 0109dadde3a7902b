/*
 * Settings hub that shows the cache size and the app version, hides the rows that need a signed-in
 * user, and routes each tapped row to its action. onClick dispatches on the view id to a child
 * page, a cache-clearing confirmation, an update check built with UpdateAppManager, or logout.
 * Logout clears the stored session values, drops the push and chat sessions and opens the login
 * route. The page also closes itself when an RxBus message with code "finishSetting" arrives.
 */
package com.zennoria.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.utils.AppUpdateUtils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.FileCacheUtils;
import ui.zennoria.com.util.FileUtils;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.widget.CacheDialogHelper;

/**
 * 描述: 设置页
 */

@Route(path = "/setting/SettingActivity")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    //标题
    private TextView mTextTitle;
    //右边按钮的文字
    private TextView mTextRight;
    //返回按钮
    private TextView mTextReturn;
    //点击跳转账户安全
    private LinearLayout mLayoutSecurityAccount;
    //手机号
    private TextView mTextPhone;
    //收货地址
    private LinearLayout mLayoutDeliveryAddress;
    //登录密码
    private TextView mTextLoginPassword;
    //意见反馈
    private LinearLayout mLayoutFeelback;
    //使用指南
    private TextView mTextGuide;

    // 清除缓存
    private LinearLayout mLayoutCleanCache;
    /**
     * Shows cacheSize. It is set in initData and set again after the cache is cleared.
     */
    private TextView mTextCleanCache;
    private File file;
    /**
     * Holds the last size string read from the cache directory. initData and the clear callback
     * both write it.
     */
    private String cacheSize;

    //检查升级
    private LinearLayout mLayoutCheckUp;
    /**
     * Shows the installed version name with a "V" in front.
     */
    private TextView mTextCheckUp;

    //登出
    private Button mBtnLogOut;

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        // Every RxBus message reaches this override after the base handling. Only the code
        // "finishSetting" closes the page.
        if (rxBusMessageBean.getCode().equals("finishSetting")) {
            finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        mTextReturn = findViewById(R.id.text_return);
        mTextTitle = findViewById(R.id.text_title);
        mTextRight = findViewById(R.id.text_right);
        mLayoutSecurityAccount = findViewById(R.id.layout_security_account);
        mTextPhone = findViewById(R.id.text_phone);
        mLayoutDeliveryAddress = findViewById(R.id.layout_delivery_address);
        mTextLoginPassword = findViewById(R.id.text_login_password);
        mLayoutFeelback = findViewById(R.id.layout_feelback);
        mTextGuide = findViewById(R.id.text_guide);
        mLayoutCleanCache = findViewById(R.id.layout_clean_cache);
        mTextCleanCache = findViewById(R.id.text_clean_cache);
        mLayoutCheckUp = findViewById(R.id.layout_check_up);
        mTextCheckUp = findViewById(R.id.text_check_up);
        mBtnLogOut = findViewById(R.id.btn_log_out);

        mTextReturn.setOnClickListener(this);
        mLayoutSecurityAccount.setOnClickListener(this);
        mLayoutDeliveryAddress.setOnClickListener(this);
        mLayoutFeelback.setOnClickListener(this);
        mLayoutCleanCache.setOnClickListener(this);
        mLayoutCheckUp.setOnClickListener(this);
        mBtnLogOut.setOnClickListener(this);

        mTextTitle.setText("设置");

        Log.e("缓存路径",getCacheDir() + "");

        // A failure while measuring the cache is printed and swallowed so the page still opens.
        // The label then shows whatever cacheSize holds.
        try {
            cacheSize = FileCacheUtils.getCacheSize(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextCleanCache.setText(cacheSize);

        String versionName = getVersion();
        // getVersion returns "" when the package lookup fails, and the label then reads just "V".
        mTextCheckUp.setText("V" + versionName);

        // Runs last, after the listeners are attached. The hidden rows keep their listeners but
        // cannot be tapped while gone.
        checkUserNotLogin();
    }

    /**
     * 未登录时隐藏需要登录的入口
     */
    private void checkUserNotLogin() {
        // An empty stored userId counts as signed out. Logout below clears this same key, so the
        // next time this page is built the rows are hidden.
        String userId = PreferenceUtils.getValue("userId", "");
        if (TextUtils.isEmpty(userId)) {
            mLayoutSecurityAccount.setVisibility(View.GONE);
            mLayoutDeliveryAddress.setVisibility(View.GONE);
            mLayoutFeelback.setVisibility(View.GONE);
            mBtnLogOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_return) {
            activityFinish();
        } else if (v.getId() == R.id.layout_security_account) {
            IntentUtil.startActivity(this, SecurityAccountActivity.class);
        } else if (v.getId() == R.id.layout_delivery_address) {
            // The address page is opened by its ARouter path rather than by class, with isConfirm
            // set to false in the bundle.
            Bundle b = new Bundle();
            b.putBoolean("isConfirm", false);
            ARouter.getInstance().build("/address/ManageAddressActivity").with(b).navigation();
        } else if (v.getId() == R.id.layout_feelback) {
            IntentUtil.startActivity(this, FeelBackActivity.class);
        } else if (v.getId() == R.id.layout_clean_cache) {
            CacheDialogHelper.getInstance().showDialog(SettingActivity.this, "是否清除缓存?", new CacheDialogHelper.DialogCallBack() {
                @Override
                public void executeEvent() {
                    // Runs only after the user confirms in the dialog. The directory's contents
                    // are deleted and its size is measured again, so the label shows what is left
                    // instead of the old figure.
                    FileUtils.deleteAllInDir(getCacheDir());
                    Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                    file = new File(getCacheDir() + "");
                    Log.e("缓存路径",getCacheDir() + "");
                    try {
                        cacheSize = FileCacheUtils.getCacheSize(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mTextCleanCache.setText(cacheSize);
                }

                // This dialog asks only for a confirmation, so the edit and password callbacks
                // have nothing to do.
                @Override
                public void executeEditEvent(String editText) {

                }

                @Override
                public void updatePassword(String mEditText, String content) {

                }
            });
        } else if (v.getId() == R.id.layout_check_up) {
            Map<String, String> params = new HashMap<>();
            // These go out as query parameters because setPost(false) is set below. newVersion
            // carries the installed version name.
            params.put("state", "2");
            params.put("newVersion", AppUpdateUtils.getVersionName(this));
            final String url = "http://app.shop.example/new_line_server/AppVersionControler/getVersion?";

            // checkNewApp passes the server reply to parseJson and reports the no-update case
            // through noNewApp. onBefore and onAfter show and hide a progress dialog around the
            // request.
            new UpdateAppManager
                    .Builder()
                    //当前Activity
                    .setActivity(this)
                    //网络请求工具
                    .setHttpManager(new OkGoUpdateHttpUtil())
                    //更新地址
                    .setUpdateUrl(url)
                    .handleException(new ExceptionHandler() {
                        @Override
                        public void onException(Exception e) {
                            e.printStackTrace();
                        }
                    })
                    //使用get请求
                    .setPost(false)
                    .setParams(params)
                    .dismissNotificationProgress()
                    .build()
                    .checkNewApp(new UpdateCallback() {
                        @Override
                        protected UpdateAppBean parseJson(String json) {
                            // Missing keys become "" through optString. A parse failure returns
                            // the bean with no fields set, so parseJson never throws. The APK path
                            // from the reply is joined onto the server base, and the constraint
                            // flag is always false whatever the reply says.
                            UpdateAppBean updateAppBean = new UpdateAppBean();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                updateAppBean.setUpdate(jsonObject.optString("update"))
                                        .setNewVersion(jsonObject.optString("new_version"))
                                        .setApkFileUrl("http://app.shop.example/new_line_server/" + jsonObject.optString("apk_file_url"))
                                        .setUpdateLog(jsonObject.optString("update_log"))
                                        .setConstraint(false)
                                        .setNewMd5(jsonObject.optString("new_md51"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return updateAppBean;
                        }

                        @Override
                        public void onBefore() {
                            CProgressDialogUtils.showProgressDialog(SettingActivity.this);
                        }

                        @Override
                        public void onAfter() {
                            CProgressDialogUtils.cancelProgressDialog(SettingActivity.this);
                        }

                        @Override
                        public void noNewApp(String error) {
                            Toast.makeText(SettingActivity.this, "没有新版本", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else if (v.getId() == R.id.btn_log_out) {
            // Each session key is cleared by writing an empty string. checkUserNotLogin treats the
            // empty userId as signed out.
            PreferenceUtils.commit("token", "");
            PreferenceUtils.commit("userId", "");
            PreferenceUtils.commit("rongyun_token", "");
            PreferenceUtils.commit("rongyun_userId", "");
            PreferenceUtils.commit("userCode", "");
            PreferenceUtils.commit("phone", "");
            // The push alias and the chat session are reset together with the stored tokens, so
            // neither stays bound to the account that just logged out.
            JPushInterface.setAlias(this, "guest", null);
            RongIM.getInstance().logout();
            // Posts a "refreshHomeData2" message so subscribers can reload their data. This branch
            // does not finish the settings page itself.
            RxBus.getInstance().post(new RxBusMessageBean("refreshHomeData2", "refreshHomeData2"));
            ARouter.getInstance().build("/login/LoginAndRegisterActivity").navigation();
        }
    }


    /**
     * Reads versionName of this app's own package through PackageManager. Any exception is printed
     * and "" is returned instead.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
