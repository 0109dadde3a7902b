package com.eb.xinganxian.controler.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.order.AfterSalesWaitConfirmedDetailsActivity;
import com.eb.xinganxian.controler.order.adpater.AfterSalesWaitConfirmedAdapter;
import com.eb.xinganxian.data.model.bean.AfterSalesOrderChangeStateBean;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;
import com.eb.xinganxian.data.process.asorder.ASOrderListener;
import com.eb.xinganxian.data.process.asorder.ASOrderPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

/**
 * desc:我的售后等待确认页面
 */

public class AfterSalesWaitConfirmedFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    /**
     * Fixed status filter sent with every list request on this page. The value goes to the server
     * as is.
     */
    private String state = "7";//订单状态
    /**
     * Next page to request, counting from 1. Refresh sets it to 1 and load-more raises it before
     * the call. A failed call lowers it so the same page is asked for again: if page 3 fails, page
     * goes back to 2 and the next load-more asks for 3.
     */
    private int page = 1;
    private AfterSalesWaitConfirmedAdapter afterSalesWaitConfirmedAdapter;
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
        afterSalesWaitConfirmedAdapter = new AfterSalesWaitConfirmedAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(afterSalesWaitConfirmedAdapter);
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
        afterSalesWaitConfirmedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so the response handler sees page > 1 and appends
                // instead of replacing.
                page++;
                asOrderPresenter.getMyAfterSalesOrder(state, page + "");
            }
        }, recyclerView.getRecyclerView());
        afterSalesWaitConfirmedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //售后订单详情
                Bundle bundle = new Bundle();
                // A tap on the item and a tap on its order area open the same details screen with
                // the same four extras. state is sent as a string.
                bundle.putString("ordersn", afterSalesWaitConfirmedAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", afterSalesWaitConfirmedAdapter.getData().get(position).getState() + "");
                bundle.putString("shopImage", afterSalesWaitConfirmedAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", afterSalesWaitConfirmedAdapter.getData().get(position).getShopname());
                IntentUtil.startActivity(getActivity(), AfterSalesWaitConfirmedDetailsActivity.class, bundle);
            }
        });
        afterSalesWaitConfirmedAdapter.setOnItemOrderListener(new AfterSalesWaitConfirmedAdapter.OnItemOrderListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到订单详情页
                Bundle bundle = new Bundle();
                bundle.putString("ordersn", afterSalesWaitConfirmedAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", afterSalesWaitConfirmedAdapter.getData().get(position).getState() + "");
                bundle.putString("shopImage", afterSalesWaitConfirmedAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", afterSalesWaitConfirmedAdapter.getData().get(position).getShopname());
                IntentUtil.startActivity(getActivity(), AfterSalesWaitConfirmedDetailsActivity.class, bundle);
            }
        });
        afterSalesWaitConfirmedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GetMyAfterSalesBean.DataBean dataBean = afterSalesWaitConfirmedAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.text_cancel_refund://取消退款
                        // Closed again in afterSalesOrderChangeState or returnErrorResult.
                        startLoadingDialog();
                        // The code sent depends on whether evaluateState is "0". Any other value
                        // sends "5", and a null evaluateState throws here.
                        if (afterSalesWaitConfirmedAdapter.getData().get(position).getEvaluateState().equals("0")) {
                            asOrderPresenter.afterSalesOrderChangeState(dataBean.getOrdersn(), "4", "", "");
                        } else {
                            asOrderPresenter.afterSalesOrderChangeState(dataBean.getOrdersn(), "5", "", "");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, including on return from the
        // details screen.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    ASOrderListener asOrderListener = new ASOrderListener() {
        @Override
        public void returnErrorResult(String errorMsg, int type, int status) {
            super.returnErrorResult(errorMsg, type, status);
            // A failed cancel-refund request also ends here, so the dialog it opened is closed.
            stopLoadingDialog();
            if (type == 2) {
                return;
            }
            recyclerView.setPullLoadMoreCompleted();
            // Only a failed refresh takes page below 1 (1 to 0). Then the list is cleared and an
            // error view is shown; tapping it refreshes from page 1.
            page--;
            afterSalesWaitConfirmedAdapter.loadMoreFail();
            if (page < 1) {
                afterSalesWaitConfirmedAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                afterSalesWaitConfirmedAdapter.setEmptyView(view);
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
                        afterSalesWaitConfirmedAdapter.setNewData(new ArrayList<>());
                        afterSalesWaitConfirmedAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        afterSalesWaitConfirmedAdapter.setNewData(bean.getData());
                        afterSalesWaitConfirmedAdapter.loadMoreComplete();
                    }
                } else {
                    if (bean.getData().size() == 0) {
                        afterSalesWaitConfirmedAdapter.loadMoreEnd();
                    } else {
                        afterSalesWaitConfirmedAdapter.addData(bean.getData());
                        afterSalesWaitConfirmedAdapter.loadMoreComplete();
                    }
                }
            } else {
                // On a non-200 status page keeps its value. Page 1 shows the empty view; a later
                // page ends load-more.
                if (page == 1) {
                    afterSalesWaitConfirmedAdapter.setNewData(new ArrayList<>());
                    afterSalesWaitConfirmedAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    afterSalesWaitConfirmedAdapter.loadMoreEnd();
                }
            }
        }

        @Override
        public void afterSalesOrderChangeState(AfterSalesOrderChangeStateBean bean, int status) {
            super.afterSalesOrderChangeState(bean, status);
            stopLoadingDialog();
            if (status == 200) {
                // After a successful state change the list is reloaded from page 1 so it reflects
                // the change.
                recyclerView.setRefreshing(true);
                recyclerView.refresh();
            }
        }
    };
}
