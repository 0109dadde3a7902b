/*
 * Shows the user's coupons for one state as a paged list, fetched through
 * PersonalPresenter.getMyCouponList and shown by a CouponAdapter. The state comes from the
 * fragment arguments and is passed to both the adapter and every request. Unlike the collection
 * lists, the first load starts from initData, right after the listener is attached, rather than on
 * each resume. A shared page field is reset by refresh, advanced by the adapter's load-more, and
 * read by personalListener to decide between replacing, appending, or showing an empty or error
 * view. An item decoration adds vertical gaps between coupons.
 */
package com.eb.xinganxian.controler.personage.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.adapter.CouponAdapter;
import com.eb.xinganxian.data.model.bean.GetMyCouponListBean;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.eb.xinganxian.data.process.storesProcess.StoresPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.DisplayUtil;

/**
 * Description:优惠券
 */
public class
        CouponFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    /**
     * Read from the "state" argument in initData, so the fragment must be created with arguments
     * that contain it.
     */
    private String state;
    private CouponAdapter couponAdapter;
    private PersonalPresenter personalPresenter;
    private StoresPresenter storesPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initData() {
        super.initData();
        state = getArguments().getString("state");
        // The adapter is created before the presenter because it receives the state and its
        // listeners capture page.
        recycler();
        personalPresenter = new PersonalPresenter();
        // The listener is attached before the first refresh below, so that the response of that
        // request is handled.
        personalPresenter.setPersonalListener(personalListener);
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    /**
     * Page of the latest coupon request. A value of 1 replaces the list, and higher values append.
     * After a first-page failure it is lowered to 0.
     */
    private int page = 1;

    private void recycler() {
        couponAdapter = new CouponAdapter(getActivity(), new ArrayList<>(), state);
        // Paging is left to the adapter's load-more listener, so the pull view's own push loading
        // is turned off.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Requests the first page again for the same state, with the boolean and trailing
                // string arguments fixed as shown.
                personalPresenter.getMyCouponList(String.valueOf(page), false, state, "", "", "");
            }

            @Override
            public void onLoadMore() {

            }
        });
        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with pages 1 and 2 loaded this requests "3". A failure returns the
                // counter to 2.
                page++;
                personalPresenter.getMyCouponList(String.valueOf(page), false, state, "", "", "");
            }
        }, recyclerView.getRecyclerView());
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }


        });
        // Spacing below every item except the last one
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The position is compared with the last index of the adapter's data. With 3
                // coupons, rows 0 and 1 get a 12 dp gap, converted to pixels for the current
                // screen, and row 2 gets none.
                if (parent.getChildAdapterPosition(view) != couponAdapter.getData().size() - 1) {
                    outRect.bottom = DisplayUtil.dip2px(getActivity(), 12.0F);
                }
            }
        });
    }


    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
            // Refresh and load-more failures both land here, so the spinner is stopped in either
            // case.
            recyclerView.setPullLoadMoreCompleted();
            // Rolls back the increment. A failed first page drops the counter to 0, which triggers
            // the tappable error view.
            page--;
            couponAdapter.loadMoreFail();
            if (page < 1) {
                couponAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                couponAdapter.setEmptyView(view);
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
        public void getMyCouponList(GetMyCouponListBean getMyCouponListBean, int code) {
            super.getMyCouponList(getMyCouponListBean, code);
            recyclerView.setPullLoadMoreCompleted();
            // With code 200, page 1 shows the empty layout when the data list is empty and
            // otherwise replaces the list. Later pages end load-more on an empty result and
            // otherwise append. Other codes are treated like an empty result for the requested
            // page.
            if (code == 200) {
                if (page == 1) {
                    if (getMyCouponListBean.getData().size() == 0) {
                        couponAdapter.setNewData(new ArrayList<>());
                        couponAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        couponAdapter.setNewData(getMyCouponListBean.getData());
                        couponAdapter.loadMoreComplete();
                    }
                } else {
                    if (getMyCouponListBean.getData().size() == 0) {
                        couponAdapter.loadMoreEnd();
                    } else {
                        couponAdapter.addData(getMyCouponListBean.getData());
                        couponAdapter.loadMoreComplete();
                    }
                }
            } else {
                if (page == 1) {
                    couponAdapter.setNewData(new ArrayList<>());
                    couponAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    couponAdapter.loadMoreEnd();
                }
            }
        }
    };

}
