/*
 * Connects a BigPictureActivity to its layout. For each of the three image views, it finds the
 * required view, casts it into the matching activity field and attaches a debounced click listener
 * that calls the activity's handler. This way, taps on the image, the placeholder and the download
 * icon all reach the activity. The same views are held here so unbind can remove the listeners and
 * null the activity's fields exactly once.
 */
package com.quamelio.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andy6804tw.zoomimageviewlibrary.ZoomImageView;

import jiyang.ag.map.R;

/**
 * @desc BigPictureActivity的ViewBinding
 */

public class BigPictureActivity_ViewBinding implements Unbinder {
    private BigPictureActivity target;
    /**
     * Held only so unbind can still reach the views after the activity's fields are nulled.
     */
    private View imgZoomView;
    private View placeholderView;
    private View downloadView;

    public BigPictureActivity_ViewBinding(final BigPictureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description if the id is absent. castView fails if the
        // view is not a ZoomImageView, so the layout must declare that type.
        view = Utils.findRequiredView(source, R.id.view_big_pic_imgZv, "field 'view_big_pic_imgZv' and method 'onMianPicClick'");
        target.view_big_pic_imgZv = Utils.castView(view, R.id.view_big_pic_imgZv, "field 'view_big_pic_imgZv'", ZoomImageView.class);
        imgZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMianPicClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.view_big_pic_placeholderIv, "field 'view_big_pic_placeholderIv' and method 'onPlaceholderIvClick'");
        target.view_big_pic_placeholderIv = Utils.castView(view, R.id.view_big_pic_placeholderIv, "field 'view_big_pic_placeholderIv'", ImageView.class);
        placeholderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onPlaceholderIvClick(); }
        });

        view = Utils.findRequiredView(source, R.id.view_big_pic_item_downloadIv, "field 'view_big_pic_item_downloadIv' and method 'onDownloadClick'");
        target.view_big_pic_item_downloadIv = Utils.castView(view, R.id.view_big_pic_item_downloadIv, "field 'view_big_pic_item_downloadIv'", ImageView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onDownloadClick(); }
        });
    }

    @Override
    public void unbind() {
        BigPictureActivity target = this.target;
        // A repeated call sees the null left by the line below and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_big_pic_imgZv = null;
        target.view_big_pic_placeholderIv = null;
        target.view_big_pic_item_downloadIv = null;
        imgZoomView.setOnClickListener(null);
        imgZoomView = null;
        placeholderView.setOnClickListener(null);
        placeholderView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
