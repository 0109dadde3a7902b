/*
 * Shows an article details screen by handing the activity_article_details layout to BaseActivity,
 * and loads no data of its own.
 */
package com.eb.xinganxian.controler.inquiry;

import com.eb.xinganxian.R;

import ui.zennoria.com.base.activity.BaseActivity;

/**
 * Description: 文章详情
 */

public class ArticleDetailsActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_article_details;
    }

    @Override
    protected void initData() {

    }
}
