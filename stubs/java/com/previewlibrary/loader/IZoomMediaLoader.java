// Stand-in for com.previewlibrary.loader.IZoomMediaLoader (the image preview library): the image
// loader the app plugs into the preview (app.ui.media.GlideImageLoader).
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget target);

    void displayGifImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget target);

    void onStop(Fragment fragment);

    void clearMemory(Context context);
}
