package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * 图标处理：缩放到指定边长，按颜色着色
 */
public class ImageUtils {

    /**
     * 缩放成 size x size 像素的方形图标
     */
    public static Bitmap scale(Bitmap b, int size) {
        // The aspect ratio is not kept: a 200x100 icon becomes size x size. The filter flag
        // smooths the result.
        return Bitmap.createScaledBitmap(b, size, size, true);
    }

    /**
     * 保留图标的透明度，把不透明部分画成 color
     */
    public static Bitmap tintBitmap(Bitmap b, int color) {
        // ARGB_8888 keeps an alpha channel whatever config the input has.
        Bitmap tinted = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN takes only the source alpha, so transparent pixels stay transparent and the rest
        // become color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(b, 0, 0, paint);
        return tinted;
    }
}
