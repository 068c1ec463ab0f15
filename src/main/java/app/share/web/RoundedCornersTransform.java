/*
 * Implements a Glide transformation that redraws a bitmap with rounded corners at the same size,
 * using a radius given in dp. The transform draws through a BitmapShader into a bitmap taken from
 * Glide's pool. equals, hashCode and the disk cache key all depend on the radius, so that
 * differently rounded results are cached apart.
 */
package app.share.web;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {

    public final float radius;
    /**
     * These constant bytes are written into every disk cache key and come before the radius bytes.
     */
    public final byte[] cacheKeyBytes = "com.bumptech.glide.transformations.FillSpace".getBytes(Key.CHARSET);


    public RoundedCornersTransform() {
        this(4);
    }

    public RoundedCornersTransform(int dp) {
        // The dp value is converted to pixels with the system display density. For example, 4 dp
        // at density 3.0 gives 12 px. The no-argument constructor uses 4 dp.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used. The result always has the same dimensions as the
        // input bitmap.
        return transformBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        ByteBuffer buf = ByteBuffer.allocate(4);
        // The radius is cast to int before it is written as four bytes. For example, 12.0 px adds
        // the bytes of the integer 12.
        messageDigest.update(buf.putInt((int) radius).array());
    }

    public final Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) return null;

        // The pooled bitmap is sized to the source and uses ARGB_8888, so the cleared corners can
        // be transparent.
        Bitmap target = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (target == null) {
            return Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        // CLAMP edges are never sampled here, because the rectangle drawn matches the source
        // bounds exactly.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        // Only the rounded rectangle is painted through the shader. The corner areas outside it
        // keep the target's existing pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return target;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // This combines a fixed seed with the radius hash, which stays consistent with equals
        // because both use only the radius.
        return Util.hashCode(722809441, Util.hashCode(radius));
    }


}
