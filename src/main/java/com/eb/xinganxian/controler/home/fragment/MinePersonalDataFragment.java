/*
 * Shows the current user's login state and profile summary in a card, and opens the profile screen
 * or the login flow when the card is tapped. thumb, userName and code arrive through the
 * constructor on first creation. initArgs copies them into the fragment arguments and restores
 * them from there after recreation. initData then reads them, together with the stored userId and
 * phone, to decide what to show.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.PersonagInfoActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;

/**
 * The lint warning is suppressed because of the three-argument constructor. When the system
 * recreates this fragment, it uses the no-arg constructor; thumb, userName and code come back from
 * the arguments.
 */
@SuppressLint("ValidFragment")
public class MinePersonalDataFragment extends BaseFragment {
    @BindView(R.id.image_icon)
    CircleImageView imageIcon;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    /**
     * Null by default, unlike the two strings below. A fragment built with the no-arg constructor
     * and no saved values therefore loads no avatar.
     */
    private String thumb;
    private String userName = "";
    private String code = "";

    public MinePersonalDataFragment() {
    }

    public MinePersonalDataFragment(String thumb, String userName, String code) {
        this.thumb = thumb;
        this.userName = userName;
        this.code = code;
    }

    /**
     * The fields go into the arguments, which the system keeps; a recreated fragment reads them back.
     */
    @Override
    protected void initArgs(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // getArguments() must already return a Bundle, since it is dereferenced without a check. A
        // "userName" key marks a Bundle that was filled before. Without it this is a first run,
        // and the constructor values are written into the Bundle.
        if (args.containsKey("userName")) {
            thumb = args.getString("thumb");
            userName = args.getString("userName");
            code = args.getString("code");
        } else {
            args.putString("thumb", thumb);
            args.putString("userName", userName);
            args.putString("code", code);
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_personal_data;
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty or absent stored userId counts as logged out: the name row is hidden and only
        // the login prompt shows.
        if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
            llName.setVisibility(View.GONE);
            textLogin.setVisibility(View.VISIBLE);
        } else {
            llName.setVisibility(View.VISIBLE);
            textLogin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(thumb)) {
                // The avatar is loaded only when a thumb name is present. It is appended to the
                // server image path and scaled to 300 by 300 pixels.
                Picasso.with(getActivity()).load("http://app.store.example/new_line_server/images/" + thumb).resize(300, 300).into(imageIcon);
            }
            if (TextUtils.isEmpty(userName)) {
                // With no user name, a fixed prefix plus the stored phone number is shown. If no
                // phone is stored, only the prefix appears.
                textName.setText("用户" + PreferenceUtils.getValue("phone", ""));
            } else {
                textName.setText(userName);
            }

            if (!TextUtils.isEmpty(code)) {
                textCode.setText("邀请码：" + code);
            }

        }

    }

    @OnClick(R.id.linear_all)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_all:
                // A tap while logged out goes to login and returns early, so the profile screen
                // opens only for a user with a stored userId.
                if (TextUtils.isEmpty(PreferenceUtils.getValue("userId", ""))) {
                    goLogin();
                    return;
                }
                IntentUtil.startActivity(getActivity(), PersonagInfoActivity.class);
                break;
            default:
                break;
        }
    }
}
