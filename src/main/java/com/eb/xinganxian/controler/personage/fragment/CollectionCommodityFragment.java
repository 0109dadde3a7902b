/*
 * Shows the user's collected goods as a paged list, loading pages through
 * HomePresenter.getMyCollects and showing them in a CollectionCommodityAdapter. Pull-to-refresh
 * resets the shared page counter to 1, and the adapter's load-more callback advances it, so each
 * request asks for the page number held in that field. Responses arrive in homeListener, which
 * reads the same counter to decide whether to replace the list, append to it, or show an empty or
 * error view. The listener field is built when the fragment is constructed, so it already exists
 * when initData hands it to the presenter, and onResume depends on the presenter and adapter that
 * initData sets up.
 */
package com.eb.xinganxian.controler.personage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.adapter.CollectionCommodityAdapter;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.data.model.bean.MyCollectsBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

/**
 * Description:我的收藏-商品收藏
 */
public class
        CollectionCommodityFragment extends BaseFragment {

    /**
     * Injected through the ButterKnife annotation; it provides the refresh gesture and the inner
     * RecyclerView that the adapter's load-more watches.
     */
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private HomePresenter homePresenter;
    private CollectionCommodityAdapter collectionCommodityAdapter;
    /**
     * Starts as the empty list handed to the adapter; after setNewData the adapter holds the
     * response list instead of this one.
     */
    List<MyCollectsBean.DataBean.GoodListBean> goodList;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initData() {
        super.initData();
        homePresenter = new HomePresenter(homeListener);
        recycler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the spinner and fires onRefresh, so every resume reloads from page 1 and replaces
        // whatever pages were loaded before.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();

    }

    /**
     * Page number of the latest request. When it is 1, the next response replaces the list; when
     * it is higher, the response is appended. Error handling decrements it, so after a failed
     * first page it drops to 0.
     */
    int page = 1;

    private void recycler() {
        goodList = new ArrayList<>();
        collectionCommodityAdapter = new CollectionCommodityAdapter(getActivity(), goodList);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(collectionCommodityAdapter);
        // Paging is driven by the adapter's load-more listener registered below, and the pull
        // view's onLoadMore is left empty.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that the response handler treats the result as a
                // fresh first page.
                page = 1;
                homePresenter.getMyCollects("1", String.valueOf(page));
            }

            @Override
            public void onLoadMore() {

            }
        });

        collectionCommodityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before requesting. For example, with pages 1 and 2 shown this asks
                // for "3", and a failure rolls the counter back to 2, so the next attempt asks for
                // page 3 again.
                page++;
                homePresenter.getMyCollects("1", String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());

        collectionCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The goods id is passed as a string under "goodId". The position indexes the
                // adapter's current data, which includes any appended pages.
                bundle.putString("goodId", "" + collectionCommodityAdapter.getData().get(position).getGoodsId());
                IntentUtil.startActivity(getActivity(), CommodityDetailsActivity.class, bundle);
            }
        });


    }


    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // Stops the refresh spinner for any failed request, because both refresh and load-more
            // failures arrive here.
            recyclerView.setPullLoadMoreCompleted();
            // Undoes the increment. A failed first page goes from 1 to 0, which selects the error
            // view below.
            page--;
            collectionCommodityAdapter.loadMoreFail();
            if (page < 1) {
                collectionCommodityAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                collectionCommodityAdapter.setEmptyView(view);
                // Tapping the error view restarts through the refresh path, which sets page back
                // to 1.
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
            // With code 200 on page 1, a null or empty goods list clears the adapter and shows the
            // empty layout; otherwise the list is replaced. On later pages, an empty result ends
            // load-more and goods are appended. Any other code is handled like an empty result for
            // the current page.
            if (code==200) {
                if (page==1 ) {
                    if (myCollectsBean.getData().getGoodList()==null || myCollectsBean.getData().getGoodList().size()==0){
                        collectionCommodityAdapter.setNewData(new ArrayList<>());
                        collectionCommodityAdapter.setEmptyView(R.layout.layout_empty);
                    }else {
                        collectionCommodityAdapter.setNewData(myCollectsBean.getData().getGoodList());
                        collectionCommodityAdapter.loadMoreComplete();
                    }
                }else {
                    if (myCollectsBean.getData().getGoodList()==null || myCollectsBean.getData().getGoodList().size()==0){
                        collectionCommodityAdapter.loadMoreEnd();
                    }else {
                        collectionCommodityAdapter.addData(myCollectsBean.getData().getGoodList());
                        collectionCommodityAdapter.loadMoreComplete();
                    }
                }
            }else {
                if (page==1){
                    collectionCommodityAdapter.setNewData(new ArrayList<>());
                    collectionCommodityAdapter.setEmptyView(R.layout.layout_empty);
                }else {
                    collectionCommodityAdapter.loadMoreEnd();
                }
            }

        }
    };
}
