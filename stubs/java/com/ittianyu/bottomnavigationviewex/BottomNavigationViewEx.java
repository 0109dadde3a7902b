// Stand-in for the BottomNavigationViewEx library: design 28's BottomNavigationView with the index
// based helpers the app calls (current item, per-item background, shifting and animation switches).
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.Menu;

import java.lang.reflect.Field;

public class BottomNavigationViewEx extends BottomNavigationView {
    // design 28's LabelVisibilityMode values (a source-only annotation)
    private static final int LABEL_VISIBILITY_AUTO = -1;
    private static final int LABEL_VISIBILITY_LABELED = 1;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BottomNavigationMenuView getBottomNavigationMenuView() {
        return (BottomNavigationMenuView) getChildAt(0);
    }

    /**
     * true: items move sideways when one is selected (only with more than three items)
     */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /**
     * false: every label always shows
     */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_AUTO : LABEL_VISIBILITY_LABELED);
        return this;
    }

    /**
     * false: a selection changes the items at once, without the transition
     */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        try {
            Field field = BottomNavigationMenuView.class.getDeclaredField("set");
            field.setAccessible(true);
            TransitionSet set = (TransitionSet) field.get(getBottomNavigationMenuView());
            set.setDuration(enable ? 115L : 0L);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return this;
    }

    public int getCurrentItem() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    /**
     * background: a drawable resource, 0 for none
     */
    public BottomNavigationViewEx setItemBackground(int index, int background) {
        getBottomNavigationMenuView().getChildAt(index).setBackgroundResource(background);
        return this;
    }
}
