/*
 * Full-screen image viewer. onCreate reads the image address from the intent extra "url", binds
 * the views and has Glide load the address into the zoomable view. A tap on the image or on its
 * placeholder closes the screen. The download icon reloads the same address as a Bitmap and hands
 * it to BitmapSaver for the gallery.
 */
package com.quamelio.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andy6804tw.zoomimageviewlibrary.ZoomImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quamelio.common.utils.BitmapSaver;
import com.quamelio.view.activity.common.StatusBarActivity;

import jiyang.ag.map.R;

/**
 * @desc 大图预览 activity
 */

public class BigPictureActivity extends StatusBarActivity {


    @BindView(R.id.view_big_pic_imgZv)
    ZoomImageView view_big_pic_imgZv;
    @BindView(R.id.view_big_pic_placeholderIv)
    ImageView view_big_pic_placeholderIv;
    @BindView(R.id.view_big_pic_item_downloadIv)
    ImageView view_big_pic_item_downloadIv;

    /**
     * Kept so the download handler can request the same address that was loaded for display.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_picture);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String url = getIntent().getStringExtra("url");
        // Binding must happen before loadImage, which uses the bound zoom view.
        ButterKnife.bind(this);
        imageUrl = url;
        loadImage();
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        Glide.with(BigPictureActivity.this).load(imageUrl).into(view_big_pic_imgZv);
    }

    @OnClick(R.id.view_big_pic_item_downloadIv)
    public void onDownloadClick() {
        // The download fetches the image again in bitmap form instead of reading what the view
        // shows. Saving happens only when Glide delivers the bitmap, so a failed load saves
        // nothing.
        Glide.with(BigPictureActivity.this).load(imageUrl)
                .asBitmap() // 以Bitmap形式加载
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        BitmapSaver.saveBitmapToGallery(BigPictureActivity.this, bitmap);
                    }
                });
    }

    @OnClick(R.id.view_big_pic_imgZv)
    public void onMianPicClick(){
        this.finish();
    }

    @OnClick(R.id.view_big_pic_placeholderIv)
    public void onPlaceholderIvClick(){
        this.finish();
    }
}
