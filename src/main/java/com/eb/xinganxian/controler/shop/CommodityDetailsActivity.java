/*
 * Displays one product and lets the user pick a spec and quantity, favourite it, add it to the
 * cart, buy it now or share it. initData reads the good id and requests details through
 * HomePresenter. The homeListener callback passes a successful result to setCommodityData, which
 * fills the banner, labels, comment and detail-image lists and the favourite icon, and unlocks the
 * cart and buy buttons. Later clicks read state left in fields and labels: spceId, shopId, goodId,
 * the quantity label and the price label. Purchase actions do nothing until isNet is set by a
 * successful load, and most actions first require a stored userId.
 */
package com.eb.xinganxian.controler.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.ShopAllEvaluateActivity;
import com.eb.xinganxian.controler.shop.adapter.CommodityDetailsCommentAdapter;
import com.eb.xinganxian.controler.shop.adapter.CommodityDetailsWebImageAdapter;
import com.eb.xinganxian.controler.shop.adapter.SpecificationAdapter;
import com.eb.xinganxian.controler.shoppingcart.ShoppingCartConfirmOrderActivity;
import com.eb.xinganxian.data.model.bean.AddShoppingCarBean;
import com.eb.xinganxian.data.model.bean.CancelCollectionBean;
import com.eb.xinganxian.data.model.bean.CommodityCollectsBean;
import com.eb.xinganxian.data.model.bean.CommodityDetailsBean;
import com.eb.xinganxian.data.model.entity.CommodityConfirmOrderEntity;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.eb.xinganxian.data.process.shoppingCarProcess.ShoppingCarListener;
import com.eb.xinganxian.data.process.shoppingCarProcess.ShoppingCarPresenter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PicassoImageLoader;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Util;
import ui.zennoria.com.widget.CustomDialog;
import ui.zennoria.com.widget.FullyLinearLayoutManager;

public class CommodityDetailsActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.fab)
    ImageButton fab;
    @BindView(R.id.text_shop)
    TextView textShop;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_express_fee)
    TextView textExpressFee;
    @BindView(R.id.text_monthly_sales)
    TextView textMonthlySales;
    @BindView(R.id.text_des)
    TextView textDes;
    @BindView(R.id.text_specification)
    TextView textSpecification;
    @BindView(R.id.text_look_all)
    TextView textLookAll;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.recyclerView_web)
    RecyclerView recyclerViewWeb;
    @BindView(R.id.text_add_cart)
    TextView textAddCart;
    @BindView(R.id.text_buy)
    TextView textBuy;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.banner_store)
    Banner bannerStore;
    @BindView(R.id.text_group_booking)
    TextView textGroupBooking;
    @BindView(R.id.text_seckill_description)
    TextView textSeckillDescription;
    @BindView(R.id.text_select_commodity_specification)
    LinearLayout textSelectCommoditySpecification;
    @BindView(R.id.layout_all_evaluate)
    LinearLayout layoutAllEvaluate;
    @BindView(R.id.text_collection)
    TextView textCollection;

    /**
     * Holds full image URLs after setCommodityData adds the server prefix. The first entry is
     * reused as the order picture and the share image.
     */
    private List<String> bannerImageList = new ArrayList<>();
    private HomePresenter homePresenter;
    /**
     * Replaced by the server's spec list on load. Its first entry supplies the default spec label,
     * spceId and price.
     */
    private List<CommodityDetailsBean.DataBean.GuigeListBean> SpecificationList = new ArrayList<>();
    private List<CommodityDetailsBean.DataBean.ContentBean> contentList = new ArrayList<>();
    private List<String> WebGoodDetailsList = new ArrayList<>();

    private SpecificationAdapter specificationAdapter;
    private CommodityDetailsCommentAdapter commodityDetailsCommentAdapter;
    private CommodityDetailsWebImageAdapter commodityDetailsWebImageAdapter;
    @BindView(R.id.text_select_number)
    LinearLayout textSelectNumber;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.text_subtract)
    TextView textSubtract;
    @BindView(R.id.text_add)
    TextView textAdd;
    private CustomDialog specificationDialog;
    private CustomDialog shareDialog;
    private String shopId = "";
    private String shopName = "";
    private String goodPrice;
    private String goodId = "";
    private String goodName = "";
    private String goodDes = "";
    /**
     * Id of the currently chosen spec. It is set from the first spec on load and from the spec
     * dialog on confirm, then sent with add-to-cart and buy.
     */
    private String spceId = "";
    /**
     * Set to true only after a details response with code 200. The cart and buy clicks check it,
     * so they do nothing before the product has loaded.
     */
    private boolean isNet;
    /**
     * Stays null until a successful load, which is why the shop click checks it before opening the
     * store page.
     */
    CommodityDetailsBean.DataBean dataBean = null;
    /**
     * Tracks whether the product is favourited. It decides whether a collection click sends a
     * cancel request or an add request, and it is updated only by code-200 responses or by the
     * loaded collect state.
     */
    private boolean isCollection;
    private ShoppingCarPresenter shoppingCarPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_commodity_details;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        // Falls back to "" when the bundle has no "goodId". It is overwritten by the id from the
        // server once details arrive.
        goodId = baseBundle.getString("goodId", "");
        textTitle.setText("商品详情");
        imageRight.setImageResource(R.mipmap.nav_btn_gray_share_default);
        // The adapters must exist before the details request, because setCommodityData calls
        // setNewData on both of them.
        recycler();
        scrollView();
        homePresenter = new HomePresenter(homeListener);
        startLoadingDialog();
        homePresenter.getCommodityDetails(goodId);
        shoppingCarPresenter = new ShoppingCarPresenter();
        // This presenter serves only the add-to-cart click, which waits for isNet anyway.
        shoppingCarPresenter.setShoppingCarListener(shoppingCarListener);
    }

    ShoppingCarListener shoppingCarListener = new ShoppingCarListener() {
        @Override
        public void returnErrorResult(String errorMsg, int method) {
            super.returnErrorResult(errorMsg, method);
            // Closes the dialog opened for add-to-cart, so a failed request does not leave it on
            // screen.
            stopLoadingDialog();
        }

        @Override
        public void returnGetAddShoppingcarData(AddShoppingCarBean bean, int method) {
            super.returnGetAddShoppingcarData(bean, method);
            stopLoadingDialog();
            // Both branches show the server message, so a success and a refusal look the same
            // apart from the text.
            if (bean.getCode() == 200) {
                ToastUtils.show(bean.getMessage());
            } else {
                ToastUtils.show(bean.getMessage());
            }
        }
    };
    /**
     * 获取数据的回调
     */
    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String errorMsg, int errorType, int method) {
            // Besides closing the loading dialog, this handler unlocks the collection button.
            // Otherwise a failed favourite request would leave it unclickable, since onViewClicked
            // locks it before sending.
            super.returnErrorResult(errorMsg, errorType, method);
            stopLoadingDialog();
            textCollection.setClickable(true);
        }

        @Override
        public void returnCommodityDetails(CommodityDetailsBean bean, int method) {
            super.returnCommodityDetails(bean, method);
            stopLoadingDialog();
            // Only code 200 unlocks buying. On any other code the server message is toasted, the
            // buttons keep their layout state and isNet stays false.
            if (bean.getCode() == 200) {
                isNet = true;
                textAddCart.setClickable(true);
                textAddCart.setBackgroundResource(R.color.color_fade);
                textBuy.setClickable(true);
                textBuy.setBackgroundResource(R.color.color);
                setCommodityData(bean);
            } else {
                ToastUtils.show(bean.getMessage());
            }
        }

        @Override
        public void returnCommodityCollects(CommodityCollectsBean bean, int method) {
            super.returnCommodityCollects(bean, method);
            // The button is unlocked whatever the outcome, but the icon and isCollection change
            // only on code 200.
            textCollection.setClickable(true);
            ToastUtils.show(bean.getMessage());
            if (bean.getCode() == 200) {
                isCollection = true;
                Drawable drawable = getResources().getDrawable(R.mipmap.tab_btn_gray_bigstar_selected);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textCollection.setCompoundDrawables(null, drawable, null, null);
            }

        }

        @Override
        public void cancelCollection(CancelCollectionBean bean, int method) {
            super.cancelCollection(bean, method);
            // This mirrors returnCommodityCollects: unlock first, and swap back to the empty star
            // only when the server reports success.
            textCollection.setClickable(true);
            ToastUtils.show(bean.getMessage());
            if (bean.getCode() == 200) {
                isCollection = false;
                Drawable drawable = getResources().getDrawable(R.mipmap.tab_btn_gray_bigstar_default);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textCollection.setCompoundDrawables(null, drawable, null, null);
            }
        }
    };

    /**
     * 赋值
     *
     * @param commodityDetailsBean
     */
    private void setCommodityData(CommodityDetailsBean commodityDetailsBean) {
        //得到数据
        dataBean = commodityDetailsBean.getData();
        // Store and good ids are turned into strings by concatenating with "". goodId is replaced
        // by the server's value, so later requests use that value.
        shopId = "" + commodityDetailsBean.getData().getStoreId();
        shopName = commodityDetailsBean.getData().getShopName();
        goodPrice = commodityDetailsBean.getData().getPrice();
        goodId = "" + commodityDetailsBean.getData().getId();
        goodName = commodityDetailsBean.getData().getName();
        goodDes = commodityDetailsBean.getData().getGoodDetail();
        //banner
        if (dataBean.getImgs() != null)
            bannerImageList = Arrays.asList(dataBean.getImgs().split(","));
        else
            bannerImageList = new ArrayList<>();
        // Arrays.asList returns a fixed-size list that allows set, so each name is prefixed in
        // place. For example, "a.jpg,b.jpg" becomes two entries, each with the server image path
        // in front.
        for (int i = 0; i < bannerImageList.size(); i++) {
            bannerImageList.set(i, "http://app.shop.example/server/images/" + bannerImageList.get(i));
        }
        setBannerData();
        //商品名字
        textContent.setText(dataBean.getName());
        //价格
        if(dataBean.getGuigeList() != null && dataBean.getGuigeList().size()!=0){
            // The price label is the first spec's price with "￥" in front. transitionShopInfo
            // strips that sign and parses the rest, so the label must stay in this form. When
            // there are no specs, the label keeps its layout text.
            textPrice.setText("￥" + dataBean.getGuigeList().get(0).getPrice());
        }
        //运费
        textExpressFee.setText("快递费：￥0.00");
        //月销量
        textMonthlySales.setText("月销量" + dataBean.getPayNum());
        // The spec picker is made clickable only now, after SpecificationList holds the loaded
        // specs.
        textSelectCommoditySpecification.setClickable(true);
        //商品描述
        textDes.setText(dataBean.getGoodDetail());

        // A null or empty spec list throws here. The exception is caught and printed, and the spec
        // label and spceId keep their earlier values ("" for spceId on first load).
        try {
            //赋值规格
            SpecificationList = dataBean.getGuigeList();
            textSpecification.setText(SpecificationList.get(0).getGuige());
            spceId = SpecificationList.get(0).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //评论
        if (dataBean.getContent().size() < 6) {
            // With no comments the list stays empty and the "view more" label is left unchanged.
            // The section is simply not clickable.
            if (dataBean.getContent().size() == 0) {
                //没有评论
                layoutAllEvaluate.setClickable(false);
            } else {
                //评论5条及以内
                layoutAllEvaluate.setClickable(false);
                // With 1 to 5 comments, all are shown and the label reads as having no more.
                commodityDetailsCommentAdapter.setNewData(dataBean.getContent());
                textLookAll.setBackgroundResource(R.drawable.text_radius1_9d9d9d_stroke);
                textLookAll.setTextColor(getResources().getColor(R.color.color_9d9d9d));
                textLookAll.setText("暂没有更多评论");
            }
        } else {
            //评论超过5条
            layoutAllEvaluate.setClickable(true);
            // With more than 5 comments, only the first five are shown. For example, 8 comments
            // show 5, and the section opens the full list.
            commodityDetailsCommentAdapter.setNewData(dataBean.getContent().subList(0, 5));
            textLookAll.setBackgroundResource(R.drawable.text_radius1_stroke);
            textLookAll.setTextColor(getResources().getColor(R.color.color));
            textLookAll.setText("查看更多");
        }
        //商品详情图片
        commodityDetailsWebImageAdapter.setNewData(Arrays.asList(commodityDetailsBean.getData().getGoodDetailImages().split(",")));
        //是否收藏
        if (!TextUtils.isEmpty(dataBean.getCollectState())) {
            // "1" shows the filled star and any other non-empty value shows the empty one. An
            // empty or null state leaves both the icon and isCollection as they were.
            if (dataBean.getCollectState().equals("1")) {
                isCollection = true;
                Drawable drawable = getResources().getDrawable(R.mipmap.tab_btn_gray_bigstar_selected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textCollection.setCompoundDrawables(null, drawable, null, null);
            } else {
                isCollection = false;
                Drawable drawable = getResources().getDrawable(R.mipmap.tab_btn_gray_bigstar_default);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textCollection.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    /**
     * 轮播图操作
     */
    private void setBannerData() {
        //设置相对应的属性值
        bannerStore.setImageLoader(new PicassoImageLoader());
        //设置图片集合
        bannerStore.setImages(bannerImageList);
        //设置动画效果
        bannerStore.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播
        bannerStore.isAutoPlay(true);
        //设置延时时间
        bannerStore.setDelayTime(3000);
        //设置指示器位置
        bannerStore.setIndicatorGravity(BannerConfig.RIGHT);
        //监听
        bannerStore.setOnBannerListener(new OnBannerListener() {
            // Banner taps are received but cause no action.
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerStore.start();
    }

    /**
     * 滚动监听
     */
    private void scrollView() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the page is scrolled more than 600 px.
                // INVISIBLE rather than GONE keeps its space in the layout.
                if (scrollY > 600) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void recycler() {
        //commonts recycler
        FullyLinearLayoutManager mLayoutManagerComment = new FullyLinearLayoutManager(this);
        commodityDetailsCommentAdapter = new CommodityDetailsCommentAdapter(this, contentList);
        recyclerComment.setLayoutManager(mLayoutManagerComment);
        recyclerComment.setAdapter(commodityDetailsCommentAdapter);
        // The comment list has nested scrolling turned off, so it moves with the outer
        // NestedScrollView instead of scrolling by itself.
        recyclerComment.setNestedScrollingEnabled(false);

        //web recycler
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        // The adapter starts with the empty WebGoodDetailsList. setCommodityData later gives it
        // new data through setNewData.
        commodityDetailsWebImageAdapter = new CommodityDetailsWebImageAdapter(this, WebGoodDetailsList);
        recyclerViewWeb.setLayoutManager(linearLayoutManager);
        recyclerViewWeb.setAdapter(commodityDetailsWebImageAdapter);
    }

    /**
     * 监听
     *
     * @param view
     */
    @OnClick({R.id.text_select_commodity_specification, R.id.text_subtract, R.id.text_add, R.id.layout_all_evaluate, R.id.fab, R.id.text_shop, R.id.text_collection, R.id.text_add_cart, R.id.text_buy, R.id.image_return, R.id.image_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_select_commodity_specification:
                showSpecificationDialog();
                break;
            case R.id.text_subtract:
                // Decreases only from 2 or more, so the quantity never drops below 1. For example,
                // "2" becomes "1", while "1" stays "1".
                if (Integer.valueOf(textNumber.getText().toString()) >= 2)
                    textNumber.setText(String.valueOf(Integer.valueOf(textNumber.getText().toString()) - 1));
                break;
            case R.id.text_add:
                // Increases by one with no upper limit. Stock is not checked here.
                textNumber.setText(String.valueOf(Integer.valueOf(textNumber.getText().toString()) + 1));
                break;
            case R.id.layout_all_evaluate:
                // Every action that needs an account checks the stored "userId" the same way and
                // sends the user to login when it is empty.
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                } else {
                    if (!TextUtils.isEmpty(goodId)) {
                        Intent intent = new Intent(this, ShopAllEvaluateActivity.class);
                        // The good id, not the store id, is passed under the key "shopId".
                        intent.putExtra("shopId", goodId);
                        IntentUtil.startActivity(this, intent);
                    }
                }
                break;
            case R.id.fab:
                // fling(0) stops any fling still running, so smoothScrollTo is not overridden by
                // leftover momentum.
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.text_shop:
                if (dataBean != null) {
                    Intent intent = new Intent(this, ShopDetailsActivity.class);
                    // The store id is passed under the key "sortId".
                    intent.putExtra("sortId", dataBean.getStoreId());
                    IntentUtil.startActivity(this, intent);
                }
                break;
            case R.id.text_collection:
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                    return;
                }
                // Locking the button prevents a second request while one is pending. Each collect,
                // cancel and error callback unlocks it again.
                textCollection.setClickable(false);
                //收藏商品
                if (isCollection) {
                    //取消收藏
                    homePresenter.cancelCollects("1", goodId);
                } else {
                    //添加收藏
                    homePresenter.getAddCollects("1", goodId);
                }
                break;
            case R.id.text_add_cart:
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                    return;
                }
                if (isNet) {
                    //加入购物车
                    startLoadingDialog();
                    // Sends the good id, the quantity text, the chosen spec id and the store id.
                    // The loading dialog opened just before is closed by either
                    // shoppingCarListener callback.
                    shoppingCarPresenter.getAddShoppingCarData(goodId, String.valueOf(textNumber.getText().toString()), spceId, shopId);
                }
                break;
            case R.id.text_buy:
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                    return;
                }
                if (isNet) {
                    // Buying goes straight to order confirmation without touching the cart.
                    transitionShopInfo();
                }
                break;
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.image_right:
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                    return;
                }
                // Sharing is allowed only for logged-in users, and a new share dialog is built on
                // each click.
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds an order with one shop holding one good, using the current quantity, spec and price
     * label, and opens the confirm-order screen with it under the key "confirmOrder".
     */
    private void transitionShopInfo() {
        Bundle bundle = new Bundle();
        CommodityConfirmOrderEntity commodityConfirmOrderEntity = new CommodityConfirmOrderEntity();
        List<CommodityConfirmOrderEntity.ShopBean> shopBeanList = new ArrayList<>();
        CommodityConfirmOrderEntity.ShopBean shopBean = new CommodityConfirmOrderEntity.ShopBean();
        shopBean.setShopId(shopId);
        shopBean.setShopName(shopName);
        // Freight is fixed at "0.00", which matches the delivery fee label set in
        // setCommodityData.
        shopBean.setFreight("0.00");
        shopBean.setRemark("");

        // Total is quantity times the unit price parsed back from the price label with "￥"
        // removed, e.g. "3" and "￥12.50" give 37.5. The label must hold a plain number after
        // stripping, or Double.valueOf throws. Both the shop total and the order total go through
        // Util.tran0_00.
        String totalPrice = String.valueOf(Double.valueOf(textNumber.getText().toString()) * Double.valueOf(textPrice.getText().toString().replace("￥", "")));
        shopBean.setShopTotalPrice(Util.tran0_00(totalPrice));
        // The quantity is read from the same label used for the total, so the item count and the
        // price agree.
        shopBean.setShopGoodNum(textNumber.getText().toString());

        CommodityConfirmOrderEntity.ShopBean.CouponBean couponBean = new CommodityConfirmOrderEntity.ShopBean.CouponBean();
        // The coupon id is set to "-1", and the order's address id is set to "-1" in the same way
        // further down.
        couponBean.setCouponId("-1");
        shopBean.setCouponBean(couponBean);

        List<CommodityConfirmOrderEntity.ShopBean.GoodBean> goodBeanList = new ArrayList<>();
        CommodityConfirmOrderEntity.ShopBean.GoodBean goodBean = new CommodityConfirmOrderEntity.ShopBean.GoodBean();
        goodBean.setGoodId(goodId);
        goodBean.setGoodName(goodName);
        goodBean.setGoodDes(goodDes);
        goodBean.setGoodNum(textNumber.getText().toString());
        // The unit price comes from the label, not from goodPrice, so a spec chosen in the dialog
        // sets the price charged.
        goodBean.setGoodPrice(textPrice.getText().toString().replace("￥", ""));
        // Uses the first banner URL as the goods picture; a null imgs field leaves the list empty
        // and the picture is then null (no image).
        goodBean.setGoodPic(bannerImageList.isEmpty() ? null : bannerImageList.get(0));
        goodBean.setSpceId(spceId);
        goodBeanList.add(goodBean);
        shopBean.setGoodBeanList(goodBeanList);
        shopBeanList.add(shopBean);

        commodityConfirmOrderEntity.setAddressId("-1");
        commodityConfirmOrderEntity.setShopBeanList(shopBeanList);
        // The order total equals the single shop's total, since the order holds only this one
        // shop.
        commodityConfirmOrderEntity.setOrderTotalPrice(Util.tran0_00(totalPrice));
        bundle.putSerializable("confirmOrder", commodityConfirmOrderEntity);
        IntentUtil.startActivity(this, ShoppingCartConfirmOrderActivity.class, bundle);
    }

    /**
     * 显示规格dialog
     */
    private void showSpecificationDialog() {
        // The dialog and its adapter are built on the first open and then reused. Later opens keep
        // the previous selection in the adapter.
        if (specificationDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            specificationDialog = builder
                    .style(R.style.Dialog)
                    .height(WindowManager.LayoutParams.WRAP_CONTENT)
                    .width(WindowManager.LayoutParams.MATCH_PARENT)
                    .view(R.layout.dialog_specification)
                    .gravity(Gravity.BOTTOM)
                    .cancel(true)
                    .cancelTouchout(true)
                    .addViewOnclick(R.id.text_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A select position of -1 means no spec was picked, so confirming only
                            // closes the dialog. Otherwise the spec name, spceId and price label
                            // all take the picked entry's values.
                            if (specificationAdapter.getSelectPosition() != -1) {
                                textSpecification.setText(specificationAdapter.getData().get(specificationAdapter.getSelectPosition()).getGuige());
                                spceId = specificationAdapter.getData().get(specificationAdapter.getSelectPosition()).getId();
                                textPrice.setText("￥" + specificationAdapter.getData().get(specificationAdapter.getSelectPosition()).getPrice());
                            }
                            specificationDialog.dismiss();
                        }
                    })
                    .build();
            // The dialog's RecyclerView can only be looked up after build(), because the builder
            // inflates the layout at that point.
            RecyclerView specification = (RecyclerView) builder.getView(R.id.recyclerView);
            specificationAdapter = new SpecificationAdapter(SpecificationList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            specification.setLayoutManager(linearLayoutManager);
            specification.setAdapter(specificationAdapter);
        }
        specificationDialog.show();

    }

    /**
     * 展示分享dialog
     */
    private void showShareDialog() {
        // Assigned to a field so the cancel listener can dismiss the dialog that is currently
        // shown.
        shareDialog = new CustomDialog.Builder(this)
                .style(R.style.Dialog).height(WindowManager.LayoutParams.WRAP_CONTENT)
                .width(WindowManager.LayoutParams.MATCH_PARENT).view(R.layout.dialog_fragment_share)
                .gravity(Gravity.BOTTOM).cancelTouchout(true).cancel(true)
                .addViewOnclick(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_watch_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each platform entry calls showShare with that platform's name, so the
                        // share goes straight to it. The share dialog itself stays open.
                        showShare(Wechat.NAME, CommodityDetailsActivity.this);
                    }
                })
                .addViewOnclick(R.id.tv_watch_friend_circle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShare(WechatMoments.NAME, CommodityDetailsActivity.this);
                    }
                })
                .addViewOnclick(R.id.tv_qq_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShare(QQ.NAME, CommodityDetailsActivity.this);
                    }
                })
                .addViewOnclick(R.id.tv_qzone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShare(QZone.NAME, CommodityDetailsActivity.this);
                    }
                })
                .build();
        shareDialog.show();
    }

    /**
     * 分享操作
     *
     * @param platform
     * @param context
     */
    private void showShare(String platform, Context context) {
        OnekeyShare oks = new OnekeyShare();
        // With a null platform, OnekeyShare shows its own platform picker. Otherwise it shares
        // directly to the named platform.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // Turns off single sign-on through the installed client during authorization.
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle("示例商城用户端");
        // 标题的网络链接
        oks.setTitleUrl("http://app.shop.example/server/html/pages/sort/sort_details/sort_details.html?id=" + goodId);
        // 分享文本
        oks.setText("示例商城用户端");
        // 分享网络图片
        if (!bannerImageList.isEmpty()) {
            oks.setImageUrl(bannerImageList.get(0));
        }
        // 分享链接
        oks.setUrl("http://app.shop.example/server/html/pages/sort/sort_details/sort_details.html?id=" + goodId);
        // 对这条分享的评论
        oks.setComment("示例商城用户端");
        // 分享此内容的网站名称
        oks.setSite("示例商城用户端");
        // 分享此内容的网站地址
        oks.setSiteUrl("http://app.shop.example/server/html/pages/sort/sort_details/sort_details.html?id=" + goodId);
        // 启动分享GUI
        oks.show(context);
    }

}
