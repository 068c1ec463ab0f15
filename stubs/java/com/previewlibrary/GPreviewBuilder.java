// Stand-in for com.previewlibrary.GPreviewBuilder (the image preview library): opens
// GPreviewActivity on a list of images at the given one.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
    }

    public enum IndicatorType {
        Number
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> images) {
        intent.putParcelableArrayListExtra(GPreviewActivity.EXTRA_IMAGES, new ArrayList<Parcelable>(images));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.EXTRA_POSITION, index);
        return this;
    }

    /**
     * How the preview shows which image is open: Number, the one type there is, shows
     * "index/count".
     */
    public GPreviewBuilder setType(IndicatorType type) {
        // The type is ignored and "index/count" always shows, unlike the library, which hands the
        // type to the preview.
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
