/*
 * Shows a two-pane category browser: a vertical list of commodity types and a paged list of the
 * selected type's commodities, both loaded through SortPresenter with results delivered to
 * sortListener. Start-up builds both adapters, then requests the type list; when it arrives, the
 * first type's id becomes sortIndex and its content is requested. sortIndex and the page counter
 * position are shared by the type click handler, pull refresh, adapter load-more and the response
 * callbacks, so each request uses the type and page they last set. Tapping a commodity opens its
 * details screen.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.adapter.SortContentAdapter;
import com.eb.xinganxian.controler.home.adapter.SortTypeAdapter;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.data.model.bean.CommoditySortBean;
import com.eb.xinganxian.data.model.bean.SortListBean;
import com.eb.xinganxian.data.process.sortProcess.SortListener;
import com.eb.xinganxian.data.process.sortProcess.SortPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

public class CommoditySortFragment extends BaseFragment {

    @BindView(R.id.text_refresh)
    TextView textRefresh;
    @BindView(R.id.recycler_sort_type)
    RecyclerView recyclerSortType;
    @BindView(R.id.recycler_sort_content)
    PullLoadMoreRecyclerView recyclerSortContent;

    /**
     * Page of content last requested, starting at 1; load-more raises it before each request and a
     * failed content request lowers it by one, so the next load-more asks for the same page again.
     */
    private int position = 1;
    private SortContentAdapter sortContentAdapter;
    private SortTypeAdapter sortTypeAdapter;
    private SortPresenter sortPresenter;
    /**
     * typeId of the selected category, sent with every content request; 0 until the type list
     * arrives.
     */
    private int sortIndex = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_commodity_sort;
    }

    @Override
    protected void initData() {
        super.initData();
        // Adapters and listeners are set up before the first request so the callbacks in
        // sortListener find both adapters already created.
        recycler();

        // sortListener is a field initializer, so it already exists here when handed to the
        // presenter.
        sortPresenter = new SortPresenter(sortListener);
        sortPresenter.getSortList();
    }

    private void recycler() {
        List<SortListBean.DataBean> sortTypeList = new ArrayList<>();
        sortTypeAdapter = new SortTypeAdapter(getActivity(), sortTypeList);
        recyclerSortType.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerSortType.setAdapter(sortTypeAdapter);
        sortTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sortTypeAdapter.setSelectPosition(position);
                // A type tap restarts paging: the chosen typeId becomes sortIndex, position goes
                // back to 1 so the response replaces the list rather than appending, and the
                // spinner shows until a response callback completes it.
                sortIndex = sortTypeAdapter.getData().get(position).getTypeId();
                CommoditySortFragment.this.position = 1;
                recyclerSortContent.setPullRefreshEnable(true);
                recyclerSortContent.setRefreshing(true);
                sortPresenter.getCommoditySortList(sortIndex, CommoditySortFragment.this.position);
            }
        });
        // Gives the adapter its RecyclerView, which is used when setEmptyView is later called with
        // a layout id.
        sortTypeAdapter.bindToRecyclerView(recyclerSortType);
        List<CommoditySortBean.DataBean.TypesBean> commoditySortList = new ArrayList<>();
        sortContentAdapter = new SortContentAdapter(getActivity(), commoditySortList);
        recyclerSortContent.setLinearLayout();
        recyclerSortContent.setAdapter(sortContentAdapter);
        // The widget's own push-to-load is off; paging comes from the adapter's load-more listener
        // below, which is why onLoadMore is left empty.
        recyclerSortContent.setPushRefreshEnable(false);
        recyclerSortContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull refresh reloads page 1 of the current type, and the position==1 branch of
                // the response replaces the list.
                position = 1;
                sortPresenter.getCommoditySortList(sortIndex,position);
            }

            @Override
            public void onLoadMore() {


            }
        });

        sortContentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page advances before the request; if it fails, returnErrorResult moves it back,
                // so page 3 failing leaves position 2 and the next load-more asks for 3 again.
                position++;
                sortPresenter.getCommoditySortList(sortIndex,position);
            }
        }, recyclerSortContent.getRecyclerView());

        sortContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int shopId = sortContentAdapter.getData().get(position).getShopId();
                Bundle bundle = new Bundle();
                // The shop id of the tapped row is passed as a string under the key "goodId".
                bundle.putString("goodId", ""+shopId);
                IntentUtil.startActivity(getActivity(),CommodityDetailsActivity.class,bundle);
            }
        });
    }


    @OnClick(R.id.text_refresh)
    public void onViewClicked() {

    }

    SortListener sortListener = new SortListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // Method 1 is handled as a content failure: the spinner and load-more footer are
            // finished and the page increment is undone.
            if (method == 1) {
                recyclerSortContent.setPullLoadMoreCompleted();
                position--;
                sortContentAdapter.loadMoreFail();
                // Only a failed first page drops position below 1 (1 becomes 0); the list is then
                // emptied and an error view shown whose tap runs a refresh, which resets position
                // to 1.
                if (position < 1) {
                    sortContentAdapter.setNewData(new ArrayList<>());
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                    sortContentAdapter.setEmptyView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recyclerSortContent.setRefreshing(true);
                            recyclerSortContent.refresh();
                        }
                    });
                }
            }else if (method == 0){
                // Method 0 is handled as a type-list failure; tapping the error view asks for the
                // type list again.
                sortTypeAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error,null,false);
                sortTypeAdapter.setEmptyView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortPresenter.getSortList();
                    }
                });
            }
        }

        @Override
        public void returnGetSortList(SortListBean sortListBean, int code) {
            super.returnGetSortList(sortListBean, code);
            sortTypeAdapter.setNewData(sortListBean.getData());
            if (sortTypeAdapter.getData()==null
                    ||sortTypeAdapter.getData().size()==0){
                // No types means no content either, so both lists show the empty layout.
                sortTypeAdapter.setEmptyView(R.layout.layout_empty);
                sortContentAdapter.setNewData(new ArrayList<>());
                sortContentAdapter.setEmptyView(R.layout.layout_empty);
            }else {
                // With types present, the first type is loaded at the current position, which is 1
                // on start-up.
                sortIndex = sortTypeAdapter.getData().get(0).getTypeId();
                sortPresenter.getCommoditySortList(sortIndex, position);
            }

        }

        @Override
        public void returnGetCommoditySortList(CommoditySortBean commoditySortBean, int code) {
            super.returnGetCommoditySortList(commoditySortBean, code);
            recyclerSortContent.setPullLoadMoreCompleted();
            if (code==200){
                // Page 1 replaces the list and scrolls to top; later pages are appended, and an
                // empty later page ends load-more.
                if (position==1) {
                    if (commoditySortBean.getData().getTypes() == null
                            || commoditySortBean.getData().getTypes().size() == 0) {
                        sortContentAdapter.setNewData(new ArrayList<>());
                        sortContentAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        recyclerSortContent.scrollToTop();
                        sortContentAdapter.setNewData(commoditySortBean.getData().getTypes());
                        sortContentAdapter.loadMoreComplete();
                    }
                } else {
                    if (commoditySortBean.getData().getTypes() == null
                            || commoditySortBean.getData().getTypes().size() == 0){
                        sortContentAdapter.loadMoreEnd();
                    }else {
                        sortContentAdapter.addData(commoditySortBean.getData().getTypes());
                        sortContentAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A non-200 code on page 1 shows the empty layout; on later pages it only ends
                // load-more, leaving position unchanged.
                if (position == 1) {
                    sortContentAdapter.setNewData(new ArrayList<>());
                    sortContentAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    sortContentAdapter.loadMoreEnd();
                }
            }
        }
    };
}
