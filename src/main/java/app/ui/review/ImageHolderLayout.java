/*
 * RelativeLayout with a black background holding one image view, centred both ways and reachable
 * through the public static imageId.
 */
package app.ui.review;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 黑色背景上居中的图片
 */
public class ImageHolderLayout extends RelativeLayout {
  public static int imageId = 9016;

  public ImageHolderLayout(Context context) {
    super(context);
    ImageView image = new ImageView(context);
    image.setId(imageId);
    // WRAP_CONTENT keeps the image at its drawable's size, so a smaller image leaves black space
    // around it.
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    addView(image, params);
    setBackgroundColor(Color.BLACK);
  }
}
