// Stand-in for PopTabView's PopEntityLoaderImp (not served): the rows of a tab's drop-down list.
package com.ccj.poptabview.loader;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.ArrayList;
import java.util.List;

public class PopEntityLoaderImp {

    /** Row 0 clears the tab; row i + 1 is entry i. */
    public ListAdapter getPopEntity(Context context, List<BaseFilterTabBean> data) {
        List<String> rows = new ArrayList<>();
        rows.add("不限");
        for (BaseFilterTabBean bean : data) {
            rows.add(bean.getTab_name());
        }
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows);
    }
}
