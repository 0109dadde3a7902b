/*
 * Shows the user's collected shops as a paged list, requested through HomePresenter.getMyCollects
 * and shown by a CollectionShopAdapter. A single page field ties the flow together: refreshing
 * sets it to 1, the adapter's load-more raises it, and homeListener uses it to decide between
 * replacing the rows, appending them, or showing an empty or error view. The listener is a field
 * initializer and so is ready before initData builds the presenter with it. onResume reloads from
 * page 1 using the objects that initData creates.
 */
package com.eb.xinganxian.controler.personage.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.adapter.CollectionShopAdapter;
import com.eb.xinganxian.controler.shop.ShopDetailsActivity;
import com.eb.xinganxian.data.model.bean.MyCollectsBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

/**
 * Description:我的收藏-商家收藏
 */
public class
        CollectionShopFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private HomePresenter homePresenter;
    private CollectionShopAdapter collectionShopAdapter;
    /**
     * Empty list given to the adapter at creation; responses go through setNewData or addData on
     * the adapter.
     */
    List<MyCollectsBean.DataBean.StoreListBean> storeList;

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
        // Refreshes on every resume, so the list always restarts from page 1.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();

    }

    /**
     * Page of the most recent shop request, read by the response handler. A value of 1 replaces
     * the rows and higher values append. A first-page failure lowers it to 0.
     */
    int page = 1;


    private void recyclerView() {
        storeList = new ArrayList<>();
        collectionShopAdapter = new CollectionShopAdapter(getActivity(), storeList);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(collectionShopAdapter);
        // Push loading on the pull view is disabled; the adapter's load-more listener below does
        // the paging.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Set back to 1 first so that the response handler replaces the current rows.
                page = 1;
                homePresenter.getMyCollects("2", String.valueOf(page));
            }

            @Override
            public void onLoadMore() {

            }
        });

        collectionShopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after pages 1 and 2 this asks for "3". On failure the error handler
                // moves the counter back to 2, so a retry requests page 3 again.
                page++;
                homePresenter.getMyCollects("2", String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());

        collectionShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                // The shop detail screen receives the store id as a string under the extra
                // "sortId", taken from the adapter's data at the tapped row.
                intent.putExtra("sortId", "" + collectionShopAdapter.getData().get(position).getStoreId());
                IntentUtil.startActivity(getActivity(), intent);
            }
        });
    }


    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // Stops the spinner whether the failed request came from a refresh or from load-more.
            recyclerView.setPullLoadMoreCompleted();
            // Undoes the page increment. When the first page fails, the counter goes from 1 to 0
            // and the error view is shown.
            page--;
            collectionShopAdapter.loadMoreFail();
            if (page < 1) {
                collectionShopAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                collectionShopAdapter.setEmptyView(view);
                // Tapping the error layout starts a refresh, which restores page to 1.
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
            // With code 200, page 1 shows the empty layout for a null or empty store list and
            // otherwise replaces the rows. Later pages end load-more when empty and otherwise
            // append. A non-200 code is handled like an empty result on the current page.
            if (code==200) {
                if (page==1 ) {
                    if (myCollectsBean.getData().getStoreList()==null || myCollectsBean.getData().getStoreList().size()==0){
                        collectionShopAdapter.setNewData(new ArrayList<>());
                        collectionShopAdapter.setEmptyView(R.layout.layout_empty);
                        }else {
                        collectionShopAdapter.setNewData(myCollectsBean.getData().getStoreList());
                        collectionShopAdapter.loadMoreComplete();
                    }
                }else {
                    if (myCollectsBean.getData().getStoreList()==null || myCollectsBean.getData().getStoreList().size()==0){
                        collectionShopAdapter.loadMoreEnd();
                    }else {
                        collectionShopAdapter.addData(myCollectsBean.getData().getStoreList());
                        collectionShopAdapter.loadMoreComplete();
                    }
                }
            }else {
                if (page==1){
                    collectionShopAdapter.setNewData(new ArrayList<>());
                    collectionShopAdapter.setEmptyView(R.layout.layout_empty);
                }else {
                    collectionShopAdapter.loadMoreEnd();
                }
            }

        }
    };
}
