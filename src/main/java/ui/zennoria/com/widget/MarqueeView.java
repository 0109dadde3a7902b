/*
 * A ViewFlipper that turns a list of notices into single-line, end-ellipsized 14sp text views.
 * When there are two or more notices, it fades to the next one every 3000 ms. startWithList stops
 * any running flip and drops the old children first, so calling it again replaces the list rather
 * than appending to it. Tapping a notice reports its index and view to the listener.
 */
package ui.zennoria.com.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import ui.zennoria.com.R;

/**
 * <pre>
 *     desc   : 滚动公告，每3秒换下一条
 */
public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<String> notices) {
        // Stopping before removal keeps the flip timer from advancing while the children are
        // swapped.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_33));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it can be set before or after
                    // startWithList.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        // With one notice nothing flips, and an empty list leaves the view blank. In both cases
        // flipping stays stopped from the call at the top.
        if (notices.size() > 1) {
            setFlipInterval(3000);
            setInAnimation(getContext(), android.R.anim.fade_in);
            setOutAnimation(getContext(), android.R.anim.fade_out);
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
