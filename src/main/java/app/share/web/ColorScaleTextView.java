/*
 * Draws a pager tab title that fades between the normal and selected colours and scales between
 * minScale and full size as the pager scrolls. The indicator calls onEnter and onLeave with a
 * fraction during a scroll. It calls onSelected and onDeselected when a scroll settles, and these
 * pin the end values.
 */
package app.share.web;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorScaleTextView extends SimplePagerTitleView {
    /**
     * This is the scale factor of an unselected title. A selected title is drawn at 1.0.
     */
    public float minScale = 0.85f;


    public ColorScaleTextView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextColor(mNormalColor);
        // This works out to plain minScale, the resting size of a deselected title.
        setScaleX(minScale - 1.0f + 1.0f);
        setScaleY(minScale - 1.0f + 1.0f);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        // The scale is interpolated linearly from minScale up to 1. For example, with minScale
        // 0.85 and enterPercent 0.5, the scale is 0.85 + 0.15 × 0.5 = 0.925.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextColor(mSelectedColor);
        // This always evaluates to 1.0, full size.
        setScaleX(minScale + (1.0f - minScale));
        setScaleY(minScale + (1.0f - minScale));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        // The scale shrinks from 1 back toward minScale. With minScale 0.85 and leavePercent 0.5,
        // the scale is 1 − 0.15 × 0.5 = 0.925, which matches the entering tab at the same point.
        setScaleX(1 + (minScale - 1) * (0.0f + leavePercent));
        setScaleY(1 + (minScale - 1) * (0.0f + leavePercent));
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
