/*
 * Shows a confirmation screen for booking one shop's services: the user picks an optional coupon
 * and a planned arrival hour, and the booking is then submitted. initData reads a
 * ServerConfirmOrderEntity and two package flags from baseBundle, builds the service list, the
 * coupon dialog and the date picker, and then asks PersonalPresenter for coupons, whose listener
 * fills the dialog's adapter. Choosing a coupon stores a CouponBean on the shared entity, and
 * printTotalPrice recomputes the payable amount into textShop; the buy action later sends that
 * text as the order total. The order result comes back through carBeautyListener, which opens the
 * reservation list for package orders and the payment screen for all others.
 */
package com.eb.xinganxian.controler.serve;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.personage.MyReservationActivity;
import com.eb.xinganxian.controler.serve.adapter.ServeConfirmServeAdapter;
import com.eb.xinganxian.controler.shoppingcart.adapter.OrderCouponAdapter;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;
import com.eb.xinganxian.data.model.bean.ServerConfirmationorderBean;
import com.eb.xinganxian.data.model.entity.ServerConfirmOrderEntity;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyListener;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyPresenter;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Util;
import ui.zennoria.com.widget.CustomDatePicker;
import ui.zennoria.com.widget.CustomDialog;
import ui.zennoria.com.widget.FullyLinearLayoutManager;

//服务商家---服务确认订单
public class ServeConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_buy)
    TextView textBuy;
    @BindView(R.id.text_reduce_amount)
    TextView textReduceAmount;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.text_select_coupon)
    TextView textSelectCoupon;
    @BindView(R.id.text_serve_store)
    TextView textServeStore;
    @BindView(R.id.text_serve_address)
    TextView textServeAddress;
    @BindView(R.id.text_serve_type)
    TextView textServeType;
    @BindView(R.id.text_all_serve_price)
    TextView textAllServePrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_plan_to_shop_time)
    TextView textPlanToShopTime;
    @BindView(R.id.layout_plan_to_shop_time)
    LinearLayout layoutPlanToShopTime;
    @BindView(R.id.text_shop)
    TextView textShop;
    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.image_right)
    ImageView imageRight;

    /**
     * Adapter for the list of services being booked; it is created in recycler() and filled from
     * the entity in initData.
     */
    private ServeConfirmServeAdapter serveDetailsCommentAdapter;
    /**
     * Order data shared by every step; the coupon dialog writes its chosen CouponBean here, and
     * printTotalPrice and the buy action read it back, with coupon id "-1" meaning no coupon.
     */
    private ServerConfirmOrderEntity serverConfirmOrderEntity;

    /**
     * Bottom sheet listing the user's coupons; it is built once in initCouponDialog and only shown
     * when coupons exist and the order is not a package order.
     */
    private CustomDialog customCouponDialog;

    private CustomDatePicker customDatePicker;

    private CarBeautyPresenter carBeautyPresenter;
    private PersonalPresenter personalPresenter;

    /**
     * Backs the coupon dialog's list; getSelectPosition() of -1 means nothing is selected, and its
     * data is replaced by the coupon-list response.
     */
    private OrderCouponAdapter orderCouponAdapter;

    //true表示购买套餐过来的
    private boolean isPackage;
    /**
     * Sent with the order only when isPackage is true; otherwise an empty string is passed in its
     * place.
     */
    private String mealOrderSn;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_serve_confirm_order;
    }

    @Override
    protected void initData() {
        textTitle.setText("确认订单");

        // The entity must be read before setServer and the adapter fill below, since both
        // dereference it directly.
        serverConfirmOrderEntity = (ServerConfirmOrderEntity) baseBundle.getSerializable("confirmOrder");
        isPackage = baseBundle.getBoolean("isPackage");
        mealOrderSn = baseBundle.getString("mealOrderSn");
        if (isPackage) {
            textReduceAmount.setText("已下过单，不可选优惠券");
        }

        // Listeners are attached before any request is made, so the coupon and order responses
        // have a handler to reach.
        carBeautyPresenter = new CarBeautyPresenter();
        carBeautyPresenter.setCarBeautyListener(carBeautyListener);
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);

        // Order matters: recycler() creates serveDetailsCommentAdapter and initCouponDialog
        // creates orderCouponAdapter, and both must exist before the adapter fill below and before
        // the coupon response arrives.
        setServer();
        recycler();
        initCouponDialog();
        initDatePicker();

        serveDetailsCommentAdapter.setNewData(serverConfirmOrderEntity.getServerBeanList());
        // The payable amount starts as the shop total with no coupon, and printTotalPrice
        // overwrites it after a coupon choice.
        textShop.setText(serverConfirmOrderEntity.getShopTotalPrice());

        //请求优惠券接口
        personalPresenter.getMyCouponList("1", false, "1", serverConfirmOrderEntity.getShopId(), "3", "1");
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    /**
     * Fills the shop header and the summary line, for example "共2个服务,合计：￥100"; printTotalPrice
     * later rewrites the summary with a coupon part.
     */
    private void setServer() {
        textServeStore.setText(serverConfirmOrderEntity.getShopName());
        textServeAddress.setText("服务地点：" + serverConfirmOrderEntity.getShopServerAddress());
        textServeType.setText("服务类型：" + serverConfirmOrderEntity.getShopServerType());
        textAllServePrice.setText("共" + serverConfirmOrderEntity.getShopServerNum() + "个服务,合计：￥" + serverConfirmOrderEntity.getShopTotalPrice());
    }

    /**
     * 我的优惠券
     */
    private void initCouponDialog() {
        // Full-width, full-height dialog anchored at the bottom that closes on back or outside
        // touch; text_cancel only dismisses it, while text_sure applies the selected coupon by its
        // type.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.style(R.style.Dialog).
                height(-1).
                width(-1).
                cancel(true).cancelTouchout(true).gravity(Gravity.BOTTOM).
                view(R.layout.dialog_order_coupon).
                addViewOnclick(R.id.text_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customCouponDialog.dismiss();
                    }
                }).
                addViewOnclick(R.id.text_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //-1表示没有选
                        if (orderCouponAdapter.getSelectPosition() == -1) {
                            // No selection clears any coupon by storing the "-1" id with an empty
                            // price, so printTotalPrice treats the total as undiscounted.
                            ServerConfirmOrderEntity.CouponBean couponBean = new ServerConfirmOrderEntity.CouponBean();
                            couponBean.setCouponId("-1");
                            couponBean.setCouponPrice("");

                            serverConfirmOrderEntity.setCouponBean(couponBean);

                            textReduceAmount.setText("");
                            printTotalPrice();
                            customCouponDialog.dismiss();

                            // type 1折扣卷 2代金卷 4满减卷 5服务券
                        } else if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("1")) {
                            ServerConfirmOrderEntity.CouponBean couponBean = new ServerConfirmOrderEntity.CouponBean();
                            couponBean.setCouponId("" + orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId());
                            // The discount coupon's saving is the first listed service's price
                            // times (1 - discount/10); for example, a price of 100 with discount
                            // "8" gives 100 × (1 - 0.8) = 20.0, shown as "-￥20.0".
                            couponBean.setCouponPrice("" + (Double.valueOf(serverConfirmOrderEntity.getServerBeanList().get(0).getServerPrice()) * ((1 - (Double.valueOf(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getDiscount()) / 10)))));

                            serverConfirmOrderEntity.setCouponBean(couponBean);

                            textReduceAmount.setText("-￥" + couponBean.getCouponPrice());
                            printTotalPrice();
                            customCouponDialog.dismiss();

                            //代金卷
                        } else if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("2")) {
                            ServerConfirmOrderEntity.CouponBean couponBean = new ServerConfirmOrderEntity.CouponBean();
                            couponBean.setCouponId("" + orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId());
                            // A cash coupon subtracts its fixed cashMoney, no matter what the
                            // services cost.
                            couponBean.setCouponPrice("" + orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCashMoney());

                            serverConfirmOrderEntity.setCouponBean(couponBean);
                            textReduceAmount.setText("-￥" + couponBean.getCouponPrice());
                            printTotalPrice();
                            customCouponDialog.dismiss();

                            //满减卷
                        } else if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("4")) {
                            // A full-reduction coupon is refused with a toast, and the dialog
                            // stays open, when the first service's price is below fullMoney; for
                            // example, a price of 80 against fullMoney 100 is refused, while 100
                            // or more applies minusMoney.
                            if (Double.valueOf(serverConfirmOrderEntity.getServerBeanList().get(0).getServerPrice()) < Double.valueOf(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getFullMoney())) {
                                ToastUtils.show("该商店商品总价需要大于" + orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getFullMoney() + "元才能使用该优惠卷");
                            } else {
                                ServerConfirmOrderEntity.CouponBean couponBean = new ServerConfirmOrderEntity.CouponBean();
                                couponBean.setCouponId("" + orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId());
                                couponBean.setCouponPrice("" + orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getMinusMoney());

                                serverConfirmOrderEntity.setCouponBean(couponBean);
                                textReduceAmount.setText("-￥" + couponBean.getCouponPrice());
                                printTotalPrice();
                                customCouponDialog.dismiss();
                            }

                            //服务券
                        } else if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("5")) {
                            // A service coupon is worth the price of the booked service whose id
                            // equals the coupon's serviceId; if several match, the last one wins,
                            // and if none match, idServer stays 0 and the coupon is refused.
                            double idServer = 0;
                            for (ServerConfirmOrderEntity.ServerBean goodBean : serverConfirmOrderEntity.getServerBeanList()) {
                                if (orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getServiceId().equals(goodBean.getServerId())) {
                                    idServer = Double.valueOf(goodBean.getServerPrice());
                                }
                            }
                            if (idServer == 0) {
                                ToastUtils.show("该优惠券不适用于所选服务");
                            } else {
                                ServerConfirmOrderEntity.CouponBean couponBean = new ServerConfirmOrderEntity.CouponBean();
                                couponBean.setCouponId("" + orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId());
                                couponBean.setCouponPrice("" + idServer);

                                serverConfirmOrderEntity.setCouponBean(couponBean);
                                textReduceAmount.setText("-￥" + couponBean.getCouponPrice());
                                printTotalPrice();
                                customCouponDialog.dismiss();
                            }

                        } else {
                            // Any other type string, or a type the branches above do not handle,
                            // is rejected without changing the stored coupon.
                            ToastUtils.show("该优惠券不适用于服务");
                        }
                    }
                });

        // The list view lives inside the dialog layout, so it is looked up through the builder
        // rather than through the activity's bindings.
        RecyclerView recyclerView = (RecyclerView) builder.getView(R.id.recyclerView);
        orderCouponAdapter = new OrderCouponAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderCouponAdapter);

        customCouponDialog = builder.build();
    }

    /**
     * 计算总价
     */
    private void printTotalPrice() {
        // Payable amount = shop total minus the stored coupon price, unless the coupon id is "-1";
        // parsing throws if either string is not numeric.
        Double printTotalPrice = Double.valueOf(serverConfirmOrderEntity.getShopTotalPrice());
        Double couponPrice = 0.0;
        if (!serverConfirmOrderEntity.getCouponBean().getCouponId().equals("-1")) {
            couponPrice = Double.valueOf(serverConfirmOrderEntity.getCouponBean().getCouponPrice());
            printTotalPrice = printTotalPrice - Double.valueOf(serverConfirmOrderEntity.getCouponBean().getCouponPrice());
        }
        // The summary keeps the original total and appends the deduction, for example
        // "合计：￥100-￥20.0"; with no coupon it shows "-￥0.0".
        textAllServePrice.setText("共" + serverConfirmOrderEntity.getShopServerNum() + "个服务,合计：￥" + serverConfirmOrderEntity.getShopTotalPrice() + "-￥" + couponPrice);
        // The result goes through Util.tran0_00, and a negative value is clamped to "0.00"; for
        // example, a total of 50 with a 60 coupon gives -10 and shows "0.00".
        textShop.setText(Double.valueOf(Util.tran0_00(String.valueOf(printTotalPrice))) < 0 ? "0.00" : Util.tran0_00(String.valueOf(printTotalPrice)));
    }

    @OnClick({R.id.text_buy, R.id.layout_coupon, R.id.layout_plan_to_shop_time, R.id.image_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //立即购买
            case R.id.text_buy:
                // An arrival time is required, and the picker only sets this text for hours from 8
                // to 18, so an empty text means no valid hour was chosen.
                if (!TextUtils.isEmpty(textPlanToShopTime.getText().toString())) {
                    startLoadingDialog();

                    String sortId = serverConfirmOrderEntity.getShopId();
                    StringBuffer serviceIdStr = new StringBuffer();
                    StringBuffer specIdStr = new StringBuffer();
                    // The displayed time (picker value plus ":00") is turned by DateUtils.getTime
                    // into the value the order request expects.
                    String date = DateUtils.getTime(textPlanToShopTime.getText().toString());
                    StringBuffer priceStr = new StringBuffer();
                    // The total sent is the formatted payable amount shown on screen, so it
                    // reflects the coupon chosen last.
                    String total_price = textShop.getText().toString();
                    String couponId;
                    // The "-1" no-coupon marker is sent to the server as "0"; the coupon price is
                    // sent as stored, which is empty when no coupon was chosen.
                    if (serverConfirmOrderEntity.getCouponBean().getCouponId().equals("-1")) {
                        couponId = "0";
                    } else {
                        couponId = serverConfirmOrderEntity.getCouponBean().getCouponId();
                    }
                    String couponMoney = serverConfirmOrderEntity.getCouponBean().getCouponPrice();
                    // Builds three parallel comma-joined lists in service order; the trailing
                    // comma is removed below, so services with ids 3 and 7 give "3,7".
                    for (ServerConfirmOrderEntity.ServerBean serverBean : serverConfirmOrderEntity.getServerBeanList()) {
                        serviceIdStr.append(serverBean.getServerId() + ",");
                        specIdStr.append(serverBean.getSpceId() + ",");
                        priceStr.append(serverBean.getServerPrice() + ",");
                    }

                    carBeautyPresenter.getServerConfirmationorderBeanData(sortId,
                            serviceIdStr.deleteCharAt(serviceIdStr.length() - 1).toString(),
                            specIdStr.deleteCharAt(specIdStr.length() - 1).toString(), date,
                            priceStr.deleteCharAt(priceStr.length() - 1).toString(), total_price, couponId, couponMoney,
                            isPackage ? mealOrderSn : "", "");
                } else {
                    ToastUtils.show("请选择计划到店时间");
                }
                break;

            //选择优惠券
            case R.id.layout_coupon:
                // The coupon dialog opens only after the coupon list has loaded with at least one
                // entry, and never for package orders, whose coupon line shows a fixed notice
                // instead.
                if (orderCouponAdapter.getData().size() != 0) {
                    if (!isPackage) {
                        customCouponDialog.show();
                    }
                }
                break;

            case R.id.layout_plan_to_shop_time:
                // The picker opens at today's date; the selectable range itself was fixed when the
                // picker was built.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String now = sdf.format(new Date());
                customDatePicker.show(now);
                break;

            case R.id.image_return:
                activityFinish();
                break;
        }
    }

    //服务列表
    private void recycler() {
        // A FullyLinearLayoutManager with nested scrolling off lets the list size itself inside
        // the page rather than scroll on its own.
        FullyLinearLayoutManager mLayoutManagerComment = new FullyLinearLayoutManager(this);
        serveDetailsCommentAdapter = new ServeConfirmServeAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(mLayoutManagerComment);
        recyclerView.setAdapter(serveDetailsCommentAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    //日期选择
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());
        // Allows times from the current minute up to DateUtils.threeYearsLater(); the handler
        // reads the last two characters of the chosen string as the hour and keeps it only if it
        // is from 8 to 18 inclusive.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                //限制营业时间在8：00-18：00
                if (Integer.valueOf(time.substring(time.length() - 2, time.length())) >= 8 &&
                        Integer.valueOf(time.substring(time.length() - 2, time.length())) <= 18) {
                    // An hour string ending in "09" passes the check and is shown with ":00"
                    // appended; one ending in "19" is rejected with the opening-hours toast.
                    textPlanToShopTime.setText(time + ":00");
                } else {
                    ToastUtils.show("店铺营业时间：8:00~18:00");
                }


            }
        }, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), DateUtils.threeYearsLater(), true);
        // With hours shown, the picker's result ends in a two-digit hour, which is what the
        // handler's substring depends on.
        customDatePicker.showSpecificTimeHour(true); // 显示小时
        customDatePicker.setIsLoop(true); // 允许循环滚动

    }

    /**
     * Handles the coupon-list response requested in initData; both the error and success paths
     * stop the loading dialog.
     */
    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String result, int method) {
            super.returnErrorResult(result, method);
            stopLoadingDialog();
        }

        @Override
        public void getMyCouponList(GetMyCouponListBean getMyCouponListBean, int show) {
            super.getMyCouponList(getMyCouponListBean, show);
            stopLoadingDialog();

            // An empty list clears the adapter so the dialog never opens, and a package order
            // overrides the "no coupons" text with the already-ordered notice.
            if (getMyCouponListBean.getData().size() == 0) {
                orderCouponAdapter.setNewData(new ArrayList<>());
                textReduceAmount.setText("没有可用优惠券");

                //判断是否是下过单子再进入的
                if (isPackage) {
                    textReduceAmount.setText("已下过单，不可选优惠券");
                }

            } else {
                // Coupons are loaded even for package orders, but the notice is restored so the
                // earlier text from initData is not lost.
                orderCouponAdapter.setNewData(getMyCouponListBean.getData());

                //判断是否是下过单子再进入的
                if (isPackage) {
                    textReduceAmount.setText("已下过单，不可选优惠券");
                }
            }
        }
    };

    /**
     * Handles the order submission started by text_buy; every outcome stops the loading dialog
     * that the buy action opened.
     */
    CarBeautyListener carBeautyListener = new CarBeautyListener() {
        @Override
        public void returnErrorResult(String result, int method, int show) {
            super.returnErrorResult(result, method, show);
            stopLoadingDialog();
        }

        @Override
        public void returnServerConfirmationorderBeanResult(ServerConfirmationorderBean serverConfirmationorderBean, int show) {
            super.returnServerConfirmationorderBeanResult(serverConfirmationorderBean, show);
            stopLoadingDialog();

            // Only code 200 counts as success; any other code shows the server's message and
            // leaves the screen open so the user can try again.
            if (serverConfirmationorderBean.getCode() == 200) {
                //判断是否是下过单子再进入的
                if (isPackage) {
                    // A package order has already been paid, so the user goes to the reservation
                    // list on tab position 0 instead of the payment screen.
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    IntentUtil.startActivityAfterFinish(ServeConfirmOrderActivity.this, MyReservationActivity.class, bundle);

                } else {
                    // The payment screen gets the on-screen total, the order number from the first
                    // element of the response data, and selectPayOrderType "2".
                    Bundle bundle = new Bundle();
                    bundle.putString("totalPrice", textShop.getText().toString());
                    bundle.putString("orderId", serverConfirmationorderBean.getData().get(0).getOrderSn());
                    bundle.putString("selectPayOrderType", "2");
                    IntentUtil.startActivityAfterFinish(ServeConfirmOrderActivity.this, AwaitPayActivity.class, bundle);
                    activityFinish();
                }
            } else {
                ToastUtils.show(serverConfirmationorderBean.getMessage());
            }
        }
    };

}
