// Stand-in for PopTabView (not served): a row of filter tabs; a tab drops down its entries and the pick goes to OnPopTabSetListener.
package com.ccj.poptabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.PopEntityLoaderImp;
import com.ccj.poptabview.loader.ResultLoaderImp;

import java.util.ArrayList;
import java.util.List;

public class PopTabView extends LinearLayout {

    private final List<String> titles = new ArrayList<>();
    private final List<List<BaseFilterTabBean>> groups = new ArrayList<>();
    private OnPopTabSetListener<String> onPopTabSetListener;
    private PopEntityLoaderImp popEntityLoader;
    private ResultLoaderImp resultLoader;
    private PopupWindow popupWindow;

    public PopTabView(Context context) {
        this(context, null);
    }

    public PopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public PopTabView setOnPopTabSetListener(OnPopTabSetListener<String> listener) {
        onPopTabSetListener = listener;
        return this;
    }

    public PopTabView setPopEntityLoader(PopEntityLoaderImp loader) {
        popEntityLoader = loader;
        return this;
    }

    public PopTabView setResultLoader(ResultLoaderImp loader) {
        resultLoader = loader;
        return this;
    }

    /**
     * Adds a tab after the others. Every tab here is a single-choice list, which is what the
     * callers ask for, so tabType and singleOrMultiply change nothing.
     */
    public PopTabView addFilterItem(String title, List<BaseFilterTabBean> data, int tabType, int singleOrMultiply) {
        final int index = titles.size();
        titles.add(title);
        groups.add(data);
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding / 2, padding, padding / 2, padding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openTab(index);
            }
        });
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    /** Puts new entries under the tab at position; the tab shows its title again. */
    public PopTabView setFilterItem(String title, List<BaseFilterTabBean> data, int tabType, int singleOrMultiply, int position) {
        titles.set(position, title);
        groups.set(position, data);
        ((TextView) getChildAt(position)).setText(title);
        return this;
    }

    private void openTab(final int index) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        final List<BaseFilterTabBean> entries = groups.get(index);
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(popEntityLoader.getPopEntity(getContext(), entries));
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // a background lets a tap outside the list close it
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                choose(index, position == 0 ? null : entries.get(position - 1));
            }
        });
        popupWindow = popup;
        popup.showAsDropDown(this);
    }

    private void choose(int index, BaseFilterTabBean chosen) {
        String label = chosen == null ? titles.get(index) : chosen.getTab_name();
        ((TextView) getChildAt(index)).setText(label);
        if (onPopTabSetListener != null) {
            onPopTabSetListener.onPopTabSet(index, label, resultLoader.getResultParamsIds(chosen), resultLoader.getResultShowValues(chosen));
        }
    }
}
