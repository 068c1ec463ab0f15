package com.dralenix.android.xinmeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dralenix.android.xinmeng.R;

import e.c.x;

import app.ui.media.LiveDataHolder;

/**
 * Player view that swaps the inherited start control for the custom_start button while the
 * inherited l view stays the icon that reflects state.
 */
public class ListVideoPlayer extends x {

    public ImageView startButton;

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void l() {
        super.l();
    }

    @Override
    public void n() {
        super.n();
    }

    @Override
    public void o(Context context) {
        super.o(context);
        startButton = findViewById(R.id.custom_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom button only forwards its click to l, so both controls start playback
                // through one handler.
                l.performClick();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_videoplayer;
    }

    // Updates the start buttons and the replay view for the current player state
    @Override
    public void F0() {
        // Only state 7 shows p0; every other branch falls through to hide it at the end.
        if (a == 5) {
            startButton.setVisibility(View.GONE);
            l.setVisibility(View.VISIBLE);
            l.setImageResource(R.mipmap.player_pause);
        } else if (a == 8) {
            startButton.setVisibility(View.GONE);
            l.setVisibility(View.INVISIBLE);
        } else if (a == 7) {
            startButton.setVisibility(View.GONE);
            l.setVisibility(View.VISIBLE);
            l.setImageResource(R.mipmap.player_replay);
            p0.setVisibility(View.VISIBLE);
            return;
        } else {
            if (a == 0) {
                // With no retries yet, the inherited l control is shown; after any retry the
                // custom start button replaces it.
                if (LiveDataHolder.retryCount == 0) {
                    startButton.setVisibility(View.GONE);
                    l.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.VISIBLE);
                    l.setVisibility(View.GONE);
                }
                l.setImageResource(R.mipmap.video_paly);
            } else {
                startButton.setVisibility(View.GONE);
                // Leaves l's visibility unchanged here; only its image is set.
                l.setImageResource(R.mipmap.player_play);
            }
        }
        p0.setVisibility(View.GONE);
    }
}
