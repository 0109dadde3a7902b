/*
 * Shows a centered confirm dialog built with CustomDialog.Builder from the dialog_tb_tip layout,
 * with the given content and a right button labelled 确定. The left button only dismisses. The right
 * button dismisses and then calls the callback's executeEvent. One instance is created on the
 * first getInstance call and returned on every later call.
 */
package ui.zennoria.com.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import ui.zennoria.com.R;

/**
 * <pre>
 *     desc   : 确认提示框，确定时回调executeEvent
 */
public class CacheDialogHelper {
    private static CacheDialogHelper instance;

    public static CacheDialogHelper getInstance() {
        if (instance == null) {
            instance = new CacheDialogHelper();
        }
        return instance;
    }

    public void showDialog(Context context, String content, final DialogCallBack callBack) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        final CustomDialog customDialog = builder.style(R.style.Dialog)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(200)
                .view(R.layout.dialog_tb_tip)
                .gravity(Gravity.CENTER)
                .setText(R.id.text_content, content)
                .setText(R.id.text_right, "确定")
                .build();
        builder.getView(R.id.text_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        builder.getView(R.id.text_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes before the callback. Of the three DialogCallBack methods, this
                // class only ever calls executeEvent; executeEditEvent and updatePassword are left
                // to other callers.
                customDialog.dismiss();
                callBack.executeEvent();
            }
        });
        customDialog.show();
    }

    public interface DialogCallBack {
        void executeEvent();

        void executeEditEvent(String editText);

        void updatePassword(String mEditText, String content);
    }
}
