// Stand-in for SmartRefreshLayout 1.1.0's SpinnerStyle, which no reachable registry serves:
// the stand-in footer shows itself the same way for each.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
