// Stand-in for com.bilibili.magicasakura.widgets.AppCompatBackgroundHelper (MagicaSakura): keeps the
// background and background tint resources of a view so that tint() can load them again, e.g.
// after a skin change. A background given as a colour or a drawable is kept as it is.
package com.bilibili.magicasakura.widgets;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public class AppCompatBackgroundHelper {
    private final View view;
    private int backgroundResId;
    private int backgroundTintResId;
    private PorterDuff.Mode backgroundTintMode;
    private boolean settingBackground;

    public AppCompatBackgroundHelper(View view) {
        this.view = view;
    }

    /**
     * Reads the background and backgroundTint resources named in the layout.
     */
    public void loadFromAttribute(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("background".equals(name)) {
                backgroundResId = attrs.getAttributeResourceValue(i, 0);
            } else if ("backgroundTint".equals(name)) {
                backgroundTintResId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (backgroundTintResId != 0) {
            applyBackgroundTint();
        }
    }

    /**
     * The view was given a colour: there is no background resource to load again.
     */
    public void setBackgroundColor(int color) {
        backgroundResId = 0;
    }

    /**
     * The view was given a drawable from outside: there is no background resource to load again.
     */
    public void setBackgroundDrawableExternal(Drawable background) {
        if (!settingBackground) {
            backgroundResId = 0;
        }
    }

    /**
     * Sets the background from the resource, in place of the view's own setBackgroundResource.
     */
    public void setBackgroundResId(int resId) {
        backgroundResId = resId;
        settingBackground = true;
        try {
            view.setBackground(resId == 0 ? null : ContextCompat.getDrawable(view.getContext(), resId));
        } finally {
            settingBackground = false;
        }
    }

    /**
     * Tints the background with the colour resource, in the given mode (null keeps the view's mode).
     */
    public void setBackgroundTintList(int resId, PorterDuff.Mode mode) {
        backgroundTintResId = resId;
        backgroundTintMode = mode;
        applyBackgroundTint();
    }

    public void tint() {
        if (backgroundResId != 0) {
            setBackgroundResId(backgroundResId);
        }
        if (backgroundTintResId != 0) {
            applyBackgroundTint();
        }
    }

    private void applyBackgroundTint() {
        ViewCompat.setBackgroundTintList(view, backgroundTintResId == 0 ? null : ContextCompat.getColorStateList(view.getContext(), backgroundTintResId));
        if (backgroundTintMode != null) {
            ViewCompat.setBackgroundTintMode(view, backgroundTintMode);
        }
    }
}
