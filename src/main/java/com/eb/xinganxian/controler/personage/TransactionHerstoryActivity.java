/*
 * Shows the user's transaction history as a paged list. initData builds the adapter over an empty
 * list and triggers a refresh, whose onRefresh resets page to 1 and requests it. Later pages come
 * from the adapter's load-more listener, which increments page first. Both kinds of request answer
 * in personalListener, which uses the shared page counter to decide whether to replace the list,
 * append to it, end paging or show an empty or error view.
 */
package com.eb.xinganxian.controler.personage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.adapter.TransactionHerstoryAdapter;
import com.eb.xinganxian.data.model.bean.TransactionHistoryBean;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.PreferenceUtils;

public class TransactionHerstoryActivity extends BaseActivity {

    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private TransactionHerstoryAdapter transactionHerstoryAdapter;

    private List<TransactionHistoryBean.DataBean> data;
    /**
     * Page number of the request in flight or last loaded; requests send it as a string and the
     * callbacks read it to tell a first page from a later one.
     */
    int page = 1;
    private PersonalPresenter personalPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_transaction_herstory;
    }

    @Override
    protected void initData() {
        textTitle.setText("交易记录");
        data = new ArrayList<>();
        recyclerView();

        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        // refresh() starts the pull-to-refresh cycle, so the first page loads through onRefresh
        // below with the spinner already showing.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }


    private void recyclerView() {
        transactionHerstoryAdapter = new TransactionHerstoryAdapter(data);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(transactionHerstoryAdapter);
        // The widget's own pull-up loading is turned off and its onLoadMore is empty, so later
        // pages come only from the adapter's load-more listener.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                personalPresenter.getTransactionHistoryData(PreferenceUtils.getValue("userId", ""), String.valueOf(page));
            }

            @Override
            public void onLoadMore() {
            }
        });
        transactionHerstoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                personalPresenter.getTransactionHistoryData(PreferenceUtils.getValue("userId", ""), String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());
    }
    @OnClick(R.id.text_return)
    public void onViewClicked() {
        activityFinish();
    }

    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnTransactionHistoryBeanResult(TransactionHistoryBean transactionHistoryBean, int method) {
            super.returnTransactionHistoryBeanResult(transactionHistoryBean, method);
            recyclerView.setPullLoadMoreCompleted();
            if (transactionHistoryBean.getCode() == 200) {
                // Page 1 replaces the adapter's data, and an empty first page shows the empty
                // layout; a later page is appended, and an empty one calls loadMoreEnd to stop
                // paging.
                if (page == 1) {
                    if (transactionHistoryBean.getData().size() == 0) {
                        transactionHerstoryAdapter.setNewData(new ArrayList<>());
                        transactionHerstoryAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        transactionHerstoryAdapter.setNewData(transactionHistoryBean.getData());
                        transactionHerstoryAdapter.loadMoreComplete();
                    }
                } else {
                    if (transactionHistoryBean.getData().size() == 0) {
                        transactionHerstoryAdapter.loadMoreEnd();
                    } else {
                        transactionHerstoryAdapter.addData(transactionHistoryBean.getData());
                        transactionHerstoryAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A non-200 code is handled like an empty result: the empty layout on page 1, end
                // of paging otherwise; page is not rolled back here.
                if (page == 1) {
                    transactionHerstoryAdapter.setNewData(new ArrayList<>());
                    transactionHerstoryAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    transactionHerstoryAdapter.loadMoreEnd();
                }
            }
        }

        @Override
        public void returnErrorResult(String msg, int error) {
            super.returnErrorResult(msg, error);
            recyclerView.setPullLoadMoreCompleted();
            // page is rolled back so the next attempt asks for the same page again. Example:
            // loading page 3 fails, page becomes 2, and the next load-more increments it back to
            // 3. A failed first page leaves page at 0, which selects the error view below.
            page--;
            transactionHerstoryAdapter.loadMoreFail();
            if (page < 1) {
                transactionHerstoryAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(TransactionHerstoryActivity.this).inflate(R.layout.layout_error, null, false);
                transactionHerstoryAdapter.setEmptyView(view);
                // Tapping the error view reruns refresh, whose onRefresh sets page back to 1.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.setRefreshing(true);
                        recyclerView.refresh();
                    }
                });
            }

        }
    };
}
