/*
 * Confirms a store service order before payment and sends it to the server. The incoming bundle
 * supplies the order entity, seller chat identity, store coordinates and address, and a flag that
 * asks for a plate number. The entity is the shared state: its first service price is the base for
 * every total, and each chosen coupon is written back into it as a CouponBean. Coupons are fetched
 * through PersonalPresenter and the order is posted through CarBeautyPresenter. A successful post
 * opens AwaitPayActivity and finishes this screen, while the address text offers turn-by-turn
 * routing in one of two external map apps.
 */
package com.eb.xinganxian.controler.store;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.shoppingcart.adapter.OrderCouponAdapter;
import com.eb.xinganxian.controler.store.adapter.StoreConfirmOrderAdapter;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;
import com.eb.xinganxian.data.model.bean.ServerConfirmationorderBean;
import com.eb.xinganxian.data.model.entity.StoreConfirmOrderEntity;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyListener;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyPresenter;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.eb.xinganxian.utils.CoodinateCovertor;
import com.eb.xinganxian.utils.LngLat;
import com.hedgehog.ratingbar.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PicassoImageLoader;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Util;
import ui.zennoria.com.widget.CustomDatePicker;
import ui.zennoria.com.widget.CustomDialog;
import ui.zennoria.com.widget.FullyLinearLayoutManager;

public class StoreConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.banner_store)
    Banner bannerStore;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_menmian)
    TextView tvMenmian;
    @BindView(R.id.rating_order)
    RatingBar ratingOrder;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_sold_order)
    TextView tvSoldOrder;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.text_contact)
    TextView textContact;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.layout_car_number)
    LinearLayout layoutCarNumber;
    @BindView(R.id.recyclerView_order_content_list)
    RecyclerView recyclerViewOrderContentList;
    @BindView(R.id.layout_plan_time)
    LinearLayout layoutPlanTime;
    @BindView(R.id.text_plan_time)
    TextView textPlanTime;
    @BindView(R.id.edit_car_number)
    EditText editCarNumber;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.text_coupon_money)
    TextView textCouponMoney;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.text_address)
    TextView textAddress;

    private CustomDatePicker customDatePicker;
    /**
     * Decides whether the plate-number row is shown and whether commit demands a plate; unboxed on
     * each use, set from getBoolean, which gives false when the key is absent.
     */
    private Boolean isOwl;
    /**
     * Holds the services, store details and currently chosen coupon; every price computation reads
     * getServerList().get(0), so the list must hold at least one entry.
     */
    private StoreConfirmOrderEntity storeConfirmOrderEntity;
    private StoreConfirmOrderAdapter storeConfirmOrderAdapter;
    private OrderCouponAdapter orderCouponAdapter;
    private PersonalPresenter personalPresenter;
    private CarBeautyPresenter carBeautyPresenter;
    private CustomDialog customCouponDialog;
    private CustomDialog goAppDialog;
    /**
     * Raw strings from the bundle; they are placed into the first map URI as given and parsed as
     * doubles for the second, so they must be numeric for that route.
     */
    private String storeLat;
    private String storeLng;
    private String address;
    /**
     * Seller identity passed to the chat call when the contact text is tapped.
     */
    private String sjd_userId,sjd_userName;

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_store_confirm_order;
    }

    @Override
    protected void initData() {
        textTitle.setText("确认订单");

        // Everything below reads this entity or these extras, so they are loaded before any view
        // setup.
        storeConfirmOrderEntity = (StoreConfirmOrderEntity) baseBundle.getSerializable("confirmOrder");
        sjd_userId = baseBundle.getString("sjd_userId");
        sjd_userName = baseBundle.getString("sjd_userName");
        storeLat = baseBundle.getString("storeLat");
        storeLng = baseBundle.getString("storeLng");
        address = baseBundle.getString("address");
        isOwl = baseBundle.getBoolean("isOwl");

        if (isOwl) {
            layoutCarNumber.setVisibility(View.VISIBLE);
        } else {
            layoutCarNumber.setVisibility(View.GONE);
        }

        // Listeners are attached before any request is made so no callback is lost.
        carBeautyPresenter = new CarBeautyPresenter();
        carBeautyPresenter.setCarBeautyListener(carBeautyListener);
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);

        initDatePicker();
        recycler();
        initOrderData();
        // initCouponDialog creates orderCouponAdapter, which the coupon-list callback fills, so it
        // has to run before the request just below.
        initCouponDialog();

        startLoadingDialog();
        // Loading dialog is dismissed by either the error or the success callback of
        // personalListener.
        personalPresenter.getMyCouponList("1", false, "1", storeConfirmOrderEntity.getStore_id(), "3", "1");
    }

    /**
     * Builds the bottom-sheet coupon picker once; the sure button turns the adapter's selection
     * into a CouponBean on the entity, refreshes the total and closes the dialog only when the
     * coupon is accepted.
     */
    private void initCouponDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.style(R.style.Dialog)
                .height(WindowManager.LayoutParams.MATCH_PARENT)
                .width(WindowManager.LayoutParams.MATCH_PARENT)
                .cancel(true)
                .cancelTouchout(true)
                .gravity(Gravity.BOTTOM)
                .view(R.layout.dialog_order_coupon)
                .addViewOnclick(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customCouponDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.text_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No selection clears the coupon: id "-1" is the marker printTotalPrice
                        // checks to skip any deduction.
                        if (orderCouponAdapter.getSelectPosition() == -1) {
                            StoreConfirmOrderEntity.CouponBean couponBean = new StoreConfirmOrderEntity.CouponBean();
                            couponBean.setCouponId("-1");
                            couponBean.setCouponPrice("");
                            storeConfirmOrderEntity.setCouponBean(couponBean);
                            textCouponMoney.setText("");
                            printTotalPrice();
                            customCouponDialog.dismiss();
                        } else {
                            //全场折扣
                            if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("1")) {
                                StoreConfirmOrderEntity.CouponBean couponBean = new StoreConfirmOrderEntity.CouponBean();
                                couponBean.setCouponId(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId() + "");
                                // Type "1" is a percentage off the first service's price, with
                                // discount read on a ten-point scale; e.g. price 200 and discount
                                // 5 give 200 * (1 - 0.5) = 100.0, stored as "100.0".
                                couponBean.setCouponPrice(Double.valueOf(storeConfirmOrderEntity.getServerList().get(0).getServerSpecPrice()) *
                                        (1 - (Double.valueOf(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getDiscount()) / 10)) + "");
                                storeConfirmOrderEntity.setCouponBean(couponBean);
                                textCouponMoney.setText("-￥" + couponBean.getCouponPrice());
                                printTotalPrice();
                                customCouponDialog.dismiss();
                            }
                            //抵扣现金
                            else if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("2")) {
                                StoreConfirmOrderEntity.CouponBean couponBean = new StoreConfirmOrderEntity.CouponBean();
                                couponBean.setCouponId(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId() + "");
                                // Type "2" deducts the coupon's fixed cash amount as-is.
                                couponBean.setCouponPrice(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCashMoney() + "");
                                storeConfirmOrderEntity.setCouponBean(couponBean);
                                textCouponMoney.setText("-￥" + couponBean.getCouponPrice());
                                printTotalPrice();
                                customCouponDialog.dismiss();
                            }
                            else if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("4")) {
                                // Type "4" needs the first service's price to reach the threshold;
                                // e.g. price 80 with fullMoney 100 only shows a toast and leaves
                                // the dialog open, while price 120 deducts minusMoney.
                                if (Double.valueOf(storeConfirmOrderEntity.getServerList().get(0).getServerSpecPrice()) <
                                        Double.valueOf(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getFullMoney())) {
                                    ToastUtils.show("该商店商品总价需要大于" + orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getFullMoney() + "元才能使用该优惠卷");
                                } else {
                                    StoreConfirmOrderEntity.CouponBean couponBean = new StoreConfirmOrderEntity.CouponBean();
                                    couponBean.setCouponId(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId() + "");
                                    couponBean.setCouponPrice(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getMinusMoney() + "");
                                    storeConfirmOrderEntity.setCouponBean(couponBean);
                                    textCouponMoney.setText("-￥" + couponBean.getCouponPrice());
                                    printTotalPrice();
                                    customCouponDialog.dismiss();
                                }
                            } else if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("5")) {
                                // Type "5" covers a single service: its whole price becomes the
                                // deduction when the coupon's serviceId matches a listed service;
                                // a later match overwrites an earlier one.
                                double idServer = 0;
                                for (StoreConfirmOrderEntity.ServerList goodBean : storeConfirmOrderEntity.getServerList()) {
                                    if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getServiceId().equals(goodBean.getServerId())) {
                                        idServer = Double.valueOf(goodBean.getServerSpecPrice());
                                    }
                                }
                                // Zero means no service matched (or the matched price was zero),
                                // so the coupon is refused and the dialog stays open.
                                if (idServer == 0) {
                                    ToastUtils.show("该优惠券不适用于所选服务");
                                } else {
                                    StoreConfirmOrderEntity.CouponBean couponBean = new StoreConfirmOrderEntity.CouponBean();
                                    couponBean.setCouponId(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId() + "");
                                    couponBean.setCouponPrice(idServer + "");
                                    storeConfirmOrderEntity.setCouponBean(couponBean);
                                    textCouponMoney.setText("-￥" + couponBean.getCouponPrice());
                                    printTotalPrice();
                                    customCouponDialog.dismiss();
                                }
                            } else {
                                // Any other type is refused with a toast and the current coupon is
                                // kept.
                                ToastUtils.show("该优惠券不适用于服务");
                            }
                        }
                    }
                });

        // The list view comes from the builder's inflated layout, so the adapter is attached
        // before build().
        RecyclerView recyclerView=(RecyclerView) builder.getView(R.id.recyclerView);
        orderCouponAdapter=new OrderCouponAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderCouponAdapter);

        // Stored so the click handlers above, which run later, can dismiss it.
        customCouponDialog=builder.build();
    }

    /**
     * Receives the coupon list; both callbacks end the loading dialog started in initData.
     */
    PersonalListener personalListener = new PersonalListener() {

        @Override
        public void returnErrorResult(String message, int method) {
            super.returnErrorResult(message, method);
            stopLoadingDialog();
        }

        @Override
        public void getMyCouponList(GetMyCouponListBean getMyCouponListBean, int type) {
            super.getMyCouponList(getMyCouponListBean, type);
            stopLoadingDialog();

            // With no coupons the adapter is emptied, which also makes a tap on the coupon row do
            // nothing, and the row shows a no-coupons notice.
            if (getMyCouponListBean.getData().size() == 0) {
                orderCouponAdapter.setNewData(new ArrayList<>());
                textCouponMoney.setText("没有可用优惠券");
            } else {
                orderCouponAdapter.setNewData(getMyCouponListBean.getData());
            }

        }
    };

    /**
     * Recomputes the payable amount from the first service price minus the current coupon,
     * clamping a negative result to "0.00"; e.g. price 120 with a 150 coupon gives -30 and shows
     * "0.00". Requires getCouponBean() to be set, which every caller does first.
     */
    private void printTotalPrice() {
        Double printTotalPrice = Double.valueOf(storeConfirmOrderEntity.getServerList().get(0).getServerSpecPrice());
        if (!storeConfirmOrderEntity.getCouponBean().getCouponId().equals("-1")) {
            printTotalPrice = printTotalPrice - Double.valueOf(storeConfirmOrderEntity.getCouponBean().getCouponPrice());
        }
        // Writes no currency sign, unlike initOrderData; readers of textPrice strip "￥" so both
        // forms work.
        textPrice.setText(Double.valueOf(Util.tran0_00(String.valueOf(printTotalPrice))) < 0 ? "0.00" : Util.tran0_00(String.valueOf(printTotalPrice)));
    }

    /**
     * Receives the order-creation result; both callbacks end the loading dialog started on commit.
     */
    CarBeautyListener carBeautyListener = new CarBeautyListener() {

        @Override
        public void returnErrorResult(String message, int method, int type) {
            super.returnErrorResult(message, method, type);
            stopLoadingDialog();
        }

        @Override
        public void returnServerConfirmationorderBeanResult(ServerConfirmationorderBean serverConfirmationorderBean, int type) {
            super.returnServerConfirmationorderBeanResult(serverConfirmationorderBean, type);
            stopLoadingDialog();

            // A non-200 code only dismisses the loading dialog and keeps this screen open.
            if (serverConfirmationorderBean.getCode() == 200) {
                if (serverConfirmationorderBean.getData().size() == 0) {
                    ToastUtils.show("服务器异常请求，未知错误");
                } else {
                    Bundle bundle = new Bundle();
                    // The total passed to payment is whatever textPrice shows, sign removed, so it
                    // reflects the last coupon applied.
                    bundle.putString("totalPrice", textPrice.getText().toString().replace("￥", ""));
                    // Only the first returned record's order number is forwarded.
                    bundle.putString("orderId", serverConfirmationorderBean.getData().get(0).getOrderSn());
                    bundle.putString("selectPayOrderType", "2");
                    IntentUtil.startActivityAfterFinish(StoreConfirmOrderActivity.this, AwaitPayActivity.class, bundle);
                    activityFinish();
                }
            }
        }
    };

    /**
     * Fills the store header from the entity and seeds textPrice with the first service's price
     * before any coupon.
     */
    private void initOrderData() {
        setBannerData();
        tvContent.setText(storeConfirmOrderEntity.getName());
        // Distance is taken as metres: 850 shows "850m", 2500 becomes "2.5" through Util.tran0_00
        // plus "km", and one million or more shows "> 1000km".
        if (Double.valueOf(storeConfirmOrderEntity.getDistance()) < 1000) {
            tvDistance.setText(storeConfirmOrderEntity.getDistance() + "m");
        } else if (Double.valueOf(storeConfirmOrderEntity.getDistance()) < 1000000) {
            tvDistance.setText(Util.tran0_00("" + Double.valueOf(storeConfirmOrderEntity.getDistance()) / 1000.0) + "km");
        } else {
            tvDistance.setText("> 1000km");
        }
        // Store types "1", "2" and "3" map to quick repair, beauty and modification labels; any
        // other value, including an unknown one, gets the general label.
        tvMenmian.setText(storeConfirmOrderEntity.getStoresType().equals("1") ? "快修" :
                (storeConfirmOrderEntity.getStoresType().equals("2") ? "美容" :
                        (storeConfirmOrderEntity.getStoresType().equals("3") ? "改装" : "综合")));
        // The score string must parse as a float or this throws.
        ratingOrder.setStar(Float.valueOf(storeConfirmOrderEntity.getScore()));
        tvGrade.setText(storeConfirmOrderEntity.getScore() + "分");

        textAddress.setText(storeConfirmOrderEntity.getAddress());

        textPrice.setText("￥" + storeConfirmOrderEntity.getServerList().get(0).getServerSpecPrice());

    }

    /**
     * Shows all services of the order; nested scrolling is turned off so the list does not scroll
     * separately from its container.
     */
    private void recycler() {
        storeConfirmOrderAdapter = new StoreConfirmOrderAdapter(this, storeConfirmOrderEntity.getServerList());
        FullyLinearLayoutManager mLayoutManagerOrderContent = new FullyLinearLayoutManager(this);
        recyclerViewOrderContentList.setLayoutManager(mLayoutManagerOrderContent);
        recyclerViewOrderContentList.setAdapter(storeConfirmOrderAdapter);
        recyclerViewOrderContentList.setNestedScrollingEnabled(false);
    }

    @OnClick({2131756037, 2131756038, 2131755284, 2131755673, 2131755676, 2131755605, 2131755647})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_address:
                goApp();
                break;
            case R.id.layout_coupon:
                // The picker opens only when at least one coupon was returned.
                if(orderCouponAdapter.getData().size()!=0){
                    customCouponDialog.show();
                }
                break;
            case R.id.btn_commit:
                // A plan time is required before anything is sent; otherwise a toast asks for one.
                if (!TextUtils.isEmpty(textPlanTime.getText().toString())) {
                    //商铺id
                    String sortId = storeConfirmOrderEntity.getStore_id();
                    //服务id
                    StringBuffer serviceIdStr = new StringBuffer();
                    //服务项id
                    StringBuffer specIdStr = new StringBuffer();
                    //预计到店时间
                    String date = DateUtils.getTime(textPlanTime.getText().toString());
                    //服务项价格
                    StringBuffer priceStr = new StringBuffer();
                    //总计商品金额
                    String total_price = textPrice.getText().toString().replace("￥", "");
                    //优惠劵ID
                    String couponId = storeConfirmOrderEntity.getCouponBean().getCouponId();
                    //优惠劵金额
                    String couponMoney = storeConfirmOrderEntity.getCouponBean().getCouponPrice();

                    //拼接数组
                    for (StoreConfirmOrderEntity.ServerList serverBean : storeConfirmOrderEntity.getServerList()) {
                        // Each value is followed by a comma, and the trailing one is removed
                        // before sending; e.g. service ids 3 and 7 build "3,7," and go out as
                        // "3,7".
                        serviceIdStr.append(serverBean.getServerId() + ",");
                        specIdStr.append(serverBean.getServerSpecId() + ",");
                        priceStr.append(serverBean.getServerSpecPrice() + ",");
                    }

                    // With the plate row visible an empty plate blocks commit; otherwise an empty
                    // string is sent in the plate slot.
                    if (isOwl) {
                        if (editCarNumber.getText().toString().isEmpty()) {
                            ToastUtils.show("请输入车牌号");
                        } else {
                            startLoadingDialog();
                            // The comma trimming happens inside this call, so it runs only when
                            // the request is really made.
                            carBeautyPresenter.getServerConfirmationorderBeanData(sortId,
                                    serviceIdStr.deleteCharAt(serviceIdStr.length() - 1).toString(),
                                    specIdStr.deleteCharAt(specIdStr.length() - 1).toString(),
                                    date,
                                    priceStr.deleteCharAt(priceStr.length() - 1).toString(),
                                    total_price,
                                    couponId,
                                    couponMoney,
                                    "",
                                    editCarNumber.getText().toString());
                        }
                    } else {
                        startLoadingDialog();
                        carBeautyPresenter.getServerConfirmationorderBeanData(sortId,
                                serviceIdStr.deleteCharAt(serviceIdStr.length() - 1).toString(),
                                specIdStr.deleteCharAt(specIdStr.length() - 1).toString(),
                                date,
                                priceStr.deleteCharAt(priceStr.length() - 1).toString(),
                                total_price,
                                couponId,
                                couponMoney,
                                "",
                                "");
                    }
                } else {
                    ToastUtils.show("请选择计划到店时间");
                }

                break;
            case R.id.text_contact:
                // Chat starts only if the messaging client instance exists; user info is attached
                // to messages before opening the private chat with the seller.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    RongIM.getInstance().startPrivateChat(this, sjd_userId, sjd_userName);
                }
                break;
            case R.id.layout_plan_time:
                // The picker is opened at today's date in yyyy-MM-dd form.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String now = sdf.format(new Date());
                customDatePicker.show(now);
                break;
            case R.id.image_return:
                activityFinish();
                break;
        }
    }

    /**
     * Builds the time picker once; the selectable range runs from the current minute to
     * DateUtils.threeYearsLater(), with hour and minute selection and looping wheels.
     */
    private void initDatePicker() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns time without seconds, so ":00" is appended; commit later
                // converts this text with DateUtils.getTime.
                textPlanTime.setText(time + ":00");
            }
        }, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), DateUtils.threeYearsLater(), true);
        customDatePicker.showSpecificTimeHour(true);
        customDatePicker.setIsLoop(true);
    }

    /**
     * Starts an auto-playing carousel of the entity's images, switching every 3000 ms with the
     * indicator on the right.
     */
    private void setBannerData() {
        bannerStore.setImageLoader(new PicassoImageLoader());
        bannerStore.setImages(storeConfirmOrderEntity.getBannerList());
        bannerStore.setBannerAnimation(Transformer.Default);
        bannerStore.isAutoPlay(true);
        bannerStore.setDelayTime(3000);
        bannerStore.setIndicatorGravity(BannerConfig.RIGHT);
        //轮播图点击事件
        bannerStore.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        bannerStore.start();

    }

    /**
     * Builds and shows a new bottom sheet on each tap, replacing the stored dialog; its two option
     * buttons are relabelled with the two map app names, and each option launches its route and
     * closes the sheet.
     */
    private void goApp() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        goAppDialog = builder.style(R.style.Dialog)
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .width(WindowManager.LayoutParams.MATCH_PARENT)
                .view(R.layout.dialog_get_picture)
                .cancel(true)
                .cancelTouchout(true)
                .gravity(Gravity.BOTTOM)
                .addViewOnclick(R.id.text_take_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //高德地图
                        setUpGaodeAppByMine();
                        goAppDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.text_go_album, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //百度地图
                        setUpBaiduAPPByMine();
                        goAppDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goAppDialog.dismiss();
                    }
                })
                .build();
        ((TextView) builder.getView(R.id.text_take_photo)).setText("高德地图");
        ((TextView) builder.getView(R.id.text_go_album)).setText("百度地图");

        goAppDialog.show();
    }


    /**
     * Opens a driving route from the user's position to the store in the first map app, but only
     * when that app's package is installed; otherwise a toast says it is missing.
     */
    void setUpGaodeAppByMine() {
        try {
            // The store coordinates go into the URI unchanged; the address is URI-encoded.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dlat=" + storeLat + "&dlon=" + storeLng + "&dname=" + Uri.encode(address) + "&dev=0&m=0&t=2");

            // The intent is built before the install check, so a malformed URI is caught below
            // even when the app is absent.
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent); //启动调用
            } else {
                ToastUtils.show("没有安装高德地图客户端");
            }

        } catch (URISyntaxException e) {
            // A URI that cannot be parsed is only logged and no route is opened.
            e.printStackTrace();
        }
    }

    /**
     * Opens a driving route to the store in the second map app after converting the stored
     * coordinates with CoodinateCovertor.bd_encrypt.
     */
    void setUpBaiduAPPByMine() {
        try {
            //火星坐标转成百度坐标
            LngLat lat = CoodinateCovertor.bd_encrypt(new LngLat(Double.valueOf(storeLng), Double.valueOf(storeLat)));
            // The address is URI-encoded so spaces or separators in it cannot break the
            // destination part.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=我的位置" +
                    "&destination=latlng:" + lat.getLantitude() + "," + lat.getLongitude() + "|name:" + Uri.encode(address) +        //终点
                    "&mode=driving&" +          //导航路线方式
                    "src=yourCompanyName|yourAppName#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");

            // Same pattern as the first app: launch only if the package is found, otherwise a
            // toast.
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent); //启动调用
            } else {
                ToastUtils.show("没有安装百度地图客户端");
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * An app counts as installed only when the package manager can find its package.
     */
    private boolean isInstallByread(String packageName) {
        // Flags 0 asks for basic package info only; any found package yields true.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
