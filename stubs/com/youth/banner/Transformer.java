// Stand-in for youth Banner 1.4.10's Transformer, which no reachable registry serves:
// the page transformers the callers pick by name.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    /**
     * The library also offers others, such as ZoomOut.
     */
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
