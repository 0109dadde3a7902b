// Stand-in for recyclerview-flexibledivider's VerticalDividerItemDecoration (not served): a thin line between the items of a horizontal list.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int margin;

    private VerticalDividerItemDecoration(Builder builder) {
        paint.setColor(ContextCompat.getColor(builder.context, builder.colorRes));
        // Width is one density unit rounded down, never under 1 px, whereas the library's default
        // divider is 2 px wide.
        size = Math.max(1, (int) builder.context.getResources().getDisplayMetrics().density);
        margin = builder.margin;
    }

    private boolean isLast(View child, RecyclerView parent, RecyclerView.State state) {
        return parent.getChildAdapterPosition(child) >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, isLast(view, parent, state) ? 0 : size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent, state)) {
                int left = child.getRight() + (int) child.getTranslationX();
                c.drawRect(left, child.getTop() + margin, left + size, child.getBottom() - margin, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * The library instead draws the theme's list divider drawable when no colour is set.
         */
        private int colorRes = android.R.color.darker_gray;
        private int margin;

        public Builder(Context context) {
            this.context = context;
        }

        /** The code passes a colour resource (R.color.*), so it is read as one. */
        public Builder color(@ColorRes int colorRes) {
            // Resolved as a resource id in the constructor; the library's color() takes a colour
            // value and colorResId() takes a resource.
            this.colorRes = colorRes;
            return this;
        }

        /** Space in pixels left free above and below each line. */
        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
