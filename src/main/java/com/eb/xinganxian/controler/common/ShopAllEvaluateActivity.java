/*
 * Shows every evaluation for one shop, identified by the "shopId" intent extra, one page at a
 * time. initData gives the presenter the listener field through its constructor, builds the list
 * in recycler(), then refreshes to load page 1. Pull-to-refresh resets the page counter to 1, and
 * the adapter's load-more callback increments it before each further request. Responses arrive in
 * homeListener, whose callbacks use the same page field to replace or extend the list, show an
 * empty or error view, or end paging.
 */
package com.eb.xinganxian.controler.common;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.adapter.CommodityAllEvaluateAdapter;
import com.eb.xinganxian.data.model.bean.CommodityAllEvaluate;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.activity.BaseActivity;

public class ShopAllEvaluateActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    private Intent intent;
    private HomePresenter homePresenter;
    private String shopId;
    private CommodityAllEvaluateAdapter commodityAllEvaluateAdapter;

    /**
     * Current page, read and changed by the refresh, load-more and result callbacks; it begins at
     * 1 and is passed on as a string.
     */
    int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_all_evaluate;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        textTitle.setText("全部评价");
        // homeListener is assigned during construction, before initData runs, so the presenter
        // receives a non-null listener.
        homePresenter = new HomePresenter(homeListener);
        intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        // The adapter and refresh listener must be set up before refresh() requests the first
        // page.
        recycler();
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recycler() {
        commodityAllEvaluateAdapter = new CommodityAllEvaluateAdapter(this, new ArrayList<CommodityAllEvaluate.DataBean>());
        // The view's own pull-up loading is disabled; paging is driven by the adapter's load-more
        // listener, so onLoadMore does nothing.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(commodityAllEvaluateAdapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                homePresenter.getCommodityAllEvaluate(shopId, String.valueOf(page));
            }

            @Override
            public void onLoadMore() {

            }
        });
        commodityAllEvaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so the result callback knows which page arrived;
                // the error callback rolls it back.
                page++;
                homePresenter.getCommodityAllEvaluate(shopId, String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());
        commodityAllEvaluateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @OnClick(R.id.image_return)
    public void onViewClicked() {
        activityFinish();
    }

    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            recyclerView.setPullLoadMoreCompleted();

            // Rolls back the load-more increment: if page 4 fails, page returns to 3 and the next
            // load-more requests 4 again. If the first load fails, page becomes 0 and the error
            // view below is shown.
            page--;
            commodityAllEvaluateAdapter.loadMoreFail();
            if (page < 1) {
                commodityAllEvaluateAdapter.setNewData(new ArrayList<CommodityAllEvaluate.DataBean>());
                View view = LayoutInflater.from(ShopAllEvaluateActivity.this).inflate(R.layout.layout_error, null, false);
                commodityAllEvaluateAdapter.setEmptyView(view);
                // A tap on the error view reloads through onRefresh, which resets page to 1.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerView.setRefreshing(true);
                        recyclerView.refresh();
                    }
                });
            }
        }

        @Override
        public void returnCommodityAllEvaluate(CommodityAllEvaluate commodityAllEvaluate, int code) {
            super.returnCommodityAllEvaluate(commodityAllEvaluate, code);
            // Ends the refresh indicator before the list is updated, on every code.
            recyclerView.setPullLoadMoreCompleted();
            if (code == 200) {
                if (page == 1) {
                    // No items on the first page shows the empty layout rather than an empty list.
                    if (commodityAllEvaluate.getData().size() == 0) {
                        commodityAllEvaluateAdapter.setNewData(new ArrayList<CommodityAllEvaluate.DataBean>());
                        commodityAllEvaluateAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        commodityAllEvaluateAdapter.setNewData(commodityAllEvaluate.getData());
                        commodityAllEvaluateAdapter.loadMoreComplete();
                    }
                } else {
                    // No items on a later page means the last page was reached, so loadMoreEnd
                    // stops asking for more.
                    if (commodityAllEvaluate.getData().size() == 0) {
                        commodityAllEvaluateAdapter.loadMoreEnd();
                    }else {
                        commodityAllEvaluateAdapter.addData(commodityAllEvaluate.getData());
                        commodityAllEvaluateAdapter.loadMoreComplete();
                    }
                }
            } else {
                // Any code other than 200 gets the empty view on the first page and ends paging on
                // later pages.
                if (page == 1) {
                    commodityAllEvaluateAdapter.setNewData(new ArrayList<CommodityAllEvaluate.DataBean>());
                    commodityAllEvaluateAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    commodityAllEvaluateAdapter.loadMoreEnd();
                }
            }
        }
    };
}
