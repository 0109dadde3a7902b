/*
 * Drives the mall home tab: on creation it requests home data and a platform coupon list, and
 * starts a one-shot device location; each asynchronous callback then fills part of the screen.
 * Home data goes from homeListener into transData, which rebuilds the banner, service-category,
 * ticker and advert fields and packs hot and new goods into fixed-size JSON rows. setHomeData then
 * pushes those fields to the views and adapters. A non-empty coupon list opens a dialog whose
 * claim taps go to StoresPresenter and return through storesListener, which drops each claimed
 * row. Pull-to-refresh repeats only the home data request, and a "local" bus message restarts
 * location.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.eb.xinganxian.controler.home.adapter.ShopCouponAdapter;
import com.eb.xinganxian.controler.home.adapter.ShopHotAdapter;
import com.eb.xinganxian.controler.home.adapter.ShopNewAdapter;
import com.eb.xinganxian.controler.owl.OwlActivity;
import com.eb.xinganxian.controler.personage.WebViewActivity;
import com.eb.xinganxian.controler.serve.ServeContentActivity;
import com.eb.xinganxian.controler.serve.ServeDetailsActivity;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.controler.shoppingcart.ShoppingCartActivity;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;
import com.eb.xinganxian.data.model.bean.HomeDataBean;
import com.eb.xinganxian.data.model.bean.InsertUserCouponBean;
import com.eb.xinganxian.data.model.entity.HomeCommodityEntity;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.eb.xinganxian.data.process.storesProcess.StoresListener;
import com.eb.xinganxian.data.process.storesProcess.StoresPresenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PicassoImageLoader;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.widget.CustomDialog;
import ui.zennoria.com.widget.FullyLinearLayoutManager;
import ui.zennoria.com.widget.MarqueeView;

/**
 *商城Fragment
 */
public class ShopFragment extends BaseFragment{

    @BindView(R.id.fab)
    CircleImageView fab;
    //定位
    public AMapLocationClient mLocationClient = null;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.text_3)
    TextView text3;
    @BindView(R.id.text_4)
    TextView text4;
    @BindView(R.id.text_5)
    TextView text5;
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.image_4)
    ImageView image4;
    @BindView(R.id.image_5)
    ImageView image5;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.recycler_new)
    RecyclerView recyclerNew;
    @BindView(R.id.banner_shop)
    Banner bannerShop;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.image_message)
    ImageView imageMessage;
    @BindView(R.id.edit_edit)
    EditText editEdit;
    @BindView(R.id.text_search)
    TextView textSearch;
    @BindView(R.id.text_city)
    TextView textCity;

    /**
     * Built once in recycler() over the initial empty lists; later data reaches them only through
     * setNewData, because transData replaces the list fields with new objects.
     */
    private ShopHotAdapter shopHotAdapter;
    private ShopNewAdapter shopNewAdapter;
    private List<HomeCommodityEntity>homeHotCommodityEntity;//热点商品信息
    private List<HomeCommodityEntity>homeNewCommodityEntity;//最新热销商品信息
    /**
     * Set by transData to the end time minus the current time, or zero once that end time has
     * passed; setHomeData divides it by 1000 before handing it to the hot adapter.
     */
    private Long surplusTime = 0L;//秒杀剩余时间

    private HomePresenter homePresenter;
    private PersonalPresenter personalPresenter;
    private StoresPresenter storesPresenter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Image addresses and banner beans are filled in the same loop, so the index of a banner image
     * is also the index of its bean in bannerUrlList when OnBannerClick reports a position.
     */
    private List<String> bannerImageList;
    private List<HomeDataBean.DataBean.BannerListBean> bannerUrlList;
    /**
     * Index 0 to 3 feed the ll_1 to ll_4 entries and the image/text pairs 1 to 4; any further
     * entries are only counted by ll_5's non-empty check.
     */
    private List<HomeDataBean.DataBean.SortListBean> severSortList;
    /**
     * newList holds ticker titles and newIdList the matching ids at the same index, so a ticker
     * click position can be used directly on newIdList.
     */
    private List<String> newList;
    private List<String> newIdList;
    /**
     * Full picture address built in transData by prefixing the server image path to the advert's
     * pic field.
     */
    private String advertBean;
    private String advertLink;

    /**
     * Both stay null until showCouponDialog receives a non-empty coupon list; storesListener uses
     * them only after a claim made from that dialog.
     */
    private ShopCouponAdapter shopCouponAdapter;
    private CustomDialog couponDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initData() {
        super.initData();

        // The lists must exist before recycler() runs, because the adapters are constructed over
        // them.
        bannerImageList = new ArrayList<>();
        bannerUrlList = new ArrayList<>();
        severSortList = new ArrayList<>();
        newList = new ArrayList<>();
        newIdList = new ArrayList<>();
        homeHotCommodityEntity = new ArrayList<>();
        homeNewCommodityEntity = new ArrayList<>();
        //首页
        homePresenter = new HomePresenter(homeListener);
        //优惠券
        personalPresenter = new PersonalPresenter();
        // Listeners are attached before any request is issued below, so every response has a
        // callback to land in.
        personalPresenter.setPersonalListener(personalListener);
        //领取优惠券
        storesPresenter = new StoresPresenter();
        storesPresenter.setStoresListener(storesListener);
        // Adapters and layout managers are set up before getHomeData, so the home response always
        // finds shopHotAdapter and shopNewAdapter ready.
        recycler();
        //首页
        homePresenter.getHomeData();
        homePresenter.quantity();
        initLocation();
        //优惠券
        personalPresenter.getPlateFormCouponList();
        //刷新
        refreshLayout.setEnableLoadMore(false);
        // Load-more is disabled, so pulling down is the only gesture; it refetches home data but
        // neither coupons nor location, and homeListener ends the refresh on success or error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //获取首页数据
                homePresenter.getHomeData();
            }
        });
    }

    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        // Only the "local" code is handled; it starts a fresh one-shot location request, which
        // rewrites the stored coordinates and the city label.
        if (rxBusMessageBean.getCode().equals("local")) {
            initLocation();
        }
    }

    /**
     * Handles the result of claiming a coupon from the dialog.
     */
    StoresListener storesListener = new StoresListener(){
        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
            // Closes the loading dialog opened in the coupon item click, so a failed claim does
            // not leave it on screen.
            stopLoadingDialog();
        }

        @Override
        public void returnInsertUserCoupon(InsertUserCouponBean insertUserCouponBean, int code, int position) {
            super.returnInsertUserCoupon(insertUserCouponBean, code, position);
            stopLoadingDialog();
            // The row is removed only when the response body reports 200; other codes leave the
            // list unchanged.
            if (insertUserCouponBean.getCode() == 200){
                List<GetMyCouponListBean.DataBean> dataBeanList = shopCouponAdapter.getData();
                // position is the index captured when the claim was sent and passed back through
                // the presenter. For example, claiming row 1 of three leaves two rows, and the
                // former row 2 becomes row 1.
                dataBeanList.remove(position);
                shopCouponAdapter.setNewData(dataBeanList);
                // When the last coupon has been claimed the dialog closes itself, since it cannot
                // be dismissed by touching outside it.
                if (shopCouponAdapter.getData().size() == 0){
                    couponDialog.dismiss();
                }
            }
        }
    };

    /**
     * 监听
     */
    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
        }

        @Override
        public void getMyCouponList(GetMyCouponListBean getMyCouponListBean, int code) {
            super.getMyCouponList(getMyCouponListBean, code);
            // A non-200 callback code shows nothing; the dialog is opened only on success.
            if (code == 200){
                //展示优惠券商品
                showCouponDialog(getMyCouponListBean);
            }
        }
    };

    /**
     * Builds and shows a fresh dialog each time it is called with a non-empty list; an empty list
     * shows nothing and leaves couponDialog and shopCouponAdapter unchanged.
     */
    private void showCouponDialog(GetMyCouponListBean getMyCouponListBean){
        if (getMyCouponListBean.getData().size() != 0){
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            // With cancelTouchout(false) and cancel(false) the dialog closes only through
            // ll_cancel or through storesListener after the list empties.
            couponDialog = builder.style(R.style.Dialog).heightdp(-1).width(-1)
                    .view(R.layout.dialog_shop_coupon).gravity(Gravity.CENTER).cancelTouchout(false).cancel(false).build();

            builder.getView(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    couponDialog.dismiss();
                }
            });

            RecyclerView recyclerView = (RecyclerView) builder.getView(R.id.recyclerView_shop_coupon);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // The adapter is built over the bean's own data list, which storesListener later edits
            // in place.
            shopCouponAdapter = new ShopCouponAdapter(getActivity(), getMyCouponListBean.getData());
            shopCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A missing userId preference means no login, so the claim is replaced by the
                    // login flow and no request is sent.
                    if (TextUtils.isEmpty(PreferenceUtils.getValue("userId",""))){
                        goLogin();
                    }else {
                        startLoadingDialog();
                        // The coupon id and the row position go together, so the callback can
                        // remove exactly the row that was claimed.
                        storesPresenter.insertUserCoupon(shopCouponAdapter.getData().get(position).getCouponId(),position);
                    }
                }
            });
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(shopCouponAdapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each coupon row gets 9dp of padding on the left and right and 6dp below,
                    // converted to pixels for the current screen density.
                    outRect.left = DisplayUtil.dip2px(getActivity(),9);
                    outRect.right = DisplayUtil.dip2px(getActivity(),9);
                    outRect.bottom = DisplayUtil.dip2px(getActivity(),6);
                }
            });

            couponDialog.show();
        }
    }

    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // The refresh is finished on errors too; otherwise the pull-to-refresh spinner would
            // keep turning.
            refreshLayout.finishRefresh();
        }

        @Override
        public void returnGetHomeData(HomeDataBean homeDataBean, int code) {
            //相应的请求结束刷新
            refreshLayout.finishRefresh();
            // The refresh ends before the status check, so a non-200 body still stops the spinner
            // but keeps the previously shown data.
            if( homeDataBean.getCode() == 200){
                //转化数据
                transData(homeDataBean);
            }
        }
    };

    /**
     * Creates a new one-shot, high-accuracy location client; each result goes to preferences and
     * the city label.
     */
    private void initLocation(){
        // A previous client is stopped and destroyed first, so repeated calls from rxBusOnNext
        // never leave two clients running.
        if (mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        //初始化client
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //该方法默认为false，true表示只定位一次
        option.setOnceLocation(true);
        // The option must be applied before startLocation, or the once-only, high-accuracy
        // settings would not take effect.
        mLocationClient.setLocationOption(option);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result is ignored, and the label keeps its current text.
                if (aMapLocation != null){
                    if (aMapLocation.getErrorCode() == 0){
                        PreferenceUtils.commit("lat",""+aMapLocation.getLatitude());
                        PreferenceUtils.commit("lon",""+aMapLocation.getLongitude());
                        // The district is stored when present; an empty district falls back to the
                        // city name.
                        PreferenceUtils.commit("city",TextUtils.isEmpty(aMapLocation.getDistrict()) ? aMapLocation.getCity() : aMapLocation.getDistrict());
                        // The value was just committed, so the fallback text is used only if the
                        // commit was not readable.
                        textCity.setText(PreferenceUtils.getValue("city","天河区"));
                    }else {
                        // On a failed fix the last stored city is shown, if any; otherwise a fixed
                        // failure text is shown.
                        textCity.setText(PreferenceUtils.getValue("city","定位失败"));
                    }
                }
            }
        });
        // With once-location set, the listener fires for a single result, and onDestroy stops and
        // releases the client.
        mLocationClient.startLocation();
    }

    /**
     * Sets up both product lists as non-scrolling lists inside the page and routes their item taps
     * to the goods detail screen.
     */
    private void recycler(){
        FullyLinearLayoutManager mLayoutManagerServer = new FullyLinearLayoutManager(getActivity());
        FullyLinearLayoutManager mLayoutManagerPing = new FullyLinearLayoutManager(getActivity());
        shopHotAdapter = new ShopHotAdapter(getActivity(), homeHotCommodityEntity);
        shopNewAdapter = new ShopNewAdapter(getActivity(), homeNewCommodityEntity);
        recyclerHot.setLayoutManager(mLayoutManagerServer);
        recyclerHot.setAdapter(shopHotAdapter);
        //设置动画
        ((SimpleItemAnimator)recyclerHot.getItemAnimator()).setSupportsChangeAnimations(false);
        //滑动冲突
        recyclerHot.setNestedScrollingEnabled(false);
        // Goods ids reach the detail screen as strings under "goodId"; a zero id opens nothing.
        shopHotAdapter.setShopHotListener(new ShopHotAdapter.ShopHotListener() {

            @Override
            public void onCommodity(int commodityId) {
                if (commodityId != 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId",""+(commodityId));
                    IntentUtil.startActivity(getActivity(), CommodityDetailsActivity.class,bundle);
                }
            }
        });
        recyclerNew.setLayoutManager(mLayoutManagerPing);
        recyclerNew.setAdapter(shopNewAdapter);
        recyclerNew.setNestedScrollingEnabled(false);
        // Only the new-goods list gets a divider, using colour color_eb and a margin of 12.
        recyclerNew.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .color(R.color.color_eb)
                .margin(12)
                .build());
        shopNewAdapter.setShopNewListener(new ShopNewAdapter.ShopNewListener() {
            @Override
            public void onCommodity(int commodityId) {
                if (commodityId != 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("goodId",""+(commodityId));
                    IntentUtil.startActivity(getActivity(), CommodityDetailsActivity.class,bundle);
                }
            }
        });

    }

    /**
     * Handles every tappable header and service entry; taps on ll_1 to ll_4 do nothing until home
     * data has supplied enough categories.
     */
    @OnClick({R.id.fab, R.id.text_city, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.image_message, R.id.edit_edit, R.id.text_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                //购物车
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId",""))){
                    //未登录,去登陆
                    goLogin();
                }else {
                    // The cart opens only with a stored userId; otherwise goLogin runs instead.
                    Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                    IntentUtil.startActivity(getActivity(),intent);
                }
                break;
            case R.id.text_city:
                IntentUtil.startActivity(getActivity(), LocationActivity.class);
                break;
            case R.id.ll_1:
                // Each of ll_1 to ll_4 needs at least as many categories as its position; with
                // three categories, ll_4 is silently ignored.
                if (severSortList.size() >= 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("serName", severSortList.get(0).getName());
                    bundle.putString("serId", ""+severSortList.get(0).getId());
                    IntentUtil.startActivity(getActivity(), ServeContentActivity.class, bundle);
                }
                break;
            case R.id.ll_2:
                if (severSortList.size() >= 2){
                    Bundle bundle = new Bundle();
                    bundle.putString("serName", severSortList.get(1).getName());
                    bundle.putString("serId",   ""+severSortList.get(1).getId());
                    IntentUtil.startActivity(getActivity(), ServeContentActivity.class, bundle);
                }
                break;
            case R.id.ll_3:
                if (severSortList.size() >= 3){
                    Bundle bundle = new Bundle();
                    bundle.putString("serName", severSortList.get(2).getName());
                    bundle.putString("serId", ""+severSortList.get(2).getId());
                    IntentUtil.startActivity(getActivity(), ServeContentActivity.class, bundle);
                }
                break;
            case R.id.ll_4:
                if (severSortList.size() >= 4){
                    Bundle bundle = new Bundle();
                    bundle.putString("serName", severSortList.get(3).getName());
                    bundle.putString("serId", ""+severSortList.get(3).getId());
                    IntentUtil.startActivity(getActivity(), ServeContentActivity.class, bundle);
                }
                break;
            case R.id.ll_5:
                //全部服务
                if (severSortList.size() != 0){
                    // The "goServerAll" bus message is posted only once at least one category has
                    // loaded; other subscribers decide what to show.
                    RxBus.getInstance().post(new RxBusMessageBean("goServerAll",""));
                }
                break;
            case R.id.image_message:
                IntentUtil.startActivity(getActivity(), OwlActivity.class);
                break;
            // Both the search box and the search button open the same search screen with type "1";
            // the box is not used for typing here.
            case R.id.edit_edit:
                Bundle searchBundle = new Bundle();
                searchBundle.putString("type","1");
                IntentUtil.startActivity(getActivity(), SearchActivity.class,searchBundle);
                break;
            case R.id.text_search:
                //搜索
                Bundle bundle1 = new Bundle();
                bundle1.putString("type","1");
                IntentUtil.startActivity(getActivity(), SearchActivity.class,bundle1);
                break;
        }
    }

    /**
     * 首页字段转化
     */
    private void transData(HomeDataBean homeDataBean){
        // Turns a 200 home response into view-ready fields and then calls setHomeData; every list
        // field is replaced rather than cleared.
        Gson gson = new Gson();
        // Fresh lists mean the banner and its click handler always see the current response, with
        // no entries left from an earlier refresh.
        bannerImageList = new ArrayList<>();
        bannerUrlList = new ArrayList<>();
        //轮播图
        for (HomeDataBean.DataBean.BannerListBean bannerList: homeDataBean.getData().getBannerList()){
            // The server sends image names, which are turned into full addresses by prefixing a
            // fixed image path.
            bannerImageList.add("http://app.mall.example/new_line_server/images/"+bannerList.getAdverImg());
            bannerUrlList.add(bannerList);
        }
        //服务分类
        severSortList = new ArrayList<>();
        for (HomeDataBean.DataBean.SortListBean sortListBean : homeDataBean.getData().getSortList()){
            // The bean's img field is overwritten in place with the full address, which
            // setSeverData then loads.
            sortListBean.setImg("http://app.mall.example/new_line_server/images/"+sortListBean.getImg());
            severSortList.add(sortListBean);
        }
        //最新
        newList = new ArrayList<>();
        newIdList = new ArrayList<>();
        // Titles and ids are added together, so the two lists stay equal in length and aligned by
        // index.
        for (HomeDataBean.DataBean.NewListBean newListBean :homeDataBean.getData().getNewList()){
            newList.add(newListBean.getTitle());
            newIdList.add(newListBean.getId());
        }
        //广告图
        advertBean = "http://app.mall.example/new_line_server/images/"+homeDataBean.getData().getAdverd().getPic();
        // The advert link is stored, while only the picture is displayed by setHomeData.
        advertLink = homeDataBean.getData().getAdverd().getLinks();

        //热点商品
        //秒杀
        homeHotCommodityEntity = new ArrayList<>();
        // The hot list is split by index into a first row of exactly 4 items and a second row of
        // exactly 5, padded with empty beans.
        List<HomeDataBean.DataBean.HotListBean>hotSeckillList = new ArrayList<>();
        List<HomeDataBean.DataBean.HotListBean>hotSpecialList = new ArrayList<>();
        // For example, a hot list of 6 gives the first row items 0 to 3 and the second row items 4
        // and 5 plus three empty beans; items from index 9 on are dropped.
        for ( int i = 0; i < 9 ;i++){
            if (i < 4){
                if (i < homeDataBean.getData().getHotList().size()){
                    hotSeckillList.add(homeDataBean.getData().getHotList().get(i));
                }else {
                    hotSeckillList.add(new HomeDataBean.DataBean.HotListBean("","",0,""));
                }
            }else if (i < 9){
                if (i < homeDataBean.getData().getHotList().size()){
                    hotSpecialList.add(homeDataBean.getData().getHotList().get(i));
                }else {
                    hotSpecialList.add(new HomeDataBean.DataBean.HotListBean("","",0,""));
                }
            }
        }
        // Each row is serialised with Gson into a JSON string, so the adapter receives one entity
        // per row rather than one per product.
        String hotSeckill = gson.toJson(hotSeckillList);
        String hotSpecial = gson.toJson(hotSpecialList);
        // The hot adapter always receives exactly two entities, tagged "1" for the four-item row
        // and "2" for the five-item row.
        HomeCommodityEntity hotSeckillEntity = new HomeCommodityEntity(hotSeckill,"1");
        HomeCommodityEntity hotSpecialEntity = new HomeCommodityEntity(hotSpecial,"2");
        homeHotCommodityEntity.add(hotSeckillEntity);
        homeHotCommodityEntity.add(hotSpecialEntity);

        //最新热销
        homeNewCommodityEntity = new ArrayList<>();
        // New goods follow the same scheme with 3 and 5 slots.
        List<HomeDataBean.DataBean.NewGoodListBean>newCommonlList = new ArrayList<>();
        List<HomeDataBean.DataBean.NewGoodListBean>newSpecialList = new ArrayList<>();
        // For example, 2 new goods give the first row both of them plus one empty bean, and a
        // second row of five empty beans.
        for ( int i = 0 ; i < 8 ; i ++){
            if (i < 3){
                if (i < homeDataBean.getData().getNewGoodList().size()){
                    newCommonlList.add(homeDataBean.getData().getNewGoodList().get(i));
                }else {
                    newCommonlList.add(new HomeDataBean.DataBean.NewGoodListBean("","",0,""));
                }
            }else if (i < 8){
                if (i < homeDataBean.getData().getNewGoodList().size()){
                    newSpecialList.add(homeDataBean.getData().getNewGoodList().get(i));
                }else {
                    newSpecialList.add(new HomeDataBean.DataBean.NewGoodListBean("","",0,""));
                }
            }
        }
        String newCommon = gson.toJson(newCommonlList);
        String newSpecial = gson.toJson(newSpecialList);
        HomeCommodityEntity newCommonEntity = new HomeCommodityEntity(newCommon,"1");
        HomeCommodityEntity newSpecialEntity = new HomeCommodityEntity(newSpecial,"2");
        homeNewCommodityEntity.add(newCommonEntity);
        homeNewCommodityEntity.add(newSpecialEntity);

        //计算秒杀剩余时间
        if (Long.valueOf(DateUtils.currentTimeDDSS()) < Long.valueOf(homeDataBean.getData().getEndTime())){
            // Both values are parsed as longs. For example, an end time of 5000000 and a current
            // value of 4940000 give 60000, which setHomeData turns into 60. A non-numeric value
            // from either source would make Long.valueOf throw.
            surplusTime = Long.valueOf(homeDataBean.getData().getEndTime()) - Long.valueOf(DateUtils.currentTimeDDSS());
        }else {
            surplusTime = 0L;
        }
        //展示数据
        setHomeData();
    }

    /**
     * Pushes the fields built by transData to the views; it must run after transData, because it
     * reads the lists that transData replaced.
     */
    private void setHomeData(){
        //banner加载地址
        setBannerData();
        //服务
        setSeverData();
        //滚动广告
        marqueeView.startWithList(newList);
        // A ticker tap opens the web page for the id at the same index in newIdList, relying on
        // the alignment kept in transData.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Bundle bundle = new Bundle();
                bundle.putString("type","1");
                // The page address is a fixed server page with the ticker id appended as the id
                // query value.
                bundle.putString("url","http://app.mall.example/new_line_server/test/test.html?id="+newIdList.get(position));
                IntentUtil.startActivity(getActivity(), WebViewActivity.class,bundle);
            }
        });
        //大广告
        Picasso.with(getActivity()).load(advertBean).into(imageMessage);
        //热点商品
        shopHotAdapter.setNewData(homeHotCommodityEntity);
        //最新热销
        shopNewAdapter.setNewData(homeNewCommodityEntity);
        //有剩余时间时设置秒杀倒计时（秒）
        if (surplusTime != 0L){
            // When surplusTime is zero the adapter is not called, so it keeps whatever countdown
            // it already had.
            shopHotAdapter.setSurplusTime(surplusTime / 1000L);
        }
    }

    //轮播图
    private void setBannerData(){
        // Reconfigures the banner with the current bannerImageList on every home load; all
        // settings must be applied before start().
        bannerShop.setImageLoader(new PicassoImageLoader());
        bannerShop.setImages(bannerImageList);
        bannerShop.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        bannerShop.isAutoPlay(true);
        //设置轮播时间
        bannerShop.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerShop.setIndicatorGravity(BannerConfig.RIGHT);
        // The banner type picks the target: "1" opens goods details, "2" opens service details,
        // and "3" opens a web page; any other type does nothing.
        bannerShop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //根据类型跳转
                if (bannerUrlList.get(position).getType().equals("1")){
                    //商品id
                    Bundle bundle = new Bundle();
                    // For type "1" advertUrl is passed unchanged as the goods id string.
                    bundle.putString("goodId",bannerUrlList.get(position).getAdvertUrl());
                    IntentUtil.startActivity(getActivity(), CommodityDetailsActivity.class,bundle);
                }else if (bannerUrlList.get(position).getType().equals("2")){
                    //服务商品ID
                    Bundle bundle = new Bundle();
                    // For type "2" advertUrl must hold a number, because Integer.valueOf throws on
                    // anything else; the service image is passed empty.
                    bundle.putInt("serId",Integer.valueOf(bannerUrlList.get(position).getAdvertUrl()));
                    bundle.putString("shopImage","");
                    IntentUtil.startActivity(getActivity(), ServeDetailsActivity.class, bundle);
                }else if (bannerUrlList.get(position).getType().equals("3")){
                    //跳网页
                    Bundle bundle = new Bundle();
                    bundle.putString("type","1");
                    // For type "3" advertUrl is appended as the id of the same fixed web page that
                    // the ticker uses.
                    bundle.putString("url","http://app.mall.example/new_line_server/test/test.html?id="+bannerUrlList.get(position).getAdvertUrl());
                    IntentUtil.startActivity(getActivity(), WebViewActivity.class,bundle);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerShop.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // The location client is stopped, released and cleared, so no location callback arrives
        // for the destroyed fragment.
        if (mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (shopHotAdapter != null) {
            // The hot adapter's countdown timer is cancelled before super.onDestroy, so it stops
            // ticking with the fragment.
            shopHotAdapter.cancelTimer();
        }
        super.onDestroy();
    }

    /**
     * Fills up to four category slots from severSortList; slots beyond the list size keep their
     * earlier image and text.
     */
    private void setSeverData(){
        //服务分类
        if (severSortList.size() >= 1){
            // Each category image is loaded from the full address set in transData and resized to
            // 300 by 300 pixels.
            Picasso.with(getActivity()).load(severSortList.get(0).getImg()).resize(300,300).into(image1);
            text1.setText(severSortList.get(0).getName());
        }
        if (severSortList.size() >= 2){
            Picasso.with(getActivity()).load(severSortList.get(1).getImg()).resize(300,300).into(image2);
            text2.setText(severSortList.get(1).getName());
        }
        if (severSortList.size() >= 3){
            Picasso.with(getActivity()).load(severSortList.get(2).getImg()).resize(300,300).into(image3);
            text3.setText(severSortList.get(2).getName());
        }
        if (severSortList.size() >= 4){
            Picasso.with(getActivity()).load(severSortList.get(3).getImg()).resize(300,300).into(image4);
            text4.setText(severSortList.get(3).getName());
        }
    }

}
