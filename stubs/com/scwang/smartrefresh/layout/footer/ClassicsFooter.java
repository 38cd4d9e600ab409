// Stand-in for SmartRefreshLayout 1.1.0's ClassicsFooter, which no reachable registry serves:
// a line of text shown under the content while more is loading (any SpinnerStyle shows the same way).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // Ignores the style; in the library Translate slides the footer and Scale stretches it.
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
