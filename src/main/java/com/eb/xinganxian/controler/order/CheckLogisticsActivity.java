/*
 * Shows a web page inside a WebView; its address arrives in baseBundle under "url", and the screen
 * is titled for logistics tracking. initData reads the address. When one is present, it configures
 * and loads the WebView, ties a loading dialog to the start and finish of each page, and reports
 * load progress to the activity. Both the on-screen return image and the hardware back key step
 * back through the WebView history first, and close the activity only when there is no page left
 * to go back to.
 */
package com.eb.xinganxian.controler.order;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.xinganxian.R;

import ui.zennoria.com.base.activity.BaseActivity;

public class CheckLogisticsActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.image_right)
    ImageView imageRight;

    /**
     * Null or empty when the caller passes no address; in that case only a toast is shown and
     * nothing is loaded.
     */
    private String url;//网页链接

    @Override
    protected int setLayoutId() {
        return R.layout.activity_check_logistics;
    }

    @Override
    protected void initData() {
        textTitle.setText("查看物流");
        webview= findViewById(R.id.webview);
        url=baseBundle.getString("url");//获取网页链接
        if (url==null||url.equals("")){
            Toast.makeText(this,"网址出错",Toast.LENGTH_SHORT).show();
        }else {
            //允许 https 页面加载 http 资源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            webview.loadUrl(url);
            webview.getSettings().setJavaScriptEnabled(true);//支持javascript
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setDisplayZoomControls(false);
            webview.getSettings().setDomStorageEnabled(true); //开启 DOM storage API 功能
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //不开启缓存模式
            webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webview.setWebViewClient(new WebViewClient(){
                //证书错误时不继续加载
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling the handler stops loading a page whose certificate check fails,
                    // instead of showing it.
                    handler.cancel();
                }
                @Override
                public void onPageFinished(WebView view, String url) { //网页加载完毕，关闭ProgressDialog
                    // Pairs with onPageStarted below, which opens the same dialog each time a page
                    // begins to load.
                    loadingDialog.dismiss();
                }
                //网页开始加载，弹出ProgressDialog
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    startLoadingDialog();
                }
            });
            webview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) { //动态监听网页加载进度
                    // Activity.setProgress expects a value from 0 to 10000, so the WebView's 0 to
                    // 100 figure is scaled by 100; for example, 45 becomes 4500.
                    CheckLogisticsActivity.this.setProgress(progress * 100);
                }
            });

        }
        imageReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goBack runs only while the WebView has history, so pressing return on the first
                // page closes the screen.
                if (webview.canGoBack()){
                    webview.goBack();
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 返回键：网页可后退则后退，否则关闭界面
     */
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) { //返回上一个界面
        // Returns true only for the back key, which marks it as handled; any other key returns
        // false and is not passed on to the superclass.
        boolean isDeal=false;
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            isDeal=true;
        }
        return isDeal;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
