/*
 * Shows the signed-in user's shopping cart as a list of shops, each holding goods that can be
 * checked, and keeps a running total of the checked goods. initData builds the adapter, registers
 * shoppingCarListener with the presenter and requests page 1 of the cart for the stored userId.
 * The response then fills the adapter. The select-all box and the adapter callbacks write
 * isChecked flags and quantities into the adapter's data, and every total is recomputed from those
 * flags. The commit button reads the same flags: in edit mode it deletes the checked goods and
 * reloads the cart, and otherwise it packs them per shop into an order and opens the confirm-order
 * screen.
 */
package com.eb.xinganxian.controler.shoppingcart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.shoppingcart.adapter.ShoppingCartAdapter;
import com.eb.xinganxian.data.model.bean.DeleteShoppingCarBean;
import com.eb.xinganxian.data.model.bean.ShoppingCarBean;
import com.eb.xinganxian.data.model.entity.CommodityConfirmOrderEntity;
import com.eb.xinganxian.data.process.shoppingCarProcess.ShoppingCarListener;
import com.eb.xinganxian.data.process.shoppingCarProcess.ShoppingCarPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.util.Util;

public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_total_price)
    TextView textTotalPrice;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * The adapter's data is the one source for checked flags, quantities and totals, and every
     * handler below reads it through getData().
     */
    ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Empty list handed to the adapter at construction; later loads replace the adapter's data
     * through setNewData, so handlers read getData() and not this field.
     */
    List<ShoppingCarBean.DataBean> shoppingCar;
    private ShoppingCarPresenter shoppingCarPresenter;//购物车相关网络请求

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initData() {
        // Must run before the request and before the select-all listener, since both the response
        // callback and that listener use shoppingCartAdapter.
        intiRecycler();
        textTitle.setText("购物车");
        textRight.setText("编辑");
        shoppingCarPresenter = new ShoppingCarPresenter();
        // Registered before the request so the response reaches the callbacks that fill the list.
        shoppingCarPresenter.setShoppingCarListener(shoppingCarListener);
        // Closed again in whichever listener callback answers, success or error.
        startLoadingDialog();
        // The userId comes from preferences, with an empty default. Because page is 1 here, the
        // response replaces the list instead of appending to it.
        shoppingCarPresenter.getShoppingCarData(PreferenceUtils.getValue("userId", ""), page + "");

        // Select-all cascades the new state to every shop's parent flag and to each of its items.
        // It then redraws all rows and recomputes the total from the changed flags.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < shoppingCartAdapter.getData().size(); i++) {
                    shoppingCartAdapter.getData().get(i).setIsParentChecked(isChecked);
                    for (int j = 0; j < shoppingCartAdapter.getData().get(i).getCars().size(); j++) {
                        shoppingCartAdapter.getData().get(i).getCars().get(j).setIsChecked(isChecked);
                    }
                }
                // A full redraw is needed because the flags were changed directly on the data
                // objects, which the adapter cannot detect.
                shoppingCartAdapter.notifyDataSetChanged();
                changeTotalPrice();

            }
        });

    }

    /**
     * Only ever set to 1 in this class; the response callback uses it to choose between replacing
     * and appending data.
     */
    int page = 1;


    private void intiRecycler() {
        shoppingCar = new ArrayList<>();

        shoppingCartAdapter = new ShoppingCartAdapter(shoppingCar, this);
        recyclerView.setLinearLayout();
        // With both pull and push refresh turned off, the empty callbacks below have nothing to
        // do.
        recyclerView.setPullRefreshEnable(false);//下拉刷新是否可用
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
            }
        });
        // Binding to the inner RecyclerView gives the adapter a view for the empty layout and the
        // load-more calls used in the response callback.
        shoppingCartAdapter.bindToRecyclerView(recyclerView.getRecyclerView());
        //设置item监听
        shoppingCartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Only a default case exists, so child-view clicks are not handled through this listener.
        shoppingCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    default:
                        break;
                }

            }
        });


        recyclerView.setAdapter(shoppingCartAdapter);
        // This overload takes the adapter's own listener type, which delivers the check and
        // quantity callbacks defined below.
        shoppingCartAdapter.setOnItemClickListener(onItemClickListener);


    }


    /**
     * Parent positions index shops in getData(), and child positions index goods within that
     * shop's getCars().
     */
    ShoppingCartAdapter.OnItemClickListener onItemClickListener = new ShoppingCartAdapter.OnItemClickListener() {
        @Override
        public void onClicked(int pasition, int id) {

        }

        @Override
        public void onChecked(int pasition, boolean ischecked) {
            // No flag is written here; the total is recomputed from whatever flags the data
            // already holds.
            changeTotalPrice();
        }

        @Override
        public void onItemChecked(int parentPosion, int childPosion, boolean ischecked) {
            // The flag must be written before changeTotalPrice runs, because the total reads it.
            shoppingCartAdapter.getData().get(parentPosion).getCars().get(childPosion).setIsChecked(ischecked);
            changeTotalPrice();
        }

        @Override
        public void onAddOrCut(int parentPosion, int childPosion, int type) {
            // Type 1 adds one and any other value subtracts one. This changes only the local
            // quantity; nothing is sent to the server here.
            if (type == 1) {
                shoppingCartAdapter.getData().get(parentPosion).getCars().get(childPosion).setGoodsnum(shoppingCartAdapter.getData().get(parentPosion).getCars().get(childPosion).getGoodsnum() + 1);
            } else {
                shoppingCartAdapter.getData().get(parentPosion).getCars().get(childPosion).setGoodsnum(shoppingCartAdapter.getData().get(parentPosion).getCars().get(childPosion).getGoodsnum() - 1);
            }
            changeTotalPrice();
        }
    };

    /**
     * Sums goodsnum × price over every checked item in every shop, in float. For example, 2 items
     * at 12.5 and 1 at 3 give 28.0. With nothing checked the total shown is zero.
     */
    private void changeTotalPrice() {
        List<ShoppingCarBean.DataBean> shoppingCar_list = shoppingCartAdapter.getData();
        float price = 0;
        for (int i = 0; i < shoppingCar_list.size(); i++) {
            for (int j = 0; j < shoppingCar_list.get(i).getCars().size(); j++) {
                if (shoppingCar_list.get(i).getCars().get(j).getIsChecked()) {
                    // The price is turned into text and parsed as a float; for example, a
                    // goodsprice of 12.5 becomes "12.5" and then 12.5f.
                    float goodsnum_txt = Float.parseFloat(shoppingCar_list.get(i).getCars().get(j).getGoodsprice() + "");
                    price = price
                            + shoppingCar_list.get(i).getCars().get(j).getGoodsnum() * goodsnum_txt;
                }
            }

        }
        // The float sum is passed as text to Util.tran0_00 before display.
        textTotalPrice.setText(Util.tran0_00(price + ""));
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }


    ShoppingCarListener shoppingCarListener = new ShoppingCarListener() {
        @Override
        public void returnErrorResult(String result, int requesetCode) {
            // On error the list is left as it was, and only the loading dialog is closed.
            super.returnErrorResult(result, requesetCode);
            stopLoadingDialog();
        }

        @Override
        public void returnGetShoppingcarData(ShoppingCarBean shoppingCarBean, int requesetCode) {
            super.returnGetShoppingcarData(shoppingCarBean, requesetCode);
            stopLoadingDialog();
            // Code 200 is success. On page 1 the data replaces the list, and on later pages it is
            // appended.
            if (shoppingCarBean.getCode() == 200) {
                if (page == 1) {
                    // An empty cart still gets a fresh empty list, so earlier rows disappear and
                    // the empty layout shows.
                    if (shoppingCarBean.getData().size() == 0) {
                        shoppingCartAdapter.setNewData(new ArrayList<ShoppingCarBean.DataBean>());
                        shoppingCartAdapter.setEmptyView(R.layout.layout_empty);
                        recyclerView.setPullLoadMoreCompleted();
                    } else {
                        shoppingCartAdapter.setNewData(shoppingCarBean.getData());

                        shoppingCartAdapter.loadMoreComplete();
                        recyclerView.setPullLoadMoreCompleted();
                    }
                } else {

                    // On later pages this checks the adapter's current size, not the size of the
                    // response.
                    if (shoppingCartAdapter.getData().size() == 0) {
                        shoppingCartAdapter.loadMoreEnd();
                    } else {
                        shoppingCartAdapter.addData(shoppingCarBean.getData());
                        shoppingCartAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A failed first-page load clears the list and shows the empty layout, even when
                // it follows a delete.
                if (page == 1) {
                    shoppingCartAdapter.setNewData(new ArrayList<ShoppingCarBean.DataBean>());
                    shoppingCartAdapter.setEmptyView(R.layout.layout_empty);
                    recyclerView.setPullLoadMoreCompleted();
                } else {
                    shoppingCartAdapter.loadMoreEnd();
                }
            }
        }

        @Override
        public void returnGetDeleteShoppingcarData(DeleteShoppingCarBean deleteShoppingCarBean, int requesetCode) {
            super.returnGetDeleteShoppingcarData(deleteShoppingCarBean, requesetCode);
            stopLoadingDialog();
            // After a successful delete, page is reset to 1 and the cart is fetched again, so the
            // new data replaces the rows and their checked state.
            if (deleteShoppingCarBean.getCode() == 200) {
                ToastUtils.show(deleteShoppingCarBean.getMessage());
                page = 1;
                shoppingCarPresenter.getShoppingCarData(PreferenceUtils.getValue("userId", ""), page + "");
            } else {
                ToastUtils.show(deleteShoppingCarBean.getMessage());
            }
        }
    };


    /**
     * The handler is bound to four ids; the switch below acts on three, and any other id falls to
     * the default case.
     */
    @OnClick({2131756037, R.id.text_right, R.id.btn_commit, R.id.image_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                // Edit mode turns the commit button into delete and hides the total. INVISIBLE
                // keeps their layout space, so the bar does not shift.
                if (isEdited) {
                    isEdited = false;
                    textRight.setText("编辑");
                    btnCommit.setText("结算");
                    textAll.setVisibility(View.VISIBLE);
                    textTotalPrice.setVisibility(View.VISIBLE);
                } else {
                    isEdited = true;
                    textRight.setText("保存");
                    btnCommit.setText("删除");
                    textAll.setVisibility(View.INVISIBLE);
                    textTotalPrice.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_commit:
                // What commit does depends on isEdited, which switchActivity reads.
                switchActivity();
                break;
            case R.id.image_return:
                activityFinish();
                break;
            default:
                break;
        }

    }

    /**
     * Builds a CommodityConfirmOrderEntity from the checked goods, grouped by shop, and passes it
     * to the confirm-order screen.
     */
    private void transitionShopInfo() {
        Bundle bundle = new Bundle();
        CommodityConfirmOrderEntity confirmOrderEntity = new CommodityConfirmOrderEntity();

        List<CommodityConfirmOrderEntity.ShopBean> shopBeanList = new ArrayList<>();
        List<ShoppingCarBean.DataBean> shoppingCarBean_list = shoppingCartAdapter.getData();
        Double totalPrice = 0.00;
        /**店铺商品信息*/
        for (int i = 0; i < shoppingCarBean_list.size(); i++) {
            // Stays null unless the shop has a checked item, so shops with nothing checked are
            // left out of the order. Each checked item creates a new ShopBean holding the same
            // goodBeanList, so the one kept after the loop holds all of that shop's checked goods.
            CommodityConfirmOrderEntity.ShopBean shopBean = null;
            List<ShoppingCarBean.DataBean.CarsBean> cars_list = shoppingCartAdapter.getData().get(i).getCars();
            List<CommodityConfirmOrderEntity.ShopBean.GoodBean> goodBeanList = new ArrayList<>();
            for (int j = 0; j < cars_list.size(); j++) {
                if (cars_list.get(j).getIsChecked()) {
                    shopBean = new CommodityConfirmOrderEntity.ShopBean();
                    CommodityConfirmOrderEntity.ShopBean.GoodBean goodBean = new CommodityConfirmOrderEntity.ShopBean.GoodBean();
                    goodBean.setGoodId(cars_list.get(j).getGoodsid() + "");
                    goodBean.setGoodName(cars_list.get(j).getGoodsname());
                    goodBean.setGoodDes("");
                    goodBean.setGoodNum(cars_list.get(j).getGoodsnum() + "");
                    goodBean.setGoodPrice(cars_list.get(j).getGoodsprice() + "");
                    /**图片*/
                    goodBean.setGoodPic("http://app.shop.example/new_line_server/images/"+ cars_list.get(j).getPictures()+ "");
                    goodBean.setSpceId(cars_list.get(j).getGoodSpecId() + "");
                    goodBeanList.add(goodBean);
                    shopBean.setGoodBeanList(goodBeanList);
                }
            }
            if (shopBean != null) {
                shopBean.setShopId(shoppingCarBean_list.get(i).getShopid() + "");
                shopBean.setShopName(shoppingCarBean_list.get(i).getShopname());
                // Freight, remark, coupon id and, further down, address id are fixed values set
                // here whatever the cart holds.
                shopBean.setFreight("0.00");
                shopBean.setRemark("");
                Double shopTotalPrice = 0.00;
                int shopGoodNum = 0;
                // A second pass over the same items gives the shop subtotal in double and its item
                // count. For example, 2 at 12.5 and 1 at 3 give 28.0 and 3 items.
                for (int j = 0; j < cars_list.size(); j++) {
                    if (cars_list.get(j).getIsChecked()) {
                        shopTotalPrice = shopTotalPrice + cars_list.get(j).getGoodsprice() * cars_list.get(j).getGoodsnum();
                        shopGoodNum = shopGoodNum + cars_list.get(j).getGoodsnum();
                    }
                }
                shopBean.setShopTotalPrice(Util.tran0_00(shopTotalPrice + ""));
                shopBean.setShopGoodNum(shopGoodNum + "");
                CommodityConfirmOrderEntity.ShopBean.CouponBean couponBean = new CommodityConfirmOrderEntity.ShopBean.CouponBean();
                couponBean.setCouponId("-1");
                shopBean.setCouponBean(couponBean);
                shopBeanList.add(shopBean);
                // The order total is the sum of the shop subtotals; shops with nothing checked add
                // nothing.
                totalPrice = totalPrice + shopTotalPrice;
            }
        }
        confirmOrderEntity.setShopBeanList(shopBeanList);
        confirmOrderEntity.setOrderTotalPrice(Util.tran0_00(totalPrice + ""));
        confirmOrderEntity.setAddressId("-1");
        // The confirm screen receives the entity under the key confirmOrder.
        bundle.putSerializable("confirmOrder", confirmOrderEntity);
        IntentUtil.startActivityAfterFinish(this, ShoppingCartConfirmOrderActivity.class, bundle);
    }


    /**
     * 跳转界面
     */
    private void switchActivity() {
        // Checked goods ids are joined, each followed by a comma; ids 5 and 9 give "5,9,". An
        // empty string means nothing is checked.
        String good_ids = "";

        for (int i = 0; i < shoppingCartAdapter.getData().size(); i++) {
            for (int j = 0; j < shoppingCartAdapter.getData().get(i).getCars().size(); j++) {
                if (shoppingCartAdapter.getData().get(i).getCars().get(j).getIsChecked()) {
                    good_ids = good_ids + shoppingCartAdapter.getData().get(i).getCars().get(j).getGoodsid() + ",";
                }
            }
        }
        if (TextUtils.isEmpty(good_ids)) {
            ToastUtils.show("请选择商品");
        } else {
            /**编辑界面*/
            if (isEdited) {
                startLoadingDialog();
                // The trailing comma is cut off, giving "5,9". The loading dialog closes in the
                // delete callback.
                shoppingCarPresenter.getDeleteShoppingCarData(good_ids.substring(0, good_ids.length() - 1));
            } else {
                transitionShopInfo();
            }
        }
    }


    /**
     * Starts false, so the screen opens in checkout mode with the total visible.
     */
    boolean isEdited = false;//是否在编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity after the base onCreate returns.
        ButterKnife.bind(this);
    }

}
