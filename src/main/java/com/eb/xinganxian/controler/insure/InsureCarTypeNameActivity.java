/*
 * Screen showing layout_insure_car_type_name. initData does nothing, so it displays only what the
 * layout defines.
 */
package com.eb.xinganxian.controler.insure;

import com.eb.xinganxian.R;

import ui.zennoria.com.base.activity.BaseActivity;

public class InsureCarTypeNameActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.layout_insure_car_type_name;
    }

    @Override
    protected void initData() {

    }
}
