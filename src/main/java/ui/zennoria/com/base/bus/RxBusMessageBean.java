/*
 * Immutable code-and-message event, posted through RxBus and selected with
 * toObservable(RxBusMessageBean.class).
 */
package ui.zennoria.com.base.bus;

/**
 * <pre>
 *     desc   : RxBus消息
 */
public class RxBusMessageBean {
    private String code;
    private String message;

    public RxBusMessageBean(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
