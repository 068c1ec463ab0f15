// Stand-in for com.previewlibrary.loader.MySimpleTarget (the image preview library): what the image
// loader reports back to the preview page.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
