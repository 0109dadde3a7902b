/*
 * Shows a store's comments in a pull-to-refresh list that StoresPresenter fills one page at a
 * time. initData reads storeId from the launch bundle, wires the presenter to storesListener,
 * builds the adapter, then triggers a refresh that requests page 1. The adapter's load-more hook
 * requests the pages after that. Replies come back through storesListener, which replaces the list
 * for page 1, appends for later pages, or marks loading finished. The shared page counter tells it
 * which case applies.
 */
package com.eb.xinganxian.controler.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.adapter.AllEvaluateAdapter;
import com.eb.xinganxian.data.model.bean.StoresCommentsListBean;
import com.eb.xinganxian.data.process.storesProcess.StoresListener;
import com.eb.xinganxian.data.process.storesProcess.StoresPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;

public class AllEvaluateActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    private AllEvaluateAdapter allEvaluateAdapter;

    /***
     * Presenter
     */
    private StoresPresenter storesPresenter;

    /***
     * 数据集合
     */
    private List<StoresCommentsListBean.DataBean> storesCommentsList;

    /***
     * 店铺id
     */
    private String storeId;
    /**
     * Page number of the latest request. It is reset to 1 on refresh, raised before each load-more
     * request and lowered again on error, so the listener can tell a first page from a later one.
     */
    int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_all_evaluate;
    }

    @Override
    protected void initData() {
        textTitle.setText("全部评价");
        storesPresenter = new StoresPresenter();
        // The listener must be set before the refresh below, because the reply to the first
        // request arrives through it.
        storesPresenter.setStoresListener(storesListener);
        // Sent with every page request; Bundle.getString yields null if the key was not supplied.
        storeId = baseBundle.getString("storeId");
        recycler();
        // recycler() must run first so that onRefresh finds the presenter listener and adapter in
        // place; the refresh then loads page 1.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }


    private void recycler() {
        storesCommentsList = new ArrayList<>();
        allEvaluateAdapter = new AllEvaluateAdapter(AllEvaluateActivity.this, storesCommentsList);
        // Pull-up loading on the outer view is turned off, so paging goes through the adapter's
        // own load-more listener set below.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(allEvaluateAdapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                storesPresenter.getHomeStoreCommentListData(String.valueOf(page), storeId);
            }

            @Override
            public void onLoadMore() {
            }
        });

        allEvaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request so the reply sees page > 1 and appends;
                // e.g. once page 1 has loaded, reaching the list end requests page 2.
                page++;

                storesPresenter.getHomeStoreCommentListData(String.valueOf(page), storeId);
            }
        }, recyclerView.getRecyclerView());

        allEvaluateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }
    @OnClick(R.id.image_return)
    public void onViewClicked() {
        activityFinish();
    }


    /**
     * @des 评论回调
     */
    StoresListener storesListener = new StoresListener() {
        @Override
        public void returnErrorResult(String errorMsg, int errorCode) {
            super.returnErrorResult(errorMsg, errorCode);
            recyclerView.setPullLoadMoreCompleted();
            // Undoes the increment so the next load-more asks for the same page again. If the
            // failed request was page 1, page drops to 0 and the branch below shows an error view
            // whose tap refreshes, which sets page back to 1.
            page--;
            allEvaluateAdapter.loadMoreFail();
            if (page < 1) {
                allEvaluateAdapter.setNewData(new ArrayList<StoresCommentsListBean.DataBean>());
                View view = LayoutInflater.from(AllEvaluateActivity.this).inflate(R.layout.layout_error, null, false);
                allEvaluateAdapter.setEmptyView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.setRefreshing(true);
                        recyclerView.refresh();
                    }
                });
            }

        }

        /***
         * @des 获取店铺评论列表
         */
        @Override
        public void returnGetStoresCommentsListData(StoresCommentsListBean storesCommentsListBean, int success) {
            super.returnGetStoresCommentsListData(storesCommentsListBean, success);
            recyclerView.setPullLoadMoreCompleted();
            // Only status 200 fills the list; any other status shows the empty layout on page 1,
            // or ends loading on later pages.
            if (success == 200) {
                if (page == 1) {
                    if (storesCommentsListBean.getData().size() == 0) {
                        allEvaluateAdapter.setNewData(new ArrayList<StoresCommentsListBean.DataBean>());
                        allEvaluateAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        allEvaluateAdapter.setNewData(storesCommentsListBean.getData());
                        allEvaluateAdapter.loadMoreComplete();
                    }
                } else {
                    if (storesCommentsListBean.getData().size() == 0) {
                        // An empty later page means there is nothing more, so the adapter stops
                        // asking for further pages.
                        allEvaluateAdapter.loadMoreEnd();
                    } else {
                        allEvaluateAdapter.addData(storesCommentsListBean.getData());
                        allEvaluateAdapter.loadMoreComplete();
                    }
                }
            } else {
                if (page == 1) {
                    allEvaluateAdapter.setNewData(new ArrayList<StoresCommentsListBean.DataBean>());
                    allEvaluateAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    allEvaluateAdapter.loadMoreEnd();
                }
            }
        }
    };

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
