/*
 * Shows the user's coupons in a list. initData requests the first page through CarBeautyPresenter
 * with the stored user id and a fixed type value, then builds the list. The answer arrives on
 * carBeautyListener, which fills or extends the adapter and advances page. The loading dialog
 * opened before the request is closed in both the success and the error callback.
 */
package com.eb.xinganxian.controler.shoppingcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.shoppingcart.adapter.DiscountCouponAdapter;
import com.eb.xinganxian.data.model.bean.CouponBean;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyListener;
import com.eb.xinganxian.data.process.carBeautyProcess.CarBeautyPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.PreferenceUtils;

public class DiscountCouponActivity extends BaseActivity {


    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    private CarBeautyPresenter carBeautyPresenter;
    private DiscountCouponAdapter discountCouponAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    protected void initData() {
        textTitle.setText("优惠卷");
        carBeautyPresenter = new CarBeautyPresenter();
        carBeautyPresenter.setCarBeautyListener(carBeautyListener);
        startLoadingDialog();
        // The callbacks use discountCouponAdapter, so this request depends on its answer arriving
        // after intiRecycler below has created the adapter.
        carBeautyPresenter.getCouponBeanData(PreferenceUtils.getValue("userId", ""), "2", String.valueOf(page));
        intiRecycler();
    }

    private void intiRecycler() {
        // The adapter starts with the shared list, which is still empty at this point.
        discountCouponAdapter = new DiscountCouponAdapter(CouponBeanlist, this);
        recyclerView.setLinearLayout();
        recyclerView.setRefreshing(false);
        // Both refresh directions are off and the listener bodies are empty, so this screen asks
        // for no further pages itself.
        recyclerView.setPullRefreshEnable(false);
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        discountCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(discountCouponAdapter);

    }

    /********************请求监听*********************/
    List<CouponBean.DataBean> CouponBeanlist = new ArrayList<>();
    /**
     * The page number starts at one, is sent with the request and goes up after every successful
     * answer.
     */
    int page = 1;
    CarBeautyListener carBeautyListener = new CarBeautyListener() {
        private List<CouponBean.DataBean> data;

        @Override
        public void returnErrorResult(String msg, int method, int code) {
            super.returnErrorResult(msg, method, code);
            stopLoadingDialog();
        }

        @Override
        public void returnCouponBeanResult(CouponBean couponBean, int code) {
            super.returnCouponBeanResult(couponBean, code);
            stopLoadingDialog();
            data = couponBean.getData();//获取数据集
            // On the first page the list is replaced by the returned data, and an empty answer
            // shows an empty list; later pages are appended, and an empty page ends load-more.
            if (page == 1) {
                CouponBeanlist.clear();
                // After this assignment the field refers to the list held by the returned bean,
                // not the one created with the field.
                CouponBeanlist = data;
                if (couponBean.getData().size() == 0) {
                    discountCouponAdapter.setNewData(new ArrayList<>());
                } else {
                    discountCouponAdapter.setNewData(CouponBeanlist);
                    discountCouponAdapter.loadMoreComplete();
                }
            } else {
                CouponBeanlist.addAll(data);
                if (data.size() == 0) {
                    discountCouponAdapter.loadMoreEnd();
                } else {
                    discountCouponAdapter.addData(data);
                    discountCouponAdapter.loadMoreComplete();
                }
            }
            // The page advances even when the answer is empty, e.g. from 1 to 2 after the first
            // response.
            page++;
        }

    };

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
    @OnClick(R.id.image_return)
    public void onViewClicked() {
        activityFinish();
    }
}
