package com.dralenix.android.xinmeng.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import f.a.a.h.a;
import f.a.a.h.c0;

/**
 * 这里使用 {@link SmartRefreshLayout}
 */
public class TintSmartRefreshLayout extends SmartRefreshLayout implements c0 {

    public a tintHelper;

    public TintSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No helper in the layout editor; each method below falls back or does nothing when
        // tintHelper is null.
        if (isInEditMode()) {
            return;
        }

        tintHelper = new a(this);
        tintHelper.f(attrs, 0);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (getBackground() != null) {
            invalidateDrawable(getBackground());
        }
    }

    @Override
    public void e() {
        // Reads the field once into a local so the null check and the call use the same reference.
        a helper = tintHelper;
        if (helper != null) {
            helper.q();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The platform background is set first so the helper sees the new value.
        super.setBackgroundColor(color);
        a helper = tintHelper;
        if (helper != null) {
            helper.j(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        a helper = tintHelper;
        if (helper != null) {
            helper.l(background);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        a helper = tintHelper;
        if (helper != null) {
            // The helper handles the resource in place of the platform setter, not in addition to
            // it.
            helper.m(resId);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    /**
     * Takes a color resource id; does nothing when there is no helper.
     */
    public void setBackgroundTintList(int colorRes) {
        a helper = tintHelper;
        if (helper != null) {
            helper.n(colorRes, null);
        }
    }
}
