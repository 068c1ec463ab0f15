package app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 以图片地址为键的内存图片缓存，按字节数淘汰最久未用的图片
 */
public class ImageCache {

    public LruCache<String, Bitmap> cache;

    public ImageCache() {
        // 最多占用可用内存的八分之一
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The size is in bytes to match the byte limit above. For example, a 100x100
                // ARGB_8888 bitmap counts 100 * 4 * 100 = 40000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public Bitmap get(String url) {
        return cache.get(url);
    }

    public void put(String url, Bitmap bmp) {
        cache.put(url, bmp);
    }
}
