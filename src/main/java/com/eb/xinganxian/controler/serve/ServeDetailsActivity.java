/*
 * Loads and shows one service by the id in the launch bundle, and lets the user pick a spec,
 * toggle the favorite, share, open the shop or start an order. initData creates both presenters
 * and the two lists, shows the loading dialog and requests the detail. The CarBeautyListener
 * callback fills the views, the spec list, the banner and the comment preview. It also caches the
 * order fields and sets isNet so that buying works. Spec clicks overwrite the cached spec fields,
 * which transitionShopInfo packs into the confirm-order bundle, and isCollection holds the
 * favorite state between the detail response and the HomeListener results.
 */
package com.eb.xinganxian.controler.serve;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.eb.xinganxian.controler.common.ServerEvaluateActivity;
import com.eb.xinganxian.controler.serve.adapter.ServeDetailsCommentAdapter;
import com.eb.xinganxian.controler.serve.adapter.ServeDetailsSpecAdapter;
import com.eb.xinganxian.controler.store.StoreDetailActivity;
import com.eb.xinganxian.data.model.bean.CancelCollectionBean;
import com.eb.xinganxian.data.model.bean.CommodityCollectsBean;
import com.eb.xinganxian.data.model.bean.ServerDetailsBean;
import com.eb.xinganxian.data.model.entity.ServerConfirmOrderEntity;
import com.eb.xinganxian.data.model.entity.ServerSpecEntity;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyListener;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyPresenter;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.hedgehog.ratingbar.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PicassoImageLoader;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.CustomDialog;
import ui.zennoria.com.widget.FullyLinearLayoutManager;

/**
 * 服务详情页面
 */
public class ServeDetailsActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_collection)
    ImageView imageCollection;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.text_store)
    TextView textStore;
    @BindView(R.id.text_buy)
    TextView textBuy;
    @BindView(R.id.recyclerView_spec)
    RecyclerView recyclerViewSpec;
    @BindView(R.id.text_monthly_sales)
    TextView textMonthlySales;
    @BindView(R.id.text_serve_address)
    TextView textServeAddress;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_serve_type)
    TextView textServeType;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_serve_introduce)
    TextView textServeIntroduce;
    @BindView(R.id.ratingbar_ping)
    RatingBar ratingbarPing;
    @BindView(R.id.tv_grade_ping)
    TextView tvGradePing;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.fab)
    ImageButton fab;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.text_look_all)
    TextView textLookAll;
    @BindView(R.id.layout_all_evaluate)
    LinearLayout layoutAllEvaluate;
    @BindView(R.id.banner_store)
    Banner bannerStore;
    @BindView(R.id.text_shop)
    TextView textShop;

    /**
     * Read from the bundle as an int and kept as a string; it is sent to the detail request, both
     * favorite calls, the evaluate screen and every share URL.
     */
    private String serId;
    private Intent intent;
    private ServeDetailsSpecAdapter serveDetailsSpecAdapter;
    private ServeDetailsCommentAdapter serveDetailsCommentAdapter;
    /**
     * The same list instance is handed to the comment adapter at creation; later responses replace
     * the adapter data through setNewData rather than filling this list.
     */
    private List<ServerDetailsBean.DataBean.CommentsBean> comments;
    /**
     * Starts empty so showShare can test isEmpty before any detail has arrived; the detail
     * callback replaces it with a new list of full image URLs.
     */
    private List<String> flexSliderList = new ArrayList<>();
    private CustomDialog shareDialog;
    /**
     * serverId through spceId are written by the detail callback and by spec clicks, and read only
     * by transitionShopInfo when the order is built.
     */
    private String serverId;
    private String shopId;
    private String shopName;
    private String serverName;
    private String serverSpec;
    private String serverPrice;
    private String spceId;
    /**
     * Decides whether a favorite click sends a cancel or an add request; it changes only on a 200
     * result or when the detail reports a collect state.
     */
    private boolean isCollection;
    private String shopServerType;
    private String shopServerAddress;
    /**
     * Taken unchanged from the launch bundle and passed straight into the order entity.
     */
    private String shopImage;
    @BindView(R.id.text_express_fee)
    TextView textExpressFee;
    @BindView(R.id.text_group_booking)
    TextView textGroupBooking;
    @BindView(R.id.text_seckill_description)
    TextView textSeckillDescription;

    /**
     * Stays false until a 200 detail response gets past the spec parsing; while false, tapping buy
     * does nothing.
     */
    private boolean isNet;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_serve_details;
    }

    @Override
    protected void initData() {
        textTitle.setText("服务详情");
        imageCollection.setImageResource(R.mipmap.tab_btn_gray_bigstar_default);
        imageRight.setImageResource(R.mipmap.nav_btn_gray_share_default);
        // The int is turned into text by concatenation, so an id of 15 becomes "15".
        serId = baseBundle.getInt("serId") + "";
        shopImage = baseBundle.getString("shopImage");

        // Both presenters and their listeners must exist before the detail request and before any
        // click handler that uses them. The listener is attached before the request is sent.
        homePresenter = new HomePresenter(homeListener);
        carBeautyPresenter = new CarBeautyPresenter();
        carBeautyPresenter.setCarBeautyListener(carBeautyListener);
        scrollView();
        recycler();

        flow();

        // The dialog opened here is closed by both the success and the error callback of
        // carBeautyListener.
        startLoadingDialog();
        carBeautyPresenter.getServerDetailsBeanData(serId);


    }

    /**
     * Sets up the horizontal spec list with an empty adapter; the detail callback later fills it.
     */
    private void flow() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        serveDetailsSpecAdapter = new ServeDetailsSpecAdapter(this, new ArrayList<>());
        serveDetailsSpecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection index is stored first, and every read below goes through
                // getSpecIndex. This way the price text, the cached name, price and id, and the
                // shop price all come from the clicked entry.
                serveDetailsSpecAdapter.setSpecIndex(position);
                textPrice.setText("￥" + serveDetailsSpecAdapter.getData().get(serveDetailsSpecAdapter.getSpecIndex()).getSpecPrice());
                serverSpec = serveDetailsSpecAdapter.getData().get(serveDetailsSpecAdapter.getSpecIndex()).getSpecName();
                serverPrice = serveDetailsSpecAdapter.getData().get(serveDetailsSpecAdapter.getSpecIndex()).getSpecPrice();
                spceId = serveDetailsSpecAdapter.getData().get(serveDetailsSpecAdapter.getSpecIndex()).getSpecId();
                textShop.setText("￥" + serveDetailsSpecAdapter.getData().get(serveDetailsSpecAdapter.getSpecIndex()).getSpecPrice());
            }
        });
        recyclerViewSpec.setAdapter(serveDetailsSpecAdapter);
        recyclerViewSpec.setLayoutManager(linearLayoutManager);
        // The first item gets 12dp on the left and 6dp on the right, and the last item gets the
        // reverse. Middle items get 6dp on each side, so neighbours sit 12dp apart and both ends
        // of the row have 12dp. With a single item, position 0 matches the first branch, so it
        // gets 12dp left and 6dp right.
        recyclerViewSpec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DisplayUtil.dip2px(ServeDetailsActivity.this, 12f);
                    outRect.right = DisplayUtil.dip2px(ServeDetailsActivity.this, 6f);
                } else if (parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.left = DisplayUtil.dip2px(ServeDetailsActivity.this, 6f);
                    outRect.right = DisplayUtil.dip2px(ServeDetailsActivity.this, 12f);
                } else {
                    outRect.left = DisplayUtil.dip2px(ServeDetailsActivity.this, 6f);
                    outRect.right = DisplayUtil.dip2px(ServeDetailsActivity.this, 6f);
                }
            }
        });

    }

    private void scrollView() {
        // Shows the back-to-top button once the content has scrolled more than 600 px. INVISIBLE
        // hides it but keeps its layout space.
        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 600) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Nested scrolling is turned off so that the comment list does not scroll by itself, and drags
     * go to the outer NestedScrollView.
     */
    private void recycler() {
        comments = new ArrayList<>();
        FullyLinearLayoutManager mLayoutManagerComment = new FullyLinearLayoutManager(this);
        serveDetailsCommentAdapter = new ServeDetailsCommentAdapter(this, comments);
        recyclerComment.setLayoutManager(mLayoutManagerComment);
        recyclerComment.setAdapter(serveDetailsCommentAdapter);
        recyclerComment.setNestedScrollingEnabled(false);
    }

    /**
     * The evaluate, buy, favorite and share actions first check the stored userId. An empty value
     * sends the user to login and returns before the action runs. Return, back-to-top and store
     * need no login. banner_store is listed but has no case, so its click falls through the
     * switch.
     */
    @OnClick({R.id.layout_all_evaluate, R.id.fab, R.id.text_buy, R.id.text_store, R.id.image_collection, R.id.image_return, R.id.image_right, R.id.banner_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.layout_all_evaluate://所有评论
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                    return;
                }
                // shopId is filled only by the detail callback, so before a response arrives the
                // evaluate screen receives a null storeId.
                if (comments != null) {
                    Intent intent = new Intent(this, ServerEvaluateActivity.class);
                    intent.putExtra("serId", serId);
                    intent.putExtra("storeId", shopId);
                    IntentUtil.startActivity(this, intent);
                    return;
                }
                break;
            case R.id.fab://回到顶部
                nestedScroll.smoothScrollTo(0, 0);
                break;
            case R.id.text_buy://购买
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                    return;
                }
                // Buying before a successful detail response has no effect, because isNet is still
                // false.
                if (isNet) {
                    transitionShopInfo();
                }
                break;
            case R.id.text_store://查看店铺
                Intent intent = new Intent(this, StoreDetailActivity.class);
                intent.putExtra("storeId", shopId);
                IntentUtil.startActivity(this, intent);
                break;
            case R.id.image_collection://收藏
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                    return;
                }
                // The request is chosen by the current state, but isCollection and the star icon
                // change only when the matching HomeListener callback reports code 200.
                if (isCollection) {
                    homePresenter.cancelCollects("4", serId);
                } else {
                    homePresenter.getAddCollects("4", serId);
                }

                break;
            case R.id.image_right://分享
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                    return;
                }
                showShareDialog();
                break;
        }
    }

    /**
     * Builds an order for a single unit of the selected spec: quantity "1", so the total price
     * equals the spec price. The planned visit time is empty, and the coupon has id and price "0".
     * The one server entry is built from the cached fields. The bundle also marks the order as not
     * a package and passes an empty mealOrderSn.
     */
    private void transitionShopInfo() {
        Bundle bundle = new Bundle();
        ServerConfirmOrderEntity serverConfirmOrderEntity = new ServerConfirmOrderEntity();
        serverConfirmOrderEntity.setShopId(shopId);
        serverConfirmOrderEntity.setShopName(shopName);
        serverConfirmOrderEntity.setShopTotalPrice(serverPrice);
        serverConfirmOrderEntity.setShopServerNum("1");
        serverConfirmOrderEntity.setShopServerAddress(shopServerAddress);
        serverConfirmOrderEntity.setShopServerType(shopServerType);
        serverConfirmOrderEntity.setPlanGoShopTime("");
        serverConfirmOrderEntity.setShopImage(shopImage);
        ServerConfirmOrderEntity.CouponBean couponBean = new ServerConfirmOrderEntity.CouponBean();
        couponBean.setCouponId("0");
        couponBean.setCouponPrice("0");
        serverConfirmOrderEntity.setCouponBean(couponBean);
        List<ServerConfirmOrderEntity.ServerBean> serverBeanList = new ArrayList<>();
        ServerConfirmOrderEntity.ServerBean serverBean = new ServerConfirmOrderEntity.ServerBean();
        serverBean.setServerId(serverId);
        serverBean.setServerName(serverName);
        serverBean.setServerPrice(serverPrice);
        serverBean.setServerSpec(serverSpec);
        serverBean.setSpceId(spceId);
        // Reached only when isNet is true, which is set after flexSliderList has been rebuilt from
        // the response's image field; the first URL becomes the item image.
        serverBean.setServerImg(flexSliderList.get(0));
        serverBeanList.add(serverBean);
        serverConfirmOrderEntity.setServerBeanList(serverBeanList);
        bundle.putSerializable("confirmOrder", serverConfirmOrderEntity);
        bundle.putBoolean("isPackage", false);
        bundle.putString("mealOrderSn", "");
        IntentUtil.startActivity(this, ServeConfirmOrderActivity.class, bundle);
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    private CarBeautyPresenter carBeautyPresenter;
    /**
     * The error callback only closes the loading dialog, so isNet stays false and the page keeps
     * its initial text.
     */
    CarBeautyListener carBeautyListener = new CarBeautyListener() {
        @Override
        public void returnErrorResult(String errorStr, int state_code, int statusCode) {
            super.returnErrorResult(errorStr, state_code, statusCode);
            stopLoadingDialog();
        }

        @Override
        public void returnServerDetailsBeanResult(ServerDetailsBean serverDetailsBean, int code) {
            super.returnServerDetailsBeanResult(serverDetailsBean, code);
            stopLoadingDialog();
            // Any code other than 200 closes the dialog and leaves the page as initData set it up.
            if (serverDetailsBean.getCode() == 200) {
                ServerDetailsBean.DataBean data = serverDetailsBean.getData();
                textExpressFee.setText("快递费：￥" + data.getCoodfees());
                textMonthlySales.setText("月销量" + data.getNumber());
                textServeAddress.setText("服务地区：" + data.getAdderss());
                // Builds the group-buy line from three response values: the group price, the
                // number of people needed to open a group, and how many are still missing.
                textSeckillDescription.setText("团购价￥" + data.getGroupPrice() + " 满" + data.getFullNumber() + "人可开团 还差" + data.getDiffNumber() + "人 ");
                textContent.setText(data.getServerName());
                textServeType.setText("服务类型：" + data.getServerType());
                try {
                    List<ServerSpecEntity> ServerSpecEntityList = new ArrayList<>();
                    // The three fields are parallel comma lists: entry i of the ids, names and
                    // prices forms spec i. For example, names "A,B" with prices "10,20" give two
                    // specs priced 10 and 20. The loop length comes from the names list. Any
                    // exception in this block is printed and the rest of the response is skipped,
                    // leaving the adapter with its previous data and buying inactive.
                    for (int i = 0; i < data.getServerguige().split(",").length; i++) {
                        ServerSpecEntity serverSpecEntity = new ServerSpecEntity();
                        serverSpecEntity.setSpecId(data.getServerguigeId().split(",")[i]);
                        serverSpecEntity.setSpecName(data.getServerguige().split(",")[i]);
                        serverSpecEntity.setSpecPrice(data.getPrice().split(",")[i]);
                        ServerSpecEntityList.add(serverSpecEntity);
                    }
                    // The price is read from the freshly built list at the adapter's current index
                    // before that list replaces the adapter data. An index past the new list's end
                    // throws, and the catch below handles it.
                    textPrice.setText("￥" + ServerSpecEntityList.get(serveDetailsSpecAdapter.getSpecIndex()).getSpecPrice());
                    serveDetailsSpecAdapter.setNewData(ServerSpecEntityList);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                textServeIntroduce.setText(data.getServerjieshou());
                ratingbarPing.setStar(data.getComscore());
                tvGradePing.setText(data.getComscore() + "分");

                // The comma-separated image names each get the image base path prefixed, so
                // "a.jpg,b.jpg" becomes two full URLs. Arrays.asList returns a fixed-size list
                // backed by the array, so set works here but add or remove would throw.
                flexSliderList = Arrays.asList(data.getServerImage().split(","));
                //拼接图片
                for (int i = 0; i < flexSliderList.size(); i++) {
                    flexSliderList.set(i, "http://app.vendor.example/new_line_server/images/" + flexSliderList.get(i));
                }

                // Called only after the URL list is complete, because the banner takes this list
                // instance as its images.
                setBannerData();

                // Zero comments leaves the adapter empty and makes the evaluate row unclickable.
                // One to four comments are all shown, and the button turns grey with the no-more
                // text. Five or more show only the first five, and the button is styled as
                // look-more. For example, 7 comments show items 0 to 4. The row's clickability is
                // left unchanged in the last branch.
                if (data.getComments().size() < 5) {
                    if (data.getComments().size() == 0) {
                        layoutAllEvaluate.setClickable(false);
                    } else {
                        layoutAllEvaluate.setClickable(false);
                        serveDetailsCommentAdapter.setNewData(data.getComments());
                        textLookAll.setBackgroundResource(R.drawable.text_radius1_9d9d9d_stroke);
                        textLookAll.setTextColor(getResources().getColor(R.color.color_9d9d9d));
                        textLookAll.setText("暂没有更多评论");
                    }
                } else {
                    // subList returns a view over the response's list, not a copy.
                    serveDetailsCommentAdapter.setNewData(data.getComments().subList(0, 5));
                    textLookAll.setBackgroundResource(R.drawable.text_radius1_stroke);
                    textLookAll.setTextColor(getResources().getColor(R.color.color));
                    textLookAll.setText("查看更多");

                }

                // The bottom price mirrors textPrice for the spec now selected in the new adapter
                // data.
                textShop.setText("￥" + serveDetailsSpecAdapter.getData().get(serveDetailsSpecAdapter.getSpecIndex()).getSpecPrice());
                // A null or empty collect state leaves isCollection and the icon as they were,
                // which before any favorite action is false and the default star.
                if (!TextUtils.isEmpty(data.getCollectState())) {
                    if (data.getCollectState().equals("1")) {//收藏过
                        imageCollection.setImageResource(R.mipmap.tab_btn_gray_bigstar_selected);
                        isCollection = true;
                    } else {
                        imageCollection.setImageResource(R.mipmap.tab_btn_gray_bigstar_default);
                        isCollection = false;
                    }
                }
                // The buy button is enabled and coloured only here, after the spec list, banner
                // and comments have been set without an exception.
                isNet = true;
                textBuy.setClickable(true);
                textBuy.setBackgroundResource(R.color.color);

                // The cached order fields are read again from the adapter, which now holds the new
                // spec list. shopId is turned from its response value into text by concatenation.
                serverId = data.getServerId();
                serverName = data.getServerName();
                serverSpec = serveDetailsSpecAdapter.getData().get(serveDetailsSpecAdapter.getSpecIndex()).getSpecName();
                serverPrice = serveDetailsSpecAdapter.getData().get(serveDetailsSpecAdapter.getSpecIndex()).getSpecPrice();
                spceId = serveDetailsSpecAdapter.getData().get(serveDetailsSpecAdapter.getSpecIndex()).getSpecId();
                shopServerAddress = data.getAdderss();
                shopServerType = data.getServerType();
                shopId = data.getShopId() + "";
                shopName = data.getShopName();
            }

        }

    };


    /**
     * All settings must be applied before start(). Images auto-play with a 3000 ms delay, the
     * indicator sits on the right, and the click listener does nothing.
     */
    private void setBannerData() {
        bannerStore.setImageLoader(new PicassoImageLoader());
        bannerStore.setImages(flexSliderList);
        bannerStore.setBannerAnimation(Transformer.DepthPage);
        bannerStore.isAutoPlay(true);
        bannerStore.setDelayTime(3000);
        bannerStore.setIndicatorGravity(BannerConfig.RIGHT);
        bannerStore.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerStore.start();
    }

    //服务收藏
    private HomePresenter homePresenter;
    /**
     * Both result callbacks make the favorite icon clickable again and show the server message as
     * a toast. Only code 200 changes the icon and isCollection. The error callback only hands over
     * to the base listener.
     */
    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String errorStr, int state_code, int statusCode) {
            super.returnErrorResult(errorStr, state_code, statusCode);
        }

        @Override
        public void returnCommodityCollects(CommodityCollectsBean commodityCollectsBean, int code) {
            super.returnCommodityCollects(commodityCollectsBean, code);
            imageCollection.setClickable(true);
            ToastUtils.show(commodityCollectsBean.getMessage());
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

    private void showShareDialog() {
        // A new bottom-aligned, full-width dialog is built on every share tap, and the field keeps
        // only the latest one. Only the cancel entry dismisses it; the four platform entries call
        // showShare and leave the dialog open.
        shareDialog = new CustomDialog.Builder(this)
                .style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .view(R.layout.dialog_fragment_share)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .cancel(true)
                .addViewOnclick(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_watch_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare(Wechat.NAME, ServeDetailsActivity.this);
                    }
                })
                .addViewOnclick(R.id.tv_watch_friend_circle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare(WechatMoments.NAME, ServeDetailsActivity.this);
                    }
                })
                .addViewOnclick(R.id.tv_qq_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare(QQ.NAME, ServeDetailsActivity.this);
                    }
                })
                .addViewOnclick(R.id.tv_qzone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare(QZone.NAME, ServeDetailsActivity.this);
                    }
                })
                .build();
        shareDialog.show();
    }


    /**
     * When platform is null, no platform is set on the share. The title link, page and site URLs
     * all carry serId. The image is the first banner image once the detail has loaded.
     */
    private void showShare(String platform, Context context) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
//关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The title, text, comment and site name all use the same fixed string, while the link
        // fields carry the service page address with serId appended.
        oks.setTitle("新干线用户端");
        oks.setTitleUrl("http://app.vendor.example/new_line_server/html/pages/sort/servise_list/servise_details/servise_details.html?id=" + serId);
        oks.setText("新干线用户端");
        if (!flexSliderList.isEmpty()) {
            oks.setImageUrl(flexSliderList.get(0));
        }
        oks.setUrl("http://app.vendor.example/new_line_server/html/pages/sort/servise_list/servise_details/servise_details.html?id=" + serId);
        oks.setComment("新干线用户端");
        oks.setSite("新干线用户端");
        oks.setSiteUrl("http://app.vendor.example/new_line_server/html/pages/sort/servise_list/servise_details/servise_details.html?id=" + serId);
// 启动分享GUI
        oks.show(context);
    }

}
