/*
 * Sets up an order list with an empty adapter in a linear layout and turns off the view's pull-up
 * loading. No presenter is created, and every refresh and load-more callback is empty, so no data
 * is requested and the list shows no rows.
 */
package com.eb.xinganxian.controler.personage.fragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.adapter.OrderWaitEvaluateAdapter;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;

public class OrderWaitEvaluateFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    private OrderWaitEvaluateAdapter orderWaitEvaluateAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView();
    }

    private void recyclerView() {
        // The adapter starts from this empty list, and nothing in this class adds to it.
        List<GetMyOrderBean.DataBean> list = new ArrayList<>();
        orderWaitEvaluateAdapter = new OrderWaitEvaluateAdapter(getActivity(), list);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(orderWaitEvaluateAdapter);
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The adapter's load-more listener is attached to the inner RecyclerView but requests
        // nothing.
        orderWaitEvaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerView.getRecyclerView());
    }
}
