package com.eb.xinganxian.controler.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.order.AfterSalesWaitReceivingDetailsActivity;
import com.eb.xinganxian.controler.order.CheckLogisticsActivity;
import com.eb.xinganxian.controler.order.adpater.AfterSalesWaitReceivingAdapter;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;
import com.eb.xinganxian.data.process.asorder.ASOrderListener;
import com.eb.xinganxian.data.process.asorder.ASOrderPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

/**
 * desc:我的售后等待收货页面
 */

public class AfterSalesWaitReceivingFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    /**
     * Fixed status filter sent with every list request on this page. The value goes to the server
     * as is.
     */
    private String state = "9";//订单状态
    /**
     * Next page to request, counting from 1. Refresh sets it to 1 and load-more raises it before
     * the call. A failed call lowers it so the same page is asked for again: if page 2 fails, page
     * goes back to 1 and the next load-more asks for 2.
     */
    private int page = 1;
    private AfterSalesWaitReceivingAdapter afterSalesWaitReceivingAdapter;
    private ASOrderPresenter asOrderPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_after_sales;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView();
        // The listeners set up in recyclerView() read asOrderPresenter only when they fire, so it
        // must be assigned before the first refresh or tap.
        asOrderPresenter = new ASOrderPresenter(asOrderListener, getActivity());
    }

    /**
     * 页面赋值
     */
    private void recyclerView() {
        afterSalesWaitReceivingAdapter = new AfterSalesWaitReceivingAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(afterSalesWaitReceivingAdapter);
        // Paging comes from the adapter's load-more listener below. The view's own push-to-load is
        // switched off and its onLoadMore does nothing.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                asOrderPresenter.getMyAfterSalesOrder(state, page + "");
            }

            @Override
            public void onLoadMore() {

            }
        });
        afterSalesWaitReceivingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so the response handler sees page > 1 and appends
                // instead of replacing.
                page++;
                asOrderPresenter.getMyAfterSalesOrder(state, page + "");
            }
        }, recyclerView.getRecyclerView());
        afterSalesWaitReceivingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // A tap on the item and a tap on its order area open the same details screen with
                // the same five extras, including the refund tracking number.
                bundle.putString("ordersn", afterSalesWaitReceivingAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", afterSalesWaitReceivingAdapter.getData().get(position).getState() + "");
                bundle.putString("shopImage", afterSalesWaitReceivingAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", afterSalesWaitReceivingAdapter.getData().get(position).getShopname());
                bundle.putString("refundFreightsn", afterSalesWaitReceivingAdapter.getData().get(position).getRefundFreightsn());
                IntentUtil.startActivity(getActivity(), AfterSalesWaitReceivingDetailsActivity.class, bundle);
            }
        });
        afterSalesWaitReceivingAdapter.setOnItemOrderListener(new AfterSalesWaitReceivingAdapter.OnItemOrderListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("ordersn", afterSalesWaitReceivingAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", afterSalesWaitReceivingAdapter.getData().get(position).getState() + "");
                bundle.putString("shopImage", afterSalesWaitReceivingAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", afterSalesWaitReceivingAdapter.getData().get(position).getShopname());
                bundle.putString("refundFreightsn", afterSalesWaitReceivingAdapter.getData().get(position).getRefundFreightsn());
                IntentUtil.startActivity(getActivity(), AfterSalesWaitReceivingDetailsActivity.class, bundle);
            }
        });
        afterSalesWaitReceivingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_check_logistics://查看物流
                        Bundle bundle = new Bundle();
                        // The tracking page address is built from the refund carrier name,
                        // converted by AppDataConfig.pinyin, as type and the refund tracking
                        // number as postid.
                        String url = "https://m.kuaidi100.com/index_all.html?type=" + AppDataConfig.pinyin(afterSalesWaitReceivingAdapter.getData().get(position).getRefundFreightCompany())
                                + "&postid=" + afterSalesWaitReceivingAdapter.getData().get(position).getRefundFreightsn();
                        bundle.putString("url", url);
                        IntentUtil.startActivity(getActivity(), CheckLogisticsActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, including on return from the
        // details or logistics screen.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    ASOrderListener asOrderListener = new ASOrderListener() {
        @Override
        public void returnErrorResult(String errorMsg, int type, int status) {
            super.returnErrorResult(errorMsg, type, status);
            recyclerView.setPullLoadMoreCompleted();
            // Only a failed refresh takes page below 1 (1 to 0). Then the list is cleared and an
            // error view is shown; tapping it refreshes from page 1.
            page--;
            afterSalesWaitReceivingAdapter.loadMoreFail();
            if (page < 1) {
                afterSalesWaitReceivingAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                afterSalesWaitReceivingAdapter.setEmptyView(view);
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
        public void getMyAfterSalesOrder(GetMyAfterSalesBean bean, int status) {
            super.getMyAfterSalesOrder(bean, status);
            // Ends the pull spinner whatever the outcome.
            recyclerView.setPullLoadMoreCompleted();
            if (status == 200) {
                // Page 1 replaces the list and later pages append. An empty later page calls
                // loadMoreEnd, which stops further load-more requests.
                if (page == 1) {
                    if (bean.getData().size() == 0) {
                        afterSalesWaitReceivingAdapter.setNewData(new ArrayList<>());
                        afterSalesWaitReceivingAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        afterSalesWaitReceivingAdapter.setNewData(bean.getData());
                        afterSalesWaitReceivingAdapter.loadMoreComplete();
                    }
                } else {
                    if (bean.getData().size() == 0) {
                        afterSalesWaitReceivingAdapter.loadMoreEnd();
                    } else {
                        afterSalesWaitReceivingAdapter.addData(bean.getData());
                        afterSalesWaitReceivingAdapter.loadMoreComplete();
                    }
                }
            } else {
                // On a non-200 status page keeps its value. Page 1 shows the empty view; a later
                // page ends load-more.
                if (page == 1) {
                    afterSalesWaitReceivingAdapter.setNewData(new ArrayList<>());
                    afterSalesWaitReceivingAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    afterSalesWaitReceivingAdapter.loadMoreEnd();
                }
            }
        }
    };
}
