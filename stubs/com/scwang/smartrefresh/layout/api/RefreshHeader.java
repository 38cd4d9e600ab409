// Stand-in for SmartRefreshLayout 1.1.0's RefreshHeader, which no reachable registry serves:
// the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
