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

import cn.com.sihan.zhoukan.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Pull-to-refresh header that scrubs a gif by pull progress and plays it while refreshing.
 */
public class GifRefreshHeader extends LinearLayout implements f.l.a.a.a.a.d_2 {
    public View rootView;
    public GifImageView loadingProgress;
    public TextView loadingText;
    public GifDrawable gifDrawable;

    public GifRefreshHeader(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, this,true);
        setGravity(Gravity.CENTER);
        loadingText = (TextView) rootView.findViewById(com.chad.library.R.id.loading_text);
        loadingProgress = (GifImageView) rootView.findViewById(com.chad.library.R.id.loading_progress);
        try {
            // If the asset fails to load, gifDrawable stays null; the stop/start callbacks check
            // for that, but the moving callback does not.
            gifDrawable = new GifDrawable(context.getAssets(), "customrefresh.gif");
            gifDrawable.j(5.0f);

            loadingProgress.setBackground(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(@NonNull f.l.a.a.a.a.f_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void f(float percent, int offset, int height) {

    }

    @NonNull
    @Override
    public f.l.a.a.a.b.c_2 getSpinnerStyle() {
        return f.l.a.a.a.b.c_2.d;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int h(@NonNull f.l.a.a.a.a.f_2 refreshLayout, boolean success) {
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        loadingText.setText(success ? "刷新完成" : "刷新失败");
        // Returned value is the delay, in milliseconds, before the header finishes closing,
        // keeping the result text visible.
        return 500;
    }

    @Override
    public void i(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        Log.d("refreshHeader--onMoving", "isDragging = " + isDragging +
                "percent = " + percent + "offset = " + offset + "height = " + height + "maxDragHeight = " + maxDragHeight);
        // Clamp to 0..1 so the seek position stays within the gif's duration, even when
        // overscrolling.
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 1) {
            percent = 1;
        }
        // Show the gif frame that matches the pull progress
        int index = (int) (gifDrawable.getDuration() * percent);
        gifDrawable.h(index);
    }

    @Override
    public void j(@NonNull f.l.a.a.a.a.e_2 layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean k() {
        return false;
    }

    @Override
    public void m(@NonNull f.l.a.a.a.a.f_2 refreshLayout, @NonNull f.l.a.a.a.b.b oldState, @NonNull f.l.a.a.a.b.b newState) {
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
    public void p(@NonNull f.l.a.a.a.a.f_2 refreshLayout, int height, int maxDragHeight) {
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}
