/*
 * Overrides only onInterceptTouchEvent. Both constructors pass straight to ViewPager, so the class
 * works from code and from XML layouts.
 */
package com.eb.xinganxian.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片放大的ViewPager：子view（可缩放的图片）多点触摸时ViewPager抛出的异常不再中断触摸
 */
public class InterceptViewPager extends ViewPager {

    public InterceptViewPager(Context context) {
        super(context);
    }

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take the gesture, so the event goes on to
            // the child view.
            return false;
        }
    }
}
