// Stand-in for the Banner library's OnBannerListener (youth Banner 1.4, not served): a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
