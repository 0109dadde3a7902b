/*
 * Wraps Android's CountDownTimer and forwards each tick and the finish event to an optional
 * listener. Counting begins only when the caller invokes the inherited start().
 */
package com.eb.xinganxian.helper;

import android.os.CountDownTimer;

/**
 * 倒计时
 */

public class ResidueTimeCount extends CountDownTimer {
    /**
     * May be null; onTick and onFinish skip it when it is not set.
     */
    private ResidueTimeListener residueTimeListener;

    public void setResidueTimeListener(ResidueTimeListener residueTimeListener) {
        this.residueTimeListener = residueTimeListener;
    }

    //millisInFuture表示总的时间，
    // 总的时间是以毫秒为单位
    //countDownInterval表示时间间隔
    public ResidueTimeCount(long millisInFuture, long countDownInterval) {
        // For example, millisInFuture 60000 with countDownInterval 1000 gives about one onTick per
        // second, each carrying the remaining milliseconds, followed by onFinish.
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {//计时完毕时触发
        if (residueTimeListener != null) {
            residueTimeListener.onFinish();
        }
    }



    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        if (residueTimeListener != null) {
            residueTimeListener.onTick(millisUntilFinished);
        }
    }

    private interface ResidueTimeListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
