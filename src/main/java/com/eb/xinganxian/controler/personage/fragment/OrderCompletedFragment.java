/*
 * Shows the user's orders one page at a time, fetched with status filter "4". Taps on rows and on
 * row buttons open the detail, evaluation and after-sales screens. Each onResume forces a refresh,
 * which resets page to 1 and asks the presenter for that page; reaching the end of the list makes
 * the adapter ask for the next page. The presenter answers through gOrderListener, whose callbacks
 * replace, append to or end the list and roll page back on failure. The page field is the only
 * state the request side and the callbacks share, so each response is read against the page most
 * recently asked for.
 */
package com.eb.xinganxian.controler.personage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.ImmediateEvaluationActivity;
import com.eb.xinganxian.controler.order.ApplyReturnsRefundActivity;
import com.eb.xinganxian.controler.order.OrderCompletedDetailsActivity;
import com.eb.xinganxian.controler.personage.adapter.OrderCompletedAdapter;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.eb.xinganxian.data.process.goodorder.GOrderListener;
import com.eb.xinganxian.data.process.goodorder.GOrderPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

public class OrderCompletedFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    private OrderCompletedAdapter orderCompletedAdapter;
    private GOrderPresenter gOrderPresenter;
    /**
     * Page number of the latest request, starting at 1: onRefresh sets it to 1, each load-more
     * adds one and each error takes one off, so after a failed first page it is 0.
     */
    int page = 1;
    /**
     * Status filter sent unchanged with every getMyOrder call from this fragment.
     */
    private String state = "4";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        super.initData();
        // gOrderListener is a field initializer, so it already exists when the presenter is built
        // here; recyclerView() must run after this line because its callbacks use the presenter.
        gOrderPresenter = new GOrderPresenter(gOrderListener, getActivity());
        recyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list is reloaded whenever the user
        // comes back from a detail, evaluation or after-sales screen.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recyclerView() {

        orderCompletedAdapter = new OrderCompletedAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(orderCompletedAdapter);
        // The view's own pull-up loading is off and its onLoadMore is empty, so further pages come
        // only from the adapter's load-more listener below.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // page is turned into a string by concatenation, so 1 is sent as "1".
                gOrderPresenter.getMyOrder(state, page + "");
            }

            @Override
            public void onLoadMore() {
            }
        });

        orderCompletedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so the callback sees the page just asked for;
                // after page 1 this sends "2", and getMyOrder then appends because page is above
                // 1.
                page++;
                gOrderPresenter.getMyOrder(state, page + "");

            }
        }, recyclerView.getRecyclerView());

        orderCompletedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter here is orderCompletedAdapter, so this cast matches the element type
                // the order listener below reads directly.
                GetMyOrderBean.DataBean dataBean = (GetMyOrderBean.DataBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                String shopimages = dataBean.getShopimages();
                String shopName = dataBean.getShopname();
                bundle.putString("shopimages", shopimages);
                bundle.putString("shopName", shopName);
                bundle.putString("ordersn", dataBean.getOrdersn() + "");
                bundle.putString("state", dataBean.getState());
                // Only the exact state string "4" gives orderState "4"; every other state string
                // gives "5". The raw state also goes into the bundle as "state" in both cases.
                if (orderCompletedAdapter.getData().get(position).getState().equals("4")) {  //待评价
                    bundle.putString("orderState", "4");
                    IntentUtil.startActivity(getActivity(), OrderCompletedDetailsActivity.class, bundle);
                } else { //已完成
                    bundle.putString("orderState", "5");
                    IntentUtil.startActivity(getActivity(), OrderCompletedDetailsActivity.class, bundle);
                }
            }
        });

        // Builds the same bundle and opens the same screen as the row click above, but is
        // triggered through the adapter's own per-item order callback.
        orderCompletedAdapter.setOnItemOrderListener(new OrderCompletedAdapter.OnItemOrderListener() {
            @Override
            public void onItemClick(View view, int position) {
                GetMyOrderBean.DataBean dataBean = orderCompletedAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                String shopimages = dataBean.getShopimages();
                String shopName = dataBean.getShopname();
                bundle.putString("shopimages", shopimages);
                bundle.putString("shopName", shopName);
                bundle.putString("ordersn", dataBean.getOrdersn() + "");
                bundle.putString("state", dataBean.getState());
                if (orderCompletedAdapter.getData().get(position).getState().equals("4")) {  //待评价
                    bundle.putString("orderState", "4");
                    IntentUtil.startActivity(getActivity(), OrderCompletedDetailsActivity.class, bundle);
                } else { //已完成
                    bundle.putString("orderState", "5");
                    IntentUtil.startActivity(getActivity(), OrderCompletedDetailsActivity.class, bundle);
                }
            }
        });

        orderCompletedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_immediately_evaluate: //立即评价
                        GetMyOrderBean.DataBean dataBean = (GetMyOrderBean.DataBean) adapter.getData().get(position);
                        String shopimages = dataBean.getShopimages();
                        String shopName = dataBean.getShopname();
                        String shopId = dataBean.getShopId();
                        String ordersn = dataBean.getOrdersn();
                        Bundle bundle = new Bundle();
                        // 获取商品ID
                        StringBuffer goodIds = new StringBuffer();
                        // Collects the id of every goods line in the order, each followed by a
                        // comma.
                        for (int i = 0; i < dataBean.getGoods().size(); i++) {
                            goodIds.append(dataBean.getGoods().get(i).getGoodsId() + ",");
                        }

                        // The trailing comma is removed, so goods 12 and 15 give "12,15"; an order
                        // with no goods appends nothing and passes "".
                        bundle.putString("goodsId", goodIds.length() == 0 ? "" : goodIds.deleteCharAt(goodIds.length() - 1).toString());
                        bundle.putString("shopId", shopId + "");
                        bundle.putString("ordersn", ordersn + "");
                        bundle.putString("shopName", shopName);
                        // Only the first comma-separated image is passed on, so "a.jpg,b.jpg"
                        // gives "a.jpg".
                        bundle.putString("shopimages", shopimages.split(",").length > 0 ? shopimages.split(",")[0] : "");
                        IntentUtil.startActivity(getActivity(), ImmediateEvaluationActivity.class, bundle);
                        break;
                    case R.id.text_apply_after_sales: //申请售后

                        GetMyOrderBean.DataBean GetMyOrderDataBean = (GetMyOrderBean.DataBean) adapter.getData().get(position);
                        Bundle mBundle = new Bundle();
                        // The whole row bean goes in as a Serializable instead of separate
                        // strings, so the refund screen receives every field of the order.
                        mBundle.putSerializable("GetMyOrderDataBean", GetMyOrderDataBean);
                        IntentUtil.startActivity(getActivity(), ApplyReturnsRefundActivity.class, mBundle);
                        break;
                }
            }
        });
    }

    GOrderListener gOrderListener = new GOrderListener() {
        @Override

        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // Stops the refresh and load-more indicators for both first-page and later-page
            // failures.
            recyclerView.setPullLoadMoreCompleted();
            // Reverts the page change made by the failed request: a failed page 3 leaves 2, so the
            // next load-more asks for 3 again, and a failed refresh leaves 0.
            page--;
            orderCompletedAdapter.loadMoreFail();
            // page below 1 means the first page itself failed, so the list is cleared and replaced
            // by an error view; tapping that view starts a fresh refresh.
            if (page < 1) {
                orderCompletedAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                orderCompletedAdapter.setEmptyView(view);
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
        public void getMyOrder(GetMyOrderBean getMyOrderBean, int code) {
            super.getMyOrder(getMyOrderBean, code);
            recyclerView.setPullLoadMoreCompleted();
            // With code 200, page 1 replaces the list, or shows the empty layout if there are no
            // rows. A later page is appended, and an empty later page ends load-more.
            if (code == 200) {
                if (page == 1) {
                    if (getMyOrderBean.getData().size() == 0) {
                        orderCompletedAdapter.setNewData(new ArrayList<>());
                        orderCompletedAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        orderCompletedAdapter.setNewData(getMyOrderBean.getData());
                        orderCompletedAdapter.loadMoreComplete();
                    }
                } else {
                    if (getMyOrderBean.getData().size() == 0) {
                        orderCompletedAdapter.loadMoreEnd();
                    } else {
                        orderCompletedAdapter.addData(getMyOrderBean.getData());
                        orderCompletedAdapter.loadMoreComplete();
                    }
                }
            } else {
                // On a non-200 code, page is left unchanged; on the first page the empty layout is
                // shown, and on later pages load-more simply ends.
                if (page == 1) {
                    orderCompletedAdapter.setNewData(new ArrayList<>());
                    orderCompletedAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    orderCompletedAdapter.loadMoreEnd();
                }
            }
        }
    };
}
