/*
 * Plays the plot-outlining help video in a VideoView, with media controls, starting at once from
 * the address in a string resource.
 */
package com.quamelio.view.activity.farm;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import jiyang.ag.map.R;

/**
 * 土地描边帮助视频, from the address in the area_help_video_url setting.
 */
public class VideoPlayActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        VideoView videoView = findViewById(R.id.videoView);
        // The MediaController adds play, pause and seek controls over the video.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getString(R.string.area_help_video_url)));
        videoView.start();
    }
}
