package app.ui.review;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Wraps a single styled button. Its id comes from ReviewItemView.replyButtonId, so lookups by that
 * id reach this button.
 */
public class ReplyButtonView extends LinearLayout {
    public ReplyButtonView(Context context) {
        super(context);
        Button button = new StyledButton(context, Color.BLACK, Color.WHITE);
        button.setId(ReviewItemView.replyButtonId);
        button.setText("回复");
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
