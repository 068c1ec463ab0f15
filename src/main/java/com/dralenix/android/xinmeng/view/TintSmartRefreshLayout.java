/*
 * Gives SmartRefreshLayout a background that the magicasakura skin library can retint. The
 * constructor creates an AppCompatBackgroundHelper from the layout attributes, after which tint()
 * and the background setters also pass their values to the helper. If the helper was never
 * created, as in the layout editor, each method does only the plain layout work.
 */
package com.dralenix.android.xinmeng.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bilibili.magicasakura.widgets.AppCompatBackgroundHelper;
import com.bilibili.magicasakura.widgets.Tintable;

/**
 * 这里使用 {@link SmartRefreshLayout}
 */
public class TintSmartRefreshLayout extends SmartRefreshLayout implements Tintable {

    public AppCompatBackgroundHelper tintHelper;

    public TintSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edit mode skips creating the helper, so tint() and the setters below do nothing beyond
        // the superclass call.
        if (isInEditMode()) {
            return;
        }

        tintHelper = new AppCompatBackgroundHelper(this);
        tintHelper.loadFromAttribute(attrs, 0);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (getBackground() != null) {
            invalidateDrawable(getBackground());
        }
    }

    @Override
    public void tint() {
        if (tintHelper != null) {
            tintHelper.tint();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Superclass construction runs before tintHelper is assigned, so a background set then
        // reaches here with a null helper and is only applied by super.
        if (tintHelper != null) {
            tintHelper.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (tintHelper != null) {
            tintHelper.setBackgroundDrawableExternal(background);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // A helper takes the resource id in place of super; only when it is null is the resource
        // set the usual way.
        if (tintHelper != null) {
            tintHelper.setBackgroundResId(resId);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    public void setBackgroundTintList(int colorRes) {
        if (tintHelper != null) {
            tintHelper.setBackgroundTintList(colorRes, null);
        }
    }
}
