/*
 * Shared intent keys, request codes and the picture-count limit for the screens that pass images
 * between them.
 */
package com.gardarix.wxcircleaddpic;

public class MainConstant {

    // IntentExtra name
    public static final String POSITION = "position";
    // RequestCode
    public static final int REQUEST_CODE_MAIN = 10;      // Activity或Fragment之间跳转用
    public static final int RESULT_CODE_VIEW_IMG = 11;   // 查看大图页面RequestCode
    // IntentExtra Key
    public static final String IMG_LIST = "img_list";
    /**
     * Intent extra key for a single picture path, next to the key for the image list.
     */
    public static final String PIC_PATH = "pic_path";

    // 控制发表动态页面是否显示图片添加按钮
    public static final int MAX_SELECT_PIC_NUM = 4;

}
