/*
 * Shows one reservation order. It reads the order number, status, reservation id and service id
 * from the launching bundle, sets up the QR code and the action button for that status, then asks
 * HomePresenter for the order details. When homeListener receives a successful reply, it fills the
 * views. The status string drives most branches: "1" shows a redemption QR code and lets the
 * button cancel, "2" turns the button into a review link, and "3" and "4" hide both. Tapping the
 * QR code enlarges it in a PhotoView that replaces the scroll content; a tap on the PhotoView or
 * the back key restores the normal layout. A push message saying the order was redeemed closes
 * this screen and opens the review screen with the loaded details.
 */
package com.eb.xinganxian.controler.personage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.MakeImmediateEvaluationActivity;
import com.eb.xinganxian.controler.personage.adapter.MakeDetailsAdapter;
import com.eb.xinganxian.data.model.bean.CancelMakeBean;
import com.eb.xinganxian.data.model.bean.MyMakeDetailBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

import ui.zennoria.com.ActivityManager;
import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.DateUtils;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;

import uk.co.senab.photoview.PhotoView;

public class ReservationDetailActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_serve_store)
    TextView textServeStore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_serve_address)
    TextView textServeAddress;
    @BindView(R.id.text_serve_type)
    TextView textServeType;
    @BindView(R.id.text_plan_to_shop_time)
    TextView textPlanToShopTime;
    @BindView(R.id.layout_plan_to_shop_time)
    LinearLayout layoutPlanToShopTime;
    @BindView(R.id.text_select_coupon)
    TextView textSelectCoupon;
    @BindView(R.id.text_reduce_amount)
    TextView textReduceAmount;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.text_all_serve_price)
    TextView textAllServePrice;
    @BindView(R.id.text_shop)
    TextView textShop;
    @BindView(R.id.text_buy)
    TextView textBuy;
    @BindView(R.id.image_qr)
    ImageView imageQr;
    @BindView(R.id.ll_scroll_1)
    LinearLayout llScroll1;
    @BindView(R.id.photoView)
    PhotoView photoView;
    /**
     * Created in initData before any request is sent; its listener is homeListener, so every reply
     * comes back through the anonymous class below.
     */
    private HomePresenter homePresenter;
    private MakeDetailsAdapter makeDetailsAdapter;
    /**
     * Keys both the detail request and the cancel request, and is passed on to the review screen.
     */
    private String ordersn;
    /**
     * Status code from the launching bundle, compared with "1" to "4" in initData, loadNetworkData
     * and the click handler; it must be non-null because switch and equals are called on it.
     */
    private String statue;
    private String makeId;
    private String serverId;
    /**
     * Null until the first successful detail reply; the push handler and the review button check
     * it before reading shop and service data.
     */
    private MyMakeDetailBean myMakeDetailBean;
    @BindView(R.id.text_car_number)
    TextView textCarNumber;
    @BindView(R.id.layout_car_number)
    LinearLayout layoutCarNumber;
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    @BindView(R.id.text_zhifu)
    TextView textZhifu;
    @BindView(R.id.text_quxiao)
    TextView textQuxiao;
    @BindView(R.id.ll_xiadan)
    LinearLayout layoutXiadan;
    @BindView(R.id.ll_zhifu)
    LinearLayout layoutZhifu;
    @BindView(R.id.ll_quxiao)
    LinearLayout layoutQuxiao;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reservation_detail;
    }

    @Override
    protected void initData() {
        // The presenter must exist before getMyMakeDetail is called at the end of this method.
        homePresenter = new HomePresenter(homeListener);
        textTitle.setText("预约详情");
        ordersn = baseBundle.getString("ordersn");
        statue = baseBundle.getString("statue");
        makeId = baseBundle.getString("makeId");
        serverId = baseBundle.getString("serverId");
        // Any value outside "1" to "4" leaves the QR image and the button as the layout file
        // defines them.
        switch (statue) {
            case "1":
                // Builds a 400 by 400 pixel QR bitmap that encodes a path with the reservation id;
                // the same bitmap feeds both the small image and the full-screen PhotoView.
                Bitmap mBitmap = CodeUtils.createImage("new_line_server/SerGLControler/hexiaoserorder?orderId=" + makeId, 400, 400, null);
                imageQr.setImageBitmap(mBitmap);
                photoView.setImageBitmap(mBitmap);
                break;
            case "2":
                textBuy.setText("去评价");
                imageQr.setVisibility(View.GONE);
                break;
            case "4":
            case "3":
                imageQr.setVisibility(View.GONE);
                textBuy.setVisibility(View.GONE);
                break;
        }

        // The adapter is installed empty here so loadNetworkData only has to hand it the list; the
        // loading dialog is closed by either the success callback or the error callback.
        recyclerView();
        startLoadingDialog();
        homePresenter.getMyMakeDetail(ordersn);

    }

    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        // Reacts only to a push whose message is exactly the "order redeemed" text; every other
        // bus message reaches only the base class.
        if (rxBusMessageBean.getCode().equals("JPush") && rxBusMessageBean.getMessage().equals("订单已核销")) {
            ToastUtils.show("订单已核销");
            ActivityManager.getAppManager().finishActivity(ReservationDetailActivity.class);
            // If the details never loaded there is no shop or service data to pass, so the screen
            // just closes without opening the review.
            if (myMakeDetailBean == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("serviceId", serverId);
            bundle.putString("shopId", myMakeDetailBean.getData().getShopId() + "");
            bundle.putString("ordersn", ordersn);
            // The name and image of the first service stand for the whole order on the review
            // screen.
            bundle.putString("serverName", myMakeDetailBean.getData().getShopServiceList().get(0).getName());
            bundle.putString("serverImg", myMakeDetailBean.getData().getShopServiceList().get(0).getImages());
            IntentUtil.startActivity(ReservationDetailActivity.this, MakeImmediateEvaluationActivity.class, bundle);
        }
    }

    /**
     * Uses a vertical linear list; the services arrive later through setNewData.
     */
    private void recyclerView() {
        makeDetailsAdapter = new MakeDetailsAdapter(this, new ArrayList<MyMakeDetailBean.DataBean.ShopServiceListBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(makeDetailsAdapter);
    }

    private boolean isNet;

    /**
     * Requires at least one service in the list, because get(0) on an empty list throws
     * IndexOutOfBoundsException. Stores the bean so the push handler and the review button can
     * reuse it.
     */
    private void loadNetworkData(MyMakeDetailBean myMakeDetailBean) {
        this.myMakeDetailBean = myMakeDetailBean;
        MyMakeDetailBean.DataBean data = myMakeDetailBean.getData();
        MyMakeDetailBean.DataBean.ShopServiceListBean shopServiceListBean = data.getShopServiceList().get(0);
        textServeStore.setText(data.getShopName());
        textServeAddress.setText("服务地点：" + shopServiceListBean.getAddress());
        textServeType.setText("服务类型：" + shopServiceListBean.getType());
        // dateTime is in seconds. Multiplying by the long 1000L turns it into milliseconds for
        // stampToDate without int overflow: for example, 1500000000 becomes 1500000000000.
        textPlanToShopTime.setText(DateUtils.stampToDate(String.valueOf(data.getDateTime() * 1000L), "yyyy-MM-dd HH:mm:ss"));
        textReduceAmount.setText("-￥" + data.getCouponMoney());
        // Rebuilds the gross amount by adding the coupon back to totalprice. With two services,
        // totalprice 80 and couponMoney 20, the text reads "共2个服务,合计：￥100-￥20", while textShop
        // shows 80.
        textAllServePrice.setText("共" + data.getShopServiceList().size() + "个服务,合计：￥" + (data.getTotalprice() + data.getCouponMoney()) + "-￥" + data.getCouponMoney());
        textShop.setText(data.getTotalprice() + "");
        makeDetailsAdapter.setNewData(data.getShopServiceList());

        textCarNumber.setText(data.getPlateNumber());
        textXiadan.setText(myMakeDetailBean.getData().getAddTime());
        textZhifu.setText(myMakeDetailBean.getData().getPayTime());
        // Shows the cancel-time row only for status "4"; for other statuses the row keeps the
        // visibility set in the layout.
        if (statue.equals("4")) {
            layoutQuxiao.setVisibility(View.VISIBLE);
            textQuxiao.setText(myMakeDetailBean.getData().getCancelTime());
        }
    }

    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnMyMakeDetailBean(MyMakeDetailBean myMakeDetailBean, int code) {
            super.returnMyMakeDetailBean(myMakeDetailBean, code);
            stopLoadingDialog();
            // Checks the code inside the bean, not the code argument; on any other value the
            // dialog closes and the views stay empty.
            if (myMakeDetailBean.getCode() == 200) {
                isNet = true;
                loadNetworkData(myMakeDetailBean);
            }
        }

        @Override
        public void cancelMake(CancelMakeBean cancelMakeBean, int code) {
            super.cancelMake(cancelMakeBean, code);
            if (code == 200) {
                activityFinish();
            }
        }

        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // The error path closes the loading dialog opened by either request, so the screen
            // does not stay blocked.
            stopLoadingDialog();

        }
    };

    @OnClick({R.id.image_return, R.id.text_buy, R.id.image_qr, R.id.photoView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_buy:
                // For status "2", once details are loaded, opens the review screen with the same
                // bundle keys as the push handler; for status "1", sends a cancel request instead.
                if (statue.equals("2") && myMakeDetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceId", serverId);
                    bundle.putString("shopId", myMakeDetailBean.getData().getShopId() + "");
                    bundle.putString("ordersn", ordersn);
                    bundle.putString("serverName", myMakeDetailBean.getData().getShopServiceList().get(0).getName());
                    bundle.putString("serverImg", myMakeDetailBean.getData().getShopServiceList().get(0).getImages());
                    IntentUtil.startActivity(ReservationDetailActivity.this, MakeImmediateEvaluationActivity.class, bundle);
                } else if (statue.equals("1")) {
                    //取消订单

                    startLoadingDialog();
                    homePresenter.cancelMake(ordersn);
                }


                break;
            case R.id.image_qr:
                // A tap on the small QR image hides the scroll content and shows the zoomable
                // copy; a tap on that copy reverses the swap.
                llScroll1.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                break;
            case R.id.photoView:
                llScroll1.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                break;
            case R.id.image_return:
                activityFinish();
                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts, so the repeats from holding the key fall
        // through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (llScroll1.getVisibility() == View.GONE) {
                // Back closes the enlarged QR code instead of leaving the screen
                llScroll1.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                // Because super is not called, the key-down never reaches the base handling, and
                // this press only restores the layout.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
