/*
 * One entry of an image upload grid; the no-argument form leaves every field null, false or 0.
 */
package com.quamelio.model.assist;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 待上传的图片；无参构造的一项为“添加图片”按钮
 */
public class LoadFileVo {
    private File file;
    // 是否已上传
    private boolean isUpload;
    // 上传进度
    private int progress;
    private Bitmap bitmap;

    public LoadFileVo() {
    }

    /**
     * Stores the given values as they are; nothing checks that bitmap matches file.
     */
    public LoadFileVo(File file, boolean isUpload, int progress, Bitmap bitmap) {
        this.file = file;
        this.isUpload = isUpload;
        this.progress = progress;
        this.bitmap = bitmap;
    }

    public File getFile() {
        return file;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
