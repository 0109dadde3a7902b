/*
 * Shows a cart order spanning one or more shops before it is placed, and lets the user confirm it.
 * The order entity comes from the launch bundle and fills a per-shop list. The screen loads a
 * delivery address, lets the user pick one coupon per shop in a bottom dialog, and keeps the
 * displayed total in step with those coupons. On commit, the fields are joined into comma lists
 * for GOrderPresenter, and a successful reply opens the payment screen. Tapping a coupon row
 * stores shopCouponPos, which the dialog's confirm handler then reads; addressId is mirrored into
 * the entity, which the commit path checks.
 */
package com.eb.xinganxian.controler.shoppingcart;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.shoppingcart.adapter.OrderCouponAdapter;
import com.eb.xinganxian.controler.shoppingcart.adapter.ShoppingCartConfirmOrderAdapter;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;
import com.eb.xinganxian.data.model.bean.GoodConfirmOrderBean;
import com.eb.xinganxian.data.model.entity.CommodityConfirmOrderEntity;
import com.eb.xinganxian.data.process.goodorder.GOrderListener;
import com.eb.xinganxian.data.process.goodorder.GOrderPresenter;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.zennoria.address.data.model.bean.ShoppingAddressBean;
import com.zennoria.address.data.process.address_process.AddressListener;
import com.zennoria.address.data.process.address_process.AddressPresenter;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Util;
import ui.zennoria.com.widget.CustomDialog;

public class ShoppingCartConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_username)
    TextView textUsername;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_has_address)
    LinearLayout llHasAddress;

    /**
     * Selected delivery address id as text; "-1" marks that no usable address exists, and the
     * commit handler rejects that value.
     */
    private String addressId;
    private CustomDialog customCouponDialog;

    private CommodityConfirmOrderEntity commodityConfirmOrderEntity;

    /**
     * Index in the shop list of the row whose coupon entry was last tapped; it stays -1 until the
     * first tap, and the coupon dialog's confirm handler writes the chosen coupon into the shop at
     * this index.
     */
    private int shopCouponPos = -1;
    /**
     * Order total before any coupon, parsed once in initData; printTotalPrice always starts from
     * this value, so reapplying or changing coupons never subtracts a discount twice.
     */
    private Double realPrice;

    ShoppingCartConfirmOrderAdapter shoppingCartConfirmOrderAdapter;

    private OrderCouponAdapter orderCouponAdapter;

    private GOrderPresenter gOrderPresenter;
    private PersonalPresenter personalPresenter;
    private AddressPresenter addressPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopping_cart_confirm_order;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {

        textTitle.setText("确认订单");

        // The entity must be read before intiRecycler, because the adapter is built from its shop
        // list.
        commodityConfirmOrderEntity = (CommodityConfirmOrderEntity) baseBundle.getSerializable("confirmOrder");
        intiRecycler();

        // For example, an entity total of "128.5" gives realPrice 128.5, shown as "￥128.5" until a
        // coupon changes it.
        realPrice = Double.valueOf(commodityConfirmOrderEntity.getOrderTotalPrice());
        textPrice.setText("￥" + realPrice);

        // Presenters are created and given listeners before the address request below, so the
        // reply always has a listener to reach.
        gOrderPresenter = new GOrderPresenter(gOrderListener,this);

        personalPresenter = new PersonalPresenter();
        addressPresenter = new AddressPresenter();
        personalPresenter.setPersonalListener(personalListener);
        addressPresenter.setAddressListener(addressListener);
        // Requests the user's address list for the userId stored in preferences; addressListener
        // handles the reply and sets addressId.
        addressPresenter.getShoppingAddressData(PreferenceUtils.getValue("userId", ""),"");
        // The dialog is built here because it creates orderCouponAdapter, which personalListener
        // fills when a coupon list arrives.
        initCouponDialog();

    }

    /**
     * Sets up the vertical shop list, adds spacing above the first row and wires the per-shop
     * coupon row to a coupon-list request.
     */
    private void intiRecycler() {
        shoppingCartConfirmOrderAdapter = new ShoppingCartConfirmOrderAdapter(commodityConfirmOrderEntity.getShopBeanList(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only adapter position 0 gets a 12dp top offset; every other row keeps the zero
                // offset set by the superclass.
                if (parent.getChildAdapterPosition(view) == 0) {
                    // 如果是第一个
                    outRect.top = DisplayUtil.dip2px(ShoppingCartConfirmOrderActivity.this, 12);
                }
            }
        });

        shoppingCartConfirmOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        shoppingCartConfirmOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Remembers which shop was tapped, then asks for that shop's coupons using its
                    // shopId; the loading dialog shown first is closed in personalListener on
                    // success or error.
                    case R.id.ll_coupon:
                        startLoadingDialog();
                        shopCouponPos = position;
                        personalPresenter.getMyCouponList("1", false, "1", shoppingCartConfirmOrderAdapter.getData().get(position).getShopId(), "5", "1");
                        break;
                }
            }
        });

        recyclerView.setAdapter(shoppingCartConfirmOrderAdapter);
    }

    /**
     * Handles the return from the address manager opened with request code 5 in onViewClicked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 5){
            // A returned intent carries the picked address; its int id defaults to 0 when the
            // extra is absent and is stored as text in both addressId and the entity.
            if(data != null){
                llNoAddress.setVisibility(View.GONE);
                llHasAddress.setVisibility(View.VISIBLE);
                textUsername.setText(data.getStringExtra("user"));
                textPhone.setText(data.getStringExtra("phone"));
                textAddress.setText(data.getStringExtra("address"));
                addressId = data.getIntExtra("addressId",0) + "";
                commodityConfirmOrderEntity.setAddressId(addressId);
            }else {
                // With no returned data, the list is reloaded so addressListener can check that
                // the current addressId still exists and fall back to "-1" if it does not.
                addressPresenter.getShoppingAddressData(PreferenceUtils.getValue("userId", ""),"");
            }
        }
    }

    @OnClick({R.id.btn_commit, R.id.ll_address, R.id.image_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                String oAddressId = commodityConfirmOrderEntity.getAddressId();
                // "-1" is the marker addressListener writes when no address is available.
                if(oAddressId.equals("-1")){
                    ToastUtils.show("请完善收货地址");
                    return;
                }

                StringBuffer oGoodNum = new StringBuffer();
                // The total is read from the screen, so it is the coupon-adjusted value written by
                // printTotalPrice, minus the currency sign.
                String totalPrice = textPrice.getText().toString().replace("￥", "");
                StringBuffer oShopId = new StringBuffer();
                StringBuffer oCouponMoney = new StringBuffer();
                StringBuffer oGoodId = new StringBuffer();
                StringBuffer oCouponId = new StringBuffer();
                StringBuffer oSpecId = new StringBuffer();
                StringBuffer oRemark = new StringBuffer();
                // Builds parallel comma lists: goods, goods ids and spec ids get one entry per
                // good across all shops, while shop ids, coupon ids, coupon money and remarks get
                // one entry per shop. For example, shop A with goods 1,2 and shop B with good 3
                // and coupon 9 worth 5 give goodId "1,2,3", shopId "A,B", couponId "0,9",
                // couponMoney "0,5".
                for(CommodityConfirmOrderEntity.ShopBean shop : commodityConfirmOrderEntity.getShopBeanList()){
                    for(CommodityConfirmOrderEntity.ShopBean.GoodBean good : shop.getGoodBeanList()){
                        oGoodNum.append(good.getGoodNum() + ",");
                        oGoodId.append(good.getGoodId() + ",");
                        oSpecId.append(good.getSpceId() + ",");
                    }
                    // A shop whose coupon id is "-1" has no coupon, so "0" is sent for both its
                    // coupon id and its coupon money.
                    if(shop.getCouponBean().getCouponId().equals("-1")){
                        oCouponMoney.append("0,");
                        oCouponId.append("0,");
                    }else {
                        oCouponMoney.append(shop.getCouponBean().getCouponPrice() + ",");
                        oCouponId.append(shop.getCouponBean().getCouponId() + ",");
                    }
                    oShopId.append(shop.getShopId() + ",");
                    oRemark.append(shop.getRemark() + ",");
                }
                startLoadingDialog();
                // deleteCharAt trims the trailing comma from each list, so every list needs at
                // least one entry; an empty buffer would make deleteCharAt(-1) throw
                // StringIndexOutOfBoundsException.
                gOrderPresenter.goodConfirmOrder(oGoodNum.deleteCharAt(oGoodNum.length() - 1).toString(), totalPrice, oShopId.deleteCharAt(oShopId.length() - 1).toString(),
                        oCouponMoney.deleteCharAt(oCouponMoney.length() - 1).toString(), oGoodId.deleteCharAt(oGoodId.length() - 1).toString(), oAddressId,
                        oCouponId.deleteCharAt(oCouponId.length() - 1).toString(), oSpecId.deleteCharAt(oSpecId.length() - 1).toString(), oRemark.deleteCharAt(oRemark.length() - 1).toString());

                break;
            case R.id.ll_address:
                Bundle bundle = new Bundle();
                // The isConfirm flag opens the address manager in picking mode, and request code 5
                // routes its result to onActivityResult.
                bundle.putBoolean("isConfirm",true);
                ARouter.getInstance().build("/address/ManageAddressActivity")
                        .with(bundle)
                        .navigation(this,5);
                break;
            case R.id.image_return:
                activityFinish();
                break;
        }
    }

    /**
     * Builds the full-screen, bottom-anchored coupon dialog once. Cancel only dismisses it;
     * confirm applies the selected coupon to the shop at shopCouponPos, or clears that shop's
     * coupon when nothing is selected.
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
                        List<CommodityConfirmOrderEntity.ShopBean> shopBeen = shoppingCartConfirmOrderAdapter.getData();
                        // A select position of -1 means no coupon is chosen, which leads to the
                        // else branch that resets this shop's coupon to "-1".
                        if(orderCouponAdapter.getSelectPosition() != -1){

                            // Rejects a coupon whose id is already set on any shop, including the
                            // shop being edited, so one coupon id is used at most once per order.
                            boolean isCouponUse = false;
                            for(CommodityConfirmOrderEntity.ShopBean shopBean : shoppingCartConfirmOrderAdapter.getData()){
                                if(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId().equals(shopBean.getCouponBean().getCouponId())){
                                    isCouponUse = true;
                                    break;
                                }
                            }
                            if(isCouponUse){
                                ToastUtils.show("该优惠券为平台优惠券,已被该订单其他商家使用");
                                return;
                            }

                            // Type "1" is a discount rate. The deduction is the shop total times
                            // (1 - discount/10); for example, a total of 200 with discount 8
                            // deducts 200 × 0.2 = 40.
                            if(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("1")){
                                CommodityConfirmOrderEntity.ShopBean.CouponBean couponBean = new CommodityConfirmOrderEntity.ShopBean.CouponBean();
                                couponBean.setCouponId(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId() + "");
                                couponBean.setCouponPrice((Double.valueOf(shopBeen.get(shopCouponPos).getShopTotalPrice())) * (1 -(Double.valueOf(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getDiscount()))/10) + "");
                                shopBeen.get(shopCouponPos).setCouponBean(couponBean);
                                shoppingCartConfirmOrderAdapter.setNewData(shopBeen);
                                printTotalPrice();
                                customCouponDialog.dismiss();
                            }else if(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("2")){
                                CommodityConfirmOrderEntity.ShopBean.CouponBean couponBean = new CommodityConfirmOrderEntity.ShopBean.CouponBean();
                                couponBean.setCouponId(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId() + "");
                                couponBean.setCouponPrice( orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCashMoney() + "");
                                shopBeen.get(shopCouponPos).setCouponBean(couponBean);
                                shoppingCartConfirmOrderAdapter.setNewData(shopBeen);
                                printTotalPrice();
                                customCouponDialog.dismiss();
                            }else if(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("4")){
                                if(Double.valueOf(shopBeen.get(shopCouponPos).getShopTotalPrice()) >= Double.valueOf(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getFullMoney())){
                                    CommodityConfirmOrderEntity.ShopBean.CouponBean couponBean = new CommodityConfirmOrderEntity.ShopBean.CouponBean();
                                    couponBean.setCouponId(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId() + "");
                                    couponBean.setCouponPrice( orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getMinusMoney() + "");
                                    shopBeen.get(shopCouponPos).setCouponBean(couponBean);
                                    shoppingCartConfirmOrderAdapter.setNewData(shopBeen);
                                    printTotalPrice();
                                    customCouponDialog.dismiss();
                                }else {
                                    ToastUtils.show("该商店商品总价需要大于" + orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getFullMoney() + "元才能使用该优惠卷");
                                }
                            }else if(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getType().equals("3")){
                                Double idGood = 0.00;
                                for(CommodityConfirmOrderEntity.ShopBean.GoodBean goodBean : shopBeen.get(shopCouponPos).getGoodBeanList()){
                                    if(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getGoodsId().equals(goodBean.getGoodId())){
                                        idGood = Double.valueOf(goodBean.getGoodPrice());
                                    }
                                }
                                // An unchanged value of 0.00 means no good in this shop matched
                                // the coupon's goodsId, so the coupon is refused.
                                if(idGood != 0.00){
                                    CommodityConfirmOrderEntity.ShopBean.CouponBean couponBean = new CommodityConfirmOrderEntity.ShopBean.CouponBean();
                                    couponBean.setCouponId(orderCouponAdapter.getData().get(orderCouponAdapter.getSelectPosition()).getCouponId() + "");
                                    couponBean.setCouponPrice( "" + idGood);
                                    shopBeen.get(shopCouponPos).setCouponBean(couponBean);
                                    shoppingCartConfirmOrderAdapter.setNewData(shopBeen);
                                    printTotalPrice();
                                    customCouponDialog.dismiss();
                                }else {
                                    ToastUtils.show("该优惠券不适用于所选商品");
                                }
                            }else {
                                ToastUtils.show("该优惠券不适用于商品");
                            }
                        }else {
                            // With no selection, the shop's coupon is replaced by a "-1"
                            // placeholder; printTotalPrice and the commit handler both read this
                            // as no coupon.
                            CommodityConfirmOrderEntity.ShopBean.CouponBean couponBean = new CommodityConfirmOrderEntity.ShopBean.CouponBean();
                            couponBean.setCouponId("-1");
                            couponBean.setCouponPrice( "");
                            shopBeen.get(shopCouponPos).setCouponBean(couponBean);
                            shoppingCartConfirmOrderAdapter.setNewData(shopBeen);
                            printTotalPrice();
                            customCouponDialog.dismiss();
                        }
                    }
                });
        // The dialog's own list is fetched from the builder before build; it starts empty and gets
        // data only from personalListener.
        RecyclerView recyclerView = (RecyclerView) builder.getView(R.id.recyclerView);

        orderCouponAdapter = new OrderCouponAdapter(new ArrayList<GetMyCouponListBean.DataBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderCouponAdapter);
        customCouponDialog = builder.build();
    }

    AddressListener addressListener = new AddressListener() {
        @Override
        public void returnErrorResult(String msg, int requestCode) {
            super.returnErrorResult(msg, requestCode);
        }

        @Override
        public void returnShoppingAddressBeanResult(ShoppingAddressBean shoppingAddressBean, int code) {
            super.returnShoppingAddressBeanResult(shoppingAddressBean, code);
            // Only replies with code 200 change the address state; any other code leaves the views
            // and addressId as they are.
            if(shoppingAddressBean.getCode() == 200){
                if(shoppingAddressBean.getData().size() != 0){
                    // While the has-address block is visible, the current addressId is looked up
                    // in the new list. A match refreshes the shown details; no match switches to
                    // the no-address view and sets "-1".
                    if(llHasAddress.getVisibility() != View.GONE){
                        for(int i=0;i<shoppingAddressBean.getData().size();i++){
                            if(shoppingAddressBean.getData().get(i).getAddressId() == Integer.valueOf(addressId)){
                                llNoAddress.setVisibility(View.GONE);
                                llHasAddress.setVisibility(View.VISIBLE);
                                textUsername.setText(shoppingAddressBean.getData().get(i).getUserName());
                                textPhone.setText(shoppingAddressBean.getData().get(i).getPhone());
                                textAddress.setText(shoppingAddressBean.getData().get(i).getAddress());
                                addressId = shoppingAddressBean.getData().get(i).getAddressId()+"";
                                commodityConfirmOrderEntity.setAddressId(addressId);
                                return;
                            }
                        }
                        llNoAddress.setVisibility(View.VISIBLE);
                        llHasAddress.setVisibility(View.GONE);
                        addressId = "-1";
                        commodityConfirmOrderEntity.setAddressId(addressId);
                        return;
                    }

                    // Otherwise the default address (isIsDefault == 1) is shown, and the last
                    // default in the list wins. If none is marked default, nothing changes.
                    ShoppingAddressBean.DataBean dataBean = null;
                    for(int i=0;i<shoppingAddressBean.getData().size();i++){
                        if(shoppingAddressBean.getData().get(i).isIsDefault() == 1){
                            dataBean = shoppingAddressBean.getData().get(i);
                        }
                    }
                    if(dataBean != null){
                        llNoAddress.setVisibility(View.GONE);
                        llHasAddress.setVisibility(View.VISIBLE);
                        textUsername.setText(dataBean.getUserName());
                        textPhone.setText(dataBean.getPhone());
                        textAddress.setText(dataBean.getAddress());
                        addressId = dataBean.getAddressId()+"";
                        commodityConfirmOrderEntity.setAddressId(addressId);
                    }
                }else {
                    // An empty address list means no address can be used, so the no-address view
                    // is shown and "-1" is stored.
                    llNoAddress.setVisibility(View.VISIBLE);
                    llHasAddress.setVisibility(View.GONE);
                    addressId = "-1";
                    commodityConfirmOrderEntity.setAddressId(addressId);
                }
            }
        }
    };

    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String msg, int requestCode) {
            super.returnErrorResult(msg, requestCode);
            // Closes the loading dialog opened when the coupon row was tapped, so a failed request
            // does not leave it on screen.
            stopLoadingDialog();
        }

        @Override
        public void getMyCouponList(GetMyCouponListBean getMyCouponListBean, int code) {
            super.getMyCouponList(getMyCouponListBean, code);
            stopLoadingDialog();
            // An empty coupon list clears the dialog's data and shows a toast instead of opening
            // the dialog; a non-empty list fills and shows it.
            if (getMyCouponListBean.getData().size() == 0) {
                orderCouponAdapter.setNewData(new ArrayList());
                ToastUtils.show("该店铺没有可用优惠券");
            } else {
                orderCouponAdapter.setNewData(getMyCouponListBean.getData());
                customCouponDialog.show();
            }
        }
    };

    /**
     * Handles the order submission reply; errors and non-200 codes only close the loading dialog.
     */
    GOrderListener gOrderListener = new GOrderListener() {
        @Override
        public void returnErrorResult(String msg, int requestCode, int code) {
            super.returnErrorResult(msg, requestCode, code);
            stopLoadingDialog();
        }

        @Override
        public void goodConfirmOrder(GoodConfirmOrderBean goodConfirmOrderBean, int code) {
            super.goodConfirmOrder(goodConfirmOrderBean, code);
            stopLoadingDialog();
            if (code == 200) {
                Bundle bundle = new Bundle();
                // Passes the displayed total, still with its "￥" sign, together with the order
                // serial from the reply, to the payment screen, and selectPayOrderType "1" goes
                // with them.
                bundle.putString("totalPrice", textPrice.getText().toString());
                bundle.putString("orderId", goodConfirmOrderBean.getData().getOrderSn());
                bundle.putString("selectPayOrderType", "1");
                IntentUtil.startActivityAfterFinish(ShoppingCartConfirmOrderActivity.this, AwaitPayActivity.class, bundle);
                activityFinish();
            }
        }
    };

    /**
     * Recomputes the displayed total from realPrice by subtracting each shop's couponPrice,
     * skipping shops whose coupon id is "-1". For example, realPrice 300 with shop A's coupon at
     * 40 and shop B without one gives 260, which is formatted by Util.tran0_00.
     */
    private void printTotalPrice(){
        Double printTotalPrice = realPrice;
        for(CommodityConfirmOrderEntity.ShopBean shopBean : shoppingCartConfirmOrderAdapter.getData()){
            if(!shopBean.getCouponBean().getCouponId().equals("-1")){
                printTotalPrice = printTotalPrice - Double.valueOf(shopBean.getCouponBean().getCouponPrice());
            }
        }
        textPrice.setText("￥" + Util.tran0_00(String.valueOf(printTotalPrice)));
    }

}
