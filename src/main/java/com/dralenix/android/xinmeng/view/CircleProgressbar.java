package com.dralenix.android.xinmeng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆形倒计时进度条：圆心显示文字，外圈进度在 timeMillis 内走完 100 步，每步回调一次进度。
 */
public class CircleProgressbar extends AppCompatTextView {

    /**
     * COUNT 进度从 0 走到 100，COUNT_BACK 从 100 走到 0
     */
    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int outLineColor = Color.BLACK;
    private int outLineWidth = 2;
    private int inCircleColor = Color.TRANSPARENT;
    private int progressColor = Color.BLUE;
    private int progressLineWidth = 8;
    private ProgressType progressType = ProgressType.COUNT_BACK;
    private long timeMillis = 3000;
    private int progress;
    private int listenerWhat;
    private OnCountdownProgressListener countdownProgressListener;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Steps first and checks the range after. The first callback after start is 1 for
            // COUNT or 99 for COUNT_BACK, and the last is 100 or 0.
            progress += progressType == ProgressType.COUNT ? 1 : -1;
            if (progress >= 0 && progress <= 100) {
                if (countdownProgressListener != null) {
                    countdownProgressListener.onProgress(listenerWhat, progress);
                }
                invalidate();
                // Each step waits timeMillis / 100 in long division. For example, 3000 gives 30 ms
                // per step, about 3 s for 100 steps. Below 100 ms the delay is 0.
                postDelayed(this, timeMillis / 100);
            } else {
                // Past the end, progress is pulled back to 0 or 100 and nothing is posted again,
                // which stops the countdown.
                progress = Math.max(0, Math.min(100, progress));
            }
        }
    };

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        // Resets the value but doesn't stop a running countdown, which carries on from the new
        // start.
        resetProgress();
        invalidate();
    }

    /**
     * 走完一圈的时长
     */
    public void setTimeMillis(long timeMillis) {
        // Read on each step, so a change also applies to a countdown already running.
        this.timeMillis = timeMillis;
        invalidate();
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.countdownProgressListener = listener;
    }

    /**
     * 从头开始倒计时
     */
    public void start() {
        // Removes any pending step first; otherwise two chains would run at once and the countdown
        // would go twice as fast.
        stop();
        resetProgress();
        post(progressRunnable);
    }

    public void stop() {
        removeCallbacks(progressRunnable);
    }

    private void resetProgress() {
        progress = progressType == ProgressType.COUNT ? 0 : 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 内圆
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        // Shrunk by the outline width so the fill stays inside the outline.
        canvas.drawCircle(cx, cy, radius - outLineWidth, paint);
        // 外框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        // A stroke is centred on its path, so radius minus half the width keeps the outer edge at
        // the view's edge.
        canvas.drawCircle(cx, cy, radius - outLineWidth / 2f, paint);
        // 文字
        super.onDraw(canvas);
        // 进度
        float inset = progressLineWidth / 2f + outLineWidth;
        // The text has already been drawn, so the arc goes over it. With the default widths 8 and
        // 2, the inset is 4 + 2 = 6, keeping the arc inside the outline.
        arcRect.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(progressColor);
        // -90 starts at 12 o'clock and the sweep runs clockwise. For example, progress 25 gives 90
        // degrees.
        canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, paint);
    }
}
