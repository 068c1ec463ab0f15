// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable, left out: its native code
// cannot load on the JVM): an animated GIF decoded by the platform's own decoder,
// android.graphics.Movie, drawn scaled to its bounds. Where Movie gives nothing, the first frame
// from BitmapFactory is shown still and the duration is 0.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private static final long FRAME_DELAY = 16;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Movie movie;
    private Bitmap firstFrame;
    private float speed = 1f;
    /**
     * Starts false, so nothing plays until start(); the library's GifDrawable plays from
     * construction.
     */
    private boolean running;
    // Position in the gif, in ms, at startUptime.
    private int basePosition;
    private long startUptime;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
            if (running) {
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
            }
        }
    };

    /**
     * Decodes the gif asset. Throws when the asset cannot be read or decoded.
     */
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        byte[] bytes = readAll(assets.open(assetName));
        try {
            movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable t) {
            movie = null;
        }
        if (movie != null && (movie.width() <= 0 || movie.height() <= 0)) {
            movie = null;
        }
        firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (movie == null && firstFrame == null) {
            throw new IOException("cannot decode " + assetName);
        }
    }

    /**
     * Plays at this multiple of the gif's own speed.
     */
    public void setSpeed(float factor) {
        // Any factor is taken here; the library throws IllegalArgumentException for zero, negative
        // or NaN.
        basePosition = getCurrentPosition();
        startUptime = SystemClock.uptimeMillis();
        speed = factor;
    }

    /**
     * Shows the frame at this position, in ms.
     */
    public void seekTo(int position) {
        int duration = getDuration();
        // Out-of-range positions are clamped here; the library throws IllegalArgumentException for
        // a negative one.
        basePosition = duration > 0 ? Math.max(0, Math.min(position, duration)) : 0;
        startUptime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    /**
     * The length of one loop in ms; 0 for a still image.
     */
    public int getDuration() {
        return movie == null ? 0 : movie.duration();
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        startUptime = SystemClock.uptimeMillis();
        scheduleSelf(nextFrame, startUptime + FRAME_DELAY);
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        basePosition = getCurrentPosition();
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private int getCurrentPosition() {
        int duration = getDuration();
        if (duration <= 0) {
            return 0;
        }
        if (!running) {
            return basePosition;
        }
        long played = (long) ((SystemClock.uptimeMillis() - startUptime) * speed);
        return (int) ((basePosition + played) % duration);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (movie != null) {
            movie.setTime(getCurrentPosition());
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale(bounds.width() / (float) movie.width(), bounds.height() / (float) movie.height());
            movie.draw(canvas, 0, 0, paint);
            canvas.restore();
        } else {
            canvas.drawBitmap(firstFrame, null, bounds, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
