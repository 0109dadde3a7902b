/*
 * Shows the user's wallet balance and links to the withdrawal and transaction history screens. On
 * each onResume it shows a loading dialog and asks PersonalPresenter for the balance of the userId
 * kept in preferences. The listener closes the dialog on either reply, and on code 200 it writes
 * the balance into the money view.
 */
package com.eb.xinganxian.controler.personage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.UserBalanceBean;
import com.eb.xinganxian.data.process.personal_info_process.PersonalListener;
import com.eb.xinganxian.data.process.personal_info_process.PersonalPresenter;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.layout_withdraw_deposit)
    LinearLayout layoutWithdrawDeposit;
    @BindView(R.id.layout_transaction_herstory)
    LinearLayout layoutTransactionHerstory;
    @BindView(R.id.text_return)
    TextView textReturn;
    private PersonalPresenter personalPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void initData() {
        textTitle.setText("我的钱包");
        personalPresenter = new PersonalPresenter();
        personalPresenter.setPersonalListener(personalListener);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData refreshes the balance each time the screen comes
        // back to the front, such as after returning from the withdrawal screen.
        super.onResume();
        startLoadingDialog();
        // The userId falls back to an empty string when no value is stored.
        personalPresenter.getUserBalanceData(PreferenceUtils.getValue("userId", ""));
    }

    @OnClick({R.id.layout_withdraw_deposit, R.id.layout_transaction_herstory, R.id.text_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_withdraw_deposit:
                Bundle bundle = new Bundle();
                // The withdrawal screen gets the balance as it is shown on screen, as text, under
                // the key money.
                bundle.putString("money", money.getText().toString());
                IntentUtil.startActivity(this, TiXianActivity.class, bundle);
                break;
            case R.id.layout_transaction_herstory:
                IntentUtil.startActivity(this, TransactionHerstoryActivity.class);
                break;
            case R.id.text_return:
                activityFinish();
                break;
        }
    }

    PersonalListener personalListener = new PersonalListener() {
        @Override
        public void returnErrorResult(String errorMessage, int type) {
            super.returnErrorResult(errorMessage, type);
            stopLoadingDialog();
        }

        @Override
        public void returnUserBalanceBeanResult(UserBalanceBean userBalanceBean, int type) {
            super.returnUserBalanceBeanResult(userBalanceBean, type);
            stopLoadingDialog();
            // Only code 200 updates the balance; any other code leaves the previous text in place
            // and shows a toast.
            if (userBalanceBean.getCode() == 200) {
                money.setText(userBalanceBean.getData().getBalance());
            } else {
                ToastUtils.show("");
            }
        }
    };
}
