/*
 * Lists the service categories fetched from the server and opens a category's detail screen when a
 * row is tapped. initData builds the adapter and the pull-to-refresh list, creates the presenter,
 * then starts a refresh. Each refresh asks the presenter for the list, and the answer comes back
 * through sortListener. The listener fills the adapter, or shows an empty view, or shows a
 * tappable error view that starts another refresh. Loading more is disabled, so the whole list
 * comes from one request.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.adapter.ServeSortAdapter;
import com.eb.xinganxian.controler.serve.ServeContentActivity;
import com.eb.xinganxian.data.model.bean.SeverListBean;
import com.eb.xinganxian.data.process.sortProcess.SortListener;
import com.eb.xinganxian.data.process.sortProcess.SortPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

public class ServeSortFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerServeSort;

    private ServeSortAdapter serveSortAdapter;

    private SortPresenter sortPresenter;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_serve_sort;
    }

    @Override
    protected void initData() {
        super.initData();
        recycler();
        // The presenter has to exist before the refresh below, because the refresh callback calls
        // sortPresenter.getSeverList.
        sortPresenter = new SortPresenter(sortListener);

        recyclerServeSort.refresh();
        // Shows the spinner for the request just started, since this first refresh is not a user
        // pull.
        recyclerServeSort.setRefreshing(true);
    }


    private void recycler() {
        List<SeverListBean.DataBean> list = new ArrayList<>();
        serveSortAdapter = new ServeSortAdapter(getActivity(), list);
        recyclerServeSort.setLinearLayout();
        recyclerServeSort.setAdapter(serveSortAdapter);
        // Turns off the push-up load gesture, which is why onLoadMore is left empty.
        recyclerServeSort.setPushRefreshEnable(false);
        recyclerServeSort.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                sortPresenter.getSeverList();

            }

            @Override
            public void onLoadMore() {

            }
        });
        serveSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData comes from the raw adapter type, so the list is read unchecked as
                // service beans. position is the tapped row's index in that list.
                List<SeverListBean.DataBean> data = adapter.getData();
                int serId = data.get(position).getSerId();
                Bundle bundle = new Bundle();
                bundle.putString("serName", data.get(position).getSerType());
                // The detail screen gets the id as a string, with the type name as serName; serId
                // 7, for example, is passed as "7".
                bundle.putString("serId",String.valueOf(serId));
                IntentUtil.startActivity(getActivity(), ServeContentActivity.class,bundle);

            }
        });
        // Binding the adapter to the inner RecyclerView lets setEmptyView with a layout id inflate
        // against it, as returnGetSeverList does for an empty result.
        serveSortAdapter.bindToRecyclerView(recyclerServeSort.getRecyclerView());

    }


    /**
     * An instance field, so it already exists when initData passes it to the presenter.
     */
    SortListener sortListener = new SortListener() {
        @Override
        public void returnErrorResult(String errMsg, int type, int position) {
            super.returnErrorResult(errMsg, type, position);
            // Stops the refresh indicator, as the success path also does. Without this the spinner
            // would keep running.
            recyclerServeSort.setPullLoadMoreCompleted();
            // Existing rows are cleared so the error view, which the adapter shows only when it
            // has no data, becomes visible.
            serveSortAdapter.setNewData(new ArrayList<>());
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
            serveSortAdapter.setEmptyView(inflate);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the error view restarts the same load as a pull: it shows the
                    // spinner and reaches the presenter again through onRefresh.
                    recyclerServeSort.setRefreshing(true);
                    recyclerServeSort.refresh();
                }
            });
        }

        @Override
        public void returnGetSeverList(SeverListBean severListBean, int position) {
            super.returnGetSeverList(severListBean, position);
            recyclerServeSort.setPullLoadMoreCompleted();
            // An empty result sets a new empty list and shows the empty layout. Otherwise the
            // returned list becomes the adapter's data.
            if (severListBean.getData().size() == 0) {
                serveSortAdapter.setNewData(new ArrayList<>());
                serveSortAdapter.setEmptyView(R.layout.layout_empty);
            } else {
                serveSortAdapter.setNewData(severListBean.getData());
            }
        }
    };
}
