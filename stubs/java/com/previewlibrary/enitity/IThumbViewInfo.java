// Stand-in for com.previewlibrary.enitity.IThumbViewInfo (the image preview library, not served by a
// registry): one image for the preview, with where its thumbnail sits on screen.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
