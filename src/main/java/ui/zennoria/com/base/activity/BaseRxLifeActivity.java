package ui.zennoria.com.base.activity;

/**
 * <pre>
 *     desc   : 生命周期基类
 */
public class BaseRxLifeActivity extends PermissionActivity {
}
