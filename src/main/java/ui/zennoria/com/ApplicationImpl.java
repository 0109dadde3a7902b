/*
 * Hook that each module implements so that the App can set it up when the App is created.
 */
package ui.zennoria.com;

public interface ApplicationImpl {

    /**
     * 在Application中初始化
     */
    void onCreate(App context);
}
