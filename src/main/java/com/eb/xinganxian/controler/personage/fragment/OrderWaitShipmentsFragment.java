/*
 * Shows the current user's orders in state "2" as a paged list, lets the user cancel one after a
 * confirmation dialog, and opens an order's details. Requests go through GOrderPresenter, and
 * results return to gOrderListener, which fills or extends the adapter according to the shared
 * page counter. onResume starts a pull-down refresh that resets page to 1. The adapter's load-more
 * callback raises page before each further request. A successful cancel starts the same refresh,
 * so the list is reloaded from page 1.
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
import com.eb.xinganxian.controler.order.OrderWaitShipmentsDetailsActivity;
import com.eb.xinganxian.controler.personage.adapter.OrderWaitShipmentsAdapter;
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

public class OrderWaitShipmentsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    OrderWaitShipmentsAdapter orderWaitShipmentsAdapter;

    GOrderPresenter gOrderPresenter;

    /**
     * Page last requested; a failed first page lowers it to 0, which the error handler uses to
     * decide to show the error view.
     */
    int page =1;

    /**
     * Sent unchanged as the state argument of every list request made here.
     */
    private String state = "2";

    /**
     * Receives every presenter result for this fragment and updates recyclerView and the adapter
     * created in recyclerView().
     */
    GOrderListener gOrderListener = new GOrderListener(){

        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // A failed cancel leaves the list and the page counter as they are.
            if (method != 0){
                return;
            }
            // Only reached for method 0, so here the spinner is stopped just for list requests.
            recyclerView.setPullLoadMoreCompleted();
            // Undoes the increment from onLoadMoreRequested so a retry asks for the same page;
            // e.g. page 3 fails, page drops to 2, and the retry raises it to 3 again.
            page--;
            orderWaitShipmentsAdapter.loadMoreFail();
            // page is below 1 only when the first page itself failed: the rows are cleared and a
            // tappable error view starts a new refresh, which sets page back to 1.
            if (page<1){
                orderWaitShipmentsAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null,false);
                orderWaitShipmentsAdapter.setEmptyView( view);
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
        public void getMyOrder(GetMyOrderBean getMyOrderBean, int code) {
            super.getMyOrder(getMyOrderBean, code);
            recyclerView.setPullLoadMoreCompleted();
            // On success, page 1 replaces the rows or shows the empty layout if none came; later
            // pages are appended, and an empty later page calls loadMoreEnd so no more pages are
            // requested.
            if (code == 200){
                if (page==1){
                    if (getMyOrderBean.getData().size()==0){
                        orderWaitShipmentsAdapter.setNewData(new ArrayList<>());
                        orderWaitShipmentsAdapter.setEmptyView(R.layout.layout_empty);
                    }else {
                        orderWaitShipmentsAdapter.setNewData(getMyOrderBean.getData());
                        orderWaitShipmentsAdapter.loadMoreComplete();
                    }
                }else {

                    if (getMyOrderBean.getData().size()==0){
                        orderWaitShipmentsAdapter.loadMoreEnd();
                    }else {
                        orderWaitShipmentsAdapter.addData(getMyOrderBean.getData());
                        orderWaitShipmentsAdapter.loadMoreComplete();
                    }
                }
            }else {
                // Any other code is treated like an empty result, and page keeps its value.
                if (page==1){
                    orderWaitShipmentsAdapter.setNewData(new ArrayList<>());
                    orderWaitShipmentsAdapter.setEmptyView(R.layout.layout_empty);
                }else {
                    orderWaitShipmentsAdapter.loadMoreEnd();
                }
            }
        }

        @Override
        public void cancelOrder(CancelGoodOrderBean cancelGoodOrderBean, int code) {
            super.cancelOrder(cancelGoodOrderBean, code);
            // Only a 200 shows the message and reloads from page 1; any other code shows nothing
            // here.
            if (code ==200){
                ToastUtils.show(cancelGoodOrderBean.getMessage());
                recyclerView.setRefreshing(true);
                recyclerView.refresh();

            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before recyclerView() wires the listeners that call it, and before any refresh
        // can run.
        gOrderPresenter = new GOrderPresenter(gOrderListener, getActivity());
        recyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads page 1, so the list is fetched again on return from another screen.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recyclerView(){
        orderWaitShipmentsAdapter = new OrderWaitShipmentsAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(orderWaitShipmentsAdapter);
        // The widget's bottom load-more is off and its onLoadMore below is empty; the adapter's
        // load-more listener does the paging.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1.
                page = 1;
                gOrderPresenter.getMyOrder(state,page+"");
            }

            @Override
            public void onLoadMore() {

            }
        });

        orderWaitShipmentsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the result handler knows which page it is;
                // returnErrorResult lowers it again on failure.
                page++;
                gOrderPresenter.getMyOrder(state,page+"");
            }
        },recyclerView.getRecyclerView());

        // A row tap and the adapter's order callback both open the details page with the keys
        // shopimages, shopName, ordersn and state.
        orderWaitShipmentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw adapter parameter returns Object items, hence the cast.
                GetMyOrderBean.DataBean dataBean = (GetMyOrderBean.DataBean) adapter.getData().get(position);
                String  shopimages = dataBean.getShopimages();
                String  shopName = dataBean.getShopname();
                Bundle bundle = new Bundle();
                bundle.putString("shopimages",shopimages);
                bundle.putString("shopName",shopName);
                // Appending "" gives the Bundle a String; a null order number becomes the text
                // "null".
                bundle.putString("ordersn",dataBean.getOrdersn()+"");
                bundle.putString("state",dataBean.getState());
                IntentUtil.startActivity(getActivity(),OrderWaitShipmentsDetailsActivity.class,bundle);

            }
        });

        orderWaitShipmentsAdapter.setOnItemOrderListener(new OrderWaitShipmentsAdapter.OnItemOrderListener() {
            @Override
            public void onItemClick(View view, int position) {
                GetMyOrderBean.DataBean dataBean = orderWaitShipmentsAdapter.getData().get(position);
                String  shopimages = dataBean.getShopimages();
                String  shopName = dataBean.getShopname();
                Bundle bundle = new Bundle();
                bundle.putString("shopimages",shopimages);
                bundle.putString("shopName",shopName);
                bundle.putString("ordersn",dataBean.getOrdersn()+"");
                bundle.putString("state",dataBean.getState());
                IntentUtil.startActivity(getActivity(),OrderWaitShipmentsDetailsActivity.class,bundle);
            }
        });

        orderWaitShipmentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){

                    // Cancelling needs confirmation; only the right-hand button sends the request,
                    // and the left one just closes the dialog.
                    case R.id.text_cancel_order:
                        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder
                                .style(R.style.Dialog)
                                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .width(500)
                                .view(R.layout.dialog_tb_tip)
                                .setText(R.id.text_content, "确定要取消订单吗？");

                        TextView textViewLeft = (TextView) builder.getView(R.id.text_left);
                        TextView textViewRight = (TextView) builder.getView(R.id.text_right);
                        final CustomDialog dialog = builder.build();

                        textViewLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        textViewRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order at the tapped position is read when the button is
                                // pressed; the answer arrives in cancelOrder, which reloads the
                                // list on success.
                                gOrderPresenter.cancelOrder(orderWaitShipmentsAdapter.getData().get(position).getOrdersn());
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
    }
}
