/*
 * Shows one shop: a header with logo, name, image banner and a favourite star, above a two-column
 * grid of the shop's products loaded page by page through CarBeautyPresenter. initData takes the
 * shop id from the "sortId" extra, sends the page-1 request and sets up the grid.
 * carBeautyListener receives every page: it fills the header only for page 1, and on later pages
 * it appends items or ends loading. The shared page counter is moved by pull-to-refresh, by
 * load-more and by the error callback. The star adds or cancels the favourite through
 * HomePresenter, and isCollection keeps the current state between clicks.
 */
package com.eb.xinganxian.controler.shop;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.shop.adapter.ShopCommodityAdapter;
import com.eb.xinganxian.data.model.bean.CancelCollectionBean;
import com.eb.xinganxian.data.model.bean.CommodityCollectsBean;
import com.eb.xinganxian.data.model.bean.ShopDetailsBean;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyListener;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyPresenter;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PicassoImageLoader;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;

//店铺详情
public class ShopDetailsActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.banner_shop)
    Banner bannerShop;
    @BindView(R.id.img_store_head)
    ImageView imgStoreHead;
    @BindView(R.id.text_shop_name)
    TextView textShopName;
    @BindView(R.id.recycler_commodity)
    RecyclerView recyclerCommodity;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Intent intent;
    /**
     * Shop id from the launching intent; it is sent with every page request and with the add and
     * cancel favourite calls.
     */
    private String sortId;
    private ShopCommodityAdapter shopCommodityAdapter;
    /**
     * Starting list handed to the adapter; later replies replace or extend the adapter's data
     * through setNewData and addData.
     */
    private List<ShopDetailsBean.DataBean> goodList;
    private HomePresenter homePresenter;
    private CarBeautyPresenter carBeautyPresenter;
    /**
     * Banner URLs, rebuilt from the shop's image field each time page 1 loads.
     */
    private List<String> bannerImageList;
    /**
     * Whether the shop is currently a favourite. It is set from collectState on page 1, changed
     * afterwards only when an add or cancel call returns code 200, and decides which of the two
     * calls the star makes.
     */
    private boolean isCollection;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initData() {
        textTitle.setText("店铺详情");
        // Initial star icon, shown until loadNetworkData sets the icon that matches the favourite
        // state.
        imageRight.setImageResource(R.mipmap.main_btn_gray_bigstar_default);
        bannerImageList = new ArrayList<>();
        intent = getIntent();
        sortId = intent.getStringExtra("sortId");
        // homeListener and carBeautyListener are field initializers, so both already exist when
        // initData hands them to the presenters.
        homePresenter = new HomePresenter(homeListener);
        carBeautyPresenter = new CarBeautyPresenter();
        carBeautyPresenter.setCarBeautyListener(carBeautyListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the reply takes the page-1 branch and replaces
                // both the header and the list.
                page = 1;
                carBeautyPresenter.getShopDetailsBeanData(sortId, String.valueOf(page));
            }
        });
        // Both callbacks of carBeautyListener turn this spinner off again.
        swipeRefreshLayout.setRefreshing(true);
        carBeautyPresenter.getShopDetailsBeanData(sortId, String.valueOf(page));
        recycler();
    }

    /**
     * Called only for page-1 replies. If the reply has no shop data, nothing here runs and the
     * header keeps its previous content.
     */
    private void loadNetworkData(ShopDetailsBean shopDetailsBean) {
        if (shopDetailsBean.getShopData() != null) {
            String logo = shopDetailsBean.getShopData().getShopLogo();
            String imagePath = shopDetailsBean.getShopData().getShopImgs();
            String shopName = shopDetailsBean.getShopData().getShopName();
            String id = shopDetailsBean.getShopData().getShopId() + "";
            Picasso.with(this)
                    .load("http://app.carshop.example/new_line_server/images/" + logo)
                    .resize(300, 300)
                    .into(imgStoreHead);
            //设置标题
            textShopName.setText(shopName);
            // The image field holds comma-separated file names, and each one becomes a full URL by
            // prefixing the image base path. Clearing the list first keeps a refresh from doubling
            // the banner.
            String[] s = imagePath.split(",");
            Log.e("split", s.length + s[0]);
            bannerImageList.clear();
            for (int i = 0; i < s.length; i++) {
                bannerImageList.add("http://app.carshop.example/new_line_server/images/" + s[i]);
            }
            setBannerData();

            //判断是否收藏
            if (shopDetailsBean.getShopData().getCollectState() == 0) {
                // A collectState of 0 means the shop is not a favourite; any other value shows the
                // selected star.
                imageRight.setImageResource(R.mipmap.tab_btn_gray_bigstar_default);
                isCollection = false;
            } else {
                imageRight.setImageResource(R.mipmap.tab_btn_gray_bigstar_selected);
                isCollection = true;
            }
        }

    }

    private void recycler() {
        goodList = new ArrayList<>();
        // Product grid with two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        shopCommodityAdapter = new ShopCommodityAdapter(goodList, this);
        recyclerCommodity.setLayoutManager(gridLayoutManager);
        recyclerCommodity.setNestedScrollingEnabled(false);
        recyclerCommodity.setAdapter(shopCommodityAdapter);
        shopCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopDetailsBean.DataBean> data = adapter.getData();
                //获取商品ID
                int productsId = data.get(position).getProductsId();
                Intent intent = new Intent(ShopDetailsActivity.this, CommodityDetailsActivity.class);
                intent.putExtra("goodId", productsId + "");
                IntentUtil.startActivity(ShopDetailsActivity.this, intent);

            }
        });

        // Each load-more asks for the next page. If that request fails, returnErrorResult steps
        // page back, so the next attempt asks for the same page again.
        shopCommodityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                carBeautyPresenter.getShopDetailsBeanData(sortId, String.valueOf(page));
            }
        }, recyclerCommodity);

    }

    /**
     * Current product page. It starts at 1 and is shared by refresh, load-more and both callbacks.
     */
    int page = 1;
    CarBeautyListener carBeautyListener = new CarBeautyListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            swipeRefreshLayout.setRefreshing(false);
            // Undoes the increment that led to the failed request. For example, a failed page 3
            // leaves page at 2, so the next load-more asks for 3 again. A failed first page drops
            // to 0, is reset to 1, and the list is replaced by an error view that requests page 1
            // again when tapped.
            --page;
            shopCommodityAdapter.loadMoreFail();
            if (page < 1) {
                page = 1;
                shopCommodityAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(ShopDetailsActivity.this).inflate(R.layout.layout_error, null, false);
                shopCommodityAdapter.setEmptyView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipeRefreshLayout.setRefreshing(true);
                        carBeautyPresenter.getShopDetailsBeanData(sortId, String.valueOf(page));
                    }
                });
            }
        }

        @Override
        public void returnShopDetailsBeanResult(ShopDetailsBean shopDetailsBean, int code) {
            super.returnShopDetailsBeanResult(shopDetailsBean, code);
            swipeRefreshLayout.setRefreshing(false);
            // With code 200 on page 1, the header is filled and the list replaced, and the empty
            // layout shows when there are no products. On later pages, an empty list ends loading
            // and a non-empty one is appended.
            if (shopDetailsBean.getCode() == 200) {
                if (page == 1) {
                    loadNetworkData(shopDetailsBean);
                    if (shopDetailsBean.getData().size() == 0) {
                        shopCommodityAdapter.setNewData(new ArrayList<>());
                        shopCommodityAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        shopCommodityAdapter.setNewData(shopDetailsBean.getData());
                        shopCommodityAdapter.loadMoreComplete();
                    }
                } else {
                    if (shopDetailsBean.getData().size() == 0) {
                        shopCommodityAdapter.loadMoreEnd();
                    } else {
                        shopCommodityAdapter.addData(shopDetailsBean.getData());
                        shopCommodityAdapter.loadMoreComplete();
                    }
                }
            } else {
                // Any other code shows a tap-to-retry error view on page 1, or ends loading on
                // later pages without stepping page back. The server message is toasted in both
                // cases.
                if (page == 1) {
                    shopCommodityAdapter.setNewData(new ArrayList<>());
                    View view = LayoutInflater.from(ShopDetailsActivity.this).inflate(R.layout.layout_error, null, false);
                    shopCommodityAdapter.setEmptyView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swipeRefreshLayout.setRefreshing(true);
                            carBeautyPresenter.getShopDetailsBeanData(sortId, String.valueOf(page));
                        }
                    });
                } else {
                    shopCommodityAdapter.loadMoreEnd();
                }
                ToastUtils.show(shopDetailsBean.getMessage());
            }
        }
    };

    //收藏与取消点击按钮
    @OnClick({R.id.image_return, R.id.image_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.image_right:
                // An empty stored user id sends the user to log in instead of changing the
                // favourite.
                String userID = PreferenceUtils.getValue("userId", "");
                if (TextUtils.isEmpty(userID)) {
                    goLogin();
                } else {
                    // The star stays unclickable until a HomeListener callback re-enables it, so
                    // repeated taps cannot start a second add or cancel call.
                    imageRight.setClickable(false);
                    if (isCollection) {
                        homePresenter.cancelCollects("2", sortId);
                    } else {
                        homePresenter.getAddCollects("2", sortId);
                    }
                }
                break;
        }
    }


    //取消收藏,添加收藏结果回调
    HomeListener homeListener = new HomeListener() {
        // Re-enables the star after a failed add or cancel so the user can try again; the
        // favourite state is left unchanged.
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            imageRight.setClickable(true);
        }

        // After an add call returns, the star is re-enabled and the message toasted; only code 200
        // switches the icon and sets isCollection.
        @Override
        public void returnCommodityCollects(CommodityCollectsBean commodityCollectsBean, int code) {
            super.returnCommodityCollects(commodityCollectsBean, code);
            imageRight.setClickable(true);
            ToastUtils.show(commodityCollectsBean.getMessage());
            if (commodityCollectsBean.getCode() == 200) {
                imageRight.setImageResource(R.mipmap.tab_btn_gray_bigstar_selected);
                isCollection = true;
            }
        }

        // Mirrors the add case: only code 200 restores the plain star and clears isCollection.
        @Override
        public void cancelCollection(CancelCollectionBean cancelCollectionBean, int code) {
            super.cancelCollection(cancelCollectionBean, code);
            imageRight.setClickable(true);
            ToastUtils.show(cancelCollectionBean.getMessage());
            if (cancelCollectionBean.getCode() == 200) {
                imageRight.setImageResource(R.mipmap.tab_btn_gray_bigstar_default);
                isCollection = false;
            }
        }
    };

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }


    /**
     * Reapplied on every page-1 load with the rebuilt bannerImageList. Slides change every 3000
     * ms, and the indicator sits on the right.
     */
    private void setBannerData() {
        bannerShop.setImageLoader(new PicassoImageLoader());
        bannerShop.setImages(bannerImageList);
        //设置banner动画效果
        bannerShop.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        bannerShop.isAutoPlay(true);
        //设置轮播时间
        bannerShop.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerShop.setIndicatorGravity(BannerConfig.RIGHT);
        bannerShop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {


            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerShop.start();
    }


}
