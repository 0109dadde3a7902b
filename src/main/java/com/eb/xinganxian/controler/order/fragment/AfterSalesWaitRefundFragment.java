/*
 * Lists after-sales orders requested through ASOrderPresenter with state filter "10". Page 1 is
 * fetched on pull-to-refresh, and further pages come from the adapter's load-more callback. Both
 * requests share the page counter, which asOrderListener reads when a response or error arrives to
 * decide whether to replace the rows, append them, stop paging or show the empty or error view.
 * Tapping a row or its order callback opens AfterSalesWaitRefundDetailsActivity with that row's
 * order number, state and shop details. Every onResume starts a refresh, so the list is reloaded
 * whenever the fragment comes back into view.
 */
package com.eb.xinganxian.controler.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.order.AfterSalesWaitRefundDetailsActivity;
import com.eb.xinganxian.controler.order.adpater.AfterSalesWaitRefundAdapter;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;
import com.eb.xinganxian.data.process.asorder.ASOrderListener;
import com.eb.xinganxian.data.process.asorder.ASOrderPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

/**
 *我的售后——等待平台处理
 */

public class AfterSalesWaitRefundFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private AfterSalesWaitRefundAdapter afterSalesWaitRefundAdapter;
    private ASOrderPresenter asOrderPresenter;

    /**
     * Filter value sent with every request; nothing in this class changes it.
     */
    private String state = "10";

    /**
     * Number of the page most recently requested, starting at 1; refresh sets it to 1, load-more
     * raises it before sending and an error lowers it again.
     */
    private int page = 1;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_after_sales;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView();
        // asOrderListener is set by its field initializer during construction, so it is already
        // non-null when passed to the presenter here.
        asOrderPresenter = new ASOrderPresenter(asOrderListener, getActivity());
    }

    private void recyclerView() {
        afterSalesWaitRefundAdapter = new AfterSalesWaitRefundAdapter(getActivity(), new ArrayList<>());

        recyclerView.setLinearLayout();
        recyclerView.setAdapter(afterSalesWaitRefundAdapter);
        // Pull-up loading on the view is off; paging runs through the adapter's load-more listener
        // set below, so onLoadMore has nothing to do.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the response handler replaces the rows instead of appending
                // them.
                page = 1;
                asOrderPresenter.getMyAfterSalesOrder(state, page + "");
            }

            @Override
            public void onLoadMore() {

            }
        });
        afterSalesWaitRefundAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the handler sees page above 1 and appends; after
                // page 1 has loaded, the next load-more sends "2".
                page++;
                asOrderPresenter.getMyAfterSalesOrder(state, page + "");
            }
        }, recyclerView.getRecyclerView());
        afterSalesWaitRefundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped position indexes the adapter's current data, so these extras belong
                // to the tapped row.
                bundle.putString("ordersn", afterSalesWaitRefundAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", afterSalesWaitRefundAdapter.getData().get(position).getState() + "");
                bundle.putString("shopImage", afterSalesWaitRefundAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", afterSalesWaitRefundAdapter.getData().get(position).getShopname());
                IntentUtil.startActivity(getActivity(), AfterSalesWaitRefundDetailsActivity.class, bundle);
            }
        });
        // Same extras and destination as the row tap, for clicks reported through the adapter's
        // OnItemOrderListener.
        afterSalesWaitRefundAdapter.setOnItemOrderListener(new AfterSalesWaitRefundAdapter.OnItemOrderListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("ordersn", afterSalesWaitRefundAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", afterSalesWaitRefundAdapter.getData().get(position).getState() + "");
                bundle.putString("shopImage", afterSalesWaitRefundAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", afterSalesWaitRefundAdapter.getData().get(position).getShopname());
                IntentUtil.startActivity(getActivity(), AfterSalesWaitRefundDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume reloads from page 1, so returning to this fragment always
        // rebuilds the list.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    ASOrderListener asOrderListener = new ASOrderListener() {

        @Override
        public void returnErrorResult(String str, int method, int code) {
            super.returnErrorResult(str, method, code);
            recyclerView.setPullLoadMoreCompleted();
            // Rolls back the increment of the failed request: a failed page 3 leaves page at 2, so
            // the next load-more asks for 3 again; a failed refresh takes page from 1 to 0.
            page--;
            afterSalesWaitRefundAdapter.loadMoreFail();
            // Page below 1 means the first page itself failed, so the rows are cleared and an
            // error view is shown; tapping it starts a fresh refresh, which resets page to 1.
            if (page < 1) {
                afterSalesWaitRefundAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                afterSalesWaitRefundAdapter.setEmptyView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        recyclerView.setRefreshing(true);
                        recyclerView.refresh();
                    }
                });
            }
        }

        @Override
        public void getMyAfterSalesOrder(GetMyAfterSalesBean getMyAfterSalesBean, int code) {
            super.getMyAfterSalesOrder(getMyAfterSalesBean, code);
            recyclerView.setPullLoadMoreCompleted();
            // With code 200, page 1 replaces the rows or shows the empty layout when none came
            // back; later pages append rows or, when empty, tell the adapter there is nothing more
            // to load.
            if (code == 200) {
                if (page == 1) {
                    if (getMyAfterSalesBean.getData().size() == 0) {
                        afterSalesWaitRefundAdapter.setNewData(new ArrayList<>());
                        afterSalesWaitRefundAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        afterSalesWaitRefundAdapter.setNewData(getMyAfterSalesBean.getData());
                        afterSalesWaitRefundAdapter.loadMoreComplete();
                    }
                } else {
                    if (getMyAfterSalesBean.getData().size() == 0) {
                        afterSalesWaitRefundAdapter.loadMoreEnd();
                    } else {
                        afterSalesWaitRefundAdapter.addData(getMyAfterSalesBean.getData());
                        afterSalesWaitRefundAdapter.loadMoreComplete();
                    }
                }
            } else {
                // Any other code is handled as an empty result and, unlike a failed request,
                // leaves page unchanged.
                if (page == 1) {
                    afterSalesWaitRefundAdapter.setNewData(new ArrayList<>());
                    afterSalesWaitRefundAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    afterSalesWaitRefundAdapter.loadMoreEnd();
                }
            }
        }


    };

}
