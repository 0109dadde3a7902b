/*
 * Shows the refund application screen, where the user chooses between refund only and return plus
 * refund. The layout comes from setLayoutId, and the @BindView fields are filled by
 * ApplyRefundActivity_ViewBinding before any click can arrive. onViewClicked sends each choice to
 * its own activity.
 */
package com.eb.xinganxian.controler.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;

public class ApplyRefundActivity extends BaseActivity {

    //返回键
    @BindView(R.id.image_return)
    ImageView imageReturn;
    //标题
    @BindView(R.id.text_title)
    TextView textTitle;
    //右键
    @BindView(R.id.image_right)
    ImageView imageRight;
    //商品图片
    @BindView(R.id.image_commodity)
    ImageView imageCommodity;
    //商品名称
    @BindView(R.id.text_commodity_name)
    TextView textCommodityName;
    //商品规格
    @BindView(R.id.text_commodity_specification)
    TextView textCommoditySpecification;
    //商品价格
    @BindView(R.id.text_commodity_price)
    TextView textCommodityPrice;
    //商品数量
    @BindView(R.id.text_commodity_number)
    TextView textCommodityNumber;
    //仅退款
    @BindView(R.id.layout_refund)
    LinearLayout layoutRefund;
    //退货并退款
    @BindView(R.id.layout_refund_sales)
    LinearLayout layoutRefundSales;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected int setUi() {
        // Returns the base class's light status bar mode constant, which applies to this screen.
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        textTitle.setText("申请退款");
    }

    /**
     * One handler serves all three ids. Each option opens its screen without passing any order
     * data, and the return icon closes this activity through activityFinish.
     */
    @OnClick({R.id.image_return, R.id.layout_refund, R.id.layout_refund_sales})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.layout_refund:
                IntentUtil.startActivity(this, OnlyRefundActivity.class);
                break;
            case R.id.layout_refund_sales:
                IntentUtil.startActivity(this,RefundReturnActivity.class);
                break;
            case R.id.image_return:
                activityFinish();
                break;
        }
    }
}
