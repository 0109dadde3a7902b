/*
 * Shows a horizontal strip of vehicle type chips above a paged list of vehicles for the selected
 * chip, both loaded through InquiryPresenter with results sent to inquiryListener. Start-up and
 * pull refresh both begin with the chip list; when it arrives, chip 0 is selected and its vehicles
 * are requested. The page field holds the next page to fetch and is raised after each successful
 * list response, so load-more simply requests page, while chip taps and pull refresh set it back
 * to 1. Tapping a vehicle opens a web view for that car.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.adapter.InquirySortAdapter;
import com.eb.xinganxian.controler.inquiry.adapter.DongCheAdapter;
import com.eb.xinganxian.controler.personage.WebViewActivity;
import com.eb.xinganxian.data.model.bean.InquiryMotorBean;
import com.eb.xinganxian.data.model.bean.InquiryMotorSortBean;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryListener;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;

public class InquiryDongcheFragment extends BaseFragment {

    @BindView(R.id.recyclerView_sort)
    RecyclerView recyclerViewSort;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    private InquirySortAdapter inquirySortAdapter;
    private DongCheAdapter DongCheAdapter;
    private InquiryPresenter inquiryPresenter;
    /**
     * Next page to request, starting at 1; raised only by a successful vehicle list response, so a
     * failed request is retried with the same number.
     */
    int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_inquiry_dongche;
    }

    @Override
    protected void initData() {
        super.initData();
        inquiryPresenter = new InquiryPresenter();
        // The listener is attached before any request so callbacks reach this fragment.
        inquiryPresenter.setInquiryListenerr(inquiryListener);
        recycler();
        flow();
        // Shows the spinner while the chips and first page load; the callbacks finish it with
        // setPullLoadMoreCompleted.
        recyclerView.setRefreshing(true);
        inquiryPresenter.getInquiryMotorSort();
    }

    InquiryListener inquiryListener = new InquiryListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // Method 0 is handled as a vehicle list failure; page is not advanced, so the next
            // load-more repeats the same page.
            if (method == 0) {
                recyclerView.setPullLoadMoreCompleted();
                DongCheAdapter.loadMoreFail();
                // When page 1 fails the list is cleared and an error view is shown; tapping it runs a
                // pull refresh.
                if (page == 1) {
                    DongCheAdapter.setNewData(new ArrayList<>());
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                    DongCheAdapter.setEmptyView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recyclerView.setRefreshing(true);
                            recyclerView.refresh();
                        }
                    });
                }
            } else {
                // Any other method is handled as a chip list failure; the spinner is finished
                // because that request may come from a pull refresh, and tapping the error view
                // requests the chips again.
                recyclerView.setPullLoadMoreCompleted();
                inquirySortAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                inquirySortAdapter.setEmptyView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inquiryPresenter.getInquiryMotorSort();
                    }
                });
            }
        }

        @Override
        public void returnGetInquiryMotorData(InquiryMotorBean inquiryMotorBean, int code) {
            super.returnGetInquiryMotorData(inquiryMotorBean, code);
            recyclerView.setPullLoadMoreCompleted();
            // The first page replaces the adapter data; later pages are appended, or end load-more
            // when empty.
            if (page == 1) {
                if (inquiryMotorBean.getData().size() == 0) {
                    DongCheAdapter.setNewData(new ArrayList<>());
                    DongCheAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    DongCheAdapter.setNewData(inquiryMotorBean.getData());
                    DongCheAdapter.loadMoreComplete();
                }
            } else {
                if (inquiryMotorBean.getData().size() == 0) {
                    DongCheAdapter.loadMoreEnd();
                } else {
                    DongCheAdapter.addData(inquiryMotorBean.getData());
                    DongCheAdapter.loadMoreComplete();
                }
            }
            // Raised after every successful response, even an empty one: page 1 with items leaves
            // page 2, so the next load-more asks for "2"; an empty page 2 then ends load-more and
            // leaves page 3.
            page++;
        }

        @Override
        public void returnInquiryMotorSort(InquiryMotorSortBean inquiryMotorSortBean, int code) {
            super.returnInquiryMotorSort(inquiryMotorSortBean, code);
            inquirySortAdapter.setNewData(inquiryMotorSortBean.getData());
            // Selection resets to the first chip, and this request sends that chip's typeId, or
            // "-1" when there are no chips.
            inquirySortAdapter.setSortIndex(0);
            inquiryPresenter.getInquiryMotorData("" + page, selectedTypeId());
        }
    };

    private void flow() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inquirySortAdapter = new InquirySortAdapter(getActivity(), new ArrayList<>());
        inquirySortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                inquirySortAdapter.setSortIndex(position);
                // A chip tap restarts at page 1 with the tapped chip's typeId, so the response
                // replaces the current list.
                page = 1;
                recyclerView.setRefreshing(true);
                inquiryPresenter.getInquiryMotorData("" + page, "" +
                        ((InquiryMotorSortBean.DataBean) inquirySortAdapter.getData().get(position)).getTypeId());
            }
        });
        recyclerViewSort.setAdapter(inquirySortAdapter);
        recyclerViewSort.setLayoutManager(linearLayoutManager);
        recyclerViewSort.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Chip spacing: the first chip gets 12dp left and 6dp right, the last 6dp and
                // 12dp, the rest 6dp each, so outer edges and gaps between chips both come to
                // 12dp; a lone chip takes the first case.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DisplayUtil.dip2px(getActivity(), 12);
                    outRect.right = DisplayUtil.dip2px(getActivity(), 6);

                } else if (parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.left = DisplayUtil.dip2px(getActivity(), 6);
                    outRect.right = DisplayUtil.dip2px(getActivity(), 12);
                } else {
                    outRect.left = DisplayUtil.dip2px(getActivity(), 6);
                    outRect.right = DisplayUtil.dip2px(getActivity(), 6);
                }
            }
        });
    }

    private void recycler() {
        DongCheAdapter = new DongCheAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(DongCheAdapter);
        // Push-to-load in the widget is off, so paging runs only through the adapter's load-more
        // listener and onLoadMore stays empty.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull refresh reloads the chips, whose callback resets the selection to chip 0
                // and requests page 1.
                page = 1;
                inquiryPresenter.getInquiryMotorSort();
            }

            @Override
            public void onLoadMore() {

            }
        });
        DongCheAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No increment here, because page already points past the last loaded page.
                inquiryPresenter.getInquiryMotorData("" + page, selectedTypeId());
            }
        }, recyclerView.getRecyclerView());
        DongCheAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The web view gets a fixed type of "0", the car id and collect state of the
                // tapped row, and a page address ending in that car id.
                bundle.putString("type", "0");

                bundle.putString("carId", "" + ((InquiryMotorBean.DataBean) DongCheAdapter.getData().get(position)).getCarId());
                bundle.putString("collectionState",  ((InquiryMotorBean.DataBean) DongCheAdapter.getData().get(position)).getCollectState());
                bundle.putString("url", "http://app.mall.example/new_line_server/test/test.html?id="
                        + ((InquiryMotorBean.DataBean) DongCheAdapter.getData().get(position)).getCarId());
                IntentUtil.startActivity(getActivity(), WebViewActivity.class, bundle);
            }
        });
    }

    /**
     * The selected chip's typeId, or "-1" when there are no chips.
     */
    private String selectedTypeId() {
        return inquirySortAdapter.getData().isEmpty() ? "" + -1 : "" +
                ((InquiryMotorSortBean.DataBean) inquirySortAdapter.getData().get(inquirySortAdapter.getSortIndex())).getTypeId();
    }
}
