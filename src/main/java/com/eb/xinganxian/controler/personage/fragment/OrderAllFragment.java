/*
 * Shows the user's orders in a pull-to-refresh list that pages through results, and turns taps on
 * an order or its buttons into new screens or server calls. Every request goes through
 * GOrderPresenter, whose results come back to the gOrderListener field. That listener fills the
 * OrderAllAdapter, keeps the paging state and the empty or error view, and reloads the list after
 * a successful cancel or receipt confirmation. The page counter is shared: refresh sets it to 1,
 * load-more raises it before requesting, and a failed list request steps it back. The list reloads
 * from page 1 on each onResume, so it also shows changes made on the screens it opens.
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
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.common.ImmediateEvaluationActivity;
import com.eb.xinganxian.controler.order.ApplyReturnsRefundActivity;
import com.eb.xinganxian.controler.order.CheckLogisticsActivity;
import com.eb.xinganxian.controler.order.OrderCancelDetailsActivity;
import com.eb.xinganxian.controler.order.OrderCompletedDetailsActivity;
import com.eb.xinganxian.controler.order.OrderObligationDetailsActivity;
import com.eb.xinganxian.controler.order.OrderWaitReceivingDetailsActivity;
import com.eb.xinganxian.controler.order.OrderWaitShipmentsDetailsActivity;
import com.eb.xinganxian.controler.personage.adapter.OrderAllAdapter;
import com.eb.xinganxian.data.model.bean.AffirmGoodOrderBean;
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

public class OrderAllFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    /**
     * Number of the page last requested, sent as a string, with 1 as the first page. Both the
     * refresh and load-more listeners write it before calling the presenter, and the error
     * callback reads it to tell a failed load-more from a failed first load.
     */
    int page = 1;
    /**
     * Filter value sent unchanged with every order request; nothing in this class changes it.
     */
    private String state = "0";


    OrderAllAdapter orderAllAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        super.initData();
        gOrderPresenter = new GOrderPresenter(gOrderListener, getActivity());
        recyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the spinner and triggers onRefresh, which resets page to 1, so coming back from
        // any screen this fragment opens reloads the first page.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    /**
     * Built in initData; holds gOrderListener, to which every getMyOrder, cancelOrder and
     * affirmOrder result is delivered.
     */
    GOrderPresenter gOrderPresenter;

    private void recyclerView() {
        orderAllAdapter = new OrderAllAdapter(getActivity(), new ArrayList<GetMyOrderBean.DataBean>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(orderAllAdapter);
        // Pull-up loading on the recycler widget is off. Further pages come from the adapter's
        // load-more listener registered below, so onLoadMore here has nothing to do.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, so the getMyOrder callback sees page == 1 and
                // replaces the whole list rather than appending.
                page = 1;
                gOrderPresenter.getMyOrder(state, page + "");
            }

            @Override
            public void onLoadMore() {

            }
        });
        //加载更多监听
        orderAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the callback appends the result. If the request
                // fails, returnErrorResult lowers it again, e.g. 3 becomes 4 and then 3.
                page++;
                gOrderPresenter.getMyOrder(state, page + "");
            }
        }, recyclerView.getRecyclerView());
        // Tapping a row opens the details screen that matches the order's state string. States 1,
        // 2 and 3 each have their own screen, 4 and 5 share the completed screen and differ only
        // by orderState, and any other value opens the cancelled-order screen. Every screen gets
        // the shop image, shop name, order number, state and order id.
        orderAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("shopimages", orderAllAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", orderAllAdapter.getData().get(position).getShopname());
                bundle.putString("ordersn", orderAllAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", orderAllAdapter.getData().get(position).getState());
                bundle.putString("orderId", orderAllAdapter.getData().get(position).getOrderId());
                if (orderAllAdapter.getData().get(position).getState().equals("1")) {
                    //待付款
                    IntentUtil.startActivity(getActivity(), OrderObligationDetailsActivity.class, bundle);
                } else if (orderAllAdapter.getData().get(position).getState().equals("2")) {
                    //待发货
                    IntentUtil.startActivity(getActivity(), OrderWaitShipmentsDetailsActivity.class, bundle);
                } else if (orderAllAdapter.getData().get(position).getState().equals("3")) {
                    //待收货
                    bundle.putString("Freightsn", orderAllAdapter.getData().get(position).getFreightSn());
                    bundle.putString("FreightCompany", orderAllAdapter.getData().get(position).getFreightCompanyName());
                    // Only this branch adds the freight number and carrier name to the bundle.
                    IntentUtil.startActivity(getActivity(), OrderWaitReceivingDetailsActivity.class, bundle);
                } else if (orderAllAdapter.getData().get(position).getState().equals("4")) {
                    //已完成
                    bundle.putString("orderState", "4");
                    IntentUtil.startActivity(getActivity(), OrderCompletedDetailsActivity.class, bundle);
                } else if (orderAllAdapter.getData().get(position).getState().equals("5")) {
                    bundle.putString("orderState", "5");
                    IntentUtil.startActivity(getActivity(), OrderCompletedDetailsActivity.class, bundle);
                } else {//取消
                    IntentUtil.startActivity(getActivity(), OrderCancelDetailsActivity.class, bundle);
                }
            }
        });
        // Same routing as the row click, fired by the adapter's own order listener, so both paths
        // open the same screen for a given order.
        orderAllAdapter.setOnItemOrderListener(new OrderAllAdapter.OnItemOrderListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("shopimages", orderAllAdapter.getData().get(position).getShopimages());
                bundle.putString("shopName", orderAllAdapter.getData().get(position).getShopname());
                bundle.putString("ordersn", orderAllAdapter.getData().get(position).getOrdersn());
                bundle.putString("state", orderAllAdapter.getData().get(position).getState());
                bundle.putString("orderId", orderAllAdapter.getData().get(position).getOrderId());
                if (orderAllAdapter.getData().get(position).getState().equals("1")) {
                    //待付款
                    IntentUtil.startActivity(getActivity(), OrderObligationDetailsActivity.class, bundle);
                } else if (orderAllAdapter.getData().get(position).getState().equals("2")) {
                    //待发货
                    IntentUtil.startActivity(getActivity(), OrderWaitShipmentsDetailsActivity.class, bundle);
                } else if (orderAllAdapter.getData().get(position).getState().equals("3")) {
                    //待收货
                    bundle.putString("Freightsn", orderAllAdapter.getData().get(position).getFreightSn());
                    bundle.putString("FreightCompany", orderAllAdapter.getData().get(position).getFreightCompanyName());
                    IntentUtil.startActivity(getActivity(), OrderWaitReceivingDetailsActivity.class, bundle);
                } else if (orderAllAdapter.getData().get(position).getState().equals("4")) {
                    //已完成
                    bundle.putString("orderState", "4");
                    IntentUtil.startActivity(getActivity(), OrderCompletedDetailsActivity.class, bundle);
                } else if (orderAllAdapter.getData().get(position).getState().equals("5")) {
                    bundle.putString("orderState", "5");
                    IntentUtil.startActivity(getActivity(), OrderCompletedDetailsActivity.class, bundle);
                } else {
                    IntentUtil.startActivity(getActivity(), OrderCancelDetailsActivity.class, bundle);
                }
            }
        });
        // Handles the action buttons inside a row. position is final because the dialog click
        // handlers read it later, when the user confirms.
        orderAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.text_immediate_payment:    //立即付款
                        Bundle bundle = new Bundle();
                        // The total is turned into a string by concatenation. The value stored
                        // under orderId is the order number from getOrdersn, and
                        // selectPayOrderType is fixed at 1.
                        bundle.putString("totalPrice", orderAllAdapter.getData().get(position).getTotal() + "");
                        bundle.putString("orderId", orderAllAdapter.getData().get(position).getOrdersn() + "");
                        bundle.putString("selectPayOrderType", "1");
                        IntentUtil.startActivity(getActivity(), AwaitPayActivity.class, bundle);
                        break;
                    case R.id.text_cancel_order:      //取消订单
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.style(R.style.Dialog)
                                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .width(500)
                                .view(R.layout.dialog_tb_tip)
                                .setText(R.id.text_content, "确定要取消订单吗？");
                        TextView textViewLeft = (TextView) builder.getView(R.id.text_left);
                        TextView textViewRight = (TextView) builder.getView(R.id.text_right);
                        // The two buttons are looked up on the builder before build() so their
                        // listeners can be attached. The right button confirms and the left one
                        // only closes the dialog.
                        final CustomDialog dialog = builder.build();
                        textViewLeft.setOnClickListener(new View.OnClickListener() {//取消

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        textViewRight.setOnClickListener(new View.OnClickListener() {//确定
                            @Override
                            public void onClick(View v) {
                                // Sends the cancel request. The list is not changed here; it
                                // reloads from page 1 when cancelOrder reports code 200.
                                gOrderPresenter.cancelOrder(orderAllAdapter.getData().get(position).getOrdersn());
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.text_apply_after_sales:  //申请退换货
                        GetMyOrderBean.DataBean GetMyOrderDataBean = orderAllAdapter.getData().get(position);
                        Bundle bundle1 = new Bundle();
                        // The whole order bean is passed serialized, so the return screen receives
                        // its goods together with the rest of the order.
                        bundle1.putSerializable("GetMyOrderDataBean", GetMyOrderDataBean);
                        IntentUtil.startActivity(getActivity(), ApplyReturnsRefundActivity.class, bundle1);
                        break;
                    case R.id.text_check_logistics: //查看物流
                        Bundle bundle2 = new Bundle();
                        // Builds a tracking page address from the carrier name converted by
                        // AppDataConfig.pinyin and from the freight number, and passes it to
                        // CheckLogisticsActivity under the key url.
                        bundle2.putString("url", "https://m.kuaidi100.com/index_all.html?type=" + AppDataConfig.pinyin(orderAllAdapter.getData().get(position).getFreightCompanyName()) + "&postid=" + orderAllAdapter.getData().get(position).getFreightSn());
                        IntentUtil.startActivity(getActivity(), CheckLogisticsActivity.class, bundle2);
                        break;
                    case R.id.text_confirm_receiving: //确认收货
                        CustomDialog.Builder builder1 = new CustomDialog.Builder(getActivity());
                        builder1.style(R.style.Dialog)
                                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .width(500)
                                .view(R.layout.dialog_tb_tip)
                                .setText(R.id.text_content, "是否确定收货？");
                        TextView textViewLeft1 = (TextView) builder1.getView(R.id.text_left);
                        TextView textViewRight1 = (TextView) builder1.getView(R.id.text_right);
                        final CustomDialog dialog1 = builder1.build();
                        textViewLeft1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });
                        textViewRight1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirms receipt by order number. affirmOrder then shows the
                                // server message and reloads the list on success.
                                gOrderPresenter.affirmOrder(orderAllAdapter.getData().get(position).getOrdersn() + "");
                                dialog1.dismiss();
                            }
                        });
                        dialog1.show();
                        break;
                    case R.id.text_immediately_evaluate: //立即评论
                        // Reads the row from the adapter given to the callback, which is the same
                        // orderAllAdapter used by the other cases.
                        GetMyOrderBean.DataBean dataBean = (GetMyOrderBean.DataBean) adapter.getData().get(position);
                        String shopimages = dataBean.getShopimages();
                        String shopName = dataBean.getShopname();
                        String shopId = dataBean.getShopId();
                        String ordersn = dataBean.getOrdersn();
                        Bundle bundle_ = new Bundle();
                        StringBuffer goodsIds_ = new StringBuffer();
                        // Joins the goods ids with a comma after each one. For ids 12 and 30 the
                        // buffer holds "12,30," and the next step drops the last character to give
                        // "12,30". An order with no goods leaves the buffer empty, so an empty
                        // string is passed.
                        for (int i = 0; i < dataBean.getGoods().size(); i++) {
                            goodsIds_.append(dataBean.getGoods().get(i).getGoodsId() + ",");
                        }
                        bundle_.putString("goodsId",goodsIds_.length() != 0 ? goodsIds_.deleteCharAt(goodsIds_.length() - 1).toString():"");
                        bundle_.putString("shopId", shopId + "");
                        bundle_.putString("ordersn", ordersn + "");
                        bundle_.putString("shopName", shopName);
                        // Only the first comma-separated entry of shopimages is passed as the shop
                        // image.
                        bundle_.putString("shopimages", shopimages.split(",").length > 0 ? shopimages.split(",")[0] : "");
                        IntentUtil.startActivity(getActivity(), ImmediateEvaluationActivity.class, bundle_);
                        break;
                }
            }
        });
    }

    /**
     * Receives presenter results for this fragment. Each list callback first stops the refresh and
     * load-more indicators.
     */
    GOrderListener gOrderListener = new GOrderListener() {
        @Override
        public void returnErrorResult(String message, int type, int resultCode) {
            super.returnErrorResult(message, type, resultCode);
            recyclerView.setPullLoadMoreCompleted();
            if (type != 0) {
                // A failed cancel or confirm of receipt leaves the list and paging as they are.
                return;
            }
            // Undoes the page step of the failed request. A failed load-more of page 4 leaves page
            // at 3 and marks load-more as failed so the adapter can retry. A failed refresh turns
            // 1 into 0, which the next check catches.
            page--;
            orderAllAdapter.loadMoreFail();
            // Only a failed first page gets here. The list is cleared and an error view is shown;
            // tapping it refreshes, and onRefresh sets page back to 1.
            if (page < 1) {
                orderAllAdapter.setNewData(new ArrayList<GetMyOrderBean.DataBean>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                orderAllAdapter.setEmptyView(view);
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
        public void getMyOrder(GetMyOrderBean getMyOrderBean, int resultCode) {
            super.getMyOrder(getMyOrderBean, resultCode);
            recyclerView.setPullLoadMoreCompleted();
            // With code 200 the first page replaces the data, or shows the empty layout if it
            // holds no orders. A later page is appended, and an empty later page ends load-more.
            if (resultCode == 200) {
                if (page == 1) {
                    if (getMyOrderBean.getData().size() == 0) {
                        orderAllAdapter.setNewData(new ArrayList<GetMyOrderBean.DataBean>());
                        orderAllAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        orderAllAdapter.setNewData(getMyOrderBean.getData());
                        orderAllAdapter.loadMoreComplete();
                    }
                } else {
                    if (getMyOrderBean.getData().size() == 0) {
                        orderAllAdapter.loadMoreEnd();
                    } else {
                        orderAllAdapter.addData(getMyOrderBean.getData());
                        orderAllAdapter.loadMoreComplete();
                    }
                }
            } else {
                // Any other code counts as no data: the empty view for the first page, otherwise
                // the end of load-more, with page left as it is.
                if (page == 1) {
                    orderAllAdapter.setNewData(new ArrayList<GetMyOrderBean.DataBean>());
                    orderAllAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    orderAllAdapter.loadMoreEnd();
                }
            }

        }

        @Override
        public void affirmOrder(AffirmGoodOrderBean affirmGoodOrderBean, int resultCode) {
            super.affirmOrder(affirmGoodOrderBean, resultCode);
            // Both outcomes show the server message; only 200 reloads the list so the order shows
            // its new state.
            if (resultCode == 200) {
                ToastUtils.show(affirmGoodOrderBean.getMessage());
                recyclerView.setRefreshing(true);
                recyclerView.refresh();
            } else {
                ToastUtils.show(affirmGoodOrderBean.getMessage());
            }
        }

        @Override
        public void cancelOrder(CancelGoodOrderBean cancelGoodOrderBean, int resultCode) {
            super.cancelOrder(cancelGoodOrderBean, resultCode);
            // Only a successful cancel shows the message and reloads the list from page 1.
            if (resultCode == 200) {
                ToastUtils.show(cancelGoodOrderBean.getMessage());
                recyclerView.setRefreshing(true);
                recyclerView.refresh();
            }
        }
    };
}
