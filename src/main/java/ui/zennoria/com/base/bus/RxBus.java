/*
 * App-wide event bus over one serialized PublishSubject. post pushes any object to every current
 * subscriber, and toObservable filters the stream by type. A PublishSubject does not replay, so
 * events posted before a subscription are lost to it.
 */
package ui.zennoria.com.base.bus;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * <pre>
 *     desc   : 事件总线
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object> bus;

    private RxBus() {
        // toSerialized lets post be called from several threads at once without overlapping onNext
        // calls.
        bus = PublishSubject.create().toSerialized();
    }

    /**
     * Double-checked locking; the field is volatile so other threads never see a partly built
     * instance.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件
     */
    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * 根据传递的eventType类型返回特定类型的被观察者
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType.
        return bus.ofType(eventType);
    }

    /**
     * 取消订阅
     */
    public static void rxBusUnbund(CompositeDisposable compositeDisposable) {
        if (compositeDisposable != null) {
            // A disposed CompositeDisposable also disposes anything added to it later, so a new
            // one is needed for later subscriptions.
            compositeDisposable.dispose();
        }
    }
}
