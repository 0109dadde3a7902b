/*
 * Lets the user pick a car type from the fixed list in AppDataConfig.carType. Tapping a row puts
 * the chosen string in a Bundle under "carType", hands it back to ViolationInquiryActivity with
 * code 10 through IntentUtil.setResult, and closes the screen.
 */
package com.eb.xinganxian.controler.violation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.violation.adapter.CarTypeAdapter;

import java.util.Arrays;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;

public class ViolationCarTypeActivity extends BaseActivity {

    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CarTypeAdapter carTypeAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_violation_car_type;
    }

    @Override
    protected void initData() {
        textTitle.setText("选择车型");
        // Arrays.asList wraps the array as a fixed-size list backed by it, so rows keep the order
        // of AppDataConfig.carType.
        carTypeAdapter=new CarTypeAdapter(Arrays.asList(AppDataConfig.carType));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(carTypeAdapter);
        carTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // position indexes the adapter's own data, which is the list built from carType
                // above.
                bundle.putString("carType",carTypeAdapter.getData().get(position));
                // The receiving screen must read the choice under key "carType" with code 10.
                IntentUtil.setResult(ViolationCarTypeActivity.this,ViolationInquiryActivity.class,bundle,10);
                // Closes only after the result is set, so the caller gets the choice back.
                ViolationCarTypeActivity.this.activityFinish();
            }
        });
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @OnClick(R.id.text_return)
    public void onClick() {
        activityFinish();
    }
}
