/*
 * Builds the home shop screen: a banner carousel, a grid of service shortcuts, the user's next
 * appointment, an ad image, up to three new goods and a one-shot coupon pop-up. Pulling to
 * refresh, or an autoRefresh, calls HomePresenter.getHomeData2, and homeListener hands a
 * successful result to transData, which fills every section. The isNet flag records whether the
 * last load succeeded and gates the clicks that use loaded fields. A separate one-shot AMap
 * location request writes lat, lon and city into preferences and the city label. Coupon claiming
 * goes from showCouponDialog through StoresPresenter back to storesListener, which removes the
 * claimed row.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.LocationActivity;
import com.eb.xinganxian.controler.common.SearchActivity;
import com.eb.xinganxian.controler.home.adapter.Shop2CommodityAdapter;
import com.eb.xinganxian.controler.home.adapter.Shop2FunctionAdapter;
import com.eb.xinganxian.controler.home.adapter.ShopCouponAdapter;
import com.eb.xinganxian.controler.insure.InsureCarInfoActivity;
import com.eb.xinganxian.controler.personage.MyReservationActivity;
import com.eb.xinganxian.controler.personage.ReservationDetailActivity;
import com.eb.xinganxian.controler.personage.WebViewActivity;
import com.eb.xinganxian.controler.serve.ServeContentActivity;
import com.eb.xinganxian.controler.serve.ServeDetailsActivity;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.controler.shoppingcart.ShoppingCartActivity;
import com.eb.xinganxian.controler.violation.ViolationInquiryActivity;
import com.eb.xinganxian.data.model.bean.GetHomeDataBean2;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;
import com.eb.xinganxian.data.model.bean.InsertUserCouponBean;
import com.eb.xinganxian.data.model.bean.LoginViolationBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.eb.xinganxian.data.process.storesProcess.StoresListener;
import com.eb.xinganxian.data.process.storesProcess.StoresPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PicassoImageLoader;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.CustomDialog;

/**
 * Views are bound by ButterKnife from R.layout.fragment_shop2, so they can be used only once
 * BaseFragment has bound the layout, before initData runs.
 */
public class ShopFragment2 extends BaseFragment {
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.edit_edit)
    EditText editEdit;
    @BindView(R.id.fab)
    CircleImageView fab;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.banner_shop)
    Banner bannerShop;
    @BindView(R.id.recycler_function)
    RecyclerView recyclerFunction;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_click_more)
    TextView tvClickMore;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month_day)
    TextView tvMonthDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.v_oval)
    View vOval;
    @BindView(R.id.tv_service_tip)
    TextView tvServiceTip;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.ll_service_tip)
    LinearLayout llServiceTip;
    @BindView(R.id.image_ad)
    ImageView imageAd;
    @BindView(R.id.recycler_commodity)
    RecyclerView recyclerCommodity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapters are created once in recycler() or showCouponDialog and then reused; later loads
     * replace their contents with setNewData instead of making new adapters.
     */
    private Shop2FunctionAdapter shop2FunctionAdapter;
    private Shop2CommodityAdapter shop2CommodityAdapter;
    private ShopCouponAdapter shopCouponAdapter;
    /**
     * Function grid items. Before the first load it holds only the three fixed entries (types 99,
     * 100 and 101); transData rebuilds it with the server's shop types first and the fixed entries
     * last.
     */
    private List<GetHomeDataBean2.DataBean.ShopTypeListBean> initListBean;
    /**
     * The single location client; initLocation replaces it and onDestroy releases it and sets it
     * to null.
     */
    public AMapLocationClient mLocationClient = null;
    private CustomDialog couponDialog;
    private PersonalPresenter personalPresenter;
    private StoresPresenter storesPresenter;
    private HomePresenter homePresenter;
    /**
     * True only after getHomeData2 returns method 200; set back to false on any error or other
     * status, which stops the appointment and ad clicks from using fields filled by an older load.
     */
    private Boolean isNet = false;
    /**
     * The four appointment fields below are set by transData only when an appointment time exists,
     * and the appointment-detail click reads them.
     */
    private String serverId;
    private String orderSn;
    private String status;
    private String makeId;
    /**
     * Ad link id from the last successful load, appended as the id query value of the ad web page.
     */
    private String adId;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shop2;
    }

    @Override
    protected void initData() {
        super.initData();
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        storesPresenter = new StoresPresenter();
        storesPresenter.setStoresListener(storesListener);
        // The presenters must exist before recycler(), whose refresh listener and click handlers
        // call them. The refresh listener must be set before the autoRefresh below, which runs it.
        homePresenter = new HomePresenter(homeListener);
        //home优惠券列表
        personalPresenter.getPlateFormCouponList();
        //数据初始化
        recycler();
        // Shows the login prompt at once for a logged-out user, before any data arrives; transData
        // sets the same tip again after each load.
        if (PreferenceUtils.getValue("userId", "").isEmpty())
            tvServiceTip.setText("请登录查看预约详情");
        //自动刷新
        refreshLayout.autoRefresh();
        //获取定位
        initLocation();
    }

    //数据初始化
    private void recycler() {
        // Only pull-to-refresh is used; the home data comes as one response with no paging.
        refreshLayout.setEnableLoadMore(false);
        // Each refresh, whether the user pulls or autoRefresh is called from initData or the bus,
        // requests the home data again; finishRefresh is called in both the result and error
        // callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                homePresenter.getHomeData2();
            }

        });
        // Placeholder entries so the grid shows the three fixed shortcuts before any network data.
        initListBean = new ArrayList<>();
        GetHomeDataBean2.DataBean.ShopTypeListBean initBean1 = new GetHomeDataBean2.DataBean.ShopTypeListBean();
        initBean1.setShopType(99);
        initBean1.setShopTypeName("车险");
        GetHomeDataBean2.DataBean.ShopTypeListBean initBean2 = new GetHomeDataBean2.DataBean.ShopTypeListBean();
        initBean2.setShopType(100);
        initBean2.setShopTypeName("违章处理");
        GetHomeDataBean2.DataBean.ShopTypeListBean initBean3 = new GetHomeDataBean2.DataBean.ShopTypeListBean();
        initBean3.setShopType(101);
        initBean3.setShopTypeName("更多");
        initListBean.add(initBean1);
        initListBean.add(initBean2);
        initListBean.add(initBean3);
        // Three columns, so adapter position / 3 is the row index used by the decoration below.
        shop2FunctionAdapter = new Shop2FunctionAdapter(initListBean);
        recyclerFunction.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerFunction.setAdapter(shop2FunctionAdapter);
        recyclerFunction.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Rows 0 and 1 (positions 0 to 5) get a 2 px right and bottom gap, later rows only
                // a 2 px bottom gap. For example, position 4 is row 1 and gets both, and position
                // 7 is row 2 and gets only the bottom gap.
                if (parent.getChildAdapterPosition(view) / 3 == 0) {
                    outRect.right = 2;
                    outRect.bottom = 2;
                } else if (parent.getChildAdapterPosition(view) / 3 == 1) {
                    outRect.right = 2;
                    outRect.bottom = 2;
                } else {
                    outRect.bottom = 2;
                }
            }
        });
        // Dispatches on shopType: 99 and 100 are the fixed shortcuts, 101 posts the bus message
        // goServerAll, and any other value is a service category from the server.
        shop2FunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Car insurance needs a stored userId; an empty value sends the user to login
                // instead.
                if (shop2FunctionAdapter.getData().get(position).getShopType() == 99) {
                    if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", "")))
                        goLogin();
                    else
                        IntentUtil.startActivity(getActivity(), InsureCarInfoActivity.class);
                } else if (shop2FunctionAdapter.getData().get(position).getShopType() == 100) {
                    // Violation handling first logs in to the violation service; the result comes
                    // back in homeListener.loginViolation, which closes the loading dialog.
                    if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", "")))
                        goLogin();
                    else {
                        // loginViolation can throw JSONException while building its request; the
                        // catch closes the loading dialog, since no callback will arrive to close
                        // it.
                        try {
                            startLoadingDialog();
                            homePresenter.loginViolation();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            stopLoadingDialog();
                        }
                    }
                }else if (shop2FunctionAdapter.getData().get(position).getShopType() == 101) {
                    //首页更多功能
                    RxBus.getInstance().post(new RxBusMessageBean("goServerAll", ""));
                }else {
                    // Server categories pass their shopType as the serId string, so a shopType of
                    // 5 opens ServeContentActivity with serId "5" and its name as serName.
                    Bundle bundle = new Bundle();
                    bundle.putString("serName", shop2FunctionAdapter.getData().get(position).getShopTypeName());
                    bundle.putString("serId", shop2FunctionAdapter.getData().get(position).getShopType() + "");
                    IntentUtil.startActivity(getActivity(), ServeContentActivity.class, bundle);
                }


            }
        });
        // Starts empty; transData fills it with at most three goods.
        shop2CommodityAdapter=new Shop2CommodityAdapter(new ArrayList<GetHomeDataBean2.DataBean.NewGoodListBean>());
        recyclerCommodity.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerCommodity.setAdapter(shop2CommodityAdapter);
        // Same row-based spacing as the function grid; with at most three goods, every item is in
        // row 0 and gets right and bottom gaps.
        recyclerCommodity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) / 3 == 0) {
                    outRect.right = 2;
                    outRect.bottom = 2;
                } else if (parent.getChildAdapterPosition(view) / 3 == 1) {
                    outRect.right = 2;
                    outRect.bottom = 2;
                } else {
                    outRect.bottom = 2;
                }
            }
        });
        shop2CommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // goodId is sent as a string built from the good's id.
                bundle.putString("goodId", shop2CommodityAdapter.getData().get(position).getGoodId() + "");
                IntentUtil.startActivity(getActivity(), CommodityDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Fills all sections from one successful home response, in the order banner, function grid,
     * appointment, ad and goods. The goods list is cut to its first three entries with subList; a
     * list of three or fewer is used whole.
     */
    private void transData(GetHomeDataBean2 getHomeDataBean) {
        //轮播图
        List<String> urlList = new ArrayList<>();
        // The raw banner list is kept next to the URL list built from it. Both keep the same
        // order, so a banner click at position n reads the entry that produced image n.
        List<GetHomeDataBean2.DataBean.BannerListBean> urlList2 = getHomeDataBean.getData().getBannerList();
        for (GetHomeDataBean2.DataBean.BannerListBean item : getHomeDataBean.getData().getBannerList()) {
            // Each banner image path is the server image folder plus the item's adverImg.
            urlList.add("http://app.carshop.example/new_line_server/images/" + item.getAdverImg());
        }
        setBannerData(urlList, urlList2);

        //基础服务
        initListBean = new ArrayList<>();
        // The fixed shortcuts are recreated on each load so they stay after the server types.
        GetHomeDataBean2.DataBean.ShopTypeListBean initBean1 = new GetHomeDataBean2.DataBean.ShopTypeListBean();
        initBean1.setShopType(99);
        initBean1.setShopTypeName("车险");

        GetHomeDataBean2.DataBean.ShopTypeListBean initBean2 = new GetHomeDataBean2.DataBean.ShopTypeListBean();
        initBean2.setShopType(100);
        initBean2.setShopTypeName("违章处理");


        GetHomeDataBean2.DataBean.ShopTypeListBean initBean3 = new GetHomeDataBean2.DataBean.ShopTypeListBean();
        initBean3.setShopType(101);
        initBean3.setShopTypeName("更多");


        // Server types come first and the three fixed entries last, so with four server types the
        // fixed ones sit at positions 4, 5 and 6.
        initListBean.addAll(getHomeDataBean.getData().getShopTypeList());
        initListBean.add(initBean1);
        initListBean.add(initBean2);
        initListBean.add(initBean3);
        // setNewData replaces the adapter's list with this new one; the placeholder list from
        // recycler() is no longer used.
        shop2FunctionAdapter.setNewData(initListBean);
        //预约服务
        if (getHomeDataBean.getData().getAppointmentDetails().getAppointTime() != null && !TextUtils.isEmpty(getHomeDataBean.getData().getAppointmentDetails().getAppointTime())) {
            // An appointment exists only when appointTime is non-empty; otherwise the else branch
            // shows a tip and clears the date fields.
            tvServiceName.setText(getHomeDataBean.getData().getAppointmentDetails().getServiceName());
            // timeStr splits the time into parts shown as year, month-day and hour. Each part is
            // set only if present, so with two parts the hour view keeps its earlier text.
            String[] time = DateUtils.timeStr(getHomeDataBean.getData().getAppointmentDetails().getAppointTime());
            if (time.length >= 1)
                tvYear.setText(time[0]);
            if (time.length >= 2)
                tvMonthDay.setText(time[1]);
            if (time.length >= 3)
                tvHour.setText(time[2]);
            // The oval and the detail row are shown and the tip hidden; the else branch does the
            // reverse. The appointment click relies on this state.
            vOval.setVisibility(View.VISIBLE);
            tvServiceTip.setVisibility(View.GONE);
            llServiceTip.setVisibility(View.VISIBLE);
            tvStoreName.setText(getHomeDataBean.getData().getAppointmentDetails().getShopName());
            tvServerName.setText(getHomeDataBean.getData().getAppointmentDetails().getServiceName());
            //预约详情所需数据
            serverId = String.valueOf(getHomeDataBean.getData().getAppointmentDetails().getServiceId());
            // orderSn, state and the service id are stored for the detail screen opened from
            // ll_server. makeId and serverId both hold the service id.
            orderSn = getHomeDataBean.getData().getAppointmentDetails().getOrderSn();
            status = getHomeDataBean.getData().getAppointmentDetails().getState();
            makeId = String.valueOf(getHomeDataBean.getData().getAppointmentDetails().getServiceId());
        } else {
            // With no appointment, the tip tells a logged-out user to log in and otherwise shows
            // the waiting text. The ll_server click compares the tip against these two texts.
            if (PreferenceUtils.getValue("userId", "").isEmpty())
                tvServiceTip.setText("请登录查看预约详情");
            else
                tvServiceTip.setText("待预约......");
            // Clears the fields so a user whose appointment has ended does not keep seeing the old
            // one after a refresh.
            tvServiceName.setText("");
            tvYear.setText("");
            tvMonthDay.setText("");
            tvHour.setText("");
            vOval.setVisibility(View.GONE);
            tvServiceTip.setVisibility(View.VISIBLE);
            llServiceTip.setVisibility(View.GONE);
        }
        //广告
        Picasso.with(getActivity()).load("http://app.carshop.example/new_line_server/images/" + getHomeDataBean.getData().getAdverd().getPic()).into(imageAd);
        // Stored for the image_ad click, which opens it only while isNet is true.
        adId = getHomeDataBean.getData().getAdverd().getLinks();

        //商品
        shop2CommodityAdapter.setNewData(getHomeDataBean.getData().getNewGoodList().size() > 3 ? getHomeDataBean.getData().getNewGoodList().subList(0, 3) : getHomeDataBean.getData().getNewGoodList());

    }

    /***
     * @param resultList 图片链接集合
     * @param url2       轮播图数据对象
     */
    private void setBannerData(List<String> resultList, List<GetHomeDataBean2.DataBean.BannerListBean> url2) {
        // Configures the banner with Picasso loading, a 3000 ms auto-play delay and a centered
        // indicator, then starts it. The click listener reads url2 by the clicked position.
        bannerShop.setImageLoader(new PicassoImageLoader());
        bannerShop.setImages(resultList);
        bannerShop.setBannerAnimation(Transformer.Default);
        bannerShop.isAutoPlay(true);
        bannerShop.setDelayTime(3000);
        bannerShop.setIndicatorGravity(BannerConfig.CENTER);
        bannerShop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner type 1 opens a good with advertUrl as goodId, type 2 opens a service
                // detail, and type 3 opens a web page. Any other type does nothing on click.
                if (url2.get(position).getType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId", url2.get(position).getAdvertUrl());
                    IntentUtil.startActivity(getActivity(), CommodityDetailsActivity.class, bundle);
                } else if (url2.get(position).getType() == 2) {
                    Bundle bundle = new Bundle();
                    // For type 2, advertUrl is parsed with Integer.valueOf into the int serId, and
                    // shopImage is passed as an empty string.
                    bundle.putInt("serId", Integer.valueOf(url2.get(position).getAdvertUrl()));
                    bundle.putString("shopImage", "");
                    IntentUtil.startActivity(getActivity(), ServeDetailsActivity.class, bundle);
                } else if (url2.get(position).getType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    // For type 3, advertUrl is appended as the id query value of the web page
                    // opened in WebViewActivity with type "1".
                    bundle.putString("url", "http://app.carshop.example/new_line_server/test/test.html?id=" + url2.get(position).getAdvertUrl());
                    IntentUtil.startActivity(getActivity(), WebViewActivity.class, bundle);
                }
            }
        });
        // start() comes after all setters, so the images and listener set above apply to this run.
        bannerShop.start();

    }

    /**
     * Reacts to two bus codes: "local" starts a new location fix, and "refreshHomeData2" triggers
     * a refresh that reloads all home sections.
     */
    @Override
    protected void rxBusOnNext(RxBusMessageBean o) {
        super.rxBusOnNext(o);
        if (o.getCode().equals("local")) {
            initLocation();
        }
        if (o.getCode().equals("refreshHomeData2")) {
            refreshLayout.autoRefresh();
        }
    }

    private void initLocation() {
        // A new client is created on each call, after the previous one is destroyed. With
        // once-location set, it reports a single fix and then stops.
        if (mLocationClient != null)
            mLocationClient.onDestroy();
        // The client is created with the hosting Activity, so this must run while the fragment is
        // attached.
        mLocationClient = new AMapLocationClient(getActivity());

        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只定位一次
        option.setOnceLocation(true);
        // High-accuracy mode with once-location, so each call reports one result and does not keep
        // tracking.
        mLocationClient.setLocationOption(option);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result is ignored and the city label is left as it was.
                if (aMapLocation != null) {
                    // On success, lat, lon and city are saved to preferences for other screens,
                    // then the label is read back from preferences.
                    if (aMapLocation.getErrorCode() == 0) {
                        PreferenceUtils.commit("lat", aMapLocation.getLatitude() + "");
                        PreferenceUtils.commit("lon", aMapLocation.getLongitude() + "");
                        // The district is stored when present, and the city otherwise. For
                        // example, an empty district with the city set stores the city name.
                        PreferenceUtils.commit("city", TextUtils.isEmpty(aMapLocation.getDistrict()) ? aMapLocation.getCity() : aMapLocation.getDistrict());
                        textCity.setText(PreferenceUtils.getValue("city", "天河区"));
                    } else {
                        // On a failed fix, the label shows the city stored from an earlier fix,
                        // and the failure text only if none was ever stored.
                        textCity.setText(PreferenceUtils.getValue("city", "定位失败"));
                    }

                }
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        // Releases the location client before the base class tears down, and nulls it so a later
        // initLocation does not destroy it a second time.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * One handler for seven views, chosen by view id; the search field and the search icon open
     * the same search screen with type "1".
     */
    @OnClick({R.id.tv_click_more, R.id.ll_server, R.id.image_ad, R.id.edit_edit, R.id.fab, R.id.ll_city, R.id.iv_search})
    public void onClick(View view) {
        // The cart needs a stored userId; the appointment list always opens at tab position 0.
        switch (view.getId()) {
            //购物车
            case R.id.fab:
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", "")))
                    goLogin();
                else {
                    Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                    IntentUtil.startActivity(getActivity(), intent);
                }
                break;
            //更多预约
            case R.id.tv_click_more:
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                IntentUtil.startActivity(getActivity(), MyReservationActivity.class, bundle);
                break;
            case R.id.ll_server:
                // Does nothing until a home load has succeeded, because the tip text and
                // appointment fields come from transData.
                if (isNet) {
                    // The state is read back from the tip: a visible login prompt sends the user
                    // to login, a visible waiting tip ignores the click, and otherwise the stored
                    // appointment opens.
                    if (tvServiceTip.getText().equals("请登录查看预约详情") && tvServiceTip.getVisibility() == View.VISIBLE)
                        goLogin();
                    else {
                        if (tvServiceTip.getText().equals("待预约......") && tvServiceTip.getVisibility() == View.VISIBLE)
                            return;
                        else {
                            //去预约详情
                            Bundle bundle2 = new Bundle();
                            // The order state is sent under the key "statue", alongside ordersn,
                            // makeId and serverId, all from the last successful load.
                            bundle2.putString("ordersn", orderSn);
                            bundle2.putString("statue", status);
                            bundle2.putString("makeId", makeId);
                            bundle2.putString("serverId", serverId);
                            IntentUtil.startActivity(getActivity(), ReservationDetailActivity.class, bundle2);
                        }
                    }
                }
                break;
            case R.id.image_ad:
                // Opens the ad page only after a successful load has set adId.
                if (isNet) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("type", "1");
                    bundle3.putString("url", "http://app.carshop.example/new_line_server/test/test.html?id=" + adId);
                    IntentUtil.startActivity(getActivity(), WebViewActivity.class, bundle3);
                }
                break;
            // Tapping the search field opens SearchActivity with type "1", the same as the search
            // icon.
            case R.id.edit_edit:
                //搜索
                Bundle searchBundle = new Bundle();
                searchBundle.putString("type", "1");
                IntentUtil.startActivity(getActivity(), SearchActivity.class, searchBundle);
                break;
            case R.id.ll_city:
                //定位城市
                IntentUtil.startActivity(getActivity(), LocationActivity.class);
                break;
            // Same destination and extras as edit_edit, so both search entries behave alike.
            case R.id.iv_search:
                //搜索
                Bundle searchBundle2 = new Bundle();
                searchBundle2.putString("type", "1");
                IntentUtil.startActivity(getActivity(), SearchActivity.class, searchBundle2);
                break;
        }
    }

    /**
     * Receives the platform coupon list requested in initData; only method 200 opens the dialog,
     * and errors are left to the base listener.
     */
    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String msg, int method) {
            super.returnErrorResult(msg, method);
        }

        @Override
        public void getMyCouponList(GetMyCouponListBean getMyCouponListBean, int method) {
            super.getMyCouponList(getMyCouponListBean, method);
            if (method == 200)
                showCouponDialog(getMyCouponListBean);
        }
    };
    /**
     * Handles coupon claim results; both callbacks close the loading dialog opened by the claim
     * click.
     */
    StoresListener storesListener = new StoresListener() {
        @Override
        public void returnErrorResult(String msg, int method) {
            super.returnErrorResult(msg, method);
            stopLoadingDialog();
        }

        // The position is the one passed to insertUserCoupon, returned unchanged, so it must still
        // index the same row when the result comes back.
        @Override
        public void returnInsertUserCoupon(InsertUserCouponBean insertUserCouponBean, int method, int position) {
            super.returnInsertUserCoupon(insertUserCouponBean, method, position);
            stopLoadingDialog();
            // Only code 200 removes the claimed coupon; other codes leave the list as it is.
            if (insertUserCouponBean.getCode() == 200) {
                // getData returns the adapter's own list, so the row is removed from it before
                // setNewData redraws.
                List<GetMyCouponListBean.DataBean> dataBeanList = shopCouponAdapter.getData();
                dataBeanList.remove(position);
                shopCouponAdapter.setNewData(dataBeanList);
                // When the last coupon is claimed, the dialog closes by itself.
                if (shopCouponAdapter.getData().size() == 0)
                    couponDialog.dismiss();
            }
        }
    };
    /**
     * Results of the home load and the violation login; every path closes the loading dialog or
     * the refresh indicator it started.
     */
    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            stopLoadingDialog();
            // Ends the refresh animation and clears isNet, so the appointment and ad clicks do
            // nothing until a later load succeeds.
            refreshLayout.finishRefresh();
            isNet = false;
        }

        @Override
        public void getHomeData2(GetHomeDataBean2 getHomeDataBean2, int method) {
            super.getHomeData2(getHomeDataBean2, method);
            refreshLayout.finishRefresh();
            // Only method 200 fills the screen; any other status keeps the old content but sets
            // isNet to false.
            if (method == 200) {
                isNet = true;
                transData(getHomeDataBean2);
            } else
                isNet = false;

        }

        @Override
        public void loginViolation(LoginViolationBean loginViolationBean, int method) {
            super.loginViolation(loginViolationBean, method);
            stopLoadingDialog();
            // Method 1 means the violation login worked: the inquiry screen is started, then the
            // returned token is saved as violationToken. Any other value shows a failure toast.
            if (method == 1) {
                IntentUtil.startActivity(getActivity(), ViolationInquiryActivity.class);
                PreferenceUtils.commit("violationToken", loginViolationBean.getData().getToken());
            } else
                ToastUtils.show("登录车行易违章查询系统失败");
        }
    };

    //展示优惠券弹窗
    private void showCouponDialog(GetMyCouponListBean getMyCouponListBean) {
        // An empty coupon list shows no dialog at all, and couponDialog stays as it was.
        if (getMyCouponListBean.getData().size() != 0) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            // The dialog fills the screen and cannot be cancelled by back or by touching outside;
            // ll_cancel or claiming the last coupon are the ways to close it.
            couponDialog = builder
                    .style(R.style.Dialog)
                    .heightdp(ViewGroup.LayoutParams.MATCH_PARENT)
                    .width(ViewGroup.LayoutParams.MATCH_PARENT)
                    .view(R.layout.dialog_shop_coupon)
                    .gravity(Gravity.CENTER)
                    .cancelTouchout(false)
                    .cancel(false)
                    .build();
            // The views come from the builder after build(), so the listeners attach to this
            // dialog's own layout.
            builder.getView(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    couponDialog.dismiss();
                }
            });
            RecyclerView recyclerView = (RecyclerView) builder.getView(R.id.recyclerView_shop_coupon);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // The adapter takes the response's list, which storesListener later edits in place
            // when a coupon is claimed.
            shopCouponAdapter = new ShopCouponAdapter(getActivity(), getMyCouponListBean.getData());
            // A child click claims that row's coupon. A logged-out user is sent to login and no
            // request is made.
            shopCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                        goLogin();
                        return;
                    }
                    // The loading dialog shown here is closed in storesListener on both success
                    // and error.
                    startLoadingDialog();
                    storesPresenter.insertUserCoupon(shopCouponAdapter.getData().get(position).getCouponId(), position);
                }
            });
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(shopCouponAdapter);
            // Each coupon row gets 9 dp side margins and a 6 dp bottom gap, converted to pixels
            // with dip2px.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = DisplayUtil.dip2px(getActivity(), 9);
                    outRect.right = DisplayUtil.dip2px(getActivity(), 9);
                    outRect.bottom = DisplayUtil.dip2px(getActivity(), 6);
                }
            });
            // Shown only after the adapter and decoration are set, so the first drawing already
            // has the coupon rows.
            couponDialog.show();
        }
    }
}
