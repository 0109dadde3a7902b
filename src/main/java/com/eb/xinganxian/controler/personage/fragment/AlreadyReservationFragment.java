/*
 * Shows the user's reservations as a paged list, fetched through HomePresenter.getMyMake with "1"
 * as the first argument. Pull-to-refresh loads page 1, and the adapter's load-more loads later
 * pages. Each request handler sets or bumps the shared page counter before calling the presenter.
 * The HomeListener callbacks read that counter to decide whether to replace the list, append to
 * it, or show the empty or error layout. Tapping a row opens ReservationDetailActivity, and a
 * row's cancel button sends a cancel request that reloads page 1 on success.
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
import com.eb.xinganxian.data.model.bean.CancelMakeBean;
import com.eb.xinganxian.data.model.bean.MyMakeBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;

public class AlreadyReservationFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private HomePresenter homePresenter;
    private MyReservationAdapter myReservationAdapter;
    List<MyMakeBean.DataBean> myMakeBeanList;

    private int pagePosition;
    /**
     * Page number of the last request sent; the callbacks compare it with 1 to tell a refresh
     * answer from a load-more answer.
     */
    int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_reservation;
    }

    @Override
    protected void initData() {
        super.initData();

        // The presenter delivers results to homeListener, a field that is already initialized when
        // initData runs.
        homePresenter = new HomePresenter(homeListener);

        recyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the spinner and runs onRefresh, so the list reloads from page 1 each time the
        // fragment resumes, for example after coming back from the detail screen.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recyclerView() {

        myMakeBeanList = new ArrayList<>();
        myReservationAdapter = new MyReservationAdapter(getActivity(), myMakeBeanList);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(myReservationAdapter);
        // Turns off the view's own pull-up loading, so later pages are driven only by the
        // adapter's load-more listener.
        recyclerView.setPushRefreshEnable(false);

        //下拉刷新
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Resetting to 1 makes returnMyMakeBean replace the list rather than append to it.
                page = 1;
                homePresenter.getMyMake("1", String.valueOf(page));

            }

            @Override
            public void onLoadMore() {
            }
        });

        // 上拉加载
        myReservationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Incremented before the request; on failure returnErrorResult steps it back, so 2
                // returns to 1 and the next load-more asks for page 2 again.
                page++;
                //更新数据
                homePresenter.getMyMake("1", String.valueOf(page));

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
                // serverId is taken from the first entry of the row's shop service list.
                bundle.putString("serverId", myReservationAdapter.getData().get(position).getShopServiceList().get(0).getSerId()+"");

                IntentUtil.startActivity(getActivity(), ReservationDetailActivity.class, bundle);

            }
        });

        // 点击子items
        myReservationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {

                    case R.id.tv_quxiao:
                        // The dialog stays up until cancelMake or returnErrorResult dismisses it.
                        startLoadingDialog();
                        homePresenter.cancelMake(myReservationAdapter.getData().get(position).getOrdersn());
                        break;

                }

            }
        });
    }

    HomeListener homeListener = new HomeListener() {

        @Override
        public void returnErrorResult(String errorMsg, int Method, int errorCode) {
            super.returnErrorResult(errorMsg, Method, errorCode);

            stopLoadingDialog();

            // Only errors reported with Method 1 touch the list; for any other Method, only the
            // loading dialog is closed.
            if (Method == 1) {

                recyclerView.setPullLoadMoreCompleted();
                page--;
                myReservationAdapter.loadMoreFail();

                // page drops below 1 only when a refresh failed: 1 becomes 0, so the list is
                // cleared and the error layout is shown, and tapping that layout refreshes, which
                // sets page back to 1.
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
        }

        @Override
        public void returnMyMakeBean(MyMakeBean myMake, int resultCode) {
            super.returnMyMakeBean(myMake, resultCode);

            recyclerView.setPullLoadMoreCompleted();

            if (resultCode == 200){

                // Page 1 answers a refresh, so the data replaces the list, and an empty first page
                // shows the empty layout.
                if (page == 1) {

                    if(myMake.getData().size() == 0){

                        myReservationAdapter.setNewData(new ArrayList<MyMakeBean.DataBean>());
                        myReservationAdapter.setEmptyView(R.layout.layout_empty);

                    } else{

                        myReservationAdapter.setNewData(myMake.getData());
                        myReservationAdapter.loadMoreComplete();

                    }

                } else {

                    // An empty later page marks the end of the list through loadMoreEnd.
                    if (myMake.getData().size() == 0) {

                        myReservationAdapter.loadMoreEnd();

                    } else {

                        myReservationAdapter.addData(myMake.getData());
                        myReservationAdapter.loadMoreComplete();

                    }
                }
            } else {

                // A non-200 code on the first page shows the empty layout, not the error layout;
                // on a later page it ends loading.
                if (page == 1){

                    myReservationAdapter.setNewData(new ArrayList<MyMakeBean.DataBean>());
                    myReservationAdapter.setEmptyView(R.layout.layout_empty);

                } else {

                    myReservationAdapter.loadMoreEnd();

                }

            }
        }

        @Override
        public void cancelMake(CancelMakeBean cancelMake, int resultCode) {
            super.cancelMake(cancelMake, resultCode);

            stopLoadingDialog();

            // The server message is shown whatever the result code is.
            ToastUtils.show(cancelMake.getMessage());

            if (resultCode == 200){

                // On success the list is fetched again from page 1 so it reflects the
                // cancellation.
                recyclerView.setRefreshing(true);
                recyclerView.refresh();

            }

        }
    };
}
