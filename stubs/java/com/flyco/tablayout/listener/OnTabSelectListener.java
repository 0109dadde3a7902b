// Stand-in for FlycoTabLayout's OnTabSelectListener (3.0.0 on Central needs AndroidX).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
