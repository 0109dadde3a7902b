/*
 * Subscribes each activity to RxBus messages of type RxBusMessageBean right after the parent
 * onCreate. Each event, error and completion goes to an overridable hook that is empty by default.
 * The subscription is held in a CompositeDisposable, which is handed to RxBus.rxBusUnbund when the
 * activity is destroyed.
 */
package ui.zennoria.com.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;

/**
 * <pre>
 *     desc   : RxBus
 */
public class BaseRxBusActivity extends BaseRxLifeActivity {
    protected CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxbus();
    }

    private void rxbus() {
        //初始化CompositeDisposable
        compositeDisposable = new CompositeDisposable();

        // A plain Observer is used, so the Disposable arrives only through onSubscribe and must be
        // stored there; otherwise onDestroy could not cancel the subscription.
        RxBus.getInstance().toObservable(RxBusMessageBean.class)
                .subscribe(new Observer<RxBusMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //加入compositeDisposable统一管理
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RxBusMessageBean rxBusMessageBean) {
                        rxBusOnNext(rxBusMessageBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxBusOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        rxBusOnnComplete();
                    }
                });
    }

    /**
     * bus接收
     *
     * @param rxBusMessageBean
     */
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {

    }

    /**
     * bus错误
     *
     * @param e
     */
    protected void rxBusOnError(Throwable e) {

    }

    /**
     * Called if the bus stream completes; empty by default.
     */
    protected void rxBusOnnComplete() {

    }

    @Override
    protected void onDestroy() {
        // The parent onDestroy runs first, and the bus subscription is released afterwards.
        super.onDestroy();
        /* * 取消订阅
         * 取消compositeDisposable中的所有关联事件
         */
        RxBus.rxBusUnbund(compositeDisposable);
    }
}
