// Stand-in for PopTabView's BaseFilterTabBean (not served): one entry that a filter tab offers.
package com.ccj.poptabview.base;

import java.io.Serializable;

public abstract class BaseFilterTabBean implements Serializable {

    public abstract String getTab_id();

    public abstract String getTab_name();
}
