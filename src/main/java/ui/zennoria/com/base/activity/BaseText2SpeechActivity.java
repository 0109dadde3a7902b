/*
 * Ties speech to the lifecycle: speech in progress pauses in onPause and stops in onDestroy, and a
 * bus message coded JPush has its message text spoken.
 */
package ui.zennoria.com.base.activity;

import com.liangmayong.text2speech.Text2Speech;

import ui.zennoria.com.base.bus.RxBusMessageBean;

public class BaseText2SpeechActivity extends BaseRxBusActivity{

    @Override
    protected void onPause() {
        super.onPause();
        if(Text2Speech.isSpeeching()){
            Text2Speech.pause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the bus subscription is released before speech is
        // stopped.
        super.onDestroy();
        if(Text2Speech.isSpeeching()){
            Text2Speech.shutUp(this);
        }
    }

    /**
     * bus接收
     *
     * @param rxBusMessageBean
     */
    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        // Parent handling runs first; then only a message coded JPush is spoken, and other codes
        // are ignored.
        super.rxBusOnNext(rxBusMessageBean);
        /*语音*/
        if (rxBusMessageBean.getCode().equals("JPush")) {
            Text2Speech.speech(this,rxBusMessageBean.getMessage(), true);
        }
    }
}
