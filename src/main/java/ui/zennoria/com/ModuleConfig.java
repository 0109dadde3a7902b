/*
 * Static array of module class names, each written as a fully qualified string.
 */
package ui.zennoria.com;

/**
 * <pre>
 *     desc   : 添加完组Module后，需要将Moudle类名注册到此处，以方便初始化
 */
public class ModuleConfig {
    public static final String[] MODULESLIST = {
            "com.eb.xinganxian.app.ModuleApp"
    };
}
