/*
 * Inserts a bitmap into the system image gallery and reports the outcome with a toast.
 */
package com.quamelio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class BitmapSaver {

    /** Adds the picture to the gallery and tells the user whether it worked. */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        // insertImage returns null on failure, and the millisecond timestamp gives each saved
        // picture its own title.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        ToastUtils.showToast(context, uri != null ? "图片已保存到相册" : "图片保存失败");
    }
}
