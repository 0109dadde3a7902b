/*
 * Shows a car-data card whose content depends on login state. With a stored userId it shows the
 * add prompt, and a tap opens CarMaterialActivity to create a car. Without one it shows the login
 * prompt, and a tap goes to goLogin.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.CarMaterialActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;

public class MineCarData1Fragment extends BaseFragment {

    @BindView(R.id.image_icon)
    CircleImageView imageIcon;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.text_login)
    TextView textLogin;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_car_data1;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing or empty stored userId counts as logged out.
        String userId = PreferenceUtils.getValue("userId", "");
        if (!TextUtils.isEmpty(userId)) {
            textLogin.setVisibility(View.GONE);
            textAdd.setVisibility(View.VISIBLE);
        } else {
            textLogin.setVisibility(View.VISIBLE);
            textAdd.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.linear_all)
    public void onViewClicked() {
        // Login is checked again on tap because the stored userId may have changed since initData
        // ran.
        String userId = PreferenceUtils.getValue("userId", "");
        if (!TextUtils.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            // isEdit false opens the car screen with no existing car, unlike MineCarData2Fragment,
            // which passes true along with its car's fields.
            bundle.putBoolean("isEdit", false);
            IntentUtil.startActivity(getActivity(), CarMaterialActivity.class, bundle);
        } else {
            goLogin();
        }

    }
}
