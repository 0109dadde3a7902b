/*
 * Shows the images from the intent full screen in a ViewPager, starting at the given position,
 * with an index counter and a delete action. imgList is the same list object the ViewPagerAdapter
 * holds, so removing from it here and notifying the adapter rebuilds the pages. mPosition follows
 * the visible page through onPageSelected, and it is the index that delete removes.
 */
package com.gardarix.wxcircleaddpic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.eb.xinganxian.R;

import java.util.ArrayList;

/**
 * 查看大图，可删除；删除后以 RESULT_CODE_VIEW_IMG 返回剩下的图片
 */
public class PlusImageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private TextView positionTv;
    private ArrayList<String> imgList;
    private int mPosition;
    private ViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        // IMG_LIST is used without a null check, so the caller must supply it; POSITION defaults
        // to 0.
        imgList = getIntent().getStringArrayListExtra(MainConstant.IMG_LIST);
        mPosition = getIntent().getIntExtra(MainConstant.POSITION, 0);
        viewPager = findViewById(R.id.viewPager);
        positionTv = findViewById(R.id.text_position);
        findViewById(R.id.text_return).setOnClickListener(this);
        findViewById(R.id.text_delete).setOnClickListener(this);
        mAdapter = new ViewPagerAdapter(this, imgList);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(mPosition);
        // Called directly so the counter is filled even when no page-change event fires for the
        // start page.
        setPosition();
    }

    private void setPosition() {
        // mPosition + 1 is added as ints before the string join, so index 0 of three images reads
        // "1/3".
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_return:
                finish();
                break;
            case R.id.text_delete:
                deletePic();
                break;
        }
    }

    private void deletePic() {
        imgList.remove(mPosition);
        Intent intent = new Intent();
        intent.putStringArrayListExtra(MainConstant.IMG_LIST, imgList);
        // The result is set on every delete with the already shortened list, so the caller
        // receives it even when the activity finishes right after the last image is removed.
        setResult(MainConstant.RESULT_CODE_VIEW_IMG, intent);
        mAdapter.notifyDataSetChanged();
        if (imgList.size() == 0) {
            finish();
            return;
        }
        // Deleting the last page leaves mPosition past the end; with three images, deleting index
        // 2 leaves size 2, so mPosition drops to 1 and the counter shows 2/2.
        if (mPosition >= imgList.size()) {
            mPosition = imgList.size() - 1;
        }
        viewPager.setCurrentItem(mPosition);
        setPosition();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        setPosition();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
