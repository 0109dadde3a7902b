package com.eb.xinganxian.controler.insure;

import ui.zennoria.com.base.activity.BaseActivity;

/**
 * An activity with no fields or click handling. It only overrides the two BaseActivity hooks,
 * setLayoutId and initData.
 */
public class InsureCarTypeNameActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
