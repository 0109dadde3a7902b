/*
 * ViewGroup that places children left to right and starts a new line when the next child, with its
 * margins, would pass the width inside the padding. Lines beyond maxLines add nothing to the
 * height, and their children are laid out with zero size. onMeasure and onLayout apply the same
 * wrapping rule separately, so a change to one must be copied to the other. Children added through
 * addView(View) get a click handler that updates selection and reports the child's index.
 */
package ui.zennoria.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * <pre>
 *     desc   : 流式布局，子view逐行排列，放不下时换行；点击回调子view的位置
 */
public class AutoFlowLayout extends ViewGroup {
    /**
     * Read at click time, so switching modes affects children that were added earlier.
     */
    private boolean multiChecked;
    /**
     * Integer.MAX_VALUE means no line limit; setMaxLines requests a new measure and layout.
     */
    private int maxLines = Integer.MAX_VALUE;
    private OnItemClickListener onItemClickListener;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: 点击切换子view的选中状态，可多选；false: 单选
     */
    public void setMultiChecked(boolean multiChecked) {
        this.multiChecked = multiChecked;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void addView(final View child) {
        super.addView(child);
        // Replaces any click listener the child already had.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiChecked) {
                    v.setSelected(!v.isSelected());
                } else {
                    // Single choice: each child's selected state is set to whether it is the
                    // clicked view, leaving exactly one selected.
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setSelected(getChildAt(i) == v);
                    }
                }
                if (onItemClickListener != null) {
                    // indexOfChild counts GONE children too, so the position is the child index,
                    // not the visible order.
                    onItemClickListener.onItemClick(indexOfChild(v), v);
                }
            }
        });
    }

    public void clearViews() {
        // Removes the children together with their selection state and click handlers.
        removeAllViews();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // These overrides give every child MarginLayoutParams, which the casts in onMeasure and
        // onLayout rely on.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the spec's size is 0, every child after the first on a line wraps onto a new line.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lines = 1, lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 guard keeps a child wider than the line on a line of its own
            // instead of opening an empty line. With maxWidth 300 and widths 120, 120 and 100, the
            // third child wraps because 240 + 100 > 300.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                // The break comes before the pending line's height is added, so the final addition
                // below counts the last allowed line. With maxLines 1 and the widths above, the
                // height is line one's and the width is 240.
                if (++lines > maxLines) {
                    break;
                }
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // The widest line becomes the content width.
            width = Math.max(width, lineWidth);
        }
        // Adds the last line's height; with no visible children the content height stays 0.
        height += lineHeight;
        // resolveSize uses an EXACTLY size as given and caps the wanted size at an AT_MOST limit.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is in this view's own coordinates, since r and l come from the parent.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft(), top = getPaddingTop(), lineHeight = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The same wrap test as onMeasure; the lines <= maxLines check stops counting once the
            // limit has been passed.
            if (lines <= maxLines && left > getPaddingLeft() && left + childWidth > maxRight) {
                lines++;
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            if (lines > maxLines) {
                // Children past the limit get empty bounds, so they take no space and draw
                // nothing.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Each child is placed after its left and top margins, so children in a line are
            // aligned to its top.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            // The line height includes vertical margins, matching onMeasure, so the next line
            // begins below the tallest child.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the child's index among all children, including GONE ones.
         */
        void onItemClick(int position, View view);
    }
}
