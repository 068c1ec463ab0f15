/*
 * Adapts Glide to the preview library's IZoomMediaLoader. displayImage and displayGifImage load a
 * URL into a view and report success or failure to a MySimpleTarget, while clearMemory and onStop
 * forward to Glide's memory cache and to the fragment's request manager. Loads are started through
 * Glide.with(fragment), so they follow that fragment's lifecycle.
 */
package app.ui.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class GlideImageLoader implements IZoomMediaLoader {

    /**
     * Shared options: the error icon on failure, high priority, and the cache strategy DATA.
     * Only displayGifImage applies them.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .error(android.R.drawable.stat_notify_error)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.DATA);


    /**
     * Returning false from both listener methods lets Glide still put the image, or its failure
     * handling, on the view; the callback only learns the outcome, and failures pass null instead
     * of the exception.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView view, final MySimpleTarget callback) {

        Glide.with(fragment)
                .load(url)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onResourceReady();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        callback.onLoadFailed(null);
                        return false;
                    }
                })
                .into(view);

    }

    @Override
    public void clearMemory(Context applicationContext) {
        // Glide's clearMemory must be called on the main thread.
        Glide.get(applicationContext)
                .clearMemory();
    }

    @Override
    public void onStop(Fragment fragment) {
        // Pauses the requests of the manager Glide.with(fragment) returns for this fragment.
        Glide.with(fragment)
                .onStop();
    }

    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView view, final MySimpleTarget callback) {

        // A plain Drawable load: Glide decodes GIF data into an animated drawable without asGif,
        // and the DATA disk strategy from requestOptions keeps only the original downloaded bytes.
        Glide.with(fragment)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onResourceReady();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        callback.onLoadFailed(null);
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(view);
    }
}
