/*
 * Hosts the app's five main pages in a ViewPager and keeps them in step with a bottom navigation
 * bar, and sets up the RongIM chat identity. initData builds the fragment list and wires both
 * listeners, then hands that same list to VpAdapter, so fragment() has to run before the adapter
 * is built. A tap on the bar moves the pager and a swipe of the pager selects the bar item, and
 * both paths call setItemBackgroud to mark the active tab. When homeListener receives a token with
 * code 200 it stores it and calls connect, and RxBus messages coded "goServerAll" jump to page 3.
 */
package com.eb.xinganxian.controler.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.home.fragment.InquiryFragment;
import com.eb.xinganxian.controler.home.fragment.MineFragment;
import com.eb.xinganxian.controler.home.fragment.ShopFragment2;
import com.eb.xinganxian.controler.home.fragment.SortFragment;
import com.eb.xinganxian.controler.home.fragment.StoreFragment;
import com.eb.xinganxian.data.model.bean.GetTokenBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.App;
import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.activity.PermissionActivity;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.LogUtils;
import ui.zennoria.com.util.PreferenceUtils;

/**
 * ARouter resolves this path to this activity when something navigates by path instead of by
 * class.
 */
@Route(path = "/app/HomeActivity")
public class HomeActivity extends BaseActivity implements IUnReadMessageObserver {
    private static final String TAG = "HomeActivity";
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Page instances created once in fragment(); each one's index in fragments is both its page
     * index and its tab index.
     */
    private StoreFragment oneFragment;
    private InquiryFragment twoFragment;
    /**
     * Holds a SortFragment, despite the field name, and sits at index 3 with the classify title.
     */
    private SortFragment classifyFragment;
    private ShopFragment2 shopFragment;
    private MineFragment mineFragment;

    /**
     * The list itself is kept by VpAdapter, not copied, so its order is the page order: 0 store, 1
     * inquiry, 2 shop, 3 classify, 4 mine.
     */
    private ArrayList<Fragment> fragments;

    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;

    private VpAdapter vpAdapter;
    /**
     * Built in initData with homeListener, so its results come back through the callbacks below.
     */
    private HomePresenter homePresenter;
    /**
     * Callbacks for HomePresenter results; only getToken adds behaviour, and the error callback
     * just defers to the base class.
     */
    HomeListener homeListener = new HomeListener() {

        @Override
        public void returnErrorResult(String error, int method, int code) {
            super.returnErrorResult(error, method, code);
        }

        /**
         * 融云用户认证
         */
        @Override
        public void getToken(GetTokenBean getToken, int code) {
            super.getToken(getToken, code);
            // Only a 200 response is used; for any other code nothing is stored and no connection
            // is attempted.
            if (code == 200) {
                // Token and user id are saved before connecting, and initData reads rongyun_userId
                // back to build the RongIM user.
                PreferenceUtils.commit("rongyun_token", getToken.getToken());//融云
                PreferenceUtils.commit("rongyun_userId", getToken.getUserId());
                connect(getToken.getToken());
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        //取消bnve的动画效果
        bnve.enableItemShiftingMode(false);
        bnve.enableShiftingMode(false);
        bnve.enableAnimation(false);
        // The presenter exists before anything can reach homeListener. The adapter is built last
        // because it takes the list that fragment() fills.
        homePresenter = new HomePresenter(homeListener);
        fragment();
        listener();
        vpAdapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(vpAdapter);

        // Request code PERMISSION_CODE (1001) identifies this permission request. A grant broadcasts a "local" RxBus
        // event; a refusal is ignored.
        checkPermissions(AppDataConfig.PERMISSION,
                AppDataConfig.PERMISSION_CODE, new PermissionActivity.PermissionsResultListener() {
                    @Override
                    public void onSuccessful(int[] grantResults) {
                        RxBus.getInstance().post(new RxBusMessageBean("local", "local"));
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        // Starts on index 2, which both the listener's switch and the fragment list treat as the
        // shop page.
        bnve.setCurrentItem(2);

        // The current RongIM user comes from stored preferences. The id is rongyun_userId, and the
        // name is userName or, when that is empty, a fixed prefix followed by the stored phone.
        // The avatar is parsed from userAvatar. Any exception is printed and swallowed, so the
        // activity still opens.
        RongIM rongIM = RongIM.getInstance();
        try {
            if (rongIM != null) {
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(
                        PreferenceUtils.getValue("rongyun_userId", ""),
                        TextUtils.isEmpty(PreferenceUtils.getValue("userName", "")) ? "用户" + PreferenceUtils.getValue("phone", "") : PreferenceUtils.getValue("userName", ""),
                        Uri.parse(PreferenceUtils.getValue("userAvatar", ""))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listener() {
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1, so the first selection always moves the pager. It records only
            // selections made through this listener, so tapping the current tab again skips
            // setCurrentItem.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                // Stays 0 for any item id outside the switch, which sends the pager to the store
                // page.
                int currentPosition = 0;
                switch (id) {
                    case R.id.i_store:
                        currentPosition = 0;
                        setItemBackgroud(currentPosition);
                        break;
                    case R.id.i_inquiry:
                        currentPosition = 1;
                        setItemBackgroud(currentPosition);
                        break;
                    case R.id.i_shop:
                        currentPosition = 2;
                        setItemBackgroud(currentPosition);
                        break;
                    case R.id.i_classify:
                        currentPosition = 3;
                        setItemBackgroud(currentPosition);
                        break;
                    case R.id.i_mine:
                        currentPosition = 4;
                        setItemBackgroud(currentPosition);
                        break;
                }
                LogUtils.s(TAG, "-----bnve-------- previous item:" + bnve.getCurrentItem() + " current item:" + currentPosition + " ------------------");
                if (previousPosition != currentPosition) {
                    // Passing false switches pages at once, without the slide animation.
                    viewpager.setCurrentItem(currentPosition, false);
                    previousPosition = currentPosition;
                }
                return true;
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and programmatic page changes, such as the one in rxBusOnNext, reach the
                // bar here, which keeps tab selection and highlight in step with the visible page.
                LogUtils.s(TAG, "-----ViewPager-------- previous item:" + bnve.getCurrentItem() + " current item:" + position + " ------------------");
                bnve.setCurrentItem(position);
                setItemBackgroud(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With five pages, a limit of 4 keeps every page created. Combined with VpAdapter's empty
        // destroyItem, no fragment is torn down when tabs change.
        viewpager.setOffscreenPageLimit(4);
    }

    /**
     * Highlights exactly one of the five items. For example, position 2 gives item 2 img_touming
     * and clears items 0, 1, 3 and 4 with resource 0. A position outside 0 to 4 clears all five.
     */
    private void setItemBackgroud(int position) {
        for (int i = 0; i < 5; i++) {
            if (i == position) {
                bnve.setItemBackground(i, R.mipmap.img_touming);
            } else {
                bnve.setItemBackground(i, 0);
            }
        }
    }

    private void fragment() {
        // The capacity of 5 matches the five tabs. Each fragment gets its title string under the
        // key "title" in its arguments and is then added in page order.
        fragments = new ArrayList<>(5);
        oneFragment = new StoreFragment();
        Bundle oneBundle = new Bundle();
        oneBundle.putString("title", getString(R.string.store));
        oneFragment.setArguments(oneBundle);
        twoFragment = new InquiryFragment();
        Bundle twoBundle = new Bundle();
        twoBundle.putString("title", getString(R.string.inquiry));
        twoFragment.setArguments(twoBundle);
        shopFragment = new ShopFragment2();
        Bundle threeBundle = new Bundle();
        threeBundle.putString("title", getString(R.string.shop));
        shopFragment.setArguments(threeBundle);
        classifyFragment = new SortFragment();
        Bundle fourBundle = new Bundle();
        fourBundle.putString("title", getString(R.string.classify));
        classifyFragment.setArguments(fourBundle);
        mineFragment = new MineFragment();
        Bundle fiveBundle = new Bundle();
        fiveBundle.putString("title", getString(R.string.mine));
        mineFragment.setArguments(fiveBundle);
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(shopFragment);
        fragments.add(classifyFragment);
        fragments.add(mineFragment);
    }

    @Override
    protected int setUi() {
        return TRANSPARENCYBAR;
    }

    /**
     * Static, so it holds no reference to the activity. It serves the prebuilt fragments instead
     * of creating new ones in getItem.
     */
    private static class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> f;

        @Override
        public int getCount() {
            return f.size();
        }

        // 不销毁页面，fragment 保持存在
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        public VpAdapter(FragmentManager fm, List<Fragment> f) {
            super(fm);
            // Keeps the caller's list itself, so getCount and getItem reflect whatever that list
            // holds.
            this.f = f;
        }

        @Override
        public Fragment getItem(int position) {
            return f.get(position);
        }
    }

    @Override
    public void onCountChanged(int i) {
        // Only logs the unread message count, at error level; nothing else here uses it.
        Log.e(TAG, i + "");
    }

    /////////////融云Connect///////////////////
    private void connect(String token) {
        // Connects only when App.getCurProcessName matches the package name, that is, in the app's
        // main process; in any other process the call does nothing.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
            /*
             * 建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);
                    // Overwrites the stored user id with the one the server reports for this
                    // token.
                    PreferenceUtils.commit("rongyun_userId", userid);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                }
            });
        }
    }

    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        // A "goServerAll" message jumps to page 3 with the default scroll, and onPageSelected then
        // updates the bar to match.
        if (rxBusMessageBean.getCode().equals("goServerAll")) {
            viewpager.setCurrentItem(3);
        }
    }
}
