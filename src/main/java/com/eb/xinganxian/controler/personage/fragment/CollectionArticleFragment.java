/*
 * Shows the user's collected articles as a paged list, fetched through HomePresenter.getMyCollects
 * with "3" as the first argument. Results are read from the response's article list.
 * Pull-to-refresh resets the shared page counter to 1, and the adapter's load-more increments it.
 * The callbacks use that counter to replace the list, append to it, or show the empty or error
 * layout. Tapping an article opens WebViewActivity with the article id, its collect state and a
 * page address built from that id.
 */
package com.eb.xinganxian.controler.personage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.WebViewActivity;
import com.eb.xinganxian.controler.personage.adapter.CollectionArticleAdapter;
import com.eb.xinganxian.data.model.bean.MyCollectsBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

public class CollectionArticleFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private HomePresenter homePresenter;
    private CollectionArticleAdapter collectionArticleAdapter;
    List<MyCollectsBean.DataBean.ArticleListBean> articleList;

    /**
     * Page number of the last request sent; 1 marks a refresh, higher values a load-more.
     */
    int page = 1;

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
        // Shows the spinner and runs onRefresh, so the list reloads from page 1 on each resume,
        // for example after the web page changes the collect state.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recyclerView() {

        articleList = new ArrayList<>();
        collectionArticleAdapter = new CollectionArticleAdapter(getActivity(), articleList);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(collectionArticleAdapter);
        // Pull-up loading on the view is off, so later pages are requested only by the adapter's
        // load-more listener.
        recyclerView.setPushRefreshEnable(false);

        //下拉刷新
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Resetting to 1 makes returnMyCollects replace the list instead of appending.
                page = 1;
                homePresenter.getMyCollects("3", String.valueOf(page));

            }

            @Override
            public void onLoadMore() {
            }
        });

        // 上拉加载
        collectionArticleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Incremented before the request; on failure the error callback steps it back, so
                // page 2 returns to 1 and the retry asks for page 2 again.
                page++;
                //更新数据
                homePresenter.getMyCollects("3", String.valueOf(page));

            }
        }, recyclerView.getRecyclerView());

        // 点击item
        collectionArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                // The "carId" key carries the article id.
                bundle.putString("carId", collectionArticleAdapter.getData().get(position).getTicleId()+"");
                bundle.putString("collectionState", collectionArticleAdapter.getData().get(position).getCollectState());
                // The article id is appended as an id query parameter, so an id of 42 makes the
                // address end in ?id=42.
                String wbUrl = "http://app.store.example/new_line_server/test/test.html" + "?id=" + collectionArticleAdapter.getData().get(position).getTicleId();
                bundle.putString("url", wbUrl);
                IntentUtil.startActivity(getActivity(), WebViewActivity.class, bundle);

            }
        });

    }

    HomeListener homeListener = new HomeListener() {

        @Override
        public void returnErrorResult(String errorMsg, int Method, int errorCode) {
            super.returnErrorResult(errorMsg, Method, errorCode);

            // Every error is handled here, whatever Method is.
            recyclerView.setPullLoadMoreCompleted();
            page--;
            collectionArticleAdapter.loadMoreFail();

            // Only a failed refresh brings page below 1 (1 becomes 0), so the list is cleared and
            // the error layout is shown, and tapping that layout refreshes, which sets page back
            // to 1.
            if (page < 1) {

                //清除数据
                collectionArticleAdapter.setNewData(new ArrayList<MyCollectsBean.DataBean.ArticleListBean>());

                //设置空布局
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                collectionArticleAdapter.setEmptyView(view);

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
        public void returnMyCollects(MyCollectsBean myCollects, int resultCode) {
            super.returnMyCollects(myCollects, resultCode);

            recyclerView.setPullLoadMoreCompleted();

            if (resultCode == 200){

                if (page == 1) {

                    // A null article list counts as empty, so an empty first page shows the empty
                    // layout.
                    if(myCollects.getData().getArticleList() == null || myCollects.getData().getArticleList().size() == 0){

                        collectionArticleAdapter.setNewData(new ArrayList<MyCollectsBean.DataBean.ArticleListBean>());
                        collectionArticleAdapter.setEmptyView(R.layout.layout_empty);

                    } else{

                        collectionArticleAdapter.setNewData(myCollects.getData().getArticleList());
                        collectionArticleAdapter.loadMoreComplete();

                    }

                } else {

                    // A null or empty later page ends load-more via loadMoreEnd.
                    if (myCollects.getData().getArticleList() == null || myCollects.getData().getArticleList().size() == 0) {

                        collectionArticleAdapter.loadMoreEnd();

                    } else {

                        collectionArticleAdapter.addData(myCollects.getData().getArticleList());
                        collectionArticleAdapter.loadMoreComplete();

                    }
                }
            } else {

                // A non-200 first page shows the empty layout rather than the error layout; a
                // non-200 later page ends loading.
                if (page == 1){

                    collectionArticleAdapter.setNewData(new ArrayList<MyCollectsBean.DataBean.ArticleListBean>());
                    collectionArticleAdapter.setEmptyView(R.layout.layout_empty);

                } else {

                    collectionArticleAdapter.loadMoreEnd();

                }

            }
        }
    };
}
