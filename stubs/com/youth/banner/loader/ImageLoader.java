// Stand-in for youth Banner 1.4.10's ImageLoader, which no reachable registry serves:
// the banner asks it for each page's view and to show each image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
