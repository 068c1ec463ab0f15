/*
 * Loads one image off the main thread. doInBackground uses the cached bitmap if there is one, or
 * else downloads, decodes and perhaps caches it; onPostExecute then reports to the callback on the
 * main thread. A failure is held in the error field between the two steps, not thrown.
 */
package app.network2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.exception.CyanException;
import app.model2.Thumbnail;
import app.util.ImageCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<String, Integer, Thumbnail> {

    public CyanException error;

    public ImageCache cache;

    public ImageCallback callback;

    public Thumbnail doInBackground(String... params) {
        Thumbnail thumb = new Thumbnail();
        // Only the first execute argument is used, and the thumbnail keeps that URL even when
        // loading fails.
        thumb.url = params[0];
        Bitmap cachedBitmap = null;
        if (this.cache != null) {
            cachedBitmap = this.cache.get(params[0]);
        }
        if (cachedBitmap != null) {
            thumb.bitmap = cachedBitmap;
        } else {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                // decodeStream returns null for undecodable data, so the size check below throws
                // and the catch reports a download error. Size is row bytes times height: 500x500
                // ARGB_8888 gives 2000*500 = 1,000,000, so it is cached; 600x600 gives 1,440,000,
                // so it is not.
                thumb.bitmap = BitmapFactory.decodeStream(inputStream);
                // only bitmaps under 1 MB are cached
                if (thumb.bitmap.getRowBytes() * thumb.bitmap.getHeight() < 1048576 && this.cache != null) {
                    this.cache.put(params[0], thumb.bitmap);
                }
                inputStream.close();
            } catch (Exception e) {
                // Every exception, including a malformed URL, becomes this one code, and its cause
                // is not kept.
                this.error = new CyanException("download img error,url:" + params[0], CyanException.CODE_REQUEST_FAILED);
            }
        }
        return thumb;
    }

    public void onPostExecute(Thumbnail data) {
        // callback is called without a null check, so the constructor must receive one.
        if (this.error == null) {
            this.callback.onSuccess(data);
        } else {
            this.callback.onError(this.error);
        }
    }

    public ImageLoadTask(ImageCache cache, ImageCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }
}
