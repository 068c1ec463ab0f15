package app.ui.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import app.ui.util.ContextUtils;

import d.i.c.o.c_2;
import d.i.c.o.d_2;

import f.b.a.Glide;
import f.b.a.r.l.e_2;

/**
 * Adapter that lets the picture picker load images through Glide. Every load is skipped when the
 * context is no longer valid, which avoids Glide failures on destroyed activities.
 */
public class GlideImageEngine implements ImageEngine {

    public static GlideImageEngine instance = null;

    /**
     * Double-checked lazy singleton. The field is not volatile, so publication relies on the
     * synchronized block only for the first creator.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadAsGifImage(final Context context, String url, ImageView imageView) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        Glide.t(context)
                .m()
                .F0(url)
                .z0(imageView);
    }

    @Override
    public void loadFolderImage(final Context context, String url, final ImageView imageView) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        // Folder thumbnails are decoded as 180x180 center-crop bitmaps at half size, then shown
        // with corner radius 8 instead of as the plain bitmap.
        Glide.t(context)
                .f()
                .F0(url)
                .Z(180, 180)
                .c()
                .h0(0.5f)
                .a0(cn.com.sihan.zhoukan.R.drawable.picture_image_placeholder)
                .w0(new f.b.a.r.l.b(imageView) {
                    @Override
                    public void p(Bitmap resource) {
                        c_2 circularBitmapDrawable =
                                d_2.a(context.getResources(), resource);
                        circularBitmapDrawable.e(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        // Grid cells use a fixed 200x200 center-crop with a placeholder, so large originals are
        // never decoded at full size here.
        Glide.t(context)
                .t(url)
                .Z(200, 200)
                .c()
                .a0(cn.com.sihan.zhoukan.R.drawable.picture_image_placeholder)
                .z0(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }

        Glide.t(context)
                .t(url)

                .z0(imageView);
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        Glide.t(context)
                .f()
                .F0(url)
                .w0(new e_2<Bitmap>(imageView) {
                    @Override
                    public void p(Bitmap resource) {
                        // Very tall images go to the subsampling view so they can be scrolled and
                        // zoomed. Exactly one of the two views is visible afterward.
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);

                                // The view starts at scale 0, centered at the origin, with
                                // orientation 0, so each new image opens from its top-left corner.
                                longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        Glide.t(context)
                .f()
                .F0(url)
                .w0(new e_2<Bitmap>(imageView) {

                    @Override
                    public void a(Drawable errorDrawable) {
                        super.a(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void e(Drawable placeholder) {
                        super.e(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    // Loading is hidden on both success and error. The placeholder callback is the
                    // only place it is shown.
                    @Override
                    public void p(Bitmap resource) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);

                                longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }
}
