// Stand-in for PopTabView's OnPopTabSetListener (not served): a tab's choice was made or cleared.
package com.ccj.poptabview.listener;

public interface OnPopTabSetListener<T> {

    /**
     * @param index  the tab, in the order the tabs were added
     * @param lable  the text the tab now shows
     * @param params the chosen entries' ids, empty when the tab was cleared
     * @param value  the chosen entries' names, empty when the tab was cleared
     */
    void onPopTabSet(int index, String lable, T params, String value);
}
