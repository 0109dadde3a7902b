/*
 * Builds the "mine" screen. It has a two-page ViewPager (personal data at index 0, car data at
 * index 1) with arrow images to switch pages, a set of entries that open order, reservation,
 * coupon, wallet, collection, service card, store and setting screens, and a share dialog.
 * initData creates the presenter, then builds default pages and the adapter. Each onResume either
 * rebuilds the defaults when no userId is stored, or requests user info. The presenter's callback
 * saves profile fields to preferences, swaps in pages built from the returned data, and updates
 * the RongIM current user. fragment() must run before mineHearFragment(), because the adapter is
 * built from the lists fragment() creates.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.MyCollectionActivity;
import com.eb.xinganxian.controler.personage.MyCouponActivity;
import com.eb.xinganxian.controler.personage.MyOrderActivity;
import com.eb.xinganxian.controler.personage.MyReservationActivity;
import com.eb.xinganxian.controler.personage.MyServiceCardActivity;
import com.eb.xinganxian.controler.personage.MyWalletActivity;
import com.eb.xinganxian.controler.personage.StoreManageActivity;
import com.eb.xinganxian.data.model.bean.UserInfoBean;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.zennoria.setting.SettingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.adapter.BaseFragmentPageAdapter;
import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.widget.CustomDialog;

public class MineFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.image_viewpager_left)
    ImageView imageViewPagerLeft;
    @BindView(R.id.image_viewpager_right)
    ImageView imageViewPagerRight;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.layout_balance)
    LinearLayout layoutBalance;
    @BindView(R.id.layout_already_booked)
    LinearLayout layoutAlreadyBooked;
    @BindView(R.id.layout_tui)
    LinearLayout layoutTui;
    @BindView(R.id.layout_reservation)
    LinearLayout layoutReservation;
    @BindView(R.id.layout_pass)
    LinearLayout layoutPass;
    @BindView(R.id.layout_send)
    LinearLayout layoutSend;
    @BindView(R.id.layout_access)
    LinearLayout layoutAccess;
    @BindView(R.id.layout_finish)
    LinearLayout layoutFinish;
    @BindView(R.id.layout_tuikuan)
    LinearLayout layoutTuikuan;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.text_recommend)
    TextView textRecommend;
    @BindView(R.id.text_good_manage)
    TextView textGoodManage;
    @BindView(R.id.layout_service_card)
    LinearLayout layoutServiceCard;
    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R.id.layout_store_manage)
    LinearLayout layoutStoreManage;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.layout_setting)
    LinearLayout layoutSetting;
    @BindView(R.id.text_order_more)
    TextView textOrderMore;
    @BindView(R.id.text_tui_num)
    TextView textTuiNum;
    @BindView(R.id.text_already_booked_num)
    TextView textAlreadyBookedNum;
    @BindView(R.id.text_pass_num)
    TextView textPassNum;
    @BindView(R.id.text_pay_num)
    TextView textPayNum;
    @BindView(R.id.text_send_num)
    TextView textSendNum;
    @BindView(R.id.text_access_num)
    TextView textAccessNum;
    @BindView(R.id.text_tuikuan_num)
    TextView textTuikuanNum;
    @BindView(R.id.text_finish_num)
    TextView textFinishNum;
    /**
     * Replaced on every mineHearFragment() call; refreshFragment notifies whichever instance is
     * current.
     */
    private BaseFragmentPageAdapter baseFragmentPageAdapter;
    /**
     * Always holds exactly two entries after fragment(): index 0 is the personal page, index 1 is
     * the car page. refreshFragment replaces them with set(), which needs both slots to exist.
     */
    private List<Fragment> fragments;
    /**
     * Page titles, kept in the same order as fragments.
     */
    private List<String> titleList;
    /**
     * Kept as a field so the cancel button's listener can dismiss the dialog it belongs to.
     */
    private CustomDialog shareDialog;
    private PersonalPresenter personalPresenter;
    private boolean isRefresh;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * The listener is attached before any request so results reach personalListener. The page
     * lists are built before the adapter that wraps them.
     */
    @Override
    protected void initData() {
        super.initData();
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        fragment();
        mineHearFragment();
    }

    /**
     * Runs on every return to this screen, so the pages follow login and logout done elsewhere.
     * With no userId, the default pages are rebuilt from cached name and code with a fresh
     * adapter. Listeners are cleared first because mineHearFragment adds one more each call, and
     * they would otherwise pile up. With a userId, the pages are updated later in
     * returnUserInfoBeanResult.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceUtils.getValue("userId", "").isEmpty()) {
            fragment();
            viewpager.clearOnPageChangeListeners();
            mineHearFragment();
        } else {
            personalPresenter.getUserInfoData();
        }
    }

    /**
     * Initialized with the object, before initData runs, so it is non-null when handed to the
     * presenter.
     */
    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String message, int state) {
            super.returnErrorResult(message, state);
        }

        @Override
        public void returnUserInfoBeanResult(UserInfoBean personalInfoBean, int state) {
            super.returnUserInfoBeanResult(personalInfoBean, state);
            // Only code 200 is handled; any other code leaves preferences, pages and the IM user
            // unchanged.
            if (personalInfoBean.getCode() == 200) {
                PreferenceUtils.commit("phone",personalInfoBean.getData().getUser_phone());
                PreferenceUtils.commit("userCode",personalInfoBean.getData().getUser_code());
                PreferenceUtils.commit("userName", personalInfoBean.getData().getUser_nickname());
                // Stores a full avatar URL by prefixing the server image directory to the thumb
                // file name, so "a.png" becomes that directory followed by "a.png".
                PreferenceUtils.commit("userAvatar", "http://app.mall.example/server/images/" + personalInfoBean.getData().getThumb());
                // Runs after the preferences are written, though the new pages take their values
                // straight from the bean.
                refreshFragment(personalInfoBean);
                if(RongIM.getInstance()!=null){
                    try {
                        // The display name falls back to "用户" plus the stored phone when the
                        // nickname is empty, e.g. nickname "" and phone "123" give "用户123". Any
                        // exception is printed and swallowed so the pages already refreshed above
                        // stay as they are.
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(PreferenceUtils.getValue("rongyun_userId", ""), (TextUtils.isEmpty(PreferenceUtils.getValue("userName", "")) ? "用户" + PreferenceUtils.getValue("phone", "") : PreferenceUtils.getValue("userName", "")), Uri.parse(PreferenceUtils.getValue("userAvatar", ""))));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Replaces both pages in the list created by fragment(). Page 0 gets the server thumb,
     * nickname and user code. Page 1 depends on the car list: if it is empty, a plain
     * MineCarData1Fragment is used; otherwise the first car's details go into a
     * MineCarData2Fragment. The pager then either gets the adapter, if it has none, or is told the
     * list changed.
     */
    private void refreshFragment(UserInfoBean userInfoBean) {
        MinePersonalDataFragment fragment = new MinePersonalDataFragment(userInfoBean.getData().getThumb(),
                userInfoBean.getData().getUser_nickname(), userInfoBean.getData().getUser_code());
        Bundle bundle2 = new Bundle();
        bundle2.putString("title", getString(R.string.mine_personal_data));
        fragment.setArguments(bundle2);
        fragments.set(0, fragment);
        // Only the first car is ever shown; later cars are ignored.
        if (userInfoBean.getData().getCars().size() == 0) {
            MineCarData1Fragment carData1Fragment = new MineCarData1Fragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("title", getString(R.string.mine_car_data));
            carData1Fragment.setArguments(bundle1);
            fragments.set(1, carData1Fragment);
            // The adapter was normally set in mineHearFragment already, so this branch mostly
            // falls through to notifyDataSetChanged.
            if (viewpager.getAdapter() == null) {
                viewpager.setAdapter(baseFragmentPageAdapter);
            } else {
                baseFragmentPageAdapter.notifyDataSetChanged();
            }
        } else {
            UserInfoBean.DataBean.CarsBean carsBean = userInfoBean.getData().getCars().get(0);
            // Only the first image name of the comma-separated list is passed on, e.g.
            // "a.jpg,b.jpg" gives "a.jpg". An empty string yields "", because splitting "" returns
            // one empty element.
            MineCarData2Fragment carData2Fragment = new MineCarData2Fragment(carsBean.getUserCarBrand(), carsBean.getUserCarColor(),
                    carsBean.getUserCarImgs().split(",")[0], carsBean.getUserCarId() + "");
            Bundle bundle1 = new Bundle();
            bundle1.putString("title", getString(R.string.mine_car_data));
            carData2Fragment.setArguments(bundle1);
            fragments.set(1, carData2Fragment);
            if (viewpager.getAdapter() == null) {
                viewpager.setAdapter(baseFragmentPageAdapter);
            } else {
                baseFragmentPageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Creates new lists on each call, so any adapter built from the old lists is stale. That is
     * why callers follow it with mineHearFragment(). The personal page starts with an empty thumb
     * and the cached name and code; the car page starts empty.
     */
    private void fragment() {
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add(getString(R.string.mine_personal_data));
        titleList.add(getString(R.string.mine_car_data));
        MinePersonalDataFragment fragment = new MinePersonalDataFragment("",
                PreferenceUtils.getValue("userName", ""), PreferenceUtils.getValue("userCode", ""));
        Bundle bundle2 = new Bundle();
        bundle2.putString("title", getString(R.string.mine_personal_data));
        fragment.setArguments(bundle2);
        MineCarData1Fragment carData1Fragment = new MineCarData1Fragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", getString(R.string.mine_car_data));
        carData1Fragment.setArguments(bundle1);
        fragments.add(fragment);
        fragments.add(carData1Fragment);
    }

    /**
     * Wraps the current lists in a new adapter with the child fragment manager, since these pages
     * are nested inside this fragment. It adds a listener that shows only the arrow pointing to
     * the other page: on page 0 the left arrow is hidden, on page 1 the right one is. INVISIBLE
     * keeps the arrow's space, so the layout does not shift. Each call adds another listener, so
     * repeat callers clear the old ones first.
     */
    private void mineHearFragment() {
        baseFragmentPageAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), fragments, titleList);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    imageViewPagerLeft.setVisibility(View.INVISIBLE);
                    imageViewPagerRight.setVisibility(View.VISIBLE);
                } else {
                    imageViewPagerLeft.setVisibility(View.VISIBLE);
                    imageViewPagerRight.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewpager.setAdapter(baseFragmentPageAdapter);
    }

    /**
     * Order entries pass a tab index to goOrder: all orders 0, pay 1, send 2, access 3, and both
     * finish and tuikuan 4. Reservation entries pass 0 for reservation and already booked, 1 for
     * pass and 2 for tui. Coupon, service card, balance, collect and every order or reservation
     * entry go to login when no userId is stored. Store manage, setting and recommend open with no
     * such check.
     */
    @OnClick({R.id.layout_pay, R.id.layout_coupon, R.id.image_viewpager_left, R.id.image_viewpager_right, R.id.layout_reservation,
            R.id.layout_already_booked, R.id.layout_pass, R.id.layout_tui, R.id.layout_order, R.id.layout_send, R.id.layout_access, R.id.layout_finish,
            R.id.layout_tuikuan, R.id.layout_service_card, R.id.layout_balance, R.id.layout_collect, R.id.layout_recommend,
            R.id.layout_store_manage, R.id.layout_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_pay:
                goOrder(1);
                break;
            case R.id.layout_coupon:
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                } else {
                    IntentUtil.startActivity(getActivity(), MyCouponActivity.class);
                }
                break;
            case R.id.image_viewpager_left:
                viewpager.setCurrentItem(0);
                break;
            case R.id.image_viewpager_right:
                viewpager.setCurrentItem(1);
                break;
            case R.id.layout_reservation:
                goReservation(0);
                break;
            case R.id.layout_already_booked:
                goReservation(0);
                break;
            case R.id.layout_pass:
                goReservation(1);
                break;
            case R.id.layout_tui:
                goReservation(2);
                break;
            case R.id.layout_order:
                goOrder(0);
                break;
            case R.id.layout_send:
                goOrder(2);
                break;
            case R.id.layout_access:
                goOrder(3);
                break;
            case R.id.layout_finish:
                goOrder(4);
                break;
            case R.id.layout_tuikuan:
                goOrder(4);
                break;
            case R.id.layout_service_card:
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                } else {
                    IntentUtil.startActivity(getActivity(), MyServiceCardActivity.class);
                }
                break;
            case R.id.layout_balance:
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                } else {
                    IntentUtil.startActivity(getActivity(), MyWalletActivity.class);
                }
                break;
            case R.id.layout_collect:
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                } else {
                    IntentUtil.startActivity(getActivity(), MyCollectionActivity.class);
                }
                break;
            case R.id.layout_recommend:
                showShareDialog();
                break;
            case R.id.layout_store_manage:
                IntentUtil.startActivity(getActivity(), StoreManageActivity.class);
                break;
            case R.id.layout_setting:
                IntentUtil.startActivity(getActivity(), SettingActivity.class);
                break;
        }
    }

    /**
     * Shared by all order entries: checks the stored userId, then sends clickPosition under
     * "position" so MyOrderActivity can open at that tab.
     */
    private void goOrder(int clickPosition) {
        if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
            goLogin();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("position", clickPosition);
            IntentUtil.startActivity(getActivity(), MyOrderActivity.class, bundle);
        }
    }

    /**
     * Same login check as goOrder. The index goes to MyReservationActivity under the same
     * "position" key.
     */
    private void goReservation(int clickPosition) {
        if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
            goLogin();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("position", clickPosition);
            IntentUtil.startActivity(getActivity(), MyReservationActivity.class, bundle);
        }
    }

    /**
     * Builds a new bottom-anchored, full-width dialog on each click and replaces the previous
     * field value. Back press or a touch outside closes it. Each platform button starts a share
     * for that platform's NAME, with the dialog left open.
     */
    private void showShareDialog() {
        shareDialog = new CustomDialog.Builder(getActivity())
                .style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .view(R.layout.dialog_fragment_share)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .cancel(true)
                .addViewOnclick(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_watch_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showShare(Wechat.NAME, getActivity());
                    }
                })
                .addViewOnclick(R.id.tv_watch_friend_circle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showShare(WechatMoments.NAME, getActivity());
                    }
                })
                .addViewOnclick(R.id.tv_qq_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShare(QQ.NAME, getActivity());
                    }
                })
                .addViewOnclick(R.id.tv_qzone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShare(QZone.NAME, getActivity());
                    }
                })
                .build();
        shareDialog.show();
    }

    /**
     * A null platform skips setPlatform; otherwise the share is limited to the given platform.
     * Every call shares the same fixed app name and recommendation page.
     */
    private void showShare(String platform, Context context) {

        // A fresh OnekeyShare per call, so no settings carry over between shares.
        OnekeyShare oks = new OnekeyShare();
        if (null != platform) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("示例商城用户端");
        // 标题的网络链接
        oks.setTitleUrl("http://app.mall.example/server/html/pages/user/tuijian.html");
        // text是分享文本
        oks.setText("示例商城用户端");
        // imageUrl是图片的网络路径
        oks.setImageUrl("http://app.mall.example/server/html/pages/user/tuijian.html");
        // url是分享的链接
        oks.setUrl("http://app.mall.example/server/html/pages/user/tuijian.html");
        // comment是对这条分享的评论
        oks.setComment("示例商城用户端");
        // site是分享此内容的网站名称
        oks.setSite("示例商城用户端");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://app.mall.example/server/html/pages/user/tuijian.html");
        // 启动分享GUI

        oks.show(context);
    }
}
