/*
 * Shows the user's after-sales orders in a paged list and opens a detail screen chosen by each
 * order's numeric state. Pull-to-refresh resets page to 1, and the adapter's load-more callback
 * increments it. Both send the fixed state filter and the page number to ASOrderPresenter, whose
 * results come back through asOrderListener. That listener reads the same page field to decide
 * whether to replace or append rows, so page must always match the request in flight. Child
 * buttons post a state change, open the return/refund form with a converted order bean, or open
 * logistics tracking, and onResume reloads the list each time the fragment resumes.
 */
package com.eb.xinganxian.controler.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.order.AfterSalesRefundedDetailsActivity;
import com.eb.xinganxian.controler.order.AfterSalesRefuseRefundDetailsActivity;
import com.eb.xinganxian.controler.order.AfterSalesWaitConfirmedDetailsActivity;
import com.eb.xinganxian.controler.order.AfterSalesWaitReceivingDetailsActivity;
import com.eb.xinganxian.controler.order.AfterSalesWaitRefundDetailsActivity;
import com.eb.xinganxian.controler.order.AfterSalesWaitReturnsDetailsActivity;
import com.eb.xinganxian.controler.order.ApplyReturnsRefundActivity;
import com.eb.xinganxian.controler.order.CheckLogisticsActivity;
import com.eb.xinganxian.controler.order.adpater.AfterSalesAllAdapter;
import com.eb.xinganxian.data.model.bean.AfterSalesOrderChangeStateBean;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.eb.xinganxian.data.process.asorder.ASOrderListener;
import com.eb.xinganxian.data.process.asorder.ASOrderPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

public class AfterSalesAllFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    /**
     * Filter value sent with every list request. Nothing in this class reassigns it, so every page
     * is requested with "0".
     */
    private String state = "0";
    private AfterSalesAllAdapter afterSalesAllAdapter;
    /**
     * One-based page counter shared by the request side and the response side. Refresh sets it to
     * 1, load-more increments it before asking, and a failed request decrements it. For example, a
     * failed request for page 3 drops it back to 2, so the next load-more asks for page 3 again.
     */
    private int page = 1;
    private ASOrderPresenter asOrderPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_after_sales;
    }

    @Override
    protected void initData() {
        super.initData();
        //RecyclerView初始化
        recyclerView();
        // asOrderListener is a field initializer, so it already exists when the presenter is built
        // here. The list callbacks only read asOrderPresenter when they fire, so creating it after
        // the list setup works as long as no refresh runs before this line.
        asOrderPresenter = new ASOrderPresenter(asOrderListener, getActivity());
    }

    private void recyclerView() {
        // The adapter starts empty. Rows arrive only through getMyAfterSalesOrder in the listener
        // below.
        afterSalesAllAdapter = new AfterSalesAllAdapter(getActivity(), new ArrayList<GetMyAfterSalesBean.DataBean>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(afterSalesAllAdapter);
        //关闭列表自带的上拉加载，由适配器负责加载更多
        recyclerView.setPushRefreshEnable(false);

        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response handler replace the whole list instead of
                // appending to it.
                page = 1;
                asOrderPresenter.getMyAfterSalesOrder(state, page + "");
            }

            @Override
            public void onLoadMore() {
            }
        });

        //添加加载更多监听事件
        afterSalesAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment happens before the request, so the response sees page greater than
                // 1 and appends. For example, after the first page loads, the next call asks for
                // "2".
                page++;
                asOrderPresenter.getMyAfterSalesOrder(state, page + "");
            }
        }, recyclerView.getRecyclerView());
        //item点击监听事件
        afterSalesAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every detail screen receives the order number, the state as a string, and the
                // shop image and name. Only state 9 adds the return freight number and company.
                // Any state outside 7 to 11 falls through to the refuse-refund screen.
                Bundle bundle = new Bundle();
                bundle.putString("ordersn", afterSalesAllAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", afterSalesAllAdapter.getData().get(position).getState() + "");
                bundle.putString("shopImage", afterSalesAllAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", afterSalesAllAdapter.getData().get(position).getShopname());
                //等待确认
                if (afterSalesAllAdapter.getData().get(position).getState() == 7) {
                    IntentUtil.startActivity(getActivity(), AfterSalesWaitConfirmedDetailsActivity.class, bundle);
                }
//                等待退货
                else if (afterSalesAllAdapter.getData().get(position).getState() == 8) {
                    IntentUtil.startActivity(getActivity(), AfterSalesWaitReturnsDetailsActivity.class, bundle);
                }
//                等待收货
                else if (afterSalesAllAdapter.getData().get(position).getState() == 9) {
                    bundle.putString("refundFreightsn", afterSalesAllAdapter.getData().get(position).getRefundFreightsn());
                    bundle.putString("refundFreightCompany", afterSalesAllAdapter.getData().get(position).getRefundFreightCompany());
                    IntentUtil.startActivity(getActivity(), AfterSalesWaitReceivingDetailsActivity.class, bundle);
                }
//                等待退款
                else if (afterSalesAllAdapter.getData().get(position).getState() == 10) {
                    IntentUtil.startActivity(getActivity(), AfterSalesWaitRefundDetailsActivity.class, bundle);
                }
//                已经退款
                else if (afterSalesAllAdapter.getData().get(position).getState() == 11) {
                    IntentUtil.startActivity(getActivity(), AfterSalesRefundedDetailsActivity.class, bundle);
                }
//                拒绝退款
                else {
                    IntentUtil.startActivity(getActivity(), AfterSalesRefuseRefundDetailsActivity.class, bundle);
                }
            }
        });
        // Same routing as the item click above, fired by the adapter's own order listener. The two
        // branches must be changed together, or the two tap paths will open different screens.
        afterSalesAllAdapter.setOnItemOrderListener(new AfterSalesAllAdapter.OnItemOrderListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("ordersn", afterSalesAllAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", afterSalesAllAdapter.getData().get(position).getState() + "");
                bundle.putString("shopImage", afterSalesAllAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", afterSalesAllAdapter.getData().get(position).getShopname());
                //等待确认
                if (afterSalesAllAdapter.getData().get(position).getState() == 7) {
                    IntentUtil.startActivity(getActivity(), AfterSalesWaitConfirmedDetailsActivity.class, bundle);
                }
//                等待退货
                else if (afterSalesAllAdapter.getData().get(position).getState() == 8) {
                    IntentUtil.startActivity(getActivity(), AfterSalesWaitReturnsDetailsActivity.class, bundle);
                }
//                等待收货
                else if (afterSalesAllAdapter.getData().get(position).getState() == 9) {
                    bundle.putString("refundFreightsn", afterSalesAllAdapter.getData().get(position).getRefundFreightsn());
                    bundle.putString("refundFreightCompany", afterSalesAllAdapter.getData().get(position).getRefundFreightCompany());
                    IntentUtil.startActivity(getActivity(), AfterSalesWaitReceivingDetailsActivity.class, bundle);
                }
//                等待退款
                else if (afterSalesAllAdapter.getData().get(position).getState() == 10) {
                    IntentUtil.startActivity(getActivity(), AfterSalesWaitRefundDetailsActivity.class, bundle);
                }
//                已经退款
                else if (afterSalesAllAdapter.getData().get(position).getState() == 11) {
                    IntentUtil.startActivity(getActivity(), AfterSalesRefundedDetailsActivity.class, bundle);
                }
//                拒绝退款
                else {
                    IntentUtil.startActivity(getActivity(), AfterSalesRefuseRefundDetailsActivity.class, bundle);
                }
            }
        });
        afterSalesAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Captures the tapped row once. The branches below still re-read the same row
                // through getData().get(position).
                final GetMyAfterSalesBean.DataBean dataBean = afterSalesAllAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.text_cancel_refund:
                        // The loading dialog is closed either in afterSalesOrderChangeState or in
                        // the method 2 branch of returnErrorResult.
                        startLoadingDialog();
                        //未评价
                        if (afterSalesAllAdapter.getData().get(position).getEvaluateState().equals("0")) {
                            asOrderPresenter.afterSalesOrderChangeState(dataBean.getOrdersn(), "4", "", "");
                        }
                        //已评价
                        else {
                            asOrderPresenter.afterSalesOrderChangeState(dataBean.getOrdersn(), "5", "", "");
                        }
                        break;
                    case R.id.text_again_refund:
                        // Copies the after-sales row into a GetMyOrderBean.DataBean, the
                        // serializable type the return/refund form reads under the key
                        // "GetMyOrderDataBean". The bean's freight company and number are filled
                        // from the refund freight fields, not from the original shipment.
                        GetMyOrderBean.DataBean getMyOrderDataBean = new GetMyOrderBean.DataBean();

                        getMyOrderDataBean.setFreight(dataBean.getFreight());
                        getMyOrderDataBean.setFreightCompanyName(dataBean.getRefundFreightCompany());
                        getMyOrderDataBean.setFreightSn(dataBean.getRefundFreightsn());

                        List<GetMyOrderBean.DataBean.GoodsBean> goodList = new ArrayList<>();
                        // Each goods entry is copied field by field into a new GoodsBean, keeping
                        // the list order. An order with no goods yields an empty list.
                        for (int i = 0; i < dataBean.getGoods().size(); i++) {
                            GetMyOrderBean.DataBean.GoodsBean goodsBean = new GetMyOrderBean.DataBean.GoodsBean();
                            goodsBean.setGoodsId(dataBean.getGoods().get(i).getGoodsId());
                            goodsBean.setGoodsimages(dataBean.getGoods().get(i).getGoodsimages());
                            goodsBean.setGoodsName(dataBean.getGoods().get(i).getGoodsName());
                            goodsBean.setGoodsParameter(dataBean.getGoods().get(i).getGoodsParameter());
                            goodsBean.setNumber(dataBean.getGoods().get(i).getNumber());
                            goodsBean.setOrdersn(dataBean.getGoods().get(i).getOrdersn());
                            goodsBean.setPrice(dataBean.getGoods().get(i).getPrice());
                            goodList.add(goodsBean);
                        }
                        getMyOrderDataBean.setGoods(goodList);
                        // The note is always blank. State and total become strings by appending an
                        // empty string.
                        getMyOrderDataBean.setNote("");
                        getMyOrderDataBean.setOrderId(dataBean.getOrderId());
                        getMyOrderDataBean.setShopId(dataBean.getShopId());
                        getMyOrderDataBean.setShopimages(dataBean.getShopimages());
                        getMyOrderDataBean.setShopname(dataBean.getShopname());
                        getMyOrderDataBean.setState(dataBean.getState() + "");
                        getMyOrderDataBean.setTotal(dataBean.getTotal() + "");
                        getMyOrderDataBean.setTotalnumber(dataBean.getTotalnumber());
                        getMyOrderDataBean.setFreight(dataBean.getFreight());
                        getMyOrderDataBean.setOrdersn(dataBean.getOrdersn());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("GetMyOrderDataBean", getMyOrderDataBean);
                        IntentUtil.startActivity(getActivity(), ApplyReturnsRefundActivity.class, bundle);
                        break;
                    case R.id.text_immediately_return:
                        // This screen gets only the order number and state, with none of the shop
                        // fields the row tap passes.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("ordersn", afterSalesAllAdapter.getData().get(position).getOrdersn());
                        bundle1.putString("state", afterSalesAllAdapter.getData().get(position).getState() + "");
                        IntentUtil.startActivity(getActivity(), AfterSalesWaitReturnsDetailsActivity.class, bundle1);
                        break;
                    case R.id.text_check_logistics:
                        Bundle bundle2 = new Bundle();
                        // The tracking page address is built from the refund freight company as
                        // the type parameter and the refund freight number as the postid
                        // parameter. It is handed to CheckLogisticsActivity under "url".
                        bundle2.putString("url", "https://m.kuaidi100.com/index_all.html?type=" + afterSalesAllAdapter.getData().get(position).getRefundFreightCompany() + "&postid=" + afterSalesAllAdapter.getData().get(position).getRefundFreightsn());
                        IntentUtil.startActivity(getActivity(), CheckLogisticsActivity.class, bundle2);
                        break;
                }
            }
        });


    }

    /**
     * Receives every presenter callback for this fragment: failures, list pages and state-change
     * results.
     */
    ASOrderListener asOrderListener = new ASOrderListener() {
        @Override
        public void returnErrorResult(String errorMsg, int method, int errorType) {
            super.returnErrorResult(errorMsg, method, errorType);
            // Stops the pull-to-refresh spinner on every failure, whichever request failed.
            recyclerView.setPullLoadMoreCompleted();
            if (method == 2) {
                // A failed cancel-refund request only closes its dialog; the list is left as it is.
                stopLoadingDialog();
                return;
            }
            // Undoes the page step of the failed request. If load-more for page 2 fails, page
            // returns to 1, the adapter shows its load-more failure, and the loaded rows stay. If
            // a refresh fails, page goes from 1 to 0 and the branch below runs.
            page--;
            afterSalesAllAdapter.loadMoreFail();
            // Reached only when the first page failed. The list is cleared and the error layout
            // shown. Tapping that layout refreshes, which resets page to 1.
            if (page < 1) {
                afterSalesAllAdapter.setNewData(new ArrayList<GetMyAfterSalesBean.DataBean>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                afterSalesAllAdapter.setEmptyView(view);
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
            // With code 200, page 1 either replaces the rows or shows the empty layout when no
            // rows came back. Later pages append their rows, and an empty later page ends
            // load-more so the adapter stops asking.
            if (code == 200) {
                if (page == 1) {
                    if (getMyAfterSalesBean.getData().size() == 0) {
                        afterSalesAllAdapter.setNewData(new ArrayList<GetMyAfterSalesBean.DataBean>());
                        afterSalesAllAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        afterSalesAllAdapter.setNewData(getMyAfterSalesBean.getData());
                        afterSalesAllAdapter.loadMoreComplete();
                    }
                } else {
                    if (getMyAfterSalesBean.getData().size() == 0) {
                        afterSalesAllAdapter.loadMoreEnd();
                    } else {
                        afterSalesAllAdapter.addData(getMyAfterSalesBean.getData());
                        afterSalesAllAdapter.loadMoreComplete();
                    }
                }
            } else {
                // Any other code is handled like an empty response. The first page shows the empty
                // layout rather than the error layout, and later pages end load-more.
                if (page == 1) {
                    afterSalesAllAdapter.setNewData(new ArrayList<GetMyAfterSalesBean.DataBean>());
                    afterSalesAllAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    afterSalesAllAdapter.loadMoreEnd();
                }
            }

        }

        @Override
        public void afterSalesOrderChangeState(AfterSalesOrderChangeStateBean afterSalesOrderChangeStateBean, int code) {
            super.afterSalesOrderChangeState(afterSalesOrderChangeStateBean, code);
            // The dialog is closed for every result. Only code 200 reloads the list, so a rejected
            // change leaves the rows as they were.
            stopLoadingDialog();
            if (code == 200) {
                recyclerView.setRefreshing(true);
                recyclerView.refresh();
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when returning from a detail or refund screen.
        // setRefreshing shows the spinner, and refresh runs the onRefresh listener, which requests
        // page 1 again.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }
}
