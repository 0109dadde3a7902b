/*
 * Shows a list of image strings in a full-width dialog with a swipeable pager, plus a row of dot
 * views whose grey dot marks the current page. onCreateView builds one dot per image, then
 * initView sets the adapter, and setPosition jumps to the start page and greys its dot. After
 * that, onPageSelected moves the grey from LastPosition to each new page. The list and current
 * page survive recreation through onSaveInstanceState, and the context falls back to the hosting
 * activity when the no-argument constructor was used.
 */
package com.eb.xinganxian.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.gardarix.wxcircleaddpic.ViewPagerAdapter;
import com.eb.xinganxian.R;

import java.util.ArrayList;

/**
 * 图片放大显示
 */
@SuppressLint("ValidFragment")
public class PicturesPlusDialog extends DialogFragment implements ViewPager.OnPageChangeListener {
    private Context context;
    private ArrayList<String> imgList;
    private InterceptViewPager viewPager;
    private ViewPagerAdapter mAdapter;
    /**
     * mPosition is the page shown now and LastPosition is the page whose dot is currently grey.
     * Both index imgList and the dot row alike.
     */
    private int mPosition, LastPosition;
    private LinearLayout linearLayout;

    /**
     * The framework uses this when recreating the fragment. The image list and position are then
     * restored from the saved state in onCreateView.
     */
    public PicturesPlusDialog() {
    }

    /**
     * position must be a valid index into imgList, because setPosition uses it directly as a child
     * index in the dot row.
     */
    public PicturesPlusDialog(Context context, ArrayList<String> imgList, int position) {
        this.context = context;
        this.imgList = imgList;
        this.mPosition = position;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onPageSelected keeps the saved page up to date, so a recreated dialog reopens on the
        // page last viewed.
        outState.putStringArrayList("imgList", imgList);
        outState.putInt("position", mPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Values are restored only when the list is unset, so an instance built with the
        // three-argument constructor keeps its own.
        if (imgList == null && savedInstanceState != null) {
            imgList = savedInstanceState.getStringArrayList("imgList");
            mPosition = savedInstanceState.getInt("position");
        }
        if (context == null) {
            context = getActivity();
        }
        Window window = getDialog().getWindow();
        // requestWindowFeature must run before the dialog's content is set, which DialogFragment
        // does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing false attaches nothing yet. The window's content view only supplies layout
        // params, and DialogFragment installs the returned view itself.
        View picturesPlusDialogView = inflater.inflate(R.layout.dialog_image_puls, (ViewGroup) window.findViewById(android.R.id.content), false);

        viewPager = picturesPlusDialogView.findViewById(R.id.viewPager);
        linearLayout = picturesPlusDialogView.findViewById(R.id.linear);

        viewPager.addOnPageChangeListener(this);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window gets MATCH_PARENT width and WRAP_CONTENT height over a transparent
        // background, so only the pager and dots show.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The dot count equals imgList.size(), which keeps every page index valid as a child index
        // of linearLayout. For example, 3 images give dots 0 to 2, each 20 by 20 px with a 30 px
        // left margin.
        for (int i = 0; i < imgList.size(); i++) {
            View mView = new View(context);
            mView.setBackgroundResource(R.drawable.white_radius);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(30, 0, 0, 0);
            mView.setLayoutParams(layoutParams);
            linearLayout.addView(mView);
        }

        initView();
        // setPosition calls mAdapter.notifyDataSetChanged, so it must run after initView has
        // created the adapter.
        setPosition();
        return picturesPlusDialogView;
    }

    private void initView() {
        mAdapter = new ViewPagerAdapter(context, imgList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mPosition);
    }

    private void setPosition() {
        viewPager.setCurrentItem(mPosition);
        mAdapter.notifyDataSetChanged();
        // This greys the start dot and records it as LastPosition, the baseline that
        // onPageSelected clears on the first swipe.
        linearLayout.getChildAt(mPosition).setBackgroundResource(R.drawable.gray_radius);
        LastPosition = mPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // The previous dot is reset to white before the new one is greyed. For example, swiping
        // from page 0 to page 1 whitens dot 0, greys dot 1 and stores 1 as LastPosition.
        linearLayout.getChildAt(LastPosition).setBackgroundResource(R.drawable.white_radius);
        linearLayout.getChildAt(mPosition).setBackgroundResource(R.drawable.gray_radius);
        LastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
