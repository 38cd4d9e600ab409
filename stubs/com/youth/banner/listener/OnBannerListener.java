// Stand-in for youth Banner 1.4.10's OnBannerListener, which no reachable registry serves.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: the 0-based index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
