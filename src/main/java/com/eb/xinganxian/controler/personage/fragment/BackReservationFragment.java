/*
 * Shows the user's reservations fetched through HomePresenter.getMyMake with "3" as the first
 * argument, as a paged list. Pull-to-refresh loads page 1, and the adapter's load-more fetches
 * later pages. Both update the shared page counter before the request, and the HomeListener
 * callbacks use that counter to choose between replacing, appending, or showing the empty or error
 * layout. Tapping a row opens ReservationDetailActivity with the row's order fields, and rows have
 * no cancel action here.
 */
package com.eb.xinganxian.controler.personage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.ReservationDetailActivity;
import com.eb.xinganxian.controler.personage.adapter.MyReservationAdapter;
import com.eb.xinganxian.data.model.bean.MyMakeBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

public class BackReservationFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private HomePresenter homePresenter;
    private MyReservationAdapter myReservationAdapter;
    List<MyMakeBean.DataBean> myMakeBeanList;

    private int pagePosition;
    /**
     * Page number of the last request sent; the callbacks treat 1 as a refresh and anything higher
     * as a load-more.
     */
    int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_reservation;
    }

    @Override
    protected void initData() {
        super.initData();

        homePresenter = new HomePresenter(homeListener);

        recyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the spinner and runs onRefresh, so each resume reloads the list from page 1.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recyclerView() {

        myMakeBeanList = new ArrayList<>();
        myReservationAdapter = new MyReservationAdapter(getActivity(), myMakeBeanList);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(myReservationAdapter);
        // Pull-up loading on the view is off; later pages come only from the adapter's load-more
        // listener.
        recyclerView.setPushRefreshEnable(false);

        //下拉刷新
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Resetting to 1 makes the callback replace the list instead of appending.
                page = 1;
                homePresenter.getMyMake("3", String.valueOf(page));

            }

            @Override
            public void onLoadMore() {
            }
        });

        // 上拉加载
        myReservationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Incremented before the request; a failure steps it back, so a failed page 3
                // leaves page at 2 and the retry asks for page 3 again.
                page++;
                //更新数据
                homePresenter.getMyMake("3", String.valueOf(page));

            }
        }, recyclerView.getRecyclerView());

        // 点击item
        myReservationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("ordersn", myReservationAdapter.getData().get(position).getOrdersn());
                bundle.putString("statue", myReservationAdapter.getData().get(position).getState());
                bundle.putString("makeId", myReservationAdapter.getData().get(position).getMakeId()+"");
                // serverId comes from the first entry of the row's shop service list.
                bundle.putString("serverId", myReservationAdapter.getData().get(position).getShopServiceList().get(0).getSerId()+"");

                IntentUtil.startActivity(getActivity(), ReservationDetailActivity.class, bundle);

            }
        });

    }

    HomeListener homeListener = new HomeListener() {

        @Override
        public void returnErrorResult(String errorMsg, int Method, int errorCode) {
            super.returnErrorResult(errorMsg, Method, errorCode);

            // Every error is handled here, with no check on Method.
            recyclerView.setPullLoadMoreCompleted();
            page--;
            myReservationAdapter.loadMoreFail();

            // Only a failed refresh gets here (1 becomes 0), so the list is cleared and the error
            // layout is shown, and tapping that layout refreshes, which sets page back to 1.
            if (page < 1) {

                //清除数据
                myReservationAdapter.setNewData(new ArrayList<MyMakeBean.DataBean>());

                //设置空布局
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                myReservationAdapter.setEmptyView(view);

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
        public void returnMyMakeBean(MyMakeBean myMake, int resultCode) {
            super.returnMyMakeBean(myMake, resultCode);

            recyclerView.setPullLoadMoreCompleted();

            if (resultCode == 200){

                // A page-1 answer replaces the list, and an empty one shows the empty layout.
                if (page == 1) {

                    if(myMake.getData().size() == 0){

                        myReservationAdapter.setNewData(new ArrayList<MyMakeBean.DataBean>());
                        myReservationAdapter.setEmptyView(R.layout.layout_empty);

                    } else{

                        myReservationAdapter.setNewData(myMake.getData());
                        myReservationAdapter.loadMoreComplete();

                    }

                } else {

                    // An empty later page ends load-more via loadMoreEnd.
                    if (myMake.getData().size() == 0) {

                        myReservationAdapter.loadMoreEnd();

                    } else {

                        myReservationAdapter.addData(myMake.getData());
                        myReservationAdapter.loadMoreComplete();

                    }
                }
            } else {

                // A non-200 first page shows the empty layout; a non-200 later page ends loading.
                if (page == 1){

                    myReservationAdapter.setNewData(new ArrayList<MyMakeBean.DataBean>());
                    myReservationAdapter.setEmptyView(R.layout.layout_empty);

                } else {

                    myReservationAdapter.loadMoreEnd();

                }

            }
        }
    };
}
