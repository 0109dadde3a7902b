package com.eb.xinganxian.controler.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.CarMaterialActivity;
import com.squareup.picasso.Picasso;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

/**
 * Arguments are kept in fields, not in a Bundle. If the system recreates this fragment through the
 * no-argument constructor, all four fields are null.
 */
@SuppressLint("ValidFragment")
public class MineCarData2Fragment extends BaseFragment {

    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.linear_all)
    FrameLayout linearAll;
    private String pinPai;
    private String color;
    private String carImage;
    private String carId;

    /**
     * Takes brand, color, image file name and car id, and forwards them unchanged when editing.
     */
    public MineCarData2Fragment(String pinPai, String color, String carImage, String carId) {
        this.pinPai = pinPai;
        this.color = color;
        this.carImage = carImage;
        this.carId = carId;
    }

    public MineCarData2Fragment() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_car_data2;
    }

    @Override
    protected void initData() {
        super.initData();
        // Brand and color separated by one space; a null field prints as "null".
        textName.setText(pinPai + " " + color);
        // carImage is only a file name appended to a fixed image path. The picture is scaled to
        // 300x300 pixels before display.
        Picasso.with(getActivity()).load("http://app.shop.example/new_line_server/images/" + carImage).resize(300, 300).into(imageIcon);
    }


    @OnClick(R.id.linear_all)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // true plus carId marks an existing car; the current values are sent so the screen can
        // start from them.
        bundle.putBoolean("isEdit", true);
        bundle.putString("pinPai", pinPai);
        bundle.putString("color", color);
        bundle.putString("carImage", carImage);
        bundle.putString("carId", carId);
        IntentUtil.startActivity(getActivity(), CarMaterialActivity.class, bundle);
    }
}
