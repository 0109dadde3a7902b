/*
 * Reports screen size through static helpers that repeat ScreenManager's logic, and measures the
 * natural size of a wrapped View. Each getWidth or getHeight call runs get first, so the values
 * always come from a fresh measure.
 */
package ui.zennoria.com.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class ViewUtils {
    static DisplayMetrics mDisplayMetrics;
    static Context mContext;
    private View mView;
    private int mHeight;
    private int mWidth;

    public ViewUtils(View view) {
        mView = view;
    }

    public static int getScreenWidth(Context context) {
        mContext = context;
        mDisplayMetrics = new DisplayMetrics();
        mDisplayMetrics = mContext.getApplicationContext().getResources().getDisplayMetrics();
        return mDisplayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        mContext = context;
        mDisplayMetrics = new DisplayMetrics();
        mDisplayMetrics = mContext.getApplicationContext().getResources().getDisplayMetrics();
        return mDisplayMetrics.heightPixels;
    }

    public int getWidth() {
        get();
        return mWidth;
    }

    public int getHeight() {
        get();
        return mHeight;
    }

    // 不限尺寸测量View，记录其宽高
    public void get() {
        // A size of 0 with UNSPECIFIED lets the view take whatever size its content wants, so this
        // gives a usable size even before the view is laid out or attached.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mView.measure(w, h);
        mHeight = mView.getMeasuredHeight();
        mWidth = mView.getMeasuredWidth();
    }
}
