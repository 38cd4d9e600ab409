/*
 * Subclass of the support library's DividerItemDecoration that only forwards context and
 * orientation to it, adding nothing of its own.
 */
package com.quamelio.view.adapter.decoration;

import android.content.Context;

/**
 * A list divider; orientation 1 (LinearLayout.VERTICAL) draws one under each row.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
