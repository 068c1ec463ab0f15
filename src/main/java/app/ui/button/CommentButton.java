/*
 * Builds a left-aligned text button for a LinearLayout row, with a background drawn by the inner
 * BorderShape: a thin grey rounded outline and a white fill inside it. The ShapeDrawable calls
 * BorderShape.draw with a canvas the size of the button each time the background is painted.
 */
package app.ui.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ui.util.DensityUtils;

@SuppressLint("ViewConstructor")
public class CommentButton extends Button {
  public CommentButton(Context context) {
    super(context);
    setId(9002);
    setBackgroundDrawable(new ShapeDrawable(new BorderShape()));
    setText("我来说两句");
    // All three channels parse the same hex pair, so the text is a grey that matches the outline
    // colour in BorderShape.
    setTextColor(Color.rgb(Integer.parseInt("DA", 16), Integer.parseInt("DA", 16), Integer.parseInt("DA", 16)));
    setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

    // A width of 0 with weight 2 makes the parent LinearLayout size the button from its share of
    // leftover space, while the height stays at 30dp.
    setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dpToPx(30), 2));
    setTextSize(16);
    setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(5), 0);
  }

  // 背景
  public class BorderShape extends Shape {
    @Override
    public void draw(Canvas canvas, Paint paint) {
      int borderWidth = DensityUtils.dpToPx(1);
      // draw round rec with border
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(borderWidth);
      paint.setColor(Color.rgb(Integer.parseInt("DA", 16), Integer.parseInt("DA", 16), Integer.parseInt("DA", 16)));

      // The outline rect is inset by borderWidth because the stroke is centred on the rect edge,
      // so it stays inside the canvas.
      Rect rect1 = new Rect(borderWidth, borderWidth, canvas.getWidth() - borderWidth, canvas.getHeight() - borderWidth);
      canvas.drawRoundRect(new RectF(rect1), borderWidth, borderWidth, paint);

      // fill internal area with white
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.WHITE);

      // The fill is inset twice the border width so it sits inside the outline; with 1dp as 3px on
      // a 300x90 canvas the outline rect is (3,3,297,87) and the fill rect is (6,6,294,84).
      Rect rect2 = new Rect(borderWidth * 2, borderWidth * 2, canvas.getWidth() - borderWidth * 2, canvas.getHeight() - borderWidth * 2);
      canvas.drawRoundRect(new RectF(rect2), borderWidth, borderWidth, paint);
    }
  }
}
