/*
 * Shows a paged list of service packages fetched through PersonalPresenter, and opens the
 * write-off screen for a tapped card. initData wires the presenter's listener, builds the list and
 * then triggers a refresh. A refresh resets page to 1 and requests that page, and the adapter's
 * load-more callback raises page and requests the next one. The shared page field tells the one
 * result callback whether to replace the list or append to it, and the error callback steps it
 * back so a retry asks for the same page again.
 */
package com.eb.xinganxian.controler.personage;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.adapter.ServiceCardAdapter;
import com.eb.xinganxian.data.model.bean.GetMyServerPackagesBean;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;

public class MyServiceCardActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    private ServiceCardAdapter serviceCardAdapter;
    private PersonalPresenter personalPresenter;

    /**
     * 1-based number of the page last requested; it is sent as a string, so page 3 goes out as
     * "3".
     */
    private int page = 1;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_service_card;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        textTitle.setText("我的服务卡");

        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        // The adapter and listeners must exist before refresh() below, because refresh fires
        // onRefresh, which calls the presenter whose reply fills the adapter.
        recycler();

        // Shows the spinner and starts the first load through the same onRefresh path that the
        // pull gesture uses.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    private void recycler() {
        serviceCardAdapter = new ServiceCardAdapter(this, new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(serviceCardAdapter);
        // Pull-up loading is turned off, so onLoadMore below stays empty and the adapter's
        // load-more listener drives paging instead.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page=1;
                personalPresenter.getMyServerPackagesList("" + page);
            }

            @Override
            public void onLoadMore() {
            }
        });
        serviceCardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the result callback can tell this is not the first
                // page.
                page++;
                personalPresenter.getMyServerPackagesList("" + page);
            }
        }, recyclerView.getRecyclerView());

        serviceCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                Bundle bundle = new Bundle();
                // The tapped card's meal id goes to the write-off screen under the key
                // serverPackageId.
                bundle.putString("serverPackageId", serviceCardAdapter.getData().get(position).getMealId());
                IntentUtil.startActivity(MyServiceCardActivity.this, WriteOffServiceCardActivity.class, bundle);
            }
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1-pixel gap under every row except the last: with 5 items, rows 0 to 3
                // get the gap and row 4 does not.
                if (parent.getChildAdapterPosition(view) != serviceCardAdapter.getData().size() - 1) {
                    outRect.bottom = 1;
                }
            }
        });
    }

    PersonalListener personalListener = new PersonalListener() {
        //我的服务卡
        @Override
        public void returnGetServerPackagesResult(GetMyServerPackagesBean getMyServerPackagesBean, int type) {
            super.returnGetServerPackagesResult(getMyServerPackagesBean, type);
            // Ends the pull spinner first, whatever the outcome.
            recyclerView.setPullLoadMoreCompleted();
            // A type of 200 is success: page 1 replaces the list, later pages append rows, and an
            // empty later page ends paging through loadMoreEnd.
            if (type == 200) {
                if (page == 1) {
                    if (getMyServerPackagesBean.getData().size() == 0) {
                        serviceCardAdapter.setNewData(new ArrayList<>());
                        serviceCardAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        serviceCardAdapter.setNewData(getMyServerPackagesBean.getData());
                        serviceCardAdapter.loadMoreComplete();
                    }
                } else {
                    if (getMyServerPackagesBean.getData().size() == 0) {
                        serviceCardAdapter.loadMoreEnd();
                    } else {
                        serviceCardAdapter.addData(getMyServerPackagesBean.getData());
                        serviceCardAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A non-200 reply on the first page shows the empty layout; on later pages it
                // stops further paging.
                if (page == 1) {
                    serviceCardAdapter.setNewData(new ArrayList<>());
                    serviceCardAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    serviceCardAdapter.loadMoreEnd();
                }
            }
        }

        @Override
        public void returnErrorResult(String errorMessage, int type) {
            super.returnErrorResult(errorMessage, type);
            recyclerView.setPullLoadMoreCompleted();
            // Undoes the increment so the next load-more asks for the same page again; a failed
            // first page drops page to 0, which selects the error view below.
            page--;
            serviceCardAdapter.loadMoreFail();
            if (page < 1) {
                serviceCardAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(MyServiceCardActivity.this).inflate(R.layout.layout_error,null,false);
                serviceCardAdapter.setEmptyView(view);
                // Tapping the error view reruns the refresh, and onRefresh sets page back to 1.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.setRefreshing(true);
                        recyclerView.refresh();
                    }
                });
            }
        }
    };

    @OnClick(R.id.image_return)
    public void onClick() {
        activityFinish();
    }

}
