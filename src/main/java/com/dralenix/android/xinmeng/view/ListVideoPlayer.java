package com.dralenix.android.xinmeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenix.android.xinmeng.R;

import cn.jzvd.JzvdStd;

import app.ui.media.LiveDataHolder;

/**
 * Player view that swaps the inherited start control for the custom_start button while the
 * inherited startButton view stays the icon that reflects state.
 */
public class ListVideoPlayer extends JzvdStd {

    public ImageView startButton;
    // 播放器内的标题（列表样式 videoStyle 为 1 时显示）和封面图
    public TextView tipView;
    public ImageView thumbView;

    // 全屏时 Jzvd 用这个构造方法复制一个占位的播放器留在列表里
    public ListVideoPlayer(Context context) {
        super(context);
    }

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        tipView = titleTextView;
        thumbView = posterImageView;
        startButton = findViewById(R.id.custom_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom button only forwards its click to the inherited startButton, so both
                // controls start playback through one handler.
                ListVideoPlayer.super.startButton.performClick();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_videoplayer;
    }

    // Updates the start buttons and the replay view for the current player state
    @Override
    public void updateStartImage() {
        // Only state 7 shows replayTextView; every other branch falls through to hide it at the end.
        if (state == 5) {
            startButton.setVisibility(View.GONE);
            super.startButton.setVisibility(View.VISIBLE);
            super.startButton.setImageResource(R.mipmap.player_pause);
        } else if (state == 8) {
            startButton.setVisibility(View.GONE);
            super.startButton.setVisibility(View.INVISIBLE);
        } else if (state == 7) {
            startButton.setVisibility(View.GONE);
            super.startButton.setVisibility(View.VISIBLE);
            super.startButton.setImageResource(R.mipmap.player_replay);
            replayTextView.setVisibility(View.VISIBLE);
            return;
        } else {
            if (state == 0) {
                // With no retries yet, the inherited startButton control is shown; after any retry
                // the custom start button replaces it.
                if (LiveDataHolder.retryCount == 0) {
                    startButton.setVisibility(View.GONE);
                    super.startButton.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.VISIBLE);
                    super.startButton.setVisibility(View.GONE);
                }
                super.startButton.setImageResource(R.mipmap.video_paly);
            } else {
                startButton.setVisibility(View.GONE);
                // Leaves the inherited startButton's visibility unchanged here; only its image is set.
                super.startButton.setImageResource(R.mipmap.player_play);
            }
        }
        replayTextView.setVisibility(View.GONE);
    }
}
