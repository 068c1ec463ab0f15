/*
 * Builds one list row for a comment: a 48dp avatar on the left and, beside it, a vertical column
 * with a header row, a side column and the comment text. The header is a RelativeLayout with the
 * tag and bold name from the left, a score and small arrow at the top right, and, when ratings are
 * enabled in the SDK config, a read-only RatingBar after the name. Each child gets a public static
 * id so other code can look it up and bind data, and the row draws a grey divider along its bottom
 * edge.
 */
package app.ui.review;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import cyan.sdk.CyanSdk;
import app.ui.util.DensityUtils;

/**
 * 评论节点
 */
public class CommentItemLayout extends LinearLayout {

  public static int sideColumnId = 9010;
  public static int avatarId = 9002;
  public static int contentTextId = 9003;
  public static int ratingBarId = 9017;
  public static int nameId = 9004;
  public static int tagId = 9005;
  public static int scoreId = 9007;
  public static int arrowId = 9008;

  public Paint paint = new Paint();
  public CommentItemLayout(Context context) {
    super(context);
    AbsListView.LayoutParams listItemParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    setLayoutParams(listItemParams);
    // A non-null background also clears the view group's will-not-draw state, so the overridden
    // onDraw runs and paints the divider.
    setBackgroundColor(Color.WHITE);
    setPadding(0, DensityUtils.dpToPx(10), 0, 0);
    // 设置 layout
    LinearLayout textColumn = new LinearLayout(context);
    RelativeLayout nestedLayout = new RelativeLayout(context);
    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // 设置评论内容的侧边列布局
    ColumnLayout rightColLayout = new ColumnLayout(context, 1);
    LinearLayout.LayoutParams marginParamRightCol = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    marginParamRightCol.setMargins(0, 0, DensityUtils.dpToPx(10), 0);
    rightColLayout.setId(sideColumnId);
    rightColLayout.setOrientation(VERTICAL);
    // textColumn is a vertical column that holds the header row, then the side column, then the
    // comment text. The avatar sits to its left in this horizontal layout.
    textColumn.addView(nestedLayout, headerParams);
    textColumn.addView(rightColLayout, marginParamRightCol);
    textColumn.setOrientation(VERTICAL);
    // 设置头像
    ImageView avatarImg = new ImageView(context);
    avatarImg.setId(avatarId);
    // 设置评论内容文字
    TextView contentView = new TextView(context);
    contentView.setId(contentTextId);
    // 设置作者名
    TextView nameLayout = new TextView(context);
    nameLayout.setId(nameId);
    // 设置次序
    TextView tagLayout = new TextView(context);
    tagLayout.setId(tagId);
    // 设置评论点评分
    TextView scoreLayout = new TextView(context);
    scoreLayout.setId(scoreId);
    ImageView arrowView = new ImageView(context);
    arrowView.setId(arrowId);
    // The avatar is a fixed 48dp square, lowered 5dp and kept 10dp away from the text column.
    LinearLayout.LayoutParams marginParamPortrait = new LinearLayout.LayoutParams(DensityUtils.dpToPx(48), DensityUtils.dpToPx(48));
    marginParamPortrait.setMargins(0, DensityUtils.dpToPx(5), DensityUtils.dpToPx(10), 0);
    addView(avatarImg, marginParamPortrait);
    RelativeLayout.LayoutParams marginParamTag = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    marginParamTag.addRule(RelativeLayout.RIGHT_OF, avatarId);
    tagLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    tagLayout.setTextColor(Color.GRAY);
    nestedLayout.addView(tagLayout, marginParamTag);
    RelativeLayout.LayoutParams marginParamName = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    marginParamName.setMargins(10, 0, 0, 0);
    marginParamName.addRule(RelativeLayout.RIGHT_OF, tagId);
    nameLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    nameLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    nameLayout.getPaint().setFakeBoldText(true);
    nestedLayout.addView(nameLayout, marginParamName);
    RelativeLayout.LayoutParams marginParamScore = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    marginParamScore.setMargins(0, 5, 0, 0);
    // The score is placed relative to the arrow, to its left and bottom-aligned with it, so it
    // follows the arrow in the top-right corner.
    marginParamScore.addRule(RelativeLayout.LEFT_OF, arrowId);
    marginParamScore.addRule(RelativeLayout.ALIGN_BOTTOM, arrowId);
    scoreLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    scoreLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    scoreLayout.getPaint().setFakeBoldText(true);
    // The score colour is read from the shared SDK colour scheme once, at construction.
    scoreLayout.setTextColor(CyanSdk.config.colorScheme.scoreColor);
    nestedLayout.addView(scoreLayout, marginParamScore);
    RelativeLayout.LayoutParams marginParamArrow = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(15), DensityUtils.dpToPx(15));
    arrowView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    marginParamArrow.setMargins(0, 5, 20, 0);
    marginParamArrow.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    marginParamArrow.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    nestedLayout.addView(arrowView, marginParamArrow);
    // 若是打分专用
    if (CyanSdk.config.features.ratingEnabled) {
      RatingBar bar = new RatingBar(context);
      bar.setId(ratingBarId);
      // Index 0 becomes the background layer, 1 the secondary progress and 2 the progress,
      // matching the ids array below; openAsset returns null when an asset can't be opened.
      Bitmap[] bitmaps = {
        BitmapFactory.decodeStream(openAsset(context, "ico25.png")),
        BitmapFactory.decodeStream(openAsset(context, "ico25.png")),
        BitmapFactory.decodeStream(openAsset(context, "ico26.png"))};
      // 设置宽高
      RelativeLayout.LayoutParams ratingParams = new RelativeLayout.LayoutParams(bitmaps[0].getWidth() * 5, bitmaps[0].getHeight());
      ratingParams.setMargins(DensityUtils.dpToPx(5), 0, 0, 0);
      ratingParams.addRule(RelativeLayout.RIGHT_OF, nameId);
      bar.setLayoutParams(ratingParams);
      // As an indicator the bar only displays its rating and ignores touches.
      bar.setIsIndicator(true);
      int[] ids = new int[]{android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress};
      // The eight values are the x and y radius for each of the four corners, all 5px.
      float[] rounded = new float[]{5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f};
      Drawable[] drawables = new Drawable[3];
      for (int i = 0; i < 3; i++) {
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(rounded, null, null));
        // REPEAT tiles the icon across the width, while CLAMP repeats the edge pixels vertically
        // if the bar is taller than the icon.
        BitmapShader shader = new BitmapShader(bitmaps[i], Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        shape.getPaint().setShader(shader);
        ClipDrawable clipDrawable = new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // Only the progress layers are wrapped in ClipDrawable, which shows a left-hand slice
        // sized by its level; the RatingBar sets that level from the rating, so 3 of 5 reveals 60%
        // of the width while the background stays whole.
        drawables[i] = i == 0 ? shape : clipDrawable;
      }
      LayerDrawable layerDrawable = new LayerDrawable(drawables);
      for (int i = 0; i < 3; i++) {
        // These ids let the RatingBar find its background, secondaryProgress and progress layers
        // inside the LayerDrawable.
        layerDrawable.setId(i, ids[i]);
      }

      bar.setProgressDrawable(layerDrawable);
      nestedLayout.addView(bar);
    }
    RelativeLayout.LayoutParams marginParamContent = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    contentView.setPadding(0, 0, 0, DensityUtils.dpToPx(20));
    contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    // Added after the side column, so the comment text sits below it in the vertical column.
    textColumn.addView(contentView, marginParamContent);
    LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    textColumnParams.setMargins(0, 0, 0, DensityUtils.dpToPx(5));
    addView(textColumn, textColumnParams);
    setOrientation(HORIZONTAL);
  }

  /**
   * Opens an asset through the context's AssetManager; on IOException it prints the stack trace
   * and returns null instead of throwing.
   */
  public final InputStream openAsset(Context context, String path) {
    AssetManager assetManager = context.getResources().getAssets();
    InputStream inputStream = null;
    try {
      inputStream = assetManager.open(path);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return inputStream;
  }

  @Override
  public void onDraw(Canvas canvas) {
    int borderWidth = DensityUtils.dpToPx(1);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(borderWidth);
    paint.setColor(Color.rgb(Integer.parseInt("ED", 16), Integer.parseInt("ED", 16), Integer.parseInt("ED", 16)));
    super.onDraw(canvas);
    // Drawn after super.onDraw so the divider lies over the white background, spanning the full
    // width at the bottom edge.
    canvas.drawLine(0,  getHeight(), getWidth()-1, getHeight(), paint);
  }
}
