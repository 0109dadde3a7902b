/*
 * Shows a paged list of evaluations for one service at one store, whose ids come from the "serId"
 * and "storeId" intent extras. initData connects the presenter to the listener field, builds the
 * list in recycler(), then starts a refresh that requests page 1. Pull-to-refresh resets the page
 * counter to 1, and the adapter's load-more callback raises it before asking for the next page.
 * Every response comes back through carBeautyListener, which reads the shared page field to decide
 * whether to replace the list, append to it, show an empty or error view, or stop paging.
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
import com.eb.xinganxian.controler.common.adapter.ServerEvaluateAdapter;
import com.eb.xinganxian.data.model.bean.ServerCompreScoreBean;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyListener;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.activity.BaseActivity;

public class ServerEvaluateActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private Intent intent;
    private String serId;
    private String shopId;

    ServerEvaluateAdapter serverEvaluateAdapter;
    CarBeautyPresenter carBeautyPresenter;

    /**
     * Page counter shared by the refresh, load-more and result callbacks; it starts at 1 and is
     * sent to the server as a string.
     */
    int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_server_evaluate;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        textTitle.setText("全部评价");
        carBeautyPresenter = new CarBeautyPresenter();
        // The listener field is assigned when the activity object is constructed, before initData
        // runs, so it is not null when handed to the presenter here.
        carBeautyPresenter.setCarBeautyListener(carBeautyListener);
        intent = getIntent();
        serId = intent.getStringExtra("serId");
        shopId = intent.getStringExtra("storeId");

        // recycler() has to run before refresh() so the adapter and refresh listener exist when
        // the first page is requested.
        recycler();
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recycler() {
        serverEvaluateAdapter = new ServerEvaluateAdapter(this, new ArrayList<ServerCompreScoreBean.DataBean>());
        // The view's own pull-up loading is turned off; later pages come from the adapter's
        // load-more listener below, which is why onLoadMore stays empty.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(serverEvaluateAdapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                carBeautyPresenter.getServerCompreScoreData(serId, shopId, String.valueOf(page));
            }

            @Override
            public void onLoadMore() {

            }
        });
        serverEvaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request so the result callback sees the page it
                // is handling; the error callback lowers it again.
                page++;
                carBeautyPresenter.getServerCompreScoreData(serId, shopId, String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());
        serverEvaluateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @OnClick(R.id.image_return)
    public void onViewClicked() {
        activityFinish();
    }

    CarBeautyListener carBeautyListener = new CarBeautyListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            recyclerView.setPullLoadMoreCompleted();

            // Undoes the load-more increment: a failed request for page 3 leaves page at 2, so the
            // next load-more asks for 3 again. A failed first load drops page to 0 and takes the
            // error-view branch below.
            page--;
            serverEvaluateAdapter.loadMoreFail();
            if (page < 1) {
                serverEvaluateAdapter.setNewData(new ArrayList<ServerCompreScoreBean.DataBean>());
                View view = LayoutInflater.from(ServerEvaluateActivity.this).inflate(R.layout.layout_error, null, false);
                serverEvaluateAdapter.setEmptyView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the error view reloads through onRefresh, which sets page back
                        // to 1.
                        recyclerView.setRefreshing(true);
                        recyclerView.refresh();
                    }
                });
            }
        }

        @Override
        public void returnServerCompreScoreBeanResult(ServerCompreScoreBean serverCompreScoreBean, int code) {
            super.returnServerCompreScoreBeanResult(serverCompreScoreBean, code);
            // Stops the refresh indicator whichever branch below runs.
            recyclerView.setPullLoadMoreCompleted();

            if (code == 200) {
                if (page == 1) {
                    // An empty first page shows the empty layout instead of a blank list.
                    if (serverCompreScoreBean.getData().size() == 0) {
                        serverEvaluateAdapter.setNewData(new ArrayList<ServerCompreScoreBean.DataBean>());
                        serverEvaluateAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        serverEvaluateAdapter.setNewData(serverCompreScoreBean.getData());
                        serverEvaluateAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty later page means there is nothing more, so loadMoreEnd stops
                    // further load-more requests.
                    if (serverCompreScoreBean.getData().size() == 0) {
                        serverEvaluateAdapter.loadMoreEnd();
                    }else {
                        serverEvaluateAdapter.addData(serverCompreScoreBean.getData());
                        serverEvaluateAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A non-200 code is treated like an empty result: empty view on the first page,
                // end of paging on later ones.
                if (page == 1) {
                    serverEvaluateAdapter.setNewData(new ArrayList<ServerCompreScoreBean.DataBean>());
                    serverEvaluateAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    serverEvaluateAdapter.loadMoreEnd();
                }
            }
        }
    };
}
