/*
 * Shows the current user's orders in state "3" as a paged list, lets the user confirm receipt of
 * an order, and opens an order's details or a parcel-tracking page. Every request goes through
 * GOrderPresenter, and its results come back to gOrderListener, which fills or extends the adapter
 * according to the shared page counter. A pull-down refresh, which onResume also starts, resets
 * page to 1. The adapter's load-more callback raises page by one before each further request. A
 * successful confirm starts the same refresh, so the list is reloaded from page 1.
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
import com.eb.xinganxian.controler.order.CheckLogisticsActivity;
import com.eb.xinganxian.controler.order.OrderWaitReceivingDetailsActivity;
import com.eb.xinganxian.controler.personage.adapter.OrderWaitReceivingAdapter;
import com.eb.xinganxian.data.model.bean.AffirmGoodOrderBean;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.eb.xinganxian.data.process.goodorder.GOrderListener;
import com.eb.xinganxian.data.process.goodorder.GOrderPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.CustomDialog;

public class OrderWaitReceivingFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    OrderWaitReceivingAdapter orderWaitReceivingAdapter;

    GOrderPresenter gOrderPresenter;

    /**
     * Number of the page last requested; 1 is the first page, and the error handler can lower it
     * to 0 to mark that the first page itself failed.
     */
    int page =1;

    /**
     * Sent unchanged as the state argument of every getMyOrder request made here.
     */
    private String state = "3";

    /**
     * Receives every presenter result for this fragment and touches recyclerView and the adapter,
     * so it relies on recyclerView() having created the adapter before any result arrives.
     */
    GOrderListener gOrderListener = new GOrderListener(){

        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // The refresh spinner is stopped for any failed call, before the method check below.
            recyclerView.setPullLoadMoreCompleted();
            if (method != 0){
                // A failed confirm of receipt leaves the list and paging as they are.
                return;
            }
            // Undoes the increment made by onLoadMoreRequested so a retry asks for the same page
            // again; e.g. page 2 fails, page drops to 1, loadMoreFail offers a retry, and the
            // retry raises it to 2 again.
            page--;
            orderWaitReceivingAdapter.loadMoreFail();
            // Only a failed first page gets here (1 drops to 0): the rows are cleared and an error
            // view is shown, and tapping it starts a refresh that sets page back to 1.
            if (page<1){
                orderWaitReceivingAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null,false);
                orderWaitReceivingAdapter.setEmptyView( view);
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
            // On success, page 1 replaces the rows and later pages are appended; an empty later
            // page calls loadMoreEnd, so the adapter stops asking for more.
            if (code == 200){
                if (page==1){
                    if (getMyOrderBean.getData().size()==0){
                        orderWaitReceivingAdapter.setNewData(new ArrayList<>());
                        // An empty first page shows the empty layout instead of rows.
                        orderWaitReceivingAdapter.setEmptyView(R.layout.layout_empty);
                    }else {
                        orderWaitReceivingAdapter.setNewData(getMyOrderBean.getData());
                        orderWaitReceivingAdapter.loadMoreComplete();
                    }
                }else {

                    if (getMyOrderBean.getData().size()==0){
                        orderWaitReceivingAdapter.loadMoreEnd();
                    }else {
                        orderWaitReceivingAdapter.addData(getMyOrderBean.getData());
                        orderWaitReceivingAdapter.loadMoreComplete();
                    }

                }
            }else {
                // Any other code is treated like an empty result, and page keeps its value here,
                // unlike in returnErrorResult.
                if (page==1){
                    orderWaitReceivingAdapter.setNewData(new ArrayList<>());
                    orderWaitReceivingAdapter.setEmptyView(R.layout.layout_empty);
                }else {
                    orderWaitReceivingAdapter.loadMoreEnd();
                }
            }
        }

        @Override
        public void affirmOrder(AffirmGoodOrderBean affirmGoodOrderBean, int code) {
            super.affirmOrder(affirmGoodOrderBean, code);
            // The server message is shown whether or not the confirm succeeded; only a 200 reloads
            // the list from page 1.
            if (code ==200){
                ToastUtils.show(affirmGoodOrderBean.getMessage());
                recyclerView.setRefreshing(true);
                recyclerView.refresh();
            }else {
                ToastUtils.show(affirmGoodOrderBean.getMessage());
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

        // The presenter has to exist before the first refresh or load-more, since onRefresh and
        // onLoadMoreRequested call it directly.
        gOrderPresenter = new GOrderPresenter(gOrderListener, getActivity());
        recyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 every time the fragment resumes, so the list is fetched again on return
        // from another screen.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recyclerView(){
        orderWaitReceivingAdapter = new OrderWaitReceivingAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(orderWaitReceivingAdapter);
        // Turns off the widget's own bottom load-more, whose onLoadMore below is empty; paging is
        // driven by the adapter's load-more listener, while pull-down refresh stays on.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, whatever page was reached before.
                page = 1;
                gOrderPresenter.getMyOrder(state,page+"");
            }

            @Override
            public void onLoadMore() {

            }
        });

        orderWaitReceivingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, so the result handlers know which page the
                // answer belongs to; a failure lowers it again.
                page++;
                gOrderPresenter.getMyOrder(state,page+"");
            }
        },recyclerView.getRecyclerView());

        // A row tap and the adapter's own order callback both open the same details page with the
        // same Bundle keys.
        orderWaitReceivingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The raw BaseQuickAdapter parameter returns Object items, hence the cast to the
                // row type.
                GetMyOrderBean.DataBean dataBean = (GetMyOrderBean.DataBean) adapter.getData().get(position);
                String  shopimages = dataBean.getShopimages();
                String  shopName = dataBean.getShopname();
                Bundle bundle = new Bundle();
                bundle.putString("shopimages",shopimages);
                bundle.putString("shopName",shopName);
                // Appending "" turns the order number into a String whatever its type; a null
                // value becomes the text "null".
                bundle.putString("ordersn",dataBean.getOrdersn()+"");
                bundle.putString("orderId",dataBean.getOrderId());
                bundle.putString("state",dataBean.getState());
                bundle.putString("Freightsn",dataBean.getFreightSn());
                bundle.putString("FreightCompany",dataBean.getFreightCompanyName());
                IntentUtil.startActivity(getActivity(),OrderWaitReceivingDetailsActivity.class,bundle);

            }
        });

        orderWaitReceivingAdapter.setOnItemOrderListener(new OrderWaitReceivingAdapter.OnItemOrderListener() {
            @Override
            public void onItemClick(View view, int position) {
                GetMyOrderBean.DataBean dataBean = orderWaitReceivingAdapter.getData().get(position);
                String  shopimages = dataBean.getShopimages();
                String  shopName = dataBean.getShopname();
                Bundle bundle = new Bundle();
                bundle.putString("shopimages",shopimages);
                bundle.putString("shopName",shopName);
                bundle.putString("ordersn",dataBean.getOrdersn()+"");
                bundle.putString("orderId",dataBean.getOrderId());
                bundle.putString("state",dataBean.getState());
                bundle.putString("Freightsn",dataBean.getFreightSn());
                bundle.putString("FreightCompany",dataBean.getFreightCompanyName());
                IntentUtil.startActivity(getActivity(),OrderWaitReceivingDetailsActivity.class,bundle);
            }
        });

        orderWaitReceivingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.text_check_logistics:
                        Bundle bundle = new Bundle();
                        // The tracking URL carries the carrier name, converted by
                        // AppDataConfig.pinyin, as type and the freight number as postid, and
                        // CheckLogisticsActivity is given it to show.
                        bundle.putString("url","https://m.kuaidi100.com/index_all.html?type="+ AppDataConfig.pinyin(orderWaitReceivingAdapter.getData().get(position).getFreightCompanyName())+"&postid="+orderWaitReceivingAdapter.getData().get(position).getFreightSn());
                        IntentUtil.startActivity(getActivity(),CheckLogisticsActivity.class,bundle);
                        break;
                    case R.id.text_confirm_receiving:
                        // Confirming receipt asks first; only the right-hand button sends the
                        // request, and the left one just closes the dialog.
                        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder
                                .style(R.style.Dialog)
                                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .width(500)
                                .view(R.layout.dialog_tb_tip)
                                .setText(R.id.text_content, "是否确定收货？");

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
                                // The order is read at the tapped position when the button is
                                // pressed; the answer arrives in affirmOrder, which reloads the
                                // list on success.
                                gOrderPresenter.affirmOrder(orderWaitReceivingAdapter.getData().get(position).getOrdersn()+"");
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
