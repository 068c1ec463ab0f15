// Stand-in for com.bilibili.magicasakura.widgets.TintTextView (MagicaSakura): a TextView whose text
// colour is given as a colour resource, which tint() loads again.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class TintTextView extends AppCompatTextView implements Tintable {
    private int textColorResId;

    public TintTextView(Context context) {
        super(context);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text colour from the colour resource; 0 keeps the current colour.
     */
    public void setTextColorById(int colorResId) {
        if (colorResId == 0) {
            return;
        }
        textColorResId = colorResId;
        setTextColor(ContextCompat.getColorStateList(getContext(), colorResId));
    }

    @Override
    public void tint() {
        if (textColorResId != 0) {
            setTextColorById(textColorResId);
        }
    }
}
