// Stand-in for SmartRefreshLayout 1.1.0's RefreshFooter, which no reachable registry serves:
// the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
