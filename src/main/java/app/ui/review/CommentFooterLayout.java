/*
 * Builds a white RelativeLayout holding a full-width underlined content text and a small grey time
 * label pinned to the content's bottom-right corner. The constructor sets no text; the public
 * static ids let other code find the children and fill them in.
 */
package app.ui.review;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.util.DensityUtils;

/**
 * 带下划线的内容文字，右下角显示时间
 */
public class CommentFooterLayout extends RelativeLayout {

  public static int authorId = 9012;
  public static int timeId = 9011;
  public static int contentId = 9013;

  public CommentFooterLayout(Context context) {
    super(context);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    TextView timeLayout = new TextView(context);
    timeLayout.setId(timeId);
    TextView authorLayout = new TextView(context);
    authorLayout.setId(authorId);
    // UnderlinedTextView draws a 1dp line along this view's bottom edge.
    TextView contentLayout = new UnderlinedTextView(context, 0x25808080, 1);
    contentLayout.setId(contentId);
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // The 20dp bottom padding leaves room under the content text for the time label, which is
    // aligned to the content's bottom edge.
    contentLayout.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(20));
    addView(contentLayout, params);
    LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    timeParams.setMargins(0, 0, DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
    timeParams.addRule(ALIGN_PARENT_RIGHT);
    timeParams.addRule(ALIGN_BOTTOM, contentId);
    timeLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    timeLayout.setTextColor(Color.GRAY);
    addView(timeLayout, timeParams);
    setBackgroundColor(Color.WHITE);
  }
}
