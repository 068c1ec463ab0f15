/*
 * Button whose background is a ShapeDrawable painted as a solid rounded rectangle in the given
 * colour, with the text colour set separately.
 */
package app.ui.review;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.widget.Button;

import app.ui.util.DensityUtils;

/**
 * 带颜色的按钮
 */
public class StyledButton extends Button {

  public int color;

  public StyledButton(Context context, int color, int textColor) {
    super(context);
    this.color = color;
    setBackgroundDrawable(new ShapeDrawable(new ButtonFillShape()));
    setTextColor(textColor);
  }

  // 背景，充满颜色
  public class ButtonFillShape extends Shape {
    @Override
    public void draw(Canvas canvas, Paint paint) {
      int borderWidth = DensityUtils.dpToPx(1);
      paint.setStyle(Paint.Style.FILL);
      // The colour is read from the outer field on every draw, so changing color affects the next
      // repaint of the background.
      paint.setColor(color);
      paint.setStrokeWidth(borderWidth);

      // The rectangle is inset 1dp on each side and drawn with 2dp corner radii.
      Rect rect1 = new Rect(borderWidth, borderWidth, canvas.getWidth() - borderWidth, canvas.getHeight() - borderWidth);
      canvas.drawRoundRect(new RectF(rect1),
        DensityUtils.dpToPx(2),
        DensityUtils.dpToPx(2),
        paint);
    }
  }
}
