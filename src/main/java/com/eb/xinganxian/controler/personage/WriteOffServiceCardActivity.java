/*
 * Shows the details of one service package and a paged list of its services, and opens the
 * order-confirmation screen for a tapped service. `initData` reads `serverPackageId` from the
 * incoming bundle, creates the presenter and sets up the list. `onResume` requests page 1 each
 * time the screen comes back to the front. The presenter answers through `personalListener`, which
 * fills the header and list or handles the empty and error states. The `page` field is shared by
 * the load-more callback, the item click, the listener callbacks and `onResume`, so each request
 * uses and adjusts that one counter.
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
import com.eb.xinganxian.controler.personage.adapter.WriteOffServiceCardAdapter;
import com.eb.xinganxian.controler.serve.ServeConfirmOrderActivity;
import com.eb.xinganxian.data.model.bean.GetMyServerPackageDetailsBean;
import com.eb.xinganxian.data.model.entity.ServerConfirmOrderEntity;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.squareup.picasso.Picasso;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;

public class WriteOffServiceCardActivity extends BaseActivity {


    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.image_set_meal)
    ImageView imageSetMeal;
    @BindView(R.id.text_set_meal_name)
    TextView textSetMealName;
    @BindView(R.id.text_set_meal_des)
    TextView textSetMealDes;
    @BindView(R.id.text_set_meal_price)
    TextView textSetMealPrice;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    /**
     * One-based number of the page last requested; it is sent to the presenter as a string.
     */
    private int page = 1;
    /**
     * Read from the incoming bundle in `initData` and passed unchanged with every page request.
     */
    private String serverPackageId;

    private WriteOffServiceCardAdapter writeOffServiceCardAdapter;
    private PersonalPresenter personalPresenter;
    /**
     * Receives the presenter's results; both callbacks stop the loading dialog and the pull
     * indicator before touching the list.
     */
    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String error,int errorType) {
            super.returnErrorResult(error,errorType);
            stopLoadingDialog();
            recyclerView.setPullLoadMoreCompleted();
            // Undoes the increment for the failed page, so the next load-more retries the same
            // page number.
            page--;
            writeOffServiceCardAdapter.loadMoreFail();
            // The count only drops below 1 when page 1 failed (1 becomes 0), so only a failed
            // first load clears the list and shows the error layout.
            if (page<1) {
                writeOffServiceCardAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(WriteOffServiceCardActivity.this).inflate(R.layout.layout_error, null, false);
                writeOffServiceCardAdapter.setEmptyView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the error view restarts from the first page, bringing the
                        // counter back from 0 to 1.
                        page = 1;
                        startLoadingDialog();
                        personalPresenter.getMyServerPackageDetails(serverPackageId,""+page);
                    }
                });
            }
        }

        @Override
        public void returnGetServerPackagesDetailsResult(GetMyServerPackageDetailsBean getServeAppraisePackageSpecBean, int errorType) {
            super.returnGetServerPackagesDetailsResult(getServeAppraisePackageSpecBean, errorType);
            stopLoadingDialog();
            recyclerView.setPullLoadMoreCompleted();
            // A code of 200 counts as success; any other code is treated as "no more data" rather
            // than as an error.
            if (errorType == 200) {
                // Page 1 fills the package header and replaces the list; later pages only append,
                // leaving the header as it is.
                if (page==1) {
                    Picasso.with(WriteOffServiceCardActivity.this)
                            .load("http://app.mall.example/new_line_server/images/"+getServeAppraisePackageSpecBean.getData().getImg())
                            .resize(300,300)
                            .into(imageSetMeal);
                    // The name and description get a fixed label prefix, while the price is shown
                    // as a bare number.
                    textSetMealName.setText("套餐名称："+getServeAppraisePackageSpecBean.getData().getMealName());
                    textSetMealDes.setText("套餐描述："+getServeAppraisePackageSpecBean.getData().getDescription());
                    textSetMealPrice.setText(""+getServeAppraisePackageSpecBean.getData().getCurrentPrice());
                    // An empty service list on the first page shows the empty layout instead of
                    // rows.
                    if (getServeAppraisePackageSpecBean.getData().getServie().size()==0) {
                        writeOffServiceCardAdapter.setNewData(new ArrayList<>());
                        writeOffServiceCardAdapter.setEmptyView(R.layout.layout_empty);
                    }
                    else {
                        writeOffServiceCardAdapter.setNewData(getServeAppraisePackageSpecBean.getData().getServie());
                        writeOffServiceCardAdapter.loadMoreComplete();
                    }
                }
                else {
                    // An empty later page ends paging, so the load-more footer stops asking for
                    // more.
                    if (getServeAppraisePackageSpecBean.getData().getServie().size()==0) {
                        writeOffServiceCardAdapter.loadMoreEnd();
                    }
                    else {
                        writeOffServiceCardAdapter.addData(getServeAppraisePackageSpecBean.getData().getServie());
                        writeOffServiceCardAdapter.loadMoreComplete();
                    }
                }
            }
            else {
                // A failed first page looks the same as a package with no services.
                if (page==1) {
                    writeOffServiceCardAdapter.setNewData(new ArrayList<>());
                    writeOffServiceCardAdapter.setEmptyView(R.layout.layout_empty);
                }
                else {
                    writeOffServiceCardAdapter.loadMoreEnd();
                }
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_write_off_service_card;
    }

    @Override
    protected void initData() {
        // `personalPresenter` and `serverPackageId` are set here and must exist before `onResume`
        // runs, because `onResume` uses both.
        textTitle.setText("核销服务卡");
        serverPackageId = baseBundle.getString("serverPackageId");
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
        recycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes each return to this screen reload the header and replace the
        // list, instead of appending to it.
        page = 1;
        startLoadingDialog();
        personalPresenter.getMyServerPackageDetails(serverPackageId,""+page);
    }

    private void recycler() {
        writeOffServiceCardAdapter = new WriteOffServiceCardAdapter(this, new ArrayList<>());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(writeOffServiceCardAdapter);
        // Pull-to-refresh and push loading on the wrapper are both turned off, so paging comes
        // only from the adapter's load-more listener.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setPullRefreshEnable(false);
        writeOffServiceCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The page is reset before leaving, although `onResume` resets it again when the
                // user comes back.
                page=1;
                transitionShopInfo(writeOffServiceCardAdapter.getData().get(position));
            }
        });
        writeOffServiceCardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is increased before the request is sent; `returnErrorResult` reduces it
                // again if the request fails.
                page++;
                personalPresenter.getMyServerPackageDetails(serverPackageId,""+page);
            }
        },recyclerView.getRecyclerView());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the last gets a 1-pixel bottom offset as a divider; with 3
                // items, positions 0 and 1 get the gap and position 2 does not.
                if (parent.getChildAdapterPosition(view) != writeOffServiceCardAdapter.getData().size() - 1) {
                    outRect.bottom = 1;
                }
            }
        });
    }


    /**
     * 跳转到服务确认订单页
     */
    private void transitionShopInfo(GetMyServerPackageDetailsBean.DataBean.ServieBean shopInfo) {
        // Builds an order with exactly one service, taken from the tapped row.
        Bundle bundle = new Bundle();
        ServerConfirmOrderEntity serverConfirmOrderEntity = new ServerConfirmOrderEntity();
        serverConfirmOrderEntity.setShopId(""+shopInfo.getShop_id());
        serverConfirmOrderEntity.setShopName(shopInfo.getShopName());
        // The shop total is the service price, which matches a quantity of "1".
        serverConfirmOrderEntity.setShopTotalPrice(shopInfo.getPrice());
        serverConfirmOrderEntity.setShopServerNum("1");
        serverConfirmOrderEntity.setShopServerAddress(shopInfo.getBusiness_address());
        serverConfirmOrderEntity.setShopServerType(shopInfo.getShopServiceType());
        serverConfirmOrderEntity.setPlanGoShopTime("");
        serverConfirmOrderEntity.setShopImage(shopInfo.getShop_imgs());
        ServerConfirmOrderEntity.CouponBean couponBean = new ServerConfirmOrderEntity.CouponBean();
        // Coupon id and price are both "0", so the order carries a coupon object with no discount
        // applied.
        couponBean.setCouponId("0");
        couponBean.setCouponPrice("0");
        serverConfirmOrderEntity.setCouponBean(couponBean);
        List<ServerConfirmOrderEntity.ServerBean> serverBeanList = new ArrayList<>();
        ServerConfirmOrderEntity.ServerBean  serverBean = new ServerConfirmOrderEntity.ServerBean();
        serverBean.setServerId(""+shopInfo.getServiceId());
        serverBean.setServerName(shopInfo.getName());
        serverBean.setServerPrice(shopInfo.getPrice());
        serverBean.setServerSpec(shopInfo.getSpec());
        serverBean.setSpceId(""+shopInfo.getSpecId());
        serverBean.setServerImg("http://app.mall.example/new_line_server/images/"+shopInfo.getPictures());
        serverBeanList.add(serverBean);
        serverConfirmOrderEntity.setServerBeanList(serverBeanList);
        bundle.putSerializable("confirmOrder",serverConfirmOrderEntity);
        // `isPackage` and `mealOrderSn` tell the confirmation screen that this order comes from a
        // package purchase identified by that serial.
        bundle.putBoolean("isPackage", true);
        bundle.putString("mealOrderSn",shopInfo.getMealOrderSn());
        IntentUtil.startActivity(this, ServeConfirmOrderActivity.class,bundle);
    }


    @Override
    protected int setUi() {
        // Chooses the light-mode status bar style defined by the base activity.
        return STATUSBARLIGHTMODE;
    }

    @OnClick(R.id.image_return)
    public void onClick() {
        // Closes this screen through the base activity's finish helper.
        activityFinish();
    }
}
