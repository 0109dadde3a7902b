/*
 * Shows one store's detail screen: it requests the store by the id passed in the launching intent,
 * then fills a photo banner, ratings, distance, address, phone, a service list capped at five
 * rows, up to five reviews, coupons and service-card packages from the reply. The StoresPresenter
 * reply reaches storesListener, which sets isNet and calls loadingData; the commit, contact,
 * distance, address and phone actions do nothing until isNet is true. Picking a service row sets
 * the adapter's server index, and the submit button then opens a bottom dialog of that service's
 * specs, whose confirm button packs store, service and spec into a StoreConfirmOrderEntity for
 * StoreConfirmOrderActivity. Collecting goes through HomePresenter, whose callbacks update
 * isCollection and the star icon and make the star clickable again. Other actions open map
 * navigation, a call dialog, an in-app chat or a ShareSDK share panel.
 */
package com.eb.xinganxian.controler.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AllEvaluateActivity;
import com.eb.xinganxian.controler.serve.ServeDetailsActivity;
import com.eb.xinganxian.controler.store.adapter.StoreCouponAdapter;
import com.eb.xinganxian.controler.store.adapter.StoreGradeAdapter;
import com.eb.xinganxian.controler.store.adapter.StoreServeAdapter;
import com.eb.xinganxian.controler.store.adapter.StoreServeCardAdapter;
import com.eb.xinganxian.controler.store.adapter.StoreSpecificationAdapter;
import com.eb.xinganxian.data.model.bean.CancelCollectionBean;
import com.eb.xinganxian.data.model.bean.CommodityCollectsBean;
import com.eb.xinganxian.data.model.bean.InsertUserCouponBean;
import com.eb.xinganxian.data.model.bean.StoresDetailDataBean;
import com.eb.xinganxian.data.model.entity.StoreConfirmOrderEntity;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.eb.xinganxian.data.process.storesProcess.StoresListener;
import com.eb.xinganxian.data.process.storesProcess.StoresPresenter;
import com.eb.xinganxian.utils.CoodinateCovertor;
import com.eb.xinganxian.utils.LngLat;
import com.hedgehog.ratingbar.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PicassoImageLoader;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Util;
import ui.zennoria.com.widget.CustomDialog;
import ui.zennoria.com.widget.FullyLinearLayoutManager;

/**
 * 门店详情
 */

public class StoreDetailActivity extends BaseActivity {
    /**
     * Tapping this row opens AllEvaluateActivity for the current storeId; loadingData sets it
     * unclickable when fewer than five comments came back.
     */
    @BindView(R.id.layout_all_evaluate)
    LinearLayout layoutAllEvaluate;
    /**
     * Toggle row for the full service list; loadingData shows it only when the reply has more than
     * five services, so its click handler can rely on serviceList having at least six entries.
     */
    @BindView(R.id.layout_all_serve)
    LinearLayout layoutAllServe;
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_collection)
    ImageView imageCollection;
    @BindView(R.id.banner_store)
    Banner bannerStore;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_menmian)
    TextView tvMenmian;
    @BindView(R.id.rating_store)
    RatingBar ratingStore;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.ratingbar_ping)
    RatingBar ratingbarPing;
    @BindView(R.id.tv_grade_ping)
    TextView tvGradePing;
    @BindView(R.id.tv_sold_order)
    TextView tvSoldOrder;
    @BindView(R.id.recyclerView_server_list)
    RecyclerView recyclerViewServerList;
    @BindView(R.id.recyclerView_ping_list)
    RecyclerView recyclerViewPingList;
    @BindView(R.id.text_look_all)
    TextView textLookAll;
    @BindView(R.id.tv_phone)
    TextView textPhone;
    /**
     * Submit button; it is made clickable and given the theme background only after a detail reply
     * with code 200.
     */
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScrollView;
    /**
     * Back-to-top button, made visible by scrollView() once the scroll offset passes 600 pixels.
     */
    @BindView(R.id.fab)
    ImageButton fab;
    /**
     * Shows the price of the first spec of the picked service, set in the service child-click
     * handler.
     */
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_serve)
    TextView textServe;
    @BindView(R.id.recyclerView_coupon_card)
    RecyclerView recyclerViewCouponCard;
    @BindView(R.id.recyclerView_coupon)
    RecyclerView recyclerViewCoupon;
    @BindView(R.id.text_contact)
    TextView textContact;
    @BindView(R.id.text_all_serve)
    TextView textAllServe;
    /**
     * Starts empty and is replaced in loadingData by a fixed-size list built from the
     * comma-separated thumb field; the share and order code read it afterwards.
     */
    private List<String> bannerImageList = new ArrayList<>();
    private StoreGradeAdapter storeGradeAdapter;
    private StoreServeAdapter storeServeAdapter;
    private StoreSpecificationAdapter specificationAdapter;
    private StoreCouponAdapter storeCouponAdapter;
    private StoreServeCardAdapter storeServeCardAdapter;
    /**
     * The adapters are built on these initial lists in recycler(); loadingData later repoints the
     * fields at the lists from the reply.
     */
    private List<StoresDetailDataBean.DataBean.CommentsListBean> commentsList = new ArrayList<>();
    /**
     * Holds the complete service list from the reply, while the adapter may hold only its first
     * five rows; the expand and collapse toggle rebuilds the adapter data from this field.
     */
    private List<StoresDetailDataBean.DataBean.ServiceListBean> serviceList = new ArrayList<>();
    /**
     * Kept as fields so the click listeners created inside each builder chain can dismiss the
     * dialog that the chain produces.
     */
    private CustomDialog specificationDialog, goAppDialog, goPhoneDialog, shareDialog;
    private StoresPresenter storesPresenter;
    private HomePresenter homePresenter;
    private String storeId;
    /**
     * Filled in loadingData from the reply; the map-navigation methods and the order bundle read
     * them, so they are null until the first successful reply.
     */
    private String storeLat, storeLng, address;
    /**
     * Set to true on the first detail reply with code 200 and never reset; it gates the actions
     * that need store data.
     */
    private boolean isNet;
    private boolean isCollection;//是否收藏
    /**
     * True while the service list shows every row; flipped only by the layout_all_serve click.
     */
    private boolean isOpenAllServe;//是否打开全部服务
    /**
     * Read from the "isOwl" intent extra with default false and passed unchanged to
     * StoreConfirmOrderActivity.
     */
    private Boolean isOwl;
    private StoresDetailDataBean.DataBean storeDetaildata;
    private Intent intent;
    private StoresDetailDataBean.DataBean.StoresBean stores;

    /**
     * Supplies the layout resource for this screen to BaseActivity.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_store_detail;
    }

    /**
     * Sets up the title bar, wires both presenters to their listener fields, reads the store id
     * from the intent, starts the detail request and builds the lists and scroll behaviour. The
     * listener fields are assigned by field initializers, so they already exist when they are
     * registered here.
     */
    @Override
    protected void initData() {
        textTitle.setText("门店详情");
        imageCollection.setImageResource(R.mipmap.tab_btn_gray_bigstar_default);
        imageRight.setImageResource(R.mipmap.nav_btn_gray_share_default);
        storesPresenter = new StoresPresenter();
        storesPresenter.setStoresListener(storesListener);
        homePresenter = new HomePresenter(homeListener);
        intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        isOwl = intent.getBooleanExtra("isOwl", false);
        startLoadingDialog();
        // The device position saved under "lat" and "lon" is sent with the request, with fixed
        // fallback coordinates when nothing is stored; the reply's distance field is what
        // tvDistance later shows.
        storesPresenter.getHomeStoreDetailData(storeId, PreferenceUtils.getValue("lat", "23.122931"), PreferenceUtils.getValue("lon", "113.384979"));
        // recycler() creates the adapters that loadingData fills, so it must have run before a
        // detail reply is handled.
        recycler();
        scrollView();
    }

    /**
     * 列表数据填充
     */
    private void loadingData() {
        // Called once per successful detail reply; it copies the reply into the screen state and
        // every view section.
        commentsList = storeDetaildata.getCommentsList();
        serviceList = storeDetaildata.getServiceList();
        stores = storeDetaildata.getStores();
        storeLat = stores.getStoreLat();
        storeLng = stores.getStoreLng();
        address = stores.getAddress();
        //门店服务
        if (serviceList != null && serviceList.size() <= 5) {
            storeServeAdapter.setNewData(serviceList);
            layoutAllServe.setVisibility(View.GONE);
        } else if (serviceList != null && serviceList.size() > 5) {
            storeServeAdapter.setNewData(serviceList.subList(0, 5));
            layoutAllServe.setVisibility(View.VISIBLE);
        }
        //门店详情

        tvContent.setText(stores.getName());
        // Distance is treated as meters: 350 prints as "350m", 2500 is divided by 1000 and the
        // string "2.5" goes through Util.tran0_00 before "km" is added, and anything of 1,000,000
        // or more prints a fixed over-1000km label.
        if (Double.valueOf(stores.getDistance()) < 1000) {
            tvDistance.setText(stores.getDistance() + "m");
        } else if (Double.valueOf(stores.getDistance()) < 1000000) {
            tvDistance.setText(Util.tran0_00("" + (Double.valueOf(stores.getDistance()) / 1000)) + "km");
        } else {
            tvDistance.setText("> 1000km");
        }
        // Store type codes "1", "2" and "3" map to three fixed labels, and any other value falls
        // through to the fourth label.
        tvMenmian.setText(stores.getStoresType().equals("1") ? "快修" : (stores.getStoresType().equals("2") ? "美容" : (stores.getStoresType().equals("3") ? "改装" : "综合")));
        // The same score string drives both star bars and both score texts; it is parsed as a
        // float for the bars.
        ratingStore.setStar(Float.parseFloat(stores.getScore()));//评分星级
        tvGrade.setText(stores.getScore() + "分");//评分
        textAddress.setText(stores.getAddress());//地址
        ratingbarPing.setStar(Float.parseFloat(stores.getScore()));//评论评分星级
        tvGradePing.setText(stores.getScore() + "分");//评论分数
        // The sold count shown here comes from the store bean's getServiceList value.
        tvSoldOrder.setText("已售" + stores.getServiceList() + "单");
        // Arrays.asList returns a list backed by the split array, so the loop may replace entries
        // with set but the list cannot grow; for "a.jpg,b.jpg" it yields two entries, each
        // prefixed with the image base path.
        bannerImageList = Arrays.asList(storeDetaildata.getStores().getThumb().split(","));
        for (int i = 0; i < bannerImageList.size(); i++) {//拼接轮播图图片
            bannerImageList.set(i, "http://app.mall.example/new_line_server/images/" + bannerImageList.get(i));
        }
        setBannerData();
        textPhone.setText(stores.getCompanyTelphone());
        //网友评价
        if (commentsList.size() < 5) {
            if (commentsList.size() == 0) {
                layoutAllEvaluate.setClickable(false);
            } else {
                layoutAllEvaluate.setClickable(false);
                storeGradeAdapter.setNewData(commentsList);
                textLookAll.setBackgroundResource(R.drawable.text_radius1_9d9d9d_stroke);
                textLookAll.setTextColor(getResources().getColor(R.color.color_9d9d9d));
                textLookAll.setText("暂没有更多评论");
            }
        } else {
            storeGradeAdapter.setNewData(commentsList.subList(0, 5));
            textLookAll.setBackgroundResource(R.drawable.text_radius1_stroke);
            textLookAll.setTextColor(getResources().getColor(R.color.color));
            textLookAll.setText("查看更多");
        }
        // An empty collect state leaves the unstarred icon set in initData and isCollection false.
        if (!TextUtils.isEmpty(stores.getCollectState())) {
            if (stores.getCollectState().equals("1")) {//1:已收藏   0：未收藏
                imageCollection.setImageResource(R.mipmap.tab_btn_gray_bigstar_selected);
                isCollection = true;
            } else {
                imageCollection.setImageResource(R.mipmap.tab_btn_gray_bigstar_default);
                isCollection = false;
            }
        }
        //优惠券
        if (storeDetaildata.getSellerCouponList().size() != 0) {
            recyclerViewCoupon.setVisibility(View.VISIBLE);
            storeCouponAdapter.setNewData(storeDetaildata.getSellerCouponList());
        }
        //服务卡套餐
        storeServeCardAdapter.setNewData(storeDetaildata.getSetmealList());
    }

    /**
     * Shows the back-to-top button once the vertical scroll offset exceeds 600 pixels and hides it
     * again at or below that, keeping its layout space.
     */
    private void scrollView() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断y轴滑动距离的值大于600时，显示按钮
                if (scrollY > 600) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds the four lists: services and reviews with FullyLinearLayoutManager and nested
     * scrolling off so they scroll with the outer NestedScrollView, then service-card packages and
     * the horizontal coupon strip, each with its click handlers.
     */
    private void recycler() {
        //禁止滑动冲突
        FullyLinearLayoutManager mLayoutManagerServer = new FullyLinearLayoutManager(this);
        FullyLinearLayoutManager mLayoutManagerPing = new FullyLinearLayoutManager(this);
        //**********************************服务*************************************
        storeServeAdapter = new StoreServeAdapter(this, serviceList);
        storeGradeAdapter = new StoreGradeAdapter(this, commentsList);
        recyclerViewServerList.setLayoutManager(mLayoutManagerServer);
        recyclerViewServerList.setAdapter(storeServeAdapter);
        recyclerViewServerList.setNestedScrollingEnabled(false);

        recyclerViewPingList.setLayoutManager(mLayoutManagerPing);
        recyclerViewPingList.setAdapter(storeGradeAdapter);
        recyclerViewPingList.setNestedScrollingEnabled(false);
        // Tapping a service row opens ServeDetailsActivity with that row's service id and an empty
        // "shopImage" value.
        storeServeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//点击进入服务详情
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("serId", storeServeAdapter.getData().get(position).getServiceId());
                bundle.putString("shopImage", "");
                IntentUtil.startActivity(StoreDetailActivity.this, ServeDetailsActivity.class, bundle);
            }
        });
        storeServeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The checkbox tap selects that row as the service to order; the bottom bar
                    // then shows the price of the first spec in the selected service's spec list
                    // and the one-service label.
                    case R.id.ll_checkbox:
                        if (storeServeAdapter.getServerIndex() != position) {
                            storeServeAdapter.setServerIndex(position);
                        }
                        textPrice.setText("￥" + storeServeAdapter.getData().get(storeServeAdapter.getServerIndex()).getSpec().get(0).getPrice());
                        if (storeServeAdapter.getServerIndex() != -1) {
                            textServe.setText("共1个服务");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        //**********************************************************************************************
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        storeServeCardAdapter = new StoreServeCardAdapter(this, new ArrayList<>());
        recyclerViewCouponCard.setLayoutManager(linearLayoutManager);
        recyclerViewCouponCard.setAdapter(storeServeCardAdapter);
        // Tapping a package opens ServerCardPackagesActivity with the package id converted to a
        // string.
        storeServeCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("serverCardId", storeServeCardAdapter.getData().get(position).getId() + "");
                IntentUtil.startActivity(StoreDetailActivity.this, ServerCardPackagesActivity.class, bundle);
            }
        });
        //**********************************************************************************************
        LinearLayoutManager linearLayoutManagercoupon = new LinearLayoutManager(this);
        linearLayoutManagercoupon.setOrientation(LinearLayoutManager.HORIZONTAL);
        storeCouponAdapter = new StoreCouponAdapter(new ArrayList<>());
        recyclerViewCoupon.setLayoutManager(linearLayoutManagercoupon);
        recyclerViewCoupon.setAdapter(storeCouponAdapter);

        // Spaces coupon cards 16dp above and below; the first card gets 8dp left and 4dp right,
        // the last 4dp left and 8dp right, others 4dp each side, so neighbours sit 8dp apart and
        // the strip has 8dp outer margins. With a single coupon, position 0 matches the first
        // case.
        recyclerViewCoupon.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DisplayUtil.dip2px(StoreDetailActivity.this, 16);
                outRect.bottom = DisplayUtil.dip2px(StoreDetailActivity.this, 16);

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DisplayUtil.dip2px(StoreDetailActivity.this, 8);
                    outRect.right = DisplayUtil.dip2px(StoreDetailActivity.this, 4);
                } else if (parent.getChildAdapterPosition(view) == storeCouponAdapter.getData().size() - 1) {
                    outRect.left = DisplayUtil.dip2px(StoreDetailActivity.this, 4);
                    outRect.right = DisplayUtil.dip2px(StoreDetailActivity.this, 8);
                } else {
                    outRect.left = DisplayUtil.dip2px(StoreDetailActivity.this, 4);
                    outRect.right = DisplayUtil.dip2px(StoreDetailActivity.this, 4);
                }
            }
        });

        // Tapping a coupon opens a 200dp-wide tip dialog with the coupon name and rule text; the
        // left button is hidden and the right button only dismisses.
        storeCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomDialog.Builder builder = new CustomDialog.Builder(StoreDetailActivity.this);
                builder.style(R.style.Dialog).height(ViewGroup.LayoutParams.WRAP_CONTENT).widthdp(200).view(R.layout.dialog_tb_tip)
                        .setText(R.id.text_title, storeCouponAdapter.getData().get(position).getCouponName())
                        .setText(R.id.text_content, storeCouponAdapter.getData().get(position).getRuleContent());
                builder.getView(R.id.text_left).setVisibility(View.GONE);
                CustomDialog dialog = builder.build();
                builder.getView(R.id.text_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ((TextView) builder.getView(R.id.text_right)).setTextColor(getResources().getColor(R.color.color_007aff));
                dialog.show();
            }
        });
        storeCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The claim button starts the loading dialog and asks the presenter to add
                    // this coupon for the user, passing the row position along;
                    // returnInsertUserCoupon only stops the loading dialog.
                    case R.id.text_get:
                        startLoadingDialog();
                        storesPresenter.insertUserCoupon(storeCouponAdapter.getData().get(position).getCouponId(), position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 选择服务规格弹窗
     */
    private void showSpecificationDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .view(R.layout.dialog_store_specification)
                .gravity(Gravity.BOTTOM)
                .cancel(true)
                .cancelTouchout(true);
        TextView specificationText = (TextView) builder.getView(R.id.text_spec_totalprice);
        builder.addViewOnclick(R.id.text_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm goes ahead only when a spec row is selected; otherwise a toast asks for
                // a spec and the dialog stays open.
                if (specificationAdapter.getSelectPosition() != -1) {
                    Bundle bundle = new Bundle();
                    StoreConfirmOrderEntity storeConfirmOrderEntity = new StoreConfirmOrderEntity();
                    storeConfirmOrderEntity.setAddress(storeDetaildata.getStores().getAddress());
                    storeConfirmOrderEntity.setBannerList(bannerImageList);
                    storeConfirmOrderEntity.setDistance(storeDetaildata.getStores().getDistance());
                    storeConfirmOrderEntity.setName(storeDetaildata.getStores().getName());
                    storeConfirmOrderEntity.setScore(storeDetaildata.getStores().getScore());
                    storeConfirmOrderEntity.setStore_id(storeDetaildata.getStores().getStore_id());
                    storeConfirmOrderEntity.setStoresType(storeDetaildata.getStores().getStoresType());
                    List<StoreConfirmOrderEntity.ServerList> serverListBean = new ArrayList<>();
                    StoreConfirmOrderEntity.ServerList serverList = new StoreConfirmOrderEntity.ServerList();
                    serverList.setServerId(storeServeAdapter.getData().get(storeServeAdapter.getServerIndex()).getServiceId() + "");
                    serverList.setServerName(storeServeAdapter.getData().get(storeServeAdapter.getServerIndex()).getServiceName());
                    // The service thumbnail is set only when the thumb field is non-empty, and
                    // then only its first comma-separated name is used, with the image base path
                    // in front.
                    if (!TextUtils.isEmpty((storeServeAdapter.getData().get(storeServeAdapter.getServerIndex()).getThumb()))){
                        serverList.setServerThumb("http://app.mall.example/new_line_server/images/" + storeServeAdapter.getData().get(storeServeAdapter.getServerIndex()).getThumb().split(",")[0]);
                    }

                    serverList.setServerSpecId(specificationAdapter.getData().get(specificationAdapter.getSelectPosition()).getSpecId() + "");
                    serverList.setServerSpecName(specificationAdapter.getData().get(specificationAdapter.getSelectPosition()).getSpecName());
                    serverList.setServerSpecPrice(specificationAdapter.getData().get(specificationAdapter.getSelectPosition()).getPrice() + "");
                    serverListBean.add(serverList);
                    storeConfirmOrderEntity.setServerList(serverListBean);
                    //压栈优惠券信息
                    StoreConfirmOrderEntity.CouponBean couponBean = new StoreConfirmOrderEntity.CouponBean();
                    couponBean.setCouponId("0");
                    couponBean.setCouponPrice("0");
                    storeConfirmOrderEntity.setCouponBean(couponBean);
                    bundle.putSerializable("confirmOrder", storeConfirmOrderEntity);
                    // Besides the order entity, the bundle carries the chat user id built as "sjd"
                    // plus the store user id, the store name, the coordinates, the address and
                    // isOwl for StoreConfirmOrderActivity.
                    bundle.putSerializable("sjd_userId", "sjd" + storeDetaildata.getStores().getStore_user_id());
                    bundle.putSerializable("sjd_userName", storeDetaildata.getStores().getName());
                    bundle.putSerializable("storeLat", storeLat);
                    bundle.putSerializable("storeLng", storeLng);
                    bundle.putSerializable("address", address);
                    bundle.putSerializable("isOwl", isOwl);
                    IntentUtil.startActivity(StoreDetailActivity.this, StoreConfirmOrderActivity.class, bundle);
                    specificationDialog.dismiss();
                } else {
                    ToastUtils.show("请选择规格");
                }
            }
        }).build();
        specificationDialog = builder.build();
        RecyclerView specification = (RecyclerView) builder.getView(R.id.recyclerView);
        // The spec adapter is rebuilt on each dialog open from the currently selected service, so
        // switching services changes the specs shown next time.
        specificationAdapter = new StoreSpecificationAdapter(storeServeAdapter.getData().get(storeServeAdapter.getServerIndex()).getSpec());
        specificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the selected spec does nothing; a new pick updates the selection and
                // the total price text.
                if (specificationAdapter.getSelectPosition() != position) {
                    specificationAdapter.setSelectPosition(position);
                    specificationText.setText("￥" + specificationAdapter.getData().get(specificationAdapter.getSelectPosition()).getPrice());
                }
            }
        });
        // The total shows the price at whatever position the new adapter reports as selected
        // before the user taps.
        specificationText.setText("￥" + specificationAdapter.getData().get(specificationAdapter.getSelectPosition()).getPrice());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        specification.setLayoutManager(linearLayoutManager);
        specification.setAdapter(specificationAdapter);
        specificationDialog.show();
    }

    /**
     * Receives StoresPresenter results; each callback stops the loading dialog started before its
     * request.
     */
    StoresListener storesListener = new StoresListener() {
        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
            stopLoadingDialog();
        }

        @Override
        public void returnGetStoresDetailListData(StoresDetailDataBean storesDetailDataBean, int code) {
            super.returnGetStoresDetailListData(storesDetailDataBean, code);
            stopLoadingDialog();
            // Only a code 200 reply enables ordering and fills the screen; any other code leaves
            // isNet false, so the gated actions stay inert.
            if (storesDetailDataBean.getCode() == 200) {
                isNet = true;
                btnCommit.setClickable(true);
                btnCommit.setBackgroundResource(R.color.color);
                storeDetaildata = storesDetailDataBean.getData();
                loadingData();
            }
        }

        @Override
        public void returnInsertUserCoupon(InsertUserCouponBean insertUserCouponBean, int code, int position) {
            super.returnInsertUserCoupon(insertUserCouponBean, code, position);
            stopLoadingDialog();
        }
    };
    /**
     * Receives collect and uncollect results; every callback makes the star clickable again,
     * undoing the setClickable(false) done before the request.
     */
    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            imageCollection.setClickable(true);
        }

        @Override
        public void returnCommodityCollects(CommodityCollectsBean commodityCollectsBean, int code) {
            super.returnCommodityCollects(commodityCollectsBean, code);
            imageCollection.setClickable(true);
            ToastUtils.show(commodityCollectsBean.getMessage());
            // The star and isCollection change only on code 200; on other codes the message toast
            // appears and the state stays as it was.
            if (commodityCollectsBean.getCode() == 200) {
                imageCollection.setImageResource(R.mipmap.tab_btn_gray_bigstar_selected);
                isCollection = true;
            }
        }

        @Override
        public void cancelCollection(CancelCollectionBean cancelCollectionBean, int code) {
            super.cancelCollection(cancelCollectionBean, code);
            imageCollection.setClickable(true);
            ToastUtils.show(cancelCollectionBean.getMessage());
            if (cancelCollectionBean.getCode() == 200) {
                imageCollection.setImageResource(R.mipmap.tab_btn_gray_bigstar_default);
                isCollection = false;
            }
        }
    };

    /**
     * Returns the base class's STATUSBARLIGHTMODE constant.
     */
    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    /**
     * ButterKnife routes clicks on all listed views here, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.text_address, R.id.layout_all_evaluate, R.id.image_return, R.id.image_right, R.id.image_collection, R.id.layout_all_serve, R.id.btn_commit, R.id.tv_distance, R.id.text_contact, R.id.tv_phone, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_all_evaluate:
                Bundle bundle=new Bundle();
                bundle.putString("storeId", storeId);
                IntentUtil.startActivity(this, AllEvaluateActivity.class,bundle);
                break;
            case R.id.fab:
                // fling(0) replaces any fling still running so the smooth scroll to the top starts
                // from rest.
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.image_collection:
                // An empty stored "userId" counts as not logged in and calls goLogin(); otherwise
                // the star is disabled until homeListener answers, so repeated taps cannot send
                // overlapping requests, and isCollection picks uncollect or collect.
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {//是否登录
                    goLogin();
                } else {
                    imageCollection.setClickable(false);
                    if (isCollection) {
                        homePresenter.cancelCollects("2", storeId);
                    } else {
                        homePresenter.getAddCollects("2", storeId);
                    }
                }
                break;
            case R.id.btn_commit://提交订单（弹窗规格）
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {//是否登录
                    goLogin();
                } else {
                    // With a store loaded, an unselected service (index -1) only shows a toast;
                    // otherwise the spec dialog opens.
                    if (isNet) {
                        if (storeServeAdapter.getServerIndex() == -1) {
                            ToastUtils.show("请选择门店服务");
                        } else {
                            showSpecificationDialog();
                        }
                    }
                }
                break;
            case R.id.text_contact://联系商家
                if (isNet) {
                    // Chat needs a stored "rongyun_token"; the peer id is "sjd" plus the store
                    // user id, and any exception from starting the chat is printed rather than
                    // thrown.
                    if (TextUtils.isEmpty(PreferenceUtils.getValue("rongyun_token", ""))) {//是否登录
                        goLogin();
                    } else {
                        if (RongIM.getInstance() != null) {
                            try {
                                RongIM.getInstance().startPrivateChat(this, "sjd" + storeDetaildata.getStores().getStore_user_id(), storeDetaildata.getStores().getName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_distance://距离
                if (isNet) {
                    goApp();
                }
                break;
            case R.id.text_address://地址
                if (isNet) {
                    goApp();
                }
                break;
            case R.id.tv_phone://展示电话
                if (isNet) {
                    goPhone();
                }
                break;
            case R.id.layout_all_serve:
                // Collapsing drops back to the first five services; a selection at index 5 or
                // higher is cleared first because that row leaves the list. Expanding shows the
                // full serviceList.
                if (isOpenAllServe) {
                    if (storeServeAdapter.getServerIndex() >= 5) {
                        storeServeAdapter.setServerIndex(-1);
                    }
                    storeServeAdapter.setNewData(serviceList.subList(0, 5));
                    isOpenAllServe = false;
                    textAllServe.setText("点击展开");
                } else {
                    storeServeAdapter.setNewData(serviceList);
                    isOpenAllServe = true;
                    textAllServe.setText("收起");
                }
                break;
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.image_right://分享
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {//是否登录
                    goLogin();
                } else {
                    showShareDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Configures the banner with the image list from loadingData, autoplay every 3000 ms and the
     * indicator on the right, then starts it.
     */
    private void setBannerData() {
        //设置图片加载器
        bannerStore.setImageLoader(new PicassoImageLoader());
        //设置图片集合
        bannerStore.setImages(bannerImageList);
        //设置banner动画效果
        bannerStore.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        bannerStore.isAutoPlay(true);
        //设置轮播时间
        bannerStore.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerStore.setIndicatorGravity(BannerConfig.RIGHT);
        // Banner clicks have no action.
        bannerStore.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        //banner设置方法全部调用完毕时最后调用
        bannerStore.start();
    }

    /**
     * Shows a bottom sheet built on the dialog_get_picture layout; after build, its two option
     * texts are relabeled as the two map apps, and each choice launches navigation and dismisses
     * the sheet. A new dialog is built on every call.
     */
    private void goApp() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        goAppDialog = builder.style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .view(R.layout.dialog_get_picture)
                .cancel(true)
                .cancelTouchout(true)
                .gravity(Gravity.BOTTOM)
                .addViewOnclick(R.id.text_take_photo, new View.OnClickListener() {//高德地图
                    @Override
                    public void onClick(View view) {
                        setUpGaodeAppByMine();
                        goAppDialog.dismiss();
                    }
                }).addViewOnclick(R.id.text_go_album, new View.OnClickListener() {//百度地图
            @Override
            public void onClick(View view) {
                setUpBaiduAPPByMine();
                goAppDialog.dismiss();
            }
        }).addViewOnclick(R.id.text_cancel, new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                goAppDialog.dismiss();
            }
        }).build();
        ((TextView) builder.getView(R.id.text_take_photo)).setText("高德地图");
        ((TextView) builder.getView(R.id.text_go_album)).setText("百度地图");

        goAppDialog.show();
    }

    /**
     * Shows a bottom sheet whose prompt includes the store phone number; confirming starts a call
     * through IntentUtil.intentActionCall and dismisses the sheet.
     */
    private void goPhone() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        goPhoneDialog = builder.style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .view(R.layout.dialog_bottom_tip)
                .cancel(true)
                .cancelTouchout(true)
                .gravity(Gravity.BOTTOM)
                .addViewOnclick(R.id.text_tip, new View.OnClickListener() {//拨打电话
                    @Override
                    public void onClick(View view) {
                        IntentUtil.intentActionCall(StoreDetailActivity.this, stores.getCompanyTelphone());
                        goPhoneDialog.dismiss();
                    }
                }).addViewOnclick(R.id.text_cancel, new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                goPhoneDialog.dismiss();
            }
        }).build();
        ((TextView) builder.getView(R.id.text_tip)).setText("是否拨打" + stores.getCompanyTelphone());
        goPhoneDialog.show();
    }

    /**
     * 唤起高德地图app，进行导航
     */
    void setUpGaodeAppByMine() {
        try {
            // The store coordinates from the detail reply go straight into the AMap route request;
            // the address is URI-encoded.
            String paramss = "androidamap://route?sourceApplication=softname&sname=我的位置&dlat=" + storeLat +
                    "&dlon=" + storeLng +
                    "&dname=" + Uri.encode(address) +
                    "&dev=0&m=0&t=2";
            // Intent.getIntent parses the URI string; a malformed string lands in the
            // URISyntaxException handler, which only prints the trace.
            Intent intent = Intent.getIntent(paramss);
            // The app counts as installed when the package manager finds its package. If it does
            // not, only a toast is shown and no intent is started.
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                ToastUtils.show("没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 唤起百度地图app，进行导航
     */
    void setUpBaiduAPPByMine() {
        try {
            // LngLat takes longitude first; the stored coordinates are converted with
            // CoodinateCovertor.bd_encrypt, and the result is written into the destination as
            // latitude then longitude.
            LngLat lntLat = CoodinateCovertor.bd_encrypt(new LngLat(Double.valueOf(storeLng), Double.valueOf(storeLat)));
            String paramss = "intent://map/direction?origin=我的位置" +
                    "&destination=latlng:" + lntLat.getLantitude() + "," + lntLat.getLongitude() + "|name:" + Uri.encode(address) +
                    "&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = Intent.getIntent(paramss);
            // As with the AMap route, the intent starts only when the package is found; otherwise
            // a toast reports that the app is missing.
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent);
            } else {
                ToastUtils.show("没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /*
    判断手机里是否存在该app
     */
    private boolean isInstallByread(String packageName) {
        // This checks whether the package manager finds the given package.
        try {
            // getPackageInfo succeeds for an installed package and throws NameNotFoundException
            // otherwise, which becomes false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Share shop dialog
     */
    private void showShareDialog() {
        shareDialog = new CustomDialog.Builder(this)
                .style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .view(R.layout.dialog_fragment_share)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .cancel(true)
                .addViewOnclick(R.id.text_cancel, new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View view) {
                        shareDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_watch_friend, new View.OnClickListener() {//微信
                    @Override
                    public void onClick(View view) {
                        showShare(Wechat.NAME, StoreDetailActivity.this);
                    }
                })
                .addViewOnclick(R.id.tv_watch_friend_circle, new View.OnClickListener() {//微信朋友圈
                    @Override
                    public void onClick(View view) {
                        showShare(WechatMoments.NAME, StoreDetailActivity.this);
                    }
                })
                .addViewOnclick(R.id.tv_qq_friend, new View.OnClickListener() {//QQ
                    @Override
                    public void onClick(View view) {
                        showShare(QQ.NAME, StoreDetailActivity.this);
                    }
                })
                .addViewOnclick(R.id.tv_qzone, new View.OnClickListener() {//QQ空间
                    @Override
                    public void onClick(View view) {
                        showShare(QZone.NAME, StoreDetailActivity.this);
                    }
                })
                .build();
        shareDialog.show();
    }

    /**
     * ShareSDK 分享
     */
    private void showShare(String platform, Context context) {
        // Fills a OnekeyShare with fixed title, text, comment and site values and store-page links
        // that end with the current storeId; a platform is set only when one is passed.
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("示例客户端");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://app.mall.example/new_line_server/html/pages/store/store_detail.html?id=" + storeId);
        // text是分享文本
        oks.setText("示例客户端");
        // imageUrl是图片的网络路径
        if (!bannerImageList.isEmpty()) {
            oks.setImageUrl(bannerImageList.get(0));
        }

        // url是分享链接
        oks.setUrl("http://app.mall.example/new_line_server/html/pages/store/store_detail.html?id=" + storeId);
        // comment是对这条分享的评论
        oks.setComment("示例客户端");
        // site是分享此内容的网站名称
        oks.setSite("示例客户端");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://app.mall.example/new_line_server/html/pages/store/store_detail.html?id=" + storeId);
        // 启动分享GUI
        oks.show(context);
    }
}
