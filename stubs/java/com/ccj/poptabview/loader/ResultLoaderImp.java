// Stand-in for PopTabView's ResultLoaderImp (not served): turns the chosen entry into the id and name handed to the listener.
package com.ccj.poptabview.loader;

import com.ccj.poptabview.base.BaseFilterTabBean;

public class ResultLoaderImp {

    /** The entry's id, or "" when the tab was cleared (chosen is null). */
    public String getResultParamsIds(BaseFilterTabBean chosen) {
        return chosen == null ? "" : chosen.getTab_id();
    }

    /** The entry's name, or "" when the tab was cleared (chosen is null). */
    public String getResultShowValues(BaseFilterTabBean chosen) {
        return chosen == null ? "" : chosen.getTab_name();
    }
}
