/*
 * Shows one saved car's brand, color and picture on a card, and a tap opens CarMaterialActivity in
 * edit mode with that car's fields. The four values come in through the constructor and initArgs
 * keeps them in step with the arguments Bundle.
 */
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
 * Arguments are kept in fields and copied into the arguments Bundle, so a fragment the system
 * recreates through the no-argument constructor gets them back.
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
     * Used when the card is created; initArgs later writes these fields into the arguments.
     */
    public MineCarData2Fragment(String pinPai, String color, String carImage, String carId) {
        this.pinPai = pinPai;
        this.color = color;
        this.carImage = carImage;
        this.carId = carId;
    }

    /**
     * Used when the system recreates the fragment; initArgs then fills the fields from the
     * arguments.
     */
    public MineCarData2Fragment() {
    }

    /**
     * The fields go into the arguments, which the system keeps; a recreated fragment reads them back.
     */
    @Override
    protected void initArgs(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // carId is the marker: if it is there, the arguments were written earlier and are read
        // back; if not, this is the first run and the fields are written out.
        if (args.containsKey("carId")) {
            pinPai = args.getString("pinPai");
            color = args.getString("color");
            carImage = args.getString("carImage");
            carId = args.getString("carId");
        } else {
            args.putString("pinPai", pinPai);
            args.putString("color", color);
            args.putString("carImage", carImage);
            args.putString("carId", carId);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_car_data2;
    }

    @Override
    protected void initData() {
        super.initData();
        // E.g. pinPai "A" and color "red" show "A red"; a null value prints as "null".
        textName.setText(pinPai + " " + color);
        // The stored image name is added to a fixed image path, and the picture is scaled to 300
        // by 300 pixels before it is shown.
        Picasso.with(getActivity()).load("http://app.shop.example/new_line_server/images/" + carImage).resize(300, 300).into(imageIcon);
    }


    @OnClick(R.id.linear_all)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // isEdit true along with this car's four fields makes the car screen start from this car.
        bundle.putBoolean("isEdit", true);
        bundle.putString("pinPai", pinPai);
        bundle.putString("color", color);
        bundle.putString("carImage", carImage);
        bundle.putString("carId", carId);
        IntentUtil.startActivity(getActivity(), CarMaterialActivity.class, bundle);
    }
}
