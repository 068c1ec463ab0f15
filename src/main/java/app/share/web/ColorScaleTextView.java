package app.share.web;

import android.content.Context;

/**
 * Tab title that blends color and scales between minScale (unselected) and 1.0 (selected).
 */
public class ColorScaleTextView extends j.a.a.a.d.c.e.a {
    public float minScale = 0.85f;


    public ColorScaleTextView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        setTextColor(b_3);
        // minScale - 1 + 1 is just minScale.
        setScaleX(minScale - 1.0f + 1.0f);
        setScaleY(minScale - 1.0f + 1.0f);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(j.a.a.a.d.a.a(enterPercent, b_3, a_4));
        // Grows from minScale to 1 as enterPercent goes 0 to 1; e.g. 0.85 at 50% gives 0.925.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void c(int index, int totalCount) {
        super.c(index, totalCount);
        setTextColor(a_4);
        setScaleX(minScale + (1.0f - minScale));
        setScaleY(minScale + (1.0f - minScale));
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(j.a.a.a.d.a.a(leavePercent, a_4, b_3));
        // Shrinks from 1 to minScale as leavePercent goes 0 to 1; e.g. 0.85 at 50% gives 0.925.
        setScaleX(1 + (minScale - 1) * (0.0f + leavePercent));
        setScaleY(1 + (minScale - 1) * (0.0f + leavePercent));
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Takes effect on the next state or scroll callback, not immediately.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
