/*
 * Text view that shows either the full text or a shortened copy and switches between them on each
 * click. setText stores the full text and builds the short copy, setTrimLength rebuilds it, and
 * updateText passes whichever copy the expanded flag selects to the parent's setText.
 */
package app.ui.review;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dralenix.android.xinmeng.R;

/**
 * 展开和收回的文字
 */
public class StyledTextView extends TextView {

  public TextView.BufferType bufferType;
  public boolean expanded = true;
  public int trimLength;
  public CharSequence originalText;
  public CharSequence displayedText;

  public StyledTextView(Context context) {
    this(context, null);
  }

  public StyledTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
    // The trim length is read from attribute index 0 and defaults to 100 characters. The text that
    // the parent constructor set is trimmed again with it.
    setTrimLength(typedArray.getInt(0, 100));
    typedArray.recycle();
    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        expanded = !expanded;
        updateText();
        StyledTextView.this.requestFocusFromTouch();
      }
    });
  }

  private CharSequence getDisplayableText() {
    // When expanded is true the trimmed copy is shown, and when false the full text.
    return expanded ? this.displayedText : this.originalText;
  }

  public CharSequence getOriginalText() {
    return this.originalText;
  }

  public int getTrimLength() {
    return this.trimLength;
  }

  /**
   * Trims the originalText field, which setText stores before calling this. Null or text no longer
   * than trimLength is returned as is; longer text keeps its first trimLength+1 characters plus
   * five dots, so with trimLength 100 a 150-character text becomes 101 characters followed by
   * ".....".
   */
  public final CharSequence buildTrimmedText(CharSequence charSequence) {
    if (originalText == null || originalText.length() <= trimLength)
      return originalText;
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(originalText, 0, trimLength + 1);
    return stringBuilder.append(".....");
  }

  @Override
  public void setText(CharSequence charSequence, TextView.BufferType type) {
    originalText = charSequence;
    displayedText = buildTrimmedText(charSequence);
    bufferType = type;
    updateText();
  }

  public final void updateText() {
    super.setText(getDisplayableText(), bufferType);
  }

  public void setTrimLength(int trimLength) {
    this.trimLength = trimLength;
    displayedText = buildTrimmedText(originalText);
    updateText();
  }
}
