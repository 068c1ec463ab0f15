/*
 * Builds a pull-to-refresh header for the SmartRefreshLayout API that scrubs through a GIF as the
 * user pulls and plays it during refresh. The GIF is loaded once from assets in the constructor.
 * onMoving maps pull progress to a frame, onStartAnimator starts playback and onFinish stops it.
 * onStateChanged and onFinish set the status text. The drawable is shared by these callbacks and
 * stays null if loading failed.
 */
package app.share.web;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.dralenix.android.xinmeng.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifRefreshHeader extends LinearLayout implements RefreshHeader {
    public View rootView;
    public GifImageView loadingProgress;
    public TextView loadingText;
    public GifDrawable gifDrawable;

    public GifRefreshHeader(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, this,true);
        setGravity(Gravity.CENTER);
        loadingText = rootView.findViewById(com.chad.library.R.id.loading_text);
        loadingProgress = rootView.findViewById(com.chad.library.R.id.loading_progress);
        try {
            // If the asset cannot be read, the IOException is only logged and gifDrawable stays
            // null. onStartAnimator and onFinish check for that case.
            gifDrawable = new GifDrawable(context.getAssets(), "customrefresh.gif");
            // Playback runs at five times the GIF's own frame rate.
            gifDrawable.setSpeed(5.0f);

            loadingProgress.setBackground(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves down together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * The GIF is stopped and the result text shown. The returned 500 is how long, in milliseconds,
     * the layout keeps this finished state visible before closing the header.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        loadingText.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        Log.d("refreshHeader--onMoving", "isDragging = " + isDragging +
                "percent = " + percent + "offset = " + offset + "height = " + height + "maxDragHeight = " + maxDragHeight);
        // The pull fraction can leave 0..1 during overscroll or rebound, so it is clamped before
        // it is turned into a time.
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 1) {
            percent = 1;
        }
        // Show the gif frame that matches the pull progress
        int index = (int) (gifDrawable.getDuration() * percent);
        // The seek position is in milliseconds. For example, a 2000 ms GIF at percent 0.25 seeks
        // to 500.
        gifDrawable.seekTo(index);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None shares the pull-down text, so the header already reads correctly when the next pull
        // starts. Other states leave the text unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                loadingText.setText("下拉开始刷新");
                break;
            case Refreshing:
                loadingText.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                loadingText.setText("释放立即刷新");
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
