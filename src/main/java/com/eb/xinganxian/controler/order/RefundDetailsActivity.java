/*
 * Refund detail screen. It binds the views of its layout, sets the title in initData and closes
 * when the return image is tapped. The other bound views keep what the layout gives them.
 */
package com.eb.xinganxian.controler.order;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;

import ui.zennoria.com.base.activity.BaseActivity;

public class RefundDetailsActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_refund_state)
    TextView textRefundState;
    @BindView(R.id.text_refund_go)
    TextView textRefundGo;
    @BindView(R.id.text_refund_price)
    TextView textRefundPrice;
    @BindView(R.id.text_refund_type)
    TextView textRefundType;
    @BindView(R.id.text_refund_cause)
    TextView textRefundCause;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_refund_explain)
    TextView textRefundExplain;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_details;
    }

    /**
     * Sets only the title; no request is made and nothing else is filled in.
     */
    @Override
    protected void initData() {
        textTitle.setText("退款详情");

    }

    /**
     * The return image is the only click this screen handles, and it ends the activity.
     */
    @OnClick(R.id.image_return)
    public void onViewClicked() {
        activityFinish();
    }
    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
