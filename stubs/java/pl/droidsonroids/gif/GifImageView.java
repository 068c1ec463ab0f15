// Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable, left out: its native code
// cannot load on the JVM): an ImageView that shows a GifDrawable given to it as its image or
// background.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    /**
     * Treats src like any ImageView, unlike the library.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
