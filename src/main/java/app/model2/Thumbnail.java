/*
 * Pairs a thumbnail's url string with an Android Bitmap field for its image.
 */
package app.model2;

import android.graphics.Bitmap;

public class Thumbnail { // 小图

    public String url;

    public Bitmap bitmap;
}
