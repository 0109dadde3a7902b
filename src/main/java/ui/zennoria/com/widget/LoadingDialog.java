/*
 * A Dialog themed with R.style.Dialog that shows the dialog_loading layout with a message. The
 * Builder holds the message and two cancel flags, both false by default, so the dialog ignores
 * back presses and outside taps unless these are set. Each create() inflates a new view and
 * returns a new dialog.
 */
package ui.zennoria.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ui.zennoria.com.R;

/**
 * <pre>
 *     desc   : 加载中dialog
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView textMessage = view.findViewById(R.id.text_loading_message);
            // A message that was never set stays null, which TextView shows as empty text.
            textMessage.setText(message);
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.Dialog);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDialog;
        }
    }
}
