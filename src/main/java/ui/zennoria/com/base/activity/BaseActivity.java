/*
 * Common base for screens. onCreate runs a fixed sequence: window hook, registration with
 * ActivityManager, status bar style, intent extras, layout, ButterKnife binding, then optional
 * fragment setup followed by initData. It also installs a RongIM connection listener. When the
 * account is signed in elsewhere, that listener blanks the stored login values and shows a login
 * dialog that cannot be dismissed. A static field records whose listener is installed, so onResume
 * takes it back and onDestroy removes only its own. Subclasses supply the layout and initData, and
 * may override the fragment, status bar and bundle hooks.
 */
package ui.zennoria.com.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener;

import ui.zennoria.com.ActivityManager;
import ui.zennoria.com.R;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.StatusBarUtil;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.CustomDialog;
import ui.zennoria.com.widget.LoadingDialog;

/**
 * <pre>
 *     desc   : 基类activity
 */
public abstract class BaseActivity extends BaseText2SpeechActivity {
    /**
     * Built on the first startLoadingDialog call and reused after that.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Extras of the launching intent, set by getBundle before the layout is set and before
     * initData runs.
     */
    protected Bundle baseBundle;

    /**
     * Set by initFragment from getFragments; the indices passed to switchItemId refer to this
     * array.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment now shown; it starts at 0 because initFragment shows fragments[0]
     * first.
     */
    private int lastShowFragment = 0;

    /**
     * Values returned by setUi and matched in setStateBarUi; any other value leaves the status bar
     * unchanged.
     */
    protected final int TRANSPARENCYBAR = 0;
    protected final int SETSTATUSBARCOLOR = 1;
    protected final int STATUSBARLIGHTMODE = 2;
    protected final int STATUSBARDARKMODE = 3;

    /**
     * This activity's connection listener.
     */
    private ConnectionStatusListener connectionStatusListener;
    /**
     * The listener currently set on RongIM by any BaseActivity.
     */
    private static ConnectionStatusListener activeConnectionStatusListener;

    /**
     * Order matters here. The status bar is styled before setContentView. getBundle fills
     * baseBundle before initFragment, which calls initData, so initData can read it.
     * ButterKnife.bind must follow setContentView because it needs the inflated views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        ActivityManager.addActivity(this);
        setStateBarUi(setUi());
        getBundle();
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        initFragment();
        // One listener per instance, kept in a field so that onResume can reinstall it and
        // onDestroy can compare it with the static copy.
        connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatusListener.ConnectionStatus connectionStatus) {

                switch (connectionStatus) {
                    case CONNECTED://连接成功。
                        break;
                    case DISCONNECTED://断开连接。
                        break;
                    case CONNECTING://连接中。
                        break;
                    case NETWORK_UNAVAILABLE://网络不可用。
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                        // Signed in on another device: the stored token, ids, code and phone are
                        // blanked, so later reads get empty strings.
                        PreferenceUtils.commit("token", "");
                        PreferenceUtils.commit("userId", "");
                        PreferenceUtils.commit("rongyun_token", "");
                        PreferenceUtils.commit("rongyun_userId", "");
                        PreferenceUtils.commit("userCode", "");
                        PreferenceUtils.commit("phone", "");
                        // Sets the JPush alias to a fixed value, with no callback for the result.
                        JPushInterface.setAlias(BaseActivity.this, "yhd", null);
                        try {
                            // The dialog is posted to the UI thread because this callback is not
                            // guaranteed to run on it; if posting throws, a toast asks the user to
                            // log in again instead.
                            BaseActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goRongLogin();
                                }
                            });
                        }catch (Exception e){
                            ToastUtils.show("该账号在其他设备登录，请重新登录");
                        }

                        break;
                }
            }
        };
        // Installing replaces whatever listener another BaseActivity set earlier; the static copy
        // records that this instance now owns it.
        RongIM.setConnectionStatusListener(connectionStatusListener);
        activeConnectionStatusListener = connectionStatusListener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the front takes the listener back, since an activity created later will
        // have replaced it.
        if (connectionStatusListener != null) {
            RongIM.setConnectionStatusListener(connectionStatusListener);
            activeConnectionStatusListener = connectionStatusListener;
        }
    }

    @Override
    protected void onDestroy() {
        // The global listener is cleared only while this instance still owns it. Otherwise,
        // destroying an activity underneath would remove the listener of the one in front.
        if (connectionStatusListener != null && activeConnectionStatusListener == connectionStatusListener) {
            RongIM.setConnectionStatusListener(null);
            activeConnectionStatusListener = null;
        }
        connectionStatusListener = null;
        super.onDestroy();
    }

    /**
     * 窗口设置
     */
    protected void initWindow() {
    }

    /**
     * Bundle初始化
     */
    protected void getBundle() {
        // getExtras returns null when the intent carries no extras, so subclasses can see a null
        // baseBundle.
        Intent intent = getIntent();
        baseBundle = intent.getExtras();
    }

    /**
     * 如果有fragment的话，必须重写并返回fragment集合
     *
     * @return fragment
     */
    protected Fragment[] getFragments() {
        return null;
    }

    /**
     * 如果有fragment的话，必须重写并返回fragment的所在控件id
     *
     * @return fragment
     */
    protected int getFragmentId() {
        return 0;
    }

    /**
     * 布局初始化
     */
    private void initFragment() {
        // Fragment mode is on only when getFragments returns non-null, and the method is called
        // twice here, once to test and once to store. The first fragment is then added and shown
        // in the container given by getFragmentId.
        if (getFragments() != null) {
            fragments = getFragments();
            lastShowFragment = 0;

            if (getFragmentId() == 0)
                new NullPointerException("BaseActivity's fragment of layoutId is 0");

            if (fragments.length == 0)
                new NullPointerException("BaseActivity's fragment of size is 0");

            // 设置初始界面
            getSupportFragmentManager().beginTransaction().add(getFragmentId(), fragments[0]).show(fragments[0]).commit();
        }
        // initData runs whether or not fragments exist, after the first fragment commit has been
        // queued.
        initData();
    }

    /**
     * Asking for the index already shown does nothing and skips afterSwitchFragment. For example,
     * starting from 0, switchItemId(2) hides 0, shows 2, records 2 and then calls
     * afterSwitchFragment(2). itemId must be a valid index into fragments.
     */
    protected void switchItemId(int itemId) {
        if (lastShowFragment != itemId) {
            switchFragment(lastShowFragment, itemId);
            lastShowFragment = itemId;
            afterSwitchFragment(itemId);
        }
    }

    /**
     * 切换了Fragment之后，之后会回调这个方法
     */
    protected void afterSwitchFragment(int itemId) {
    }

    /**
     * 切换fragment
     *
     * @param lastIndex 上个显示fragment的索引
     * @param index     需要显示的fragment的索引
     */
    private void switchFragment(int lastIndex, int index) {
        // Each fragment is added the first time it is shown; after that it is only hidden and
        // shown, so it keeps its views and state. commitAllowingStateLoss lets the switch go
        // through even after the activity's state has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastIndex]);
        if (!fragments[index].isAdded()) {
            transaction.add(getFragmentId(), fragments[index]);
        }
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    //dataC初始化
    protected abstract void initData();

    //layout布局
    protected abstract int setLayoutId();

    /**
     * activity摧毁
     */
    protected void activityFinish() {
        // Finishing goes through ActivityManager, the same manager this activity registered with
        // in onCreate.
        ActivityManager appManager = ActivityManager.getAppManager();
        appManager.finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled here: it is routed to
        // ActivityManager and consumed. Repeats from a held key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            ActivityManager appManager = ActivityManager.getAppManager();
            appManager.finishActivity();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    /**
     * 开启loading dialog
     */
    public void startLoadingDialog() {
        // The dialog is built once; it can be dismissed with back or by tapping outside it.
        if (loadingDialog == null) {
            LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true);
            loadingDialog = loadBuilder.create();
        }
        loadingDialog.show();
    }

    /**
     * diss loading dialog
     */
    public void stopLoadingDialog() {
        // Does nothing when no dialog was built yet or when it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 跳转登录dialog
     */
    public void goLogin() {

        // Two-choice prompt: the left text only dismisses the dialog, while the right text opens
        // the login route through ARouter and then dismisses it.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.style(R.style.Dialog)//Dialog样式
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)//高度自适应
                .widthdp(200)//宽度200dp
                .view(R.layout.dialog_tb_tip)//dialog布局文件
                .gravity(Gravity.CENTER)//居中
                .setText(R.id.text_content, "您尚未登录，请先登录")//设置textview的text
                .setText(R.id.text_right, "去登录");//设置textview的text

        final CustomDialog customDialog = builder.build();

        // Both views come from the dialog_tb_tip layout and are read from the builder after
        // build().
        TextView textLeft = (TextView) builder.getView(R.id.text_left);
        TextView textRight = (TextView) builder.getView(R.id.text_right);


        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/login/LoginAndRegisterActivity")
                        .navigation();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 跳转登录dialog
     */
    public void goRongLogin() {
        // Unlike goLogin, back and outside touches cannot cancel this dialog and the left text is
        // hidden, so the login button is the only way out. Any exception while building or showing
        // the dialog is only printed.
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.style(R.style.Dialog)//Dialog样式
                    .height(ViewGroup.LayoutParams.WRAP_CONTENT)//高度自适应
                    .widthdp(200)//宽度200dp
                    .cancel(false)
                    .cancelTouchout(false)
                    .view(R.layout.dialog_tb_tip)//dialog布局文件
                    .gravity(Gravity.CENTER)//居中
                    .setText(R.id.text_content, "您的帐号在别的设备上登录，请重新登录")//设置textview的text
                    .setText(R.id.text_right, "去登录");//设置textview的text


            final CustomDialog customDialog = builder.build();

            TextView textLeft = (TextView) builder.getView(R.id.text_left);
            TextView textRight = (TextView) builder.getView(R.id.text_right);

            textLeft.setVisibility(View.GONE);
            textRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/login/LoginAndRegisterActivity")
                            .navigation();
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 状态栏颜色
     *
     * @return
     */
    protected int setStateBarColor() {
        // Colour resource used only when setUi returns SETSTATUSBARCOLOR.
        return R.color.color;
    }

    /**
     * 设置ui风格
     */
    private void setStateBarUi(int uiType) {
        // Maps the value from setUi to one StatusBarUtil call. The colour case asks
        // setStateBarColor for the colour, and the light and dark cases pass the result of
        // androidSystem.
        switch (uiType) {
            case TRANSPARENCYBAR:
                StatusBarUtil.transparencyBar(this);
                break;
            case SETSTATUSBARCOLOR:
                StatusBarUtil.setStatusBarColor(this, setStateBarColor());
                break;
            case STATUSBARLIGHTMODE:
                StatusBarUtil.statusBarLightMode(this, StatusBarUtil.androidSystem(this));
                break;
            case STATUSBARDARKMODE:
                StatusBarUtil.statusBarDarkMode(this, StatusBarUtil.androidSystem(this));
                break;
            default:
                new RuntimeException("The status bar does not change.");
                break;

        }
    }

    /**
     * ui设置
     * 目前设置有四个值
     * 0.透明状态栏
     * 1.设置状态栏颜色
     * 2.状态栏图标为黑色
     * 3.状态栏图标为白色
     *
     * @return
     */
    protected int setUi() {
        // By default the bar is coloured with setStateBarColor's resource.
        return SETSTATUSBARCOLOR;
    }
}
