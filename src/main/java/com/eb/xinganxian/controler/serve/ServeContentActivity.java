/*
 * Shows a paged list of car beauty items for the serve id passed in the intent, and opens a
 * details screen when an item is tapped. initData reads the id and title, creates the presenter
 * with this activity's listener, configures the list, then starts a refresh. A pull-to-refresh
 * resets page to 1, and the adapter's load-more increments it; both trigger the same presenter
 * request. carBeautyListener reads page when a result arrives to decide whether to replace the
 * list, append to it, or show an empty or error view. page is the only state shared between the
 * request triggers and the result handler.
 */
package com.eb.xinganxian.controler.serve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.serve.adapter.ServeContentAdapter;
import com.eb.xinganxian.data.model.bean.BeantyAllBean;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyListener;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;

/**汽车美容内容页**/
public class ServeContentActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    //界面
    private String serId = "";
    /**
     * Used only for the toolbar title.
     */
    private String serName;

    //变量
    int page = 1;

    //适配器
    List<BeantyAllBean.DataBean> beantyAllBeanlist;
    private ServeContentAdapter serveContentAdapter;
    /**汽车美容接口**/
    private CarBeautyPresenter carBeautyPresenter;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_serve_content;
    }

    @Override
    protected void initData() {
        // The id comes from intent extras, while the title comes from baseBundle; if the extra is
        // absent, serId becomes null and is sent to the presenter as-is.
        serId = getIntent().getStringExtra("serId");
        serName = baseBundle.getString("serName");
        textTitle.setText(serName);
        // The listener must be set before the first refresh, or the result of that request has
        // nowhere to go.
        carBeautyPresenter = new CarBeautyPresenter();
        carBeautyPresenter.setCarBeautyListener(carBeautyListener);
        // Builds the adapter and installs the refresh and load-more listeners, so it has to run
        // before refresh() below.
        recyclerView();
        recyclerView.setRefreshing(true);
        // Starts the first load through the onRefresh listener, with the spinner already showing.
        recyclerView.refresh();
    }

    private void recyclerView() {
        beantyAllBeanlist = new ArrayList<>();
        serveContentAdapter = new ServeContentAdapter(this, beantyAllBeanlist);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(serveContentAdapter);
        // Pull-up loading on the widget is turned off and onLoadMore is left empty; paging runs
        // only through the adapter's load-more listener.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1, so the result handler replaces the
                // list instead of appending.
                page = 1;
                // Location is read from preferences, with fixed fallback coordinates used when
                // none are stored.
                carBeautyPresenter.getBeantyAllBeanData(serId, String.valueOf(page),
                        PreferenceUtils.getValue("lat", "23.122931"),
                        PreferenceUtils.getValue("lon", "113.384979"));
            }

            @Override
            public void onLoadMore() {
            }
        });

        serveContentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is increased before the request; if it fails, the error handler steps it
                // back, e.g. a failed page 3 returns page to 2 so the next load-more asks for 3
                // again.
                page++;
                carBeautyPresenter.getBeantyAllBeanData(serId, String.valueOf(page),
                        PreferenceUtils.getValue("lat", "23.122931"),
                        PreferenceUtils.getValue("lon", "113.384979"));
            }
        }, recyclerView.getRecyclerView());
        serveContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item's beautyId is passed under the key "serId", which ServeDetailsActivity
                // reads as an int.
                bundle.putInt("serId", serveContentAdapter.getData().get(position).getBeautyId());
                bundle.putString("shopImage",serveContentAdapter.getData().get(position).getBeautyImage());
                IntentUtil.startActivity(ServeContentActivity.this, ServeDetailsActivity.class, bundle);
            }
        });

    }

    /**
     * 汽车美容
     */
    CarBeautyListener carBeautyListener = new CarBeautyListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);

            // Stops the refresh spinner whichever branch follows.
            recyclerView.setPullLoadMoreCompleted();
            // A page above 1 means a load-more failed, so the loaded items stay on screen and only
            // the footer shows the failure.
            if (page > 1) {
                page--;
                serveContentAdapter.loadMoreFail();
            } else {
                // On a first-page failure the list is emptied, and the error view retries by
                // starting a full refresh when tapped.
                page = 1;
                serveContentAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(ServeContentActivity.this).inflate(R.layout.layout_error, null, false);
                serveContentAdapter.setEmptyView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerView.setRefreshing(true);
                        recyclerView.refresh();
                    }
                });
            }
        }

        @Override
        public void returnBeantyAllBeanResult(BeantyAllBean beantyAllBean, int code) {
            super.returnBeantyAllBeanResult(beantyAllBean, code);
            recyclerView.setPullLoadMoreCompleted();
            // Only code 200 counts as success; on page 1, an empty result shows the empty layout
            // instead of a blank list.
            if (beantyAllBean.getCode() == 200) {
                if (page == 1) {
                    if (beantyAllBean.getData().size() == 0) {
                        serveContentAdapter.setNewData(new ArrayList<>());
                        serveContentAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        serveContentAdapter.setNewData(beantyAllBean.getData());
                        serveContentAdapter.loadMoreComplete();
                    }
                } else {
                    if (beantyAllBean.getData().size() == 0) {
                        // An empty later page ends load-more, so no further page is requested.
                        serveContentAdapter.loadMoreEnd();
                    } else {
                        serveContentAdapter.addData(beantyAllBean.getData());
                        serveContentAdapter.loadMoreComplete();
                    }
                }
            } else {
                // For any code other than 200, page 1 shows the empty layout, and a later page
                // ends load-more.
                if (page == 1) {
                    serveContentAdapter.setNewData(new ArrayList<>());
                    serveContentAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    serveContentAdapter.loadMoreEnd();
                }
            }
        }
    };


    @Override
    protected int setUi() {
        // Tells BaseActivity to use a light status bar.
        return STATUSBARLIGHTMODE;
    }


    @OnClick(R.id.image_return)
    public void onViewClicked() {
        activityFinish();
    }
}
