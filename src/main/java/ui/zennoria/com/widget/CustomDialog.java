/*
 * A Dialog whose style, content view, size, gravity and cancel flags are gathered by its Builder
 * and copied onto the window in the private constructor. view(layout) must come before setText,
 * addViewOnclick or getView, since those look up children of the inflated view and would throw a
 * NullPointerException on a null view. heightdp and widthdp turn dp into pixels but pass negative
 * values through, so MATCH_PARENT and WRAP_CONTENT still work. build creates the dialog only once
 * per Builder.
 */
package ui.zennoria.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ui.zennoria.com.util.DisplayUtil;

/**
 * <pre>
 *     desc   : 自定义布局的dialog，Builder先设置view(layout)，再设置其中控件的文字和点击
 */
public class CustomDialog extends Dialog {
    private CustomDialog(Builder builder) {
        super(builder.context, builder.resStyle);
        setContentView(builder.view);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // These window attributes come from the builder fields; the defaults are WRAP_CONTENT for
        // both sizes and CENTER gravity.
        params.gravity = builder.gravity;
        params.width = builder.width;
        params.height = builder.height;
        window.setAttributes(params);
    }

    public static final class Builder {
        private Context context;
        /**
         * 0 means no explicit theme is passed to the Dialog constructor.
         */
        private int resStyle = 0;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean cancelTouchout = true;
        private View view;
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        /**
         * 像素值或 MATCH_PARENT / WRAP_CONTENT
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /**
         * dp值；负数为 MATCH_PARENT / WRAP_CONTENT
         */
        public Builder heightdp(int heightdp) {
            // Negative input, e.g. WRAP_CONTENT, is kept as is; any value of 0 or more goes
            // through DisplayUtil.dip2px with the builder's context.
            this.height = heightdp < 0 ? heightdp : DisplayUtil.dip2px(context, heightdp);
            return this;
        }

        public Builder widthdp(int widthdp) {
            this.width = widthdp < 0 ? widthdp : DisplayUtil.dip2px(context, widthdp);
            return this;
        }

        public Builder view(int resView) {
            // Each call inflates a new view and replaces the previous one, so texts and listeners
            // set before it are lost.
            this.view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setText(int viewRes, String text) {
            ((TextView) view.findViewById(viewRes)).setText(text);
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder cancel(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public View getView(int viewRes) {
            return view.findViewById(viewRes);
        }

        /**
         * 一个Builder只有一个view，所以只建一个dialog，再次build返回同一个
         */
        public CustomDialog build() {
            // The dialog is cached after the first call, so style, size or flag calls made after
            // that do not change what build returns.
            if (dialog == null) {
                dialog = new CustomDialog(this);
            }
            return dialog;
        }
    }
}
