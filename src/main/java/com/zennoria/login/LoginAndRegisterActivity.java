/*
 * Serves as the entry screen that leads to password login, registration or QQ/WeChat sign-in. A
 * third-party tap records the platform in third_party_type and calls ssoLogin. ssoLogin either
 * sends the platform's cached identity to the presenter, or starts authorization and re-enters
 * itself through mHandler once user info arrives. The presenter's response then branches. Success
 * stores the account and continues to the IM token and connect, as password login does. Code 40001
 * opens BindingPhoneActivity with the openid, and other codes show the message. The
 * finishLoginRegister bus event, sent after a successful connection from either screen, closes
 * this screen.
 */
package com.zennoria.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennoria.login.data.model.bean.GetTokenBean;
import com.zennoria.login.data.model.bean.LoginBean;
import com.zennoria.login.data.process.login_register_process.LoginRegisterListener;
import com.zennoria.login.data.process.login_register_process.LoginRegisterPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

import ui.zennoria.com.App;
import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;

@Route(path = "/login/LoginAndRegisterActivity")
public class LoginAndRegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTextReturn;
    private TextView mTextTitle;
    private TextView mTextRight;
    private Button mBtnLogin;
    private TextView mTextRegister;
    private ImageView mImageWechat;
    private ImageView mImageQq;
    LoginRegisterPresenter loginRegisterPresenter;

    /**
     * 1 qq 2 微信
     */
    public static int third_party_type;
    private boolean ssoLoginSucceed;
    /**
     * Holds the platform user id from the last third-party login so the 40001 branch can pass it
     * to BindingPhoneActivity.
     */
    private String openid;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_and_register;
    }

    @Override
    protected void initData() {
        mTextReturn = findViewById(R.id.text_return);
        mTextTitle = findViewById(R.id.text_title);
        mTextRight = findViewById(R.id.text_right);


        mBtnLogin = findViewById(R.id.btn_login);
        mTextRegister = findViewById(R.id.text_register);
        mImageWechat = findViewById(R.id.image_wechat);
        mImageQq = findViewById(R.id.image_qq);

        mTextReturn.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTextRegister.setOnClickListener(this);
        mImageWechat.setOnClickListener(this);
        mImageQq.setOnClickListener(this);
        mTextTitle.setText("养 车 e 站");
        // The listener must be attached before any third-party login reaches the presenter.
        loginRegisterPresenter = new LoginRegisterPresenter();
        loginRegisterPresenter.setLoginRegisterListener(loginRegisterListener);
        //清除微信和QQ已有的授权
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);

        // Dropping any saved QQ or WeChat authorization each time the screen opens means ssoLogin
        // starts a fresh authorization instead of reusing a cached identity.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
    }

    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        // Posted by connect on success, from this screen or from LoginActivity; this screen
        // forwards finishSetting and closes.
        if (rxBusMessageBean.getCode().equals("finishLoginRegister")) {
            RxBus.getInstance().post(new RxBusMessageBean("finishSetting", "finishSetting"));
            LoginAndRegisterActivity.this.finish();
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_return) {
            activityFinish();
        } else if (view.getId() == R.id.btn_login) {
            IntentUtil.startActivity(this, LoginActivity.class);
        } else if (view.getId() == R.id.text_register) {
            IntentUtil.startActivity(this, RegisterActivity.class);
        } else if (view.getId() == R.id.image_wechat) {
            // Set before ssoLogin so the login response can later tell which platform the openid
            // came from.
            third_party_type = 2;
            ssoLogin(ShareSDK.getPlatform(Wechat.NAME));
        } else if (view.getId() == R.id.image_qq) {
            third_party_type = 1;
            ssoLogin(ShareSDK.getPlatform(QQ.NAME));
        }
    }

    /**
     * 登录接口回调
     */
    LoginRegisterListener loginRegisterListener = new LoginRegisterListener() {
        @Override
        public void returnErrorResult(String errorMsg, int code) {
            super.returnErrorResult(errorMsg, code);
            stopLoadingDialog();
        }

        @Override
        public void returnLoginBeanBeanResult(LoginBean loginBean, int code) {
            super.returnLoginBeanBeanResult(loginBean, code);
            // Unlike password login, the dialog is closed before branching, so nothing covers the
            // IM token request and the connection that follow a success.
            stopLoadingDialog();
            if (loginBean.getCode() == 200) {
                String userToken = loginBean.getData().getToken();
                String userId = "" + loginBean.getData().getUser_id();
                String userCode = loginBean.getData().getUser_code();
                // The phone number comes from the response, since no phone is typed on this
                // screen.
                String phone = loginBean.getData().getPhone();
                PreferenceUtils.commit("token", userToken);
                PreferenceUtils.commit("userId", userId);
                PreferenceUtils.commit("userCode", userCode);
                PreferenceUtils.commit("phone", phone);

                JPushInterface.setAlias(LoginAndRegisterActivity.this, "yhd" + PreferenceUtils.getValue("userId", ""), null);
                RxBus.getInstance().post(new RxBusMessageBean("refreshHomeData2", "refreshHomeData2"));
                loginRegisterPresenter.getToken();
            } else if (loginBean.getCode() == 40001) {
                Bundle bundle = new Bundle();
                // The type sent is the inverse of third_party_type: a QQ login (1) sends "2" and a
                // WeChat login (2) sends "1".
                bundle.putString("type", third_party_type == 1 ? "2" : "1");
                bundle.putString("openid", openid);
                IntentUtil.startActivity(LoginAndRegisterActivity.this, BindingPhoneActivity.class, bundle);
            } else {
                ToastUtils.show(loginBean.getMessage());
                stopLoadingDialog();
            }
        }

        @Override
        public void getToken(GetTokenBean getToken, int code) {
            super.getToken(getToken, code);
            // Success is judged by the callback's code argument; both IM values are saved before
            // connect is tried.
            if (code == 200) {
                PreferenceUtils.commit("rongyun_token", getToken.getToken());
                PreferenceUtils.commit("rongyun_userId", getToken.getUserId());
                connect(getToken.getToken());
            } else {
                stopLoadingDialog();
            }
        }
    };


    //这里执行第三方的登录操作
    public void ssoLogin(Platform platform) {

        // Works in two passes. With a valid authorization and a known user id, it sends the login
        // and returns. Otherwise it starts authorization and registers a listener whose user-info
        // completion feeds the platform back in through mHandler.
        if (platform != null) {
            //判断授权是否有效
            if (platform.isAuthValid()) {

                // A null user id skips the request and falls through to the listener registration
                // below.
                String userId = platform.getDb().getUserId();
                //判断userId是否为空
                if (userId != null) {
                    String userName = platform.getDb().getUserName();
                    String userIcon = platform.getDb().getUserIcon();
                    String userGender = platform.getDb().getUserGender();
                    // A missing gender becomes "f", which, like any value other than "m", is sent
                    // as "2".
                    if (userGender == null)
                        userGender = "f";

                    Log.e("第三方登录", "userId=" + userId + "userName=" + userName + "userIcon=" + userIcon + "userGender=" + userGender);

                    //第三方授权登录标识
                    ssoLoginSucceed = true;
                    startLoadingDialog();
                    // Saved so the 40001 branch can forward it as openid.
                    openid = userId;
                    // QQ and WeChat ids go in different argument slots, with the other slot left
                    // empty. Example: a WeChat id X with null gender sends (X, "", icon, "2",
                    // name); a QQ id X sends ("", X, ...).
                    loginRegisterPresenter.getLoginQQWechat(platform.getName().equals(QQ.NAME) ? "" : userId, platform.getName().equals(QQ.NAME) ? userId : "", userIcon, userGender.equals("m") ? "1" : "2", userName);
                    return;
                }

            } else {

                // Enables SSO, asks for user info, then authorizes; the user-info result arrives
                // at onComplete with ACTION_USER_INFOR.
                platform.SSOSetting(true);
                //获取用户资料
                platform.showUser(null);
                //执行授权
                platform.authorize();

            }

            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Log.e("第三方登录", "onComplete: " + platform.getName() + ",i=" + i + "map=" + hashMap);
                    // Only the user-info action re-runs the login; other completed actions are
                    // only logged.
                    if (i == Platform.ACTION_USER_INFOR) {
                        Log.e("第三方登录", "第一次进入i==8");
                        String userId = platform.getDb().getUserId();
                        String userName = platform.getDb().getUserName();
                        String userIcon = platform.getDb().getUserIcon();
                        String userGender = platform.getDb().getUserGender();

                        //将平台交给mHandler，在handleMessage中重新执行ssoLogin
                        Message msg = new Message();
                        msg.obj = platform;
                        msg.what = 1;
                        // The platform is handed to mHandler so ssoLogin runs again through the
                        // handler and can take the cached-identity branch.
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    // Errors are only logged; no loading dialog has been opened on this path, so
                    // nothing needs closing.
                    Log.e("第三方登录", "onError() called with: platform = [" + platform + "], i = [" + i + "], throwable = [" + throwable + "]");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    // Cancellation is likewise only logged.
                    Log.e("第三方登录", "onCancel() called with: platform = [" + platform + "], i = [" + i + "]");
                }
            });

        }

    }

    /**
     * Created with the no-argument constructor while the activity is built, so it binds to that
     * thread's looper; a message with what 1 carries a Platform back into ssoLogin.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Platform platform = (Platform) msg.obj;
                ssoLogin(platform);
            }
        }
    };


    /**
     * 连接融云服务器，仅在主进程中进行。
     *
     * @param token 从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {

        // Same main-process check as in LoginActivity; in other processes no connection is made
        // and the dialog is left as it is.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                    stopLoadingDialog();
                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {
                    stopLoadingDialog();
                    Log.d("LoginActivity", "--onSuccess" + userid);

                    // 关闭当前页面和注册页面
                    activityFinish();
                    // Also received by this activity's own rxBusOnNext, which posts finishSetting
                    // and calls finish.
                    RxBus.getInstance().post(new RxBusMessageBean("finishLoginRegister", "finishLoginRegister"));
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                    stopLoadingDialog();
                }
            });
        }
    }
}
