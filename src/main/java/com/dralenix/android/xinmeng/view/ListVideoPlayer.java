package com.dralenix.android.xinmeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dralenix.android.xinmeng.R;

import cn.jzvd.JzvdStd;

import app.ui.media.LiveDataHolder;

/**
 * Player view that swaps the inherited start control for the custom_start button while the
 * inherited startButton view stays the icon that reflects state.
 */
public class ListVideoPlayer extends JzvdStd {

    public ImageView customStartButton;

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
        customStartButton = findViewById(R.id.custom_start);
        customStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom button only forwards its click to the inherited startButton, so both
                // controls start playback through one handler.
                startButton.performClick();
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
        // Only STATE_AUTO_COMPLETE shows replayTextView; every other branch falls through to hide it at
        // the end.
        if (state == STATE_PLAYING) {
            customStartButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.mipmap.player_pause);
        } else if (state == STATE_ERROR) {
            customStartButton.setVisibility(View.GONE);
            startButton.setVisibility(View.INVISIBLE);
        } else if (state == STATE_AUTO_COMPLETE) {
            customStartButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.mipmap.player_replay);
            replayTextView.setVisibility(View.VISIBLE);
            return;
        } else {
            if (state == STATE_NORMAL) {
                // Video style 0 shows the inherited startButton control; any other style shows the
                // custom start button.
                if (LiveDataHolder.videoStyle == 0) {
                    customStartButton.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    customStartButton.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);
                }
                startButton.setImageResource(R.mipmap.video_paly);
            } else {
                customStartButton.setVisibility(View.GONE);
                // Leaves the inherited startButton's visibility unchanged here; only its image is set.
                startButton.setImageResource(R.mipmap.player_play);
            }
        }
        replayTextView.setVisibility(View.GONE);
    }
}
