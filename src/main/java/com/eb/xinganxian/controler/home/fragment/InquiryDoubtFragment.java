/*
 * Shows a paged list of inquiry items from InquiryPresenter in a pull-to-refresh list, and the
 * `page` counter is shared between the request callbacks and the response handler. Each onResume
 * starts a refresh, which resets `page` to 1 and asks the presenter for that page. Scrolling to
 * the end asks for the current page through the adapter's load-more hook. The presenter answers
 * through inquiryListener: a page-1 response replaces the list or shows the empty view, a later
 * page appends or ends load-more, and a page-1 error shows a tappable error view.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.adapter.InquiryAdapter;
import com.eb.xinganxian.controler.inquiry.DisabuseDetailsActivity;
import com.eb.xinganxian.controler.inquiry.ReplyActivity;
import com.eb.xinganxian.data.model.bean.InquiryDisabuseBean;
import com.eb.xinganxian.data.model.entity.InquiryDeisbuseHeaderEntity;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryListener;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

public class InquiryDoubtFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @BindView(R.id.recyclerView_sort)
    RecyclerView recyclerViewSort;
    private InquiryAdapter inquiryAdapter;
    private InquiryPresenter inquiryPresenter;
    /**
     * Holds the list from the latest response, whichever page it was for.
     */
    private List<InquiryDisabuseBean.DataBean> data;
    /**
     * Starts at 1. It goes up by one after every successful response and stays as it is after a
     * failed one.
     */
    int page = 1;
    /**
     * Starts empty as the adapter's first data and is replaced by the list of each page-1
     * response.
     */
    private List<InquiryDisabuseBean.DataBean> inquiryDisabuseBeanlist = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_inquiry_dongche;
    }

    @Override
    protected void initData() {
        super.initData();
        inquiryPresenter = new InquiryPresenter();
        // Registered before any request so responses reach inquiryListener; the first request
        // comes from the refresh in onResume.
        inquiryPresenter.setInquiryListenerr(inquiryListener);
        recycler();
        // This screen doesn't use the layout's sort list, so it is hidden.
        recyclerViewSort.setVisibility(View.GONE);
    }

    private void recycler() {
        inquiryAdapter = new InquiryAdapter(getActivity(), inquiryDisabuseBeanlist);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(inquiryAdapter);
        // The wrapper's own pull-up loading is off because paging runs through the adapter's
        // load-more listener below, which is why onLoadMore is empty.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Setting 1 makes the response handler replace the list instead of appending to
                // it.
                page = 1;
                inquiryPresenter.getInquiryDisabuseData(String.valueOf(page));
            }

            @Override
            public void onLoadMore() {
            }
        });
        inquiryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page the last successful response moved to; e.g. after pages 1 and
                // 2 succeed, this requests page 3.
                inquiryPresenter.getInquiryDisabuseData(String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());
        inquiryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped row's header fields into a serializable entity that travels to
                // the details screen in the Bundle.
                InquiryDeisbuseHeaderEntity inquiryDeisbuseHeaderEntity = new InquiryDeisbuseHeaderEntity();
                inquiryDeisbuseHeaderEntity.setContent(inquiryAdapter.getData().get(position).getContent());
                inquiryDeisbuseHeaderEntity.setProblemId(inquiryAdapter.getData().get(position).getProblemId());
                inquiryDeisbuseHeaderEntity.setUserName(inquiryAdapter.getData().get(position).getUserName());
                inquiryDeisbuseHeaderEntity.setPortrait(inquiryAdapter.getData().get(position).getPortrait());
                inquiryDeisbuseHeaderEntity.setDateTime(inquiryAdapter.getData().get(position).getDateTime());
                inquiryDeisbuseHeaderEntity.setImages(inquiryAdapter.getData().get(position).getImages());
                inquiryDeisbuseHeaderEntity.setNumber(inquiryAdapter.getData().get(position).getNumber());
                Bundle bundle = new Bundle();
                // The problem id is sent both as its own string extra and inside the entity.
                bundle.putString("problemId", inquiryAdapter.getData().get(position).getProblemId() + "");
                bundle.putSerializable("entity", inquiryDeisbuseHeaderEntity);
                IntentUtil.startActivity(getActivity(), DisabuseDetailsActivity.class, bundle);
            }
        });
        // Of the row's child views only the reply button is handled; other ids fall through the
        // switch.
        inquiryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.text_reply:
                    Bundle bundle = new Bundle();
                    bundle.putString("problemId", inquiryAdapter.getData().get(position).getProblemId() + "");
                    IntentUtil.startActivity(getActivity(), ReplyActivity.class, bundle);
                    break;
            }
        });
    }

    InquiryListener inquiryListener = new InquiryListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            // Ends the spinner whether the failed request came from a refresh or a load-more.
            recyclerView.setPullLoadMoreCompleted();
            // A failed request made while `page` is 1 clears the list and shows the error view,
            // e.g. a refresh fails. A failed later page keeps `page` so it is requested again.
            inquiryAdapter.loadMoreFail();
            if (page <= 1) {
                inquiryAdapter.setNewData(new ArrayList<InquiryDisabuseBean.DataBean>());
                // Tapping the error view starts a new refresh, which requests page 1 again.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                inquiryAdapter.setEmptyView(view);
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
        public void returnGetInquiryDisabuseData(InquiryDisabuseBean inquiryDisabuseBean, int code) {
            super.returnGetInquiryDisabuseData(inquiryDisabuseBean, code);
            recyclerView.setPullLoadMoreCompleted();
            data = inquiryDisabuseBean.getData();
            if (page == 1) {
                inquiryDisabuseBeanlist.clear();
                // From here on the tracked list is the response's own list, which also becomes the
                // adapter's data.
                inquiryDisabuseBeanlist = data;
                // An empty first page shows the empty layout instead of rows.
                if (inquiryDisabuseBean.getData().size() == 0) {
                    inquiryAdapter.setNewData(new ArrayList<InquiryDisabuseBean.DataBean>());
                    inquiryAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    inquiryAdapter.setNewData(inquiryDisabuseBeanlist);
                    inquiryAdapter.loadMoreComplete();
                }
            } else {
                // An empty later page marks the end, so the adapter stops asking for more.
                if (data.size() == 0) {
                    inquiryAdapter.loadMoreEnd();
                } else {
                    inquiryAdapter.addData(data);
                    inquiryAdapter.loadMoreComplete();
                }
            }
            // Also advances after an empty later page, but load-more has already ended by then.
            page++;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment reloads page 1, e.g. after the reply screen closes.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }
}
