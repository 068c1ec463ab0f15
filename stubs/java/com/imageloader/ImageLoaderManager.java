// Stand-in for the image preview library's loader registry, under the name the app calls
// (com.imageloader.ImageLoaderManager): holds the image loader the preview pages load through.
package com.imageloader;

import com.previewlibrary.loader.IZoomMediaLoader;

public class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();
    private IZoomMediaLoader loader;

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getImageLoader() {
        return loader;
    }
}
