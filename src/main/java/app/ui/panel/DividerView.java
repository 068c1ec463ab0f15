/*
 * Draws a 1dp divider line in the configured divider colour along the top or bottom edge of a
 * layout, with the edge chosen by the lineType given at construction.
 */
package app.ui.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import app.ui.util.DensityUtils;
import cyan.sdk.CyanSdk;

public class DividerView extends RelativeLayout {

    public Paint paint;
    public int lineType;

    public DividerView(Context context, int lineType) {
        super(context);
        paint = new Paint();
        this.lineType = lineType;
        // A layout draws nothing of its own unless told to, and onDraw draws the line.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stroke width and colour are set again on every draw, so a change to the colour scheme
        // shows on the next redraw.
        int dividerWidth = DensityUtils.dpToPx(1f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dividerWidth);
        paint.setColor(CyanSdk.config.colorScheme.dividerColor);
        super.onDraw(canvas);
        // lineType 0 draws at y 0 and 3 draws at y getHeight(); any other value draws no line. For
        // a view 200px wide, the line runs from x 0 to 199.
        switch (lineType) {
            case 0:
                canvas.drawLine(0, 0, this.getWidth() - 1, 0, paint);
                break;
            case 3:
                canvas.drawLine(0, this.getHeight(), this.getWidth() - 1,
                        this.getHeight(), paint);
                break;

        }
    }

}
