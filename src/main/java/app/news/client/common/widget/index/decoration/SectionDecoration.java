package app.news.client.common.widget.index.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.api.entity.PhoneCodeEntity;

import java.util.List;

/**
 * 分组标题：每组第一行上方画出分组字母（suspensionTag），列表顶部悬停当前分组，下一组顶上来时把它推走
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {
    public Context context;
    public List<PhoneCodeEntity.ListData> data;
    public Paint backgroundPaint = new Paint();
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Rect textBounds = new Rect();
    public int height;

    public SectionDecoration(Context context) {
        this.context = context;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        // setHeight reads context, so context must be assigned first. The default title band is
        // 30dp.
        setHeight(30);
    }

    public void setData(List<PhoneCodeEntity.ListData> data) {
        this.data = data;
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    /**
     * 标题高度，单位 dp
     */
    public void setHeight(int height) {
        // Stored in pixels, for example 30dp on a 3.0 density screen gives 90.
        this.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    // 该行是否是一组的第一行
    public boolean isSectionStart(int position) {
        // Expects data to be set and position to lie within it. Equal adjacent tags mean the rows
        // are in the same group.
        return position == 0 || !data.get(position).getSuspensionTag().equals(data.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (data != null && position >= 0 && position < data.size() && isSectionStart(position)) {
            // Reserves a band of height above each group's first row, and onDraw paints the title
            // into that band.
            outRect.set(0, height, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (data != null && position >= 0 && position < data.size() && isSectionStart(position)) {
                drawTitle(c, parent, child.getTop() - height, data.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Requires a LinearLayoutManager. Any other layout manager makes this cast throw.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < 0 || position >= data.size()) {
            return;
        }
        String tag = data.get(position).getSuspensionTag();
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        int top = parent.getPaddingTop();
        // 下一行是新的一组且当前行快滑出时，悬停标题跟着上移
        if (holder != null && position + 1 < data.size() && isSectionStart(position + 1)) {
            int bottom = holder.itemView.getBottom();
            if (bottom < top + height) {
                // Example: with padding 0, height 90 and the row's bottom at 60, top becomes -30,
                // so the pinned title is pushed 30px up.
                top = bottom - height;
            }
        }
        drawTitle(c, parent, top, tag);
    }

    public void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, backgroundPaint);
        textPaint.getTextBounds(tag, 0, tag.length(), textBounds);
        float left = parent.getPaddingLeft() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        // Putting the baseline at the band's middle plus half the text height centres the glyphs
        // vertically. The text starts 16dp in from the left padding.
        c.drawText(tag, left, top + height / 2f + textBounds.height() / 2f, textPaint);
    }
}
