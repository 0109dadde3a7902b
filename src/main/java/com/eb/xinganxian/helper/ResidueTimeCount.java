package com.eb.xinganxian.helper;

import android.os.CountDownTimer;

/**
 * 倒计时
 */

public class ResidueTimeCount extends CountDownTimer {
    /**
     * Must be set before start(), because onTick and onFinish call it without a null check.
     */
    private ResidueTimeListener residueTimeListener;

    public void setResidueTimeListener(ResidueTimeListener residueTimeListener) {
        this.residueTimeListener = residueTimeListener;
    }

    //millisInFuture表示总的时间，
    // 总的时间是以毫秒为单位
    //countDownInterval表示时间间隔
    public ResidueTimeCount(long millisInFuture, long countDownInterval) {
        // Both values are in milliseconds; (60000, 1000) ticks about once a second for one minute.
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {//计时完毕时触发
        residueTimeListener.onFinish();
    }



    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        residueTimeListener.onTick(millisUntilFinished);
    }

    private interface ResidueTimeListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
