/*
 * A started service that, as soon as it is created, shows a dialog saying the account was signed
 * in on another device, with a single button that routes to the login screen. Nothing can bind to
 * it, so onCreate is its only entry.
 */
package com.eb.xinganxian.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eb.xinganxian.R;

import ui.zennoria.com.widget.CustomDialog;

public class CommonDialogService extends Service {
	
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		goRongLogin();
	}
	
	public void goRongLogin() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		final CustomDialog customDialog = builder.style(R.style.Dialog).height(ViewGroup.LayoutParams.WRAP_CONTENT).widthdp(200)
				.cancel(false)
				.cancelTouchout(false)
				.view(R.layout.dialog_tb_tip)
				.gravity(Gravity.CENTER)
				.setText(R.id.text_content, ("您的帐号在别的设备上登录，请重新登录"))
				.setText(R.id.text_right, ("去登录"))
				.build();
		// Cancel and outside touch are both disabled, so once the left button is hidden the login
		// button is the only way to close the dialog.
		TextView tv_cancel = (TextView) builder.getView(R.id.text_left);
		TextView tv_go_login = (TextView) builder.getView(R.id.text_right);
		tv_cancel.setVisibility(View.GONE);
		tv_go_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Navigates by ARouter path first, then dismisses the dialog.
				ARouter.getInstance().build("/login/LoginAndRegisterActivity").navigation();
				customDialog.dismiss();
			}
		});
		// A service has no activity window token, so the window type is set to TYPE_TOAST to let
		// the dialog be shown from a service context.
		customDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
		customDialog.show();
	}
}
