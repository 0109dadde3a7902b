/*
 * Lists the user's orders under status filter "1", page by page, and offers per-row cancel and pay
 * actions besides opening order details. Every resume reloads page 1, and reaching the end of the
 * list asks for the next page, with the shared page counter telling the callbacks whether to
 * replace or append. Cancelling goes through a confirmation dialog, then the presenter; on success
 * gOrderListener reloads the list from the top. Error callbacks for other presenter methods are
 * ignored, so a failed cancel never disturbs paging.
 */
package com.eb.xinganxian.controler.personage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.order.OrderObligationDetailsActivity;
import com.eb.xinganxian.controler.personage.adapter.OrderObligationAdapter;
import com.eb.xinganxian.data.model.bean.CancelGoodOrderBean;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.eb.xinganxian.data.process.goodorder.GOrderListener;
import com.eb.xinganxian.data.process.goodorder.GOrderPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.CustomDialog;

/**
 * 待支付
 */
public class OrderObligationFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    OrderObligationAdapter orderObligationAdapter;
    GOrderPresenter gOrderPresenter;
    /**
     * Page of the latest request: reset to 1 on refresh, raised by load-more and lowered again
     * when a list request fails.
     */
    int page = 1;
    /**
     * Status filter sent with every getMyOrder call; the click handlers declare locals of the same
     * name that hide this field only inside them.
     */
    private String state = "1";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener field is created with the fragment, so it can be handed to the presenter
        // here; the list setup needs the presenter and therefore comes after.
        gOrderPresenter = new GOrderPresenter(gOrderListener, getActivity());
        recyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setRefreshing(true);
        // Runs on every resume, so the list is reloaded each time the user returns, for example
        // from the payment or detail screen.
        recyclerView.refresh();
    }

    private void recyclerView() {
        orderObligationAdapter = new OrderObligationAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(orderObligationAdapter);
        // Paging through the view itself is disabled; only the adapter's load-more listener below
        // requests further pages.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                gOrderPresenter.getMyOrder(state, page + "");
            }

            @Override
            public void onLoadMore() {
            }
        });

        orderObligationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so getMyOrder sees page above 1 and appends; after
                // page 2 this asks for "3".
                page++;
                gOrderPresenter.getMyOrder(state, page + "");

            }
        }, recyclerView.getRecyclerView());

        orderObligationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetMyOrderBean.DataBean dataBean = (GetMyOrderBean.DataBean) adapter.getData().get(position);
                String shopimages = dataBean.getShopimages();
                String shopName = dataBean.getShopname();
                // This local holds the row's own state and shadows the field; it only feeds the
                // bundle, never a request.
                String state = dataBean.getState();
                Bundle bundle = new Bundle();
                bundle.putString("shopimages", shopimages);
                bundle.putString("shopName", shopName);
                bundle.putString("ordersn", dataBean.getOrdersn() + "");
                bundle.putString("state", state);
                IntentUtil.startActivity(getActivity(), OrderObligationDetailsActivity.class, bundle);
            }
        });

        // Same bundle and destination as the row click above, reached through the adapter's
        // per-item order callback.
        orderObligationAdapter.setOnItemOrderListener(new OrderObligationAdapter.OnItemOrderListener() {
            @Override
            public void onItemClick(View view, int position) {
                GetMyOrderBean.DataBean dataBean =orderObligationAdapter.getData().get(position);
                String shopimages = dataBean.getShopimages();
                String shopName = dataBean.getShopname();
                String state = dataBean.getState();
                Bundle bundle = new Bundle();
                bundle.putString("shopimages", shopimages);
                bundle.putString("shopName", shopName);
                bundle.putString("ordersn", dataBean.getOrdersn() + "");
                bundle.putString("state", state);
                IntentUtil.startActivity(getActivity(), OrderObligationDetailsActivity.class, bundle);
            }
        });

        orderObligationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_cancel_order:  //取消订单
                        // Builds a two-button confirmation dialog; the left text only closes it,
                        // and the right text sends the cancel request.
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.style(R.style.Dialog).height(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .width(500).view(R.layout.dialog_tb_tip).setText(R.id.text_content,
                                "确定要取消订单吗？");
                        TextView textViewLeft = (TextView) builder.getView(R.id.text_left);
                        TextView textViewRight = (TextView) builder.getView(R.id.text_right);
                        CustomDialog dialog = builder.build();
                        textViewLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // The row's ordersn is read from the adapter's data when confirm is
                        // tapped, not when the dialog opens, and the dialog is closed right after
                        // the request is sent.
                        textViewRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //确认取消
                                gOrderPresenter.cancelOrder(orderObligationAdapter.getData().get(position).getOrdersn());
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;

                    case R.id.text_immediate_payment:  //立即支付
                        Bundle bundle = new Bundle();
                        // The order total and the order serial are passed as strings, the serial
                        // under the key orderId, with selectPayOrderType fixed at "1".
                        bundle.putString("totalPrice", orderObligationAdapter.getData().get(position).getTotal() + "");
                        bundle.putString("orderId", orderObligationAdapter.getData().get(position).getOrdersn() + "");
                        bundle.putString("selectPayOrderType", "1");
                        IntentUtil.startActivity(getActivity(), AwaitPayActivity.class, bundle);
                        break;
                }
            }
        });
    }


    GOrderListener gOrderListener = new GOrderListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // Only errors reported with method 0 go on to stop the indicators, roll back page and
            // update the list.
            if (method != 0) {
                // A failed cancel leaves the list and paging as they are.
                return;
            }
            recyclerView.setPullLoadMoreCompleted();
            // Undoes the page change of the failed request, so a failed page 2 leaves 1 and the
            // next load-more retries page 2.
            page--;
            orderObligationAdapter.loadMoreFail();
            // A failed first page leaves page at 0, so the list is emptied and an error view shown
            // whose tap starts a new refresh.
            if (page < 1) {
                orderObligationAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                orderObligationAdapter.setEmptyView(view);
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
            // With code 200, the first page replaces the list or shows the empty layout, and later
            // pages append rows or end load-more when none come back.
            if (code == 200) {
                if (page == 1) {
                    if (getMyOrderBean.getData().size() == 0) {
                        orderObligationAdapter.setNewData(new ArrayList<>());
                        orderObligationAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        orderObligationAdapter.setNewData(getMyOrderBean.getData());
                        orderObligationAdapter.loadMoreComplete();
                    }
                } else {
                    if (getMyOrderBean.getData().size() == 0) {
                        orderObligationAdapter.loadMoreEnd();
                    } else {
                        orderObligationAdapter.addData(getMyOrderBean.getData());
                        orderObligationAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A non-200 code does not change page; the first page falls back to the empty
                // layout and later pages end load-more.
                if (page == 1) {
                    orderObligationAdapter.setNewData(new ArrayList<>());
                    orderObligationAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    orderObligationAdapter.loadMoreEnd();
                }
            }
        }

        @Override
        public void cancelOrder(CancelGoodOrderBean cancelGoodOrderBean, int code) {
            super.cancelOrder(cancelGoodOrderBean, code);
            // Only code 200 acts: the server message is toasted and the list is reloaded through
            // the same refresh as onResume, so paging restarts at page 1.
            if (code == 200) {
                ToastUtils.show(cancelGoodOrderBean.getMessage());
                recyclerView.setRefreshing(true);
                recyclerView.refresh();
            }
        }
    };
}
