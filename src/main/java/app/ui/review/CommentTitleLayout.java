/*
 * Builds a title bar whose single bold 18dp text view takes both its text colour and its 3dp
 * underline colour from the SDK colour scheme, so text and underline match. The text view uses
 * ReviewItemView.dateId as its id.
 */
package app.ui.review;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyan.sdk.CyanSdk;

/**
 * 带下划线的标题条
 */
public class CommentTitleLayout extends LinearLayout {

  public CommentTitleLayout(Context context) {
    super(context);
    setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    TextView dateLayout = new UnderlinedTextView(context, CyanSdk.config.colorScheme.titleColor, 3);
    dateLayout.setId(ReviewItemView.dateId);
    LayoutParams marginParamDate = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    marginParamDate.setMargins(0, 0, 20, 0);
    // The 30px vertical padding gives the bar its height and spaces the text from the underline
    // drawn at the bottom edge.
    dateLayout.setPadding(0, 30, 0, 30);
    dateLayout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    dateLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    dateLayout.getPaint().setFakeBoldText(true);
    dateLayout.setTextColor(CyanSdk.config.colorScheme.titleColor);
    dateLayout.setLayoutParams(marginParamDate);
    addView(dateLayout);
  }
}
