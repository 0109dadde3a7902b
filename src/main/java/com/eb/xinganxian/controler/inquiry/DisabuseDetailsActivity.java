/*
 * Shows one question in detail: a header built from an InquiryDeisbuseHeaderEntity passed in the
 * launch bundle, followed by a paged list of comments fetched through InquiryPresenter. initData
 * reads the bundle, builds the list and its header, then creates the presenter. onResume requests
 * page 1, and the adapter's load-more callback requests each later page. Both kinds of response
 * reach inquiryListener, which replaces or extends the comment list and tells the adapter whether
 * more pages remain. The page field is shared by the request side and the listener, which rolls it
 * back when a later page fails.
 */
package com.eb.xinganxian.controler.inquiry;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.inquiry.adapter.DisabuseDetailsAdapter;
import com.eb.xinganxian.controler.inquiry.adapter.InquiryImageAdapter;
import com.eb.xinganxian.data.model.bean.InquiryDisbuseDetailsBean;
import com.eb.xinganxian.data.model.entity.InquiryDeisbuseHeaderEntity;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryListener;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryPresenter;
import com.squareup.picasso.Picasso;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;

/**
 * Description: 解惑详情
 */

public class DisabuseDetailsActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private DisabuseDetailsAdapter disabuseDetailsAdapter;
    private InquiryPresenter inquiryPresenter;

    private String problemId;
    private InquiryDeisbuseHeaderEntity inquiryDeisbuseHeaderEntity;
    /**
     * One-based number of the comment page last requested. It is reset to 1 on every resume,
     * raised before each load-more request and lowered again when that request fails.
     */
    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_disabuse_details;
    }

    @Override
    protected void initData() {
        // Both bundle keys are read here. addAdapterHeader reads the entity's fields without a
        // null check, so a caller must supply "entity" as well as "problemId".
        problemId = baseBundle.getString("problemId");
        inquiryDeisbuseHeaderEntity = (InquiryDeisbuseHeaderEntity) baseBundle.getSerializable("entity");
        textTitle.setText("详情");
        recycler();
        inquiryPresenter = new InquiryPresenter();
        inquiryPresenter.setInquiryListenerr(inquiryListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to 1 makes the listener replace the whole list instead of appending to it.
        // Returning from ReplyActivity therefore reloads the comments from the start.
        page = 1;
        inquiryPresenter.getInquiryDisabuseDetails(problemId,page+"");
    }

    private void recycler() {
        disabuseDetailsAdapter = new DisabuseDetailsAdapter(this, new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(disabuseDetailsAdapter);
        // Both pull gestures of the PullLoadMoreRecyclerView are turned off, so paging happens
        // only through the adapter's load-more callback set below.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setPullRefreshEnable(false);
        disabuseDetailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 1 has loaded, reaching the end sets page to 2 and
                // requests "2". If that request fails, returnErrorResult sets page back to 1.
                page=page+1;
                inquiryPresenter.getInquiryDisabuseDetails(problemId,page+"");
            }
        },recyclerView.getRecyclerView());
        disabuseDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The header is added once, during setup. Later reloads from onResume refresh only the
        // comments below it.
        addAdapterHeader();
    }
    //设置适配器的头文件
    private void addAdapterHeader() {
        View view = getLayoutInflater().inflate(R.layout.layout_disabuse_header, null);
        // The portrait file name is appended to a fixed image base path, and the image is resized
        // to 300 by 300 pixels before it is shown in image_head.
        Picasso.with(this).load("http://images.example/new_line_server/images/"+inquiryDeisbuseHeaderEntity.getPortrait()).resize(300, 300).into((ImageView) view.findViewById(R.id.image_head));
        ((TextView) view.findViewById(R.id.text_name)).setText(inquiryDeisbuseHeaderEntity.getUserName());
        ((TextView) view.findViewById(R.id.text_time)).setText(inquiryDeisbuseHeaderEntity.getDateTime());
        ((TextView) view.findViewById(R.id.text_content)).setText(inquiryDeisbuseHeaderEntity.getContent());

        // Images holds comma-separated names, so "a.jpg,b.jpg" gives two list entries. When the
        // string is empty or null, the header's image list is left without an adapter.
        if (!TextUtils.isEmpty(inquiryDeisbuseHeaderEntity.getImages())) {
            RecyclerView recyclerViewHeader = view.findViewById(R.id.recyclerView_image);
            InquiryImageAdapter inquiryImageAdapter = new InquiryImageAdapter(this, Arrays.asList(inquiryDeisbuseHeaderEntity.getImages().split(",")));
            LinearLayoutManager linear = new LinearLayoutManager(this);
            linear.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewHeader.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every image except the last gets a 10dp bottom gap, so gaps fall only
                    // between images. With three images, positions 0 and 1 get the gap and
                    // position 2 does not.
                    if (parent.getChildAdapterPosition(view) < inquiryImageAdapter.getData().size() - 1) {
                        outRect.bottom = DisplayUtil.dip2px(DisabuseDetailsActivity.this, 10);
                    }
                }
            });
            recyclerViewHeader.setLayoutManager(linear);
            recyclerViewHeader.setAdapter(inquiryImageAdapter);
        }
        disabuseDetailsAdapter.addHeaderView(view);
    }
    /**
     * Receives the presenter's results for this screen and ends the list's loading state on both
     * success and error.
     */
    InquiryListener inquiryListener = new InquiryListener() {
        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            recyclerView.setPullLoadMoreCompleted();
            // Only a failed later page is rolled back and marked as failed. A failed first page
            // leaves page at 1 and the current list unchanged, so the next onResume tries again.
            if (page > 1) {
                page = page - 1;
                disabuseDetailsAdapter.loadMoreFail();
            }
        }

        @Override
        public void returnInquiryDisabuseDetails(InquiryDisbuseDetailsBean inquiryDisbuseDetailsBean, int code) {
            super.returnInquiryDisabuseDetails(inquiryDisbuseDetailsBean, code);
            recyclerView.setPullLoadMoreCompleted();
            // On the first page, an empty result clears the list and a non-empty one replaces it
            // and allows more loading. On later pages, an empty result ends paging with
            // loadMoreEnd, and a non-empty one is appended.
            if (page==1){
                if (inquiryDisbuseDetailsBean.getData().getComments().size()==0){
                    disabuseDetailsAdapter.setNewData(new ArrayList<>());
                }else {
                    disabuseDetailsAdapter.setNewData(inquiryDisbuseDetailsBean.getData().getComments());
                    disabuseDetailsAdapter.loadMoreComplete();
                }
            }else {
                if (inquiryDisbuseDetailsBean.getData().getComments().size()==0){
                    disabuseDetailsAdapter.loadMoreEnd();
                }else {
                    disabuseDetailsAdapter.addData(inquiryDisbuseDetailsBean.getData().getComments());
                    disabuseDetailsAdapter.loadMoreComplete();
                }
            }

        }
    };
    @OnClick({R.id.text_publish, R.id.image_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_publish:
                Bundle bundle=new Bundle();
                // The reply goes to the same question. When the user comes back, onResume reloads
                // page 1 and shows the new reply.
                bundle.putString("problemId",problemId);
                IntentUtil.startActivity(this,ReplyActivity.class,bundle);
                break;
            case R.id.image_return:
                activityFinish();
                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
