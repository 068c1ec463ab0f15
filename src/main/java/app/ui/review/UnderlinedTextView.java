/*
 * TextView that paints a line across its bottom edge in the given colour, lineWidth dp thick, with
 * the text drawn over it.
 */
package app.ui.review;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import app.ui.util.DensityUtils;

/**
 * 带下划线的 TextView
 */
public class UnderlinedTextView extends TextView {

  public int color;
  public int lineWidth;

  public UnderlinedTextView(Context context, int color, int lineWidth) {
    super(context);
    this.color = color;
    this.lineWidth = lineWidth;
  }

  @Override
  public void onDraw(Canvas canvas) {
    Paint paint = new Paint();
    paint.setStrokeWidth(DensityUtils.dpToPx(lineWidth));
    paint.setColor(color);
    // Drawing the line before super.onDraw lets the text render on top of it; a fresh Paint is
    // made on each draw.
    canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
    super.onDraw(canvas);
  }
}
