/*
 * Vertical-capable LinearLayout on a white background that, after its normal drawing, adds a 1dp
 * grey divider at the top when position is 0 or at the bottom when position is 3; positions 1 and
 * 2 add nothing.
 */
package app.ui.review;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

import app.ui.util.DensityUtils;

public class ColumnLayout extends LinearLayout {

  public Paint paint = new Paint();
  public int position = 0;

  public ColumnLayout(Context context, int position) {
    super(context);
    this.position = position;
    setBackgroundColor(Color.WHITE);
  }

  @Override
  public void onDraw(Canvas canvas) {
    int borderWidth = DensityUtils.dpToPx(1);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(borderWidth);
    paint.setColor(Color.rgb(Integer.parseInt("ED", 16), Integer.parseInt("ED", 16), Integer.parseInt("ED", 16)));
    super.onDraw(canvas);
    // The line is drawn after super.onDraw so it lands on top of the white background.
    switch (position) {
      case 0:
        canvas.drawLine(0, 0, getWidth()-1, 0, paint);
        break;
      case 1:
        break;
      case 2:
        break;
      case 3:
        canvas.drawLine(0, getHeight(), getWidth()-1, getHeight(), paint);
        break;
    }
  }
}
