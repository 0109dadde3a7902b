/*
 * Shows one service package's details screen: it reads a serverCardId from the launching bundle,
 * asks StoresPresenter for page-numbered details, and gets the answers through the storesListener
 * callbacks. A successful first page fills the header views, keeps the package data and replaces
 * the adapter's service list, while later pages, asked for by the adapter's load-more hook, are
 * appended to it. The commit button buys the package only after a successful details response has
 * set isNet, and a successful purchase opens AwaitPayActivity with the order number and current
 * price. The page counter is shared by the request, load-more and error paths, which keep it in
 * step with the list.
 */
package com.eb.xinganxian.controler.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.store.adapter.ServerCardPackagesAdapter;
import com.eb.xinganxian.data.model.bean.BuyServerPackageBean;
import com.eb.xinganxian.data.model.bean.ServerCardDetailsBean;
import com.eb.xinganxian.data.process.storesProcess.StoresListener;
import com.eb.xinganxian.data.process.storesProcess.StoresPresenter;
import com.hedgehog.ratingbar.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;

/**
 * 服务包页面
 */
public class ServerCardPackagesActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.image_packages)
    ImageView imagePackages;
    @BindView(R.id.text_packages_name)
    TextView textPackagesName;
    @BindView(R.id.text_packages_sales_volume)
    TextView textPackagesSalesVolume;
    @BindView(R.id.rating_store)
    RatingBar ratingStore;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.text_packages_stock)
    TextView textPackagesStock;
    @BindView(R.id.recyclerView_packages)
    RecyclerView recyclerViewPackages;
    @BindView(R.id.text_original_price)
    TextView textOriginalPrice;
    @BindView(R.id.text_present_price)
    TextView textPresentPrice;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.text_des)
    TextView textDes;

    private ServerCardPackagesAdapter serverCardPackagesAdapter;
    private StoresPresenter storesPresenter;
    /**
     * Package id read from the launching bundle under "serverCardId" and sent with both the
     * details and buy requests.
     */
    private String serverCardId;
    /**
     * Set only after a details response with code 200; until then a tap on the commit button
     * starts no purchase.
     */
    private boolean isNet = false;
    /**
     * Number of the last details page asked for; load-more raises it before the request and a
     * failed details request lowers it again.
     */
    private int page = 1;
    /**
     * Package data from the first successful page, read again when a purchase succeeds to pass the
     * current price on.
     */
    private ServerCardDetailsBean.DataBean dataBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_server_card_packages;
    }

    @Override
    protected void initData() {
        textTitle.setText("套餐详情");

        serverCardId = baseBundle.getString("serverCardId");
        // The listener is attached before the first request so that request's answer reaches
        // storesListener.
        storesPresenter = new StoresPresenter();
        storesPresenter.setStoresListener(storesListener);
        startLoadingDialog();
        storesPresenter.getServerCardDetails(serverCardId, page + "");
        // The callbacks use serverCardPackagesAdapter, so it is created here together with the
        // first request.
        recycler();
    }

    /**
     * 展示套餐详情，并保存数据供下单时使用
     */
    private void loadServerCardDetails(ServerCardDetailsBean serverCardDetailsBean) {
        ServerCardDetailsBean.DataBean dataBean = serverCardDetailsBean.getData();
        this.dataBean = dataBean;

        Picasso.with(this).load("http://app.shop.example/new_line_server/images/" + dataBean.getImg())
                .resize(300, 300)
                .into(imagePackages);
        textPackagesName.setText(dataBean.getMealName());
        // Appending "" turns each number into a String, so setText shows the value itself rather
        // than treating an int as a string resource id.
        textPackagesSalesVolume.setText(dataBean.getSalesVolume() + "");
        ratingStore.setStar(dataBean.getSatisfaction());
        tvGrade.setText(dataBean.getSatisfaction() + "分");
        textPackagesStock.setText(dataBean.getStorageNum() + "");
        textDes.setText(dataBean.getDescription());

        textOriginalPrice.setText(dataBean.getPurchaseMoney() + "");
        textPresentPrice.setText(dataBean.getCurrentPrice() + "");
    }

    private void recycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        serverCardPackagesAdapter = new ServerCardPackagesAdapter(this, new ArrayList<ServerCardDetailsBean.DataBean.ServieBean>());
        recyclerViewPackages.setLayoutManager(layoutManager);
        recyclerViewPackages.setAdapter(serverCardPackagesAdapter);
        // Passing the RecyclerView lets the adapter ask for more rows; the callback raises page
        // before the request, so after page 1 the next call sends "2".
        serverCardPackagesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                storesPresenter.getServerCardDetails(serverCardId, page + "");
            }
        }, recyclerViewPackages);
    }

    @OnClick({R.id.image_return, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.btn_commit:
                // A user with no stored userId is sent to log in instead of buying.
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                }else {
                    // Taps that come before details have loaded successfully do nothing.
                    if(isNet){
                        startLoadingDialog();
                        storesPresenter.buyServerPackage(serverCardId);
                    }
                }
                break;
        }

    }


    StoresListener storesListener = new StoresListener() {
        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
            stopLoadingDialog();
            // Only a failure tagged "getServerCardDetails" touches paging; any other failure just
            // closes the loading dialog.
            if (msg.equals("getServerCardDetails")) {
                // Lowering page makes a retry ask for the same page: a failed page 3 leaves page
                // at 2, and the next load-more asks for 3 again.
                page--;
                serverCardPackagesAdapter.loadMoreFail();
                // A failed first page drops page to 0; the list is cleared and an error view
                // shown, and tapping it resets page to 1 and asks again.
                if (page < 1) {
                    serverCardPackagesAdapter.setNewData(new ArrayList<ServerCardDetailsBean.DataBean.ServieBean>());
                    View errorView = LayoutInflater.from(ServerCardPackagesActivity.this).inflate(R.layout.layout_error, null, false);
                    serverCardPackagesAdapter.setEmptyView(errorView);
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            storesPresenter.getServerCardDetails(serverCardId, page + "");
                        }
                    });
                }
            }
        }

        @Override
        public void returnBuyStoreServerPackage(BuyServerPackageBean buyServerPackageBean, int code) {
            super.returnBuyStoreServerPackage(buyServerPackageBean, code);
            stopLoadingDialog();
            // On success the order number from the response and the current price kept from the
            // details go to the payment screen; any other code shows the server's message.
            if (code == 200) {
                Bundle bundle = new Bundle();
                bundle.putString("totalPrice", dataBean.getCurrentPrice() + "");
                bundle.putString("orderId", buyServerPackageBean.getData().getOrderSn());
                bundle.putString("selectPayOrderType", "3");
                IntentUtil.startActivityAfterFinish(ServerCardPackagesActivity.this, AwaitPayActivity.class, bundle);
            } else {
                ToastUtils.show(buyServerPackageBean.getMessage());
            }
        }

        @Override
        public void returnGetServerCardDetails(ServerCardDetailsBean serverCardDetailsBean, int code) {
            super.returnGetServerCardDetails(serverCardDetailsBean, code);
            stopLoadingDialog();
            if (code == 200) {
                // Colours the commit button once details have arrived.
                btnCommit.setBackgroundColor(getResources().getColor(R.color.color));
                isNet = true;
                // Page 1 fills the header and replaces the list, showing the empty layout when
                // there are no services; later pages append, or when empty tell the adapter no
                // pages remain.
                if (page == 1) {
                    loadServerCardDetails(serverCardDetailsBean);
                    serverCardPackagesAdapter.setNewData(dataBean.getServie());
                    if (serverCardDetailsBean.getData().getServie().size() == 0) {
                        serverCardPackagesAdapter.setNewData(new ArrayList<ServerCardDetailsBean.DataBean.ServieBean>());
                        serverCardPackagesAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        serverCardPackagesAdapter.setNewData(serverCardDetailsBean.getData().getServie());
                        serverCardPackagesAdapter.loadMoreComplete();
                    }
                } else {
                    if (serverCardDetailsBean.getData().getServie().size() == 0) {
                        serverCardPackagesAdapter.loadMoreEnd();
                    } else {
                        serverCardPackagesAdapter.addData(serverCardDetailsBean.getData().getServie());
                        serverCardPackagesAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A non-200 answer leaves page unchanged: on the first page the list is cleared to
                // the empty layout, otherwise loading more is ended.
                if (page == 1) {
                    serverCardPackagesAdapter.setNewData(new ArrayList<ServerCardDetailsBean.DataBean.ServieBean>());
                    serverCardPackagesAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    serverCardPackagesAdapter.loadMoreEnd();
                }
            }
        }
    };

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
