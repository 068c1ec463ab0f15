/*
 * Lets the AppCompat SearchView's background be retinted by the magicasakura skin library. The
 * constructor builds an AppCompatBackgroundHelper from the layout attributes, and tint() and the
 * background setters then forward to it. Until the helper exists, or in the layout editor where it
 * is never made, every call does plain SearchView work.
 */
package com.dralenix.android.xinmeng.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

import com.bilibili.magicasakura.widgets.AppCompatBackgroundHelper;
import com.bilibili.magicasakura.widgets.Tintable;

/**
 * 为搜索框添加换肤支持
 */
public class TintSearchView extends SearchView implements Tintable {

    /**
     * Null while the superclass constructor runs and in edit mode, so each use below checks it
     * first.
     */
    public AppCompatBackgroundHelper tintHelper;

    public TintSearchView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Returning here leaves tintHelper null, so in the layout editor the view is drawn with no
        // skin tint.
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
        if ( tintHelper != null ){
            tintHelper.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if ( tintHelper != null ){
            tintHelper.setBackgroundDrawableExternal(background);
        }
    }

    /**
     * With a helper, the resource id goes only to the helper and super is not called here; without
     * one, the resource is applied directly.
     */
    @Override
    public void setBackgroundResource(int resId) {
        if ( tintHelper != null ){
            tintHelper.setBackgroundResId(resId);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    public void setBackgroundTintList( int colorRes ){
        if ( tintHelper != null ){
            tintHelper.setBackgroundTintList(colorRes,null);
        }
    }
}
