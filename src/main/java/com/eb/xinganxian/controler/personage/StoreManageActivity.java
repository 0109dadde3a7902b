/*
 * Shows a full-screen image and lets the user download the store app package. Pressing save shows
 * a loading dialog and asks PersonalPresenter for the package info. On code 200 the listener
 * closes the dialog, starts UpdateService with an app name and a download address, and shows a
 * "start download" toast; the address joins a fixed host with the returned path. The left text
 * closes the screen.
 */
package com.eb.xinganxian.controler.personage;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.app.UpdateService;
import com.eb.xinganxian.data.model.bean.GetStoreApkBean;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;
import com.squareup.picasso.Picasso;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.ToastUtils;

public class StoreManageActivity extends BaseActivity {

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_store_manage)
    ImageView ivStoreManage;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    private PersonalPresenter personalPresenter;

    @Override
    protected int setUi() {
        return TRANSPARENCYBAR;
    }

    @Override
    protected void initData() {
        // Picasso loads the image from a fixed address into the full-screen view asynchronously.
        Picasso.with(this).load("http://app.store-host.example/new_line_server/images/back.png").into(ivStoreManage);
        personalPresenter = new PersonalPresenter();
        // The listener must be set here, before a click can trigger getStoreApk, or the reply
        // would not reach this screen.
        personalPresenter.setPersonalListener(personalListener);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_store_manage;
    }


    @OnClick({R.id.btn_save, R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                startLoadingDialog();
                personalPresenter.getStoreApk();
                break;
            case R.id.tv_left:
                activityFinish();
                break;
        }
    }

    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void getStoreApk(GetStoreApkBean getStoreApkBean, int code) {
            super.getStoreApk(getStoreApkBean, code);
            stopLoadingDialog();
            // On any other code the dialog just closes and nothing is downloaded.
            if (code == 200) {
                Intent updateIntent = new Intent(StoreManageActivity.this, UpdateService.class);
                updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                updateIntent.putExtra("appname", "xgx");
                // The returned apk_file_url is appended to a fixed host prefix, so it is treated
                // as a path on that host rather than a full address.
                updateIntent.putExtra("updateurl", "https://app.store-host.example/" + getStoreApkBean.getData().getApk_file_url());
                StoreManageActivity.this.startService(updateIntent);
                ToastUtils.show("开始下载");


            }
        }

        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
            // The error path only closes the loading dialog opened by the save click; no download
            // starts.
            stopLoadingDialog();
        }

    };
}
