/*
 * Shows the user's collected services as a paged list, filled by HomePresenter.getMyCollects and
 * shown through a CollectionServeAdapter. The page field is shared by three paths: the
 * pull-to-refresh listener sets it to 1, the adapter's load-more listener increments it, and
 * homeListener reads it to choose between replacing the data, appending it, or showing an empty or
 * error view. The homeListener field exists from construction, so initData can pass it to the
 * presenter. Every onResume triggers a refresh, which needs the adapter and presenter created in
 * initData.
 */
package com.eb.xinganxian.controler.personage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.adapter.CollectionServeAdapter;
import com.eb.xinganxian.controler.serve.ServeDetailsActivity;
import com.eb.xinganxian.data.model.bean.MyCollectsBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

/**
 * Description:我的收藏-服务收藏
 */
public class
        CollectionServeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private HomePresenter homePresenter;
    private CollectionServeAdapter collectionServeAdapter;
    /**
     * Only seeds the adapter with an empty list; later results replace or extend the adapter's own
     * data.
     */
    List<MyCollectsBean.DataBean.ServiceListBean> serviceList;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collection;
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
        // Each resume shows the spinner and calls onRefresh, dropping any extra pages loaded
        // earlier.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    /**
     * Current page of the service query. A value of 1 makes the response replace the list. After a
     * failed first-page request, the error handler lowers it to 0.
     */
    int page = 1;

    private void recyclerView() {
        serviceList = new ArrayList<>() ;
        collectionServeAdapter = new CollectionServeAdapter(getActivity(), serviceList);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(collectionServeAdapter);
        // The pull view's own push-to-load is off; paging comes from the adapter's load-more
        // listener below.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Resets the page before the request so that the response replaces rather than
                // appends.
                homePresenter.getMyCollects("4", String.valueOf(page));
            }

            @Override
            public void onLoadMore() {

            }
        });
        collectionServeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after pages 1 to 3 this requests "4", and if that fails the error
                // handler returns the counter to 3.
                page++;
                homePresenter.getMyCollects("4", String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());

        collectionServeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The service id is passed as an int under "serId" and its image under
                // "shopImage", both read from the adapter's current data at the clicked position.
                bundle.putInt("serId", collectionServeAdapter.getData().get(position).getBeautyId());
                bundle.putString("shopImage", collectionServeAdapter.getData().get(position).getBeautyImage());
                IntentUtil.startActivity(getActivity(), ServeDetailsActivity.class, bundle);
            }
        });
    }


    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // Both refresh and load-more failures arrive here, so the spinner is stopped in either
            // case.
            recyclerView.setPullLoadMoreCompleted();
            // Rolls back the page advanced by load-more. If the failed request was page 1, the
            // counter reaches 0 and the branch below replaces the list with a tappable error view.
            page--;
            collectionServeAdapter.loadMoreFail();
            if (page < 1) {
                collectionServeAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                collectionServeAdapter.setEmptyView(view);
                // A tap on the error view runs a full refresh, which resets page to 1.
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
        public void returnMyCollects(MyCollectsBean myCollectsBean,int code) {
            super.returnMyCollects(myCollectsBean,code);
            recyclerView.setPullLoadMoreCompleted();
            // With code 200, page 1 either shows the empty layout (null or empty service list) or
            // replaces the data. Later pages either end load-more on an empty result or append and
            // allow the next load. Any non-200 code is treated as an empty result for whichever
            // page was requested.
            if (code==200) {
                if (page==1 ) {
                    if (myCollectsBean.getData().getServiceList()==null || myCollectsBean.getData().getServiceList().size()==0){
                        collectionServeAdapter.setNewData(new ArrayList<>());
                        collectionServeAdapter.setEmptyView(R.layout.layout_empty);
                    }else {
                        collectionServeAdapter.setNewData(myCollectsBean.getData().getServiceList());
                        collectionServeAdapter.loadMoreComplete();
                    }
                }else {
                    if (myCollectsBean.getData().getServiceList()==null || myCollectsBean.getData().getServiceList().size()==0){
                        collectionServeAdapter.loadMoreEnd();
                    }else {
                        collectionServeAdapter.addData(myCollectsBean.getData().getServiceList());
                        collectionServeAdapter.loadMoreComplete();
                    }
                }
            }else {
                if (page==1){
                    collectionServeAdapter.setNewData(new ArrayList<>());
                    collectionServeAdapter.setEmptyView(R.layout.layout_empty);
                }else {
                    collectionServeAdapter.loadMoreEnd();
                }
            }
        }
    };
}
