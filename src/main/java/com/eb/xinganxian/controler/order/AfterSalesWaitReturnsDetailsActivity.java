/*
 * Shows one after-sales order and lets the user send the goods back by choosing a shipping company
 * and entering a tracking number. initData reads the order keys from the bundle, sets up both
 * lists, then asks ASOrderPresenter for the details. The reply comes back through asOrderListener,
 * which fills the screen via loadNetwork and sets isNet. The submit button reads the picked
 * company from textDhl and the typed number, and sends the state change only once details have
 * loaded. A 200 reply to that change closes the screen.
 */
package com.eb.xinganxian.controler.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.order.adpater.AfterSalesCommodityAdapter;
import com.eb.xinganxian.controler.order.adpater.AfterSalesRefundImageAdapter;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.data.model.bean.AfterSalesOrderChangeStateBean;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesDetailsBean;
import com.eb.xinganxian.data.process.asorder.ASOrderListener;
import com.eb.xinganxian.data.process.asorder.ASOrderPresenter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.math.BigDecimal;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;

public class AfterSalesWaitReturnsDetailsActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_order_statue)
    TextView textOrderStatue;
    @BindView(R.id.text_order_number)
    TextView textOrderNumber;
    @BindView(R.id.text_express_number)
    TextView textExpressNumber;
    @BindView(R.id.text_recipients)
    TextView textRecipients;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.image_shop)
    CircleImageView imageShop;
    @BindView(R.id.text_shop_name)
    TextView textShopName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_remark)
    TextView textRemark;
    @BindView(R.id.text_distribution_type)
    TextView textDistributionType;
    @BindView(R.id.ll_distribution_type)
    LinearLayout llDistributionType;
    @BindView(R.id.text_commodity_number)
    TextView textCommodityNumber;
    @BindView(R.id.text_dhl)
    TextView textDhl;
    @BindView(R.id.ll_dhl)
    LinearLayout llDhl;
    @BindView(R.id.edit_new_express_number)
    EditText editNewExpressNumber;
    @BindView(R.id.text_confirmed_returns)
    TextView textConfirmedReturns;
    @BindView(R.id.text_refund_state)
    TextView textRefundState;
    @BindView(R.id.text_refund_price)
    TextView textRefundPrice;
    @BindView(R.id.text_refund_cause)
    TextView textRefundCause;
    @BindView(R.id.text_refund_explain)
    TextView textRefundExplain;
    @BindView(R.id.recyclerView_image)
    RecyclerView recyclerViewImage;
    @BindView(R.id.text_xiadan)
    TextView textXiadan;
    @BindView(R.id.text_zhifu)
    TextView textZhifu;
    @BindView(R.id.text_quxiao)
    TextView textQuxiao;

    /**
     * Created in initData, with asOrderListener receiving all of its replies.
     */
    private ASOrderPresenter asOrderPresenter;
    /**
     * orderSn and state come from the bundle and go with the details request; orderSn also goes
     * with the state change.
     */
    private String orderSn;
    private String state;
    private AfterSalesRefundImageAdapter afterSalesRefundImageAdapter;
    private AfterSalesCommodityAdapter afterSalesCommodityAdapter;

    /**
     * Set to true only by a details reply whose bean code is 200; until then the submit button
     * does nothing.
     */
    private boolean isNet;

    /**
     * Running sum of price times quantity over the order's goods, built up in loadNetwork.
     */
    private double totalPrice;

    /**
     * The shop image name and shop name come from the bundle, not from the details reply.
     */
    private String shopImage;
    private String shopName;

    /**
     * Built on the first tap of ll_dhl and reused on later taps.
     */
    private OptionsPickerView distributionTypeOptions;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_after_sales_wait_returns_details;
    }

    @Override
    protected void initData() {
        // The keys must match what the opening screen put into the bundle; a missing key gives
        // null.
        orderSn = baseBundle.getString("ordersn");
        state = baseBundle.getString("state");
        shopImage = baseBundle.getString("shopImage");
        shopName = baseBundle.getString("shopName");
        textTitle.setText("订单详情");

        // The adapters must exist before the request goes out, because loadNetwork calls
        // setNewData on them.
        recyclerView();

        asOrderPresenter = new ASOrderPresenter(asOrderListener, this);
        // The details callback or the error callback closes this dialog, whichever one answers.
        startLoadingDialog();
        asOrderPresenter.afterSalesOrderDetail(orderSn, state);
    }

    /**
     * Copies the details reply into the views; asOrderListener calls it only after a 200 code.
     */
    private void loadNetwork(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean) {
        GetMyAfterSalesDetailsBean.DataBean dataBean = getMyAfterSalesDetailsBean.getData();
        textOrderNumber.setText(dataBean.getOrderNumber());
        // The image address is the server image folder plus the shopImage name, resized to 300x300
        // before it is shown.
        Picasso.with(this).load("http://app.shop.example/new_line_server/images/" + shopImage).resize(300, 300).into(imageShop);
        textShopName.setText(shopName);
        afterSalesCommodityAdapter.setNewData(dataBean.getShopData());
        for (int i = 0; i < dataBean.getShopData().size(); i++) {
            // BigDecimal keeps the sum exact in decimal. For example, goods at 12.5 x 2 and 3.0 x
            // 1 give 25.0 + 3.0 = 28.0, whereas plain doubles turn sums such as 0.1 + 0.2 into
            // 0.30000000000000004.
            totalPrice = BigDecimal.valueOf(totalPrice).add(BigDecimal.valueOf(dataBean.getShopData().get(i).getPrice()).multiply(BigDecimal.valueOf(dataBean.getShopData().get(i).getGoodsNum()))).doubleValue();
        }
        // The item count comes from the reply, the price is the locally computed sum, and freight
        // is shown as its own figure.
        textCommodityNumber.setText("共" + dataBean.getTotalnumber() + "件商品 合计：￥" + totalPrice + "（含邮费￥" + dataBean.getFreight() + "）");

        textRemark.setText(dataBean.getNote());
        textRefundState.setText(dataBean.getRefundtype());
        textRefundPrice.setText("￥" + dataBean.getRefundprice() + "(含运费 ￥" + dataBean.getFreight() + ")");
        textRefundCause.setText(dataBean.getRefundwhy());
        textRefundExplain.setText(dataBean.getRefundtion());
        String refundImages = dataBean.getRefundimages();
        // Refund images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two grid
        // cells. The isEmpty check turns null or "" into an empty list, because splitting "" would
        // give one blank entry.
        afterSalesRefundImageAdapter.setNewData(TextUtils.isEmpty(refundImages) ? new ArrayList<String>() : Arrays.asList(refundImages.split(",")));

        textXiadan.setText(getMyAfterSalesDetailsBean.getData().getAddTime());
        textZhifu.setText(getMyAfterSalesDetailsBean.getData().getPayTime());
        textQuxiao.setText(getMyAfterSalesDetailsBean.getData().getCancelTime());
    }

    /**
     * Creates both adapters with empty lists so the later setNewData calls have something to fill.
     */
    private void recyclerView() {
        //售后商品信息
        afterSalesCommodityAdapter = new AfterSalesCommodityAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(afterSalesCommodityAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        afterSalesCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped item's goodsId as a string under the key goodId.
                bundle.putString("goodId", afterSalesCommodityAdapter.getData().get(position).getGoodsId() + "");
                IntentUtil.startActivity(AfterSalesWaitReturnsDetailsActivity.this, CommodityDetailsActivity.class, bundle);
            }
        });

        // 退款图片列表
        afterSalesRefundImageAdapter = new AfterSalesRefundImageAdapter(this, new ArrayList<>());
        // Refund images are laid out four to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewImage.setLayoutManager(gridLayoutManager);
        recyclerViewImage.setAdapter(afterSalesRefundImageAdapter);
        recyclerViewImage.setNestedScrollingEnabled(false);
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @OnClick({R.id.image_return, R.id.ll_dhl, R.id.text_confirmed_returns})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.ll_dhl:
                if (distributionTypeOptions == null) {
                    distributionTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the index of the chosen row in DISTRIBUTIONTYPE, the
                            // same array given to setPicker, so the text written to textDhl
                            // matches the row picked.
                            String tx = AppDataConfig.DISTRIBUTIONTYPE[options1];
                            textDhl.setText(tx);
                        }
                    })
                            .build();
                    // Only the first level of options is supplied.
                    distributionTypeOptions.setPicker(Arrays.asList(AppDataConfig.DISTRIBUTIONTYPE), null, null);   //添加数据源
                }
                distributionTypeOptions.show();
                break;
            case R.id.text_confirmed_returns:
                // Ignored until details have loaded, so a tap before then gives neither a toast
                // nor a request.
                if (isNet) {
                    // The checks run in order and stop at the first failure: a company is chosen,
                    // a number is entered, and the number is at most 30 characters.
                    if (TextUtils.isEmpty(textDhl.getText().toString())) {
                        ToastUtils.show("请选择快递公司");
                        return;
                    }

                    if (TextUtils.isEmpty(editNewExpressNumber.getText().toString())) {
                        ToastUtils.show("请输入快递单号");
                        return;
                    }

                    if (editNewExpressNumber.getText().toString().length() > 30) {
                        ToastUtils.show("快递单号不得超过30位");
                        return;
                    }
                    startLoadingDialog();
                    // Sends orderSn, the fixed state value "9", the tracking number and the
                    // company text exactly as shown in textDhl.
                    asOrderPresenter.afterSalesOrderChangeState(orderSn, "9", editNewExpressNumber.getText().toString(), textDhl.getText().toString());
                }
                break;
            default:
                break;
        }
    }


    ASOrderListener asOrderListener = new ASOrderListener() {
        @Override
        public void getMyAfterSalesDetailsOrder(GetMyAfterSalesDetailsBean getMyAfterSalesDetailsBean, int code) {
            super.getMyAfterSalesDetailsOrder(getMyAfterSalesDetailsBean, code);
            stopLoadingDialog();
            // Success here is judged by the code inside the bean, while the state-change callback
            // below checks the code argument.
            if (getMyAfterSalesDetailsBean.getCode() == 200) {
                isNet = true;

                loadNetwork(getMyAfterSalesDetailsBean);
            }
        }

        @Override
        public void afterSalesOrderChangeState(AfterSalesOrderChangeStateBean afterSalesOrderChangeStateBean, int code) {
            super.afterSalesOrderChangeState(afterSalesOrderChangeStateBean, code);
            stopLoadingDialog();
            // Only 200 closes the screen; any other code just drops the dialog and leaves the form
            // filled for another try.
            if (code == 200) {
                activityFinish();
            }
        }

        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // Errors only close the dialog and leave isNet unchanged, so a failed details load
            // keeps submit inactive.
            stopLoadingDialog();
        }
    };
}
