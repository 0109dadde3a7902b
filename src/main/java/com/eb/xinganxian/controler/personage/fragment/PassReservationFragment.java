/*
 * Shows the user's reservations of type "2" as a paged list and opens the detail or evaluation
 * screens from its rows. Each resume starts a refresh: page is reset to 1 and
 * HomePresenter.getMyMake is called, while the adapter's load-more listener increments page and
 * requests the next one. The results come back through homeListener, which uses the shared page
 * field to decide whether to replace the list, append to it, end paging or show the empty or error
 * view.
 */
package com.eb.xinganxian.controler.personage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.MakeImmediateEvaluationActivity;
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

public class PassReservationFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    private HomePresenter homePresenter;
    private MyReservationAdapter myReservationAdapter;
    List<MyMakeBean.DataBean> myMakeBeanList;
    private int pagePosition;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_reservation;
    }

    @Override
    protected void initData() {
        super.initData();
        // homeListener is a field initializer, so it already exists when initData passes it to the
        // presenter.
        homePresenter = new HomePresenter(homeListener);
        recyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh() fires the onRefresh callback below, so every return to this fragment, for
        // example from the detail or evaluation screen, reloads page 1.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recyclerView() {
        myMakeBeanList = new ArrayList<>();
        myReservationAdapter = new MyReservationAdapter(getActivity(), myMakeBeanList);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(myReservationAdapter);
        // Pull-up loading of the view itself is turned off, so paging is driven by the adapter's
        // load-more listener and the view's onLoadMore stays empty.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting page here lets returnMyMakeBean treat the reply as a first page and
                // replace the whole list.
                page = 1;
                homePresenter.getMyMake("2", String.valueOf(page));
            }

            @Override
            public void onLoadMore() {

            }
        });
        myReservationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // page moves forward before the request; if it fails, returnErrorResult moves it
                // back, so going from 2 to 3 and failing leaves 2 and the retry asks for page 3
                // again.
                page++;
                homePresenter.getMyMake("2", String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());

        myReservationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Values are read from the adapter's current data; the row must have at least one
                // shop service, or the get(0) call throws.
                bundle.putString("ordersn", myReservationAdapter.getData().get(position).getOrdersn());
                bundle.putString("statue", myReservationAdapter.getData().get(position).getState());
                bundle.putString("makeId", myReservationAdapter.getData().get(position).getMakeId() + "");
                bundle.putString("serverId", myReservationAdapter.getData().get(position).getShopServiceList().get(0).getSerId() + "");
                IntentUtil.startActivity(getActivity(), ReservationDetailActivity.class, bundle);
            }
        });

        myReservationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // This child view opens the evaluation screen with the shop, order and first
                    // service of the clicked row.
                    case R.id.tv_quxiao:
                        //evaluation
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceId", myReservationAdapter.getData().get(position).getShopServiceList().get(0).getSerId() + "");
                        bundle.putString("shopId", myReservationAdapter.getData().get(position).getShopId() + "");
                        bundle.putString("ordersn", myReservationAdapter.getData().get(position).getOrdersn());
                        bundle.putString("serverName", myReservationAdapter.getData().get(position).getShopServiceList().get(0).getSerName());
                        bundle.putString("serverImg", myReservationAdapter.getData().get(position).getShopServiceList().get(0).getSerimages());

                        IntentUtil.startActivity(getActivity(), MakeImmediateEvaluationActivity.class, bundle);
                        break;


                }
            }
        });


    }

    /**
     * page is shared by the refresh callback, the load-more callback and both result callbacks
     * below.
     */
    int page = 1;
    HomeListener homeListener = new HomeListener() {


        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            recyclerView.setPullLoadMoreCompleted();
            // On a failed first-page load page drops from 1 to 0, which takes the branch below; on
            // a failed later page it just steps back and loadMoreFail lets the user retry.
            page--;
            myReservationAdapter.loadMoreFail();
            if (page < 1) {
                // The list is cleared so the error layout set as the empty view is what appears;
                // tapping it starts the same refresh as onResume.
                myReservationAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                myReservationAdapter.setEmptyView(view);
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
        public void returnMyMakeBean(MyMakeBean myMakeBean, int code) {
            super.returnMyMakeBean(myMakeBean, code);
            // The pull indicator is stopped for every reply, whatever the code.
            recyclerView.setPullLoadMoreCompleted();

            if (code == 200) {
                // Page 1 replaces the data, and an empty page 1 shows the empty layout; later
                // pages are appended.
                if (page == 1) {
                    if (myMakeBean.getData().size() == 0) {
                        myReservationAdapter.setNewData(new ArrayList<>());
                        myReservationAdapter.setEmptyView(R.layout.layout_empty);

                    } else {
                        myReservationAdapter.setNewData(myMakeBean.getData());
                        myReservationAdapter.loadMoreComplete();
                    }
                } else {
                    if (myMakeBean.getData().size() == 0) {
                        // An empty later page marks the end of the data, so the adapter stops
                        // asking for more.
                        myReservationAdapter.loadMoreEnd();
                    } else {
                        myReservationAdapter.addData(myMakeBean.getData());
                        myReservationAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A reply with a code other than 200 is handled like an empty result: an empty
                // layout on the first page, the end of paging on later ones.
                if (page == 1) {
                    myReservationAdapter.setNewData(new ArrayList<>());
                    myReservationAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    myReservationAdapter.loadMoreEnd();
                }
            }
        }

    };


}
