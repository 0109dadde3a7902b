/*
 * Adds nothing to LinearLayoutManager but a context-only constructor, so all measuring and layout
 * are the parent's own.
 */
package ui.zennoria.com.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * <pre>
 *     desc   : 嵌套在ScrollView中的RecyclerView使用，wrap_content时测量出全部item的高度
 *              （LinearLayoutManager的自动测量）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
