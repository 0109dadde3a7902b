/*
 * Shows a web page, loaded from a URL or from an HTML string in the launch bundle, with a progress
 * bar. When type is "0" it also shows a star button that adds or removes a collection entry for
 * carId. The star's state lives in isCollection and the star image; initData sets both from
 * collectionState, and the HomePresenter callbacks update them after each request. The star is
 * made unclickable while a request is pending, and every HomeListener callback here makes it
 * clickable again.
 */
package com.eb.xinganxian.controler.personage;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.CancelCollectionBean;
import com.eb.xinganxian.data.model.bean.CommodityCollectsBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.network.HttpUtil;
import ui.zennoria.com.util.ToastUtils;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    private String url;
    private String htmlData;
    private String type;//0 时可加入收藏
    private String collectionState;//收藏状态 1 已收藏  其他 未收藏
    private boolean isCollection;//是否收藏 true 已收藏 false 未收藏
    private HomePresenter homePresenter;
    private String carId;

    @Override
    protected void initWindow() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        // Settings are applied before either load call below, so the first page already uses them.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);// 对页面js支持
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//显示放大缩小
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBlockNetworkImage(false);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressbar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100 and nothing here shows it again, so
                // a later navigation in the same view loads without it.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                }
            }
        });
        type = baseBundle.getString("type");
        if (type.equals("0")) {
            collectionState = baseBundle.getString("collectionState");
            carId = baseBundle.getString("carId");
            // An empty or missing collectionState leaves the layout's star image and isCollection
            // at its default of false; only "1" counts as collected.
            if (!TextUtils.isEmpty(collectionState)) {
                if (collectionState.equals("1")) {
                    imageRight.setImageResource(R.mipmap.tab_btn_gray_bigstar_selected);
                    isCollection = true;
                } else {
                    imageRight.setImageResource(R.mipmap.tab_btn_gray_bigstar_default);
                    isCollection = false;
                }
            }
        }

        url = baseBundle.getString("url");
        htmlData = baseBundle.getString("htmlData");
        // If both url and htmlData are given, the HTML is loaded second and replaces the URL page.
        if (url != null) {
            webview.loadUrl(HttpUtil.url(url));
        }
        if (htmlData != null) {
            webview.loadData(htmlData, "text/html; charset=UTF-8", null);
        }
        homePresenter = new HomePresenter(homeListener);
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }


    @OnClick({R.id.image_return, R.id.image_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.image_right:
                // For any type other than "0" the star does nothing. Disabling it until a callback
                // answers keeps a second tap from sending a duplicate add or cancel.
                if (type.equals("0")) {
                    imageRight.setClickable(false);
                    // The current isCollection picks the request: collected means cancel,
                    // otherwise add. The flag changes only when the server answers 200.
                    if (isCollection) {
                        homePresenter.cancelCollects("3", carId);
                    } else {
                        homePresenter.getAddCollects("3", carId);
                    }
                }
                break;
        }
    }

    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnCommodityCollects(CommodityCollectsBean addCollectsBean, int requestMode) {
            super.returnCommodityCollects(addCollectsBean, requestMode);
            imageRight.setClickable(true);
            ToastUtils.show(addCollectsBean.getMessage());
            // The server message is shown either way, but the star and flag change only on code
            // 200, so a refused request leaves the old state.
            if (addCollectsBean.getCode() == 200) {
                imageRight.setImageResource(R.mipmap.tab_btn_gray_bigstar_selected);
                isCollection = true;
            }
        }

        @Override
        public void cancelCollection(CancelCollectionBean cancelCollectionBean, int requestMode) {
            super.cancelCollection(cancelCollectionBean, requestMode);
            imageRight.setClickable(true);
            ToastUtils.show(cancelCollectionBean.getMessage());
            if (cancelCollectionBean.getCode() == 200) {
                imageRight.setImageResource(R.mipmap.tab_btn_gray_bigstar_default);
                isCollection = false;
            }
        }

        @Override
        public void returnErrorResult(String msg, int requestMode, int error) {
            super.returnErrorResult(msg, requestMode, error);
            // On failure the button is re-enabled without touching the star, so the user can
            // retry.
            imageRight.setClickable(true);
        }
    };
}
