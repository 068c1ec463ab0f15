/*
 * Builds a header block on a grey background: a bold title in the top-left corner, a bold
 * translucent count in the top-right corner, and a full-width underlined body placed below the
 * title. Margins and paddings here are raw pixels, while text sizes are in dp. The children carry
 * public static ids so other code can find them and set their text.
 */
package app.ui.review;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 评论内容 Header 布局
 */
public class CommentHeaderLayout extends RelativeLayout {
  public static int titleId = 9011;
  public static int countId = 9012;
  public static int bodyId = 9013;

  public CommentHeaderLayout(Context context) {
    super(context);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    TextView titleLayout = new TextView(context);
    titleLayout.setId(titleId);
    TextView countLayout = new TextView(context);
    countLayout.setId(countId);
    TextView bodyLayout = new UnderlinedTextView(context, 0x25808080, 1);
    bodyLayout.setId(bodyId);
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.setMargins(10, 15, 0, 15);
    params.addRule(ALIGN_PARENT_TOP);
    params.addRule(ALIGN_PARENT_LEFT);
    titleLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    titleLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    titleLayout.getPaint().setFakeBoldText(true);
    addView(titleLayout, params);
    LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    countParams.setMargins(0, 5, 20, 0);
    countParams.addRule(ALIGN_PARENT_TOP);
    countParams.addRule(ALIGN_PARENT_RIGHT);
    countLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    countLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    countLayout.getPaint().setFakeBoldText(true);
    countLayout.setTextColor(0x50808080);
    addView(countLayout, countParams);
    LayoutParams bodyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    bodyParams.setMargins(10, 15, 10, 15);
    // Anchoring to titleId places the body under the title only; the count on the right plays no
    // part in the body's vertical position.
    bodyParams.addRule(BELOW, titleId);
    // The 10px bottom padding keeps the body text off the underline drawn along the view's bottom
    // edge.
    bodyLayout.setPadding(0, 0, 0, 10);
    bodyLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    addView(bodyLayout, bodyParams);
    setBackgroundColor(0xfff6f6f6);
  }
}
