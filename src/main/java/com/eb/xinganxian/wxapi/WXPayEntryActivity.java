/*
 * Receives the result of a WeChat payment. The activity builds an IWXAPI for the configured app id
 * and hands it the launching intent, and the SDK then calls onResp, which shows a toast, posts a
 * bus message on success or cancel, and closes the screen.
 */
package com.eb.xinganxian.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.data.WeCharPayBean;
import com.eb.xinganxian.data.process.payProcess.PayListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	private String startActivity="1";
	private WeCharPayBean weCharPayBean;
	private String orderSn;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_we_char_pay;
	}

	@Override
	protected void initData() {
		// api must exist before handleIntent runs here, and before onNewIntent reuses it for later
		// result intents.
		api = WXAPIFactory.createWXAPI(this, AppDataConfig.WECHAR_APP_ID);

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest result intent instead of the one
		// the activity was created with.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(final BaseResp resp) {
		// In the WeChat SDK, 0 is success, -2 is user cancel and -1 is a general error. Any other
		// code shows no toast and posts nothing, but the screen still finishes.
		if (resp.errCode == -1) {
			Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
		} else if (resp.errCode == 0) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			// RxBus subscribers hear only of success ("wechatPay") or cancel ("wechatPayCancel").
			// A failure posts no message.
			RxBus.getInstance().post(new RxBusMessageBean("wechatPay", "wechatPay"));
		} else if (resp.errCode == -2) {
			Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
			RxBus.getInstance().post(new RxBusMessageBean("wechatPayCancel", "wechatPayCancel"));
		}
		activityFinish();
	}


	PayListener payListener = new PayListener() {

	};
}
