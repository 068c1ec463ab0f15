package com.dralenix.android.xinmeng.view.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.api.entity.PhoneCodeEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表右侧的字母索引：按下或滑到某个字母时，列表跳到该组的第一行
 */
public class IndexBar extends View {
    public static final List<String> DEFAULT_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    /**
     * A copy, so changing this bar's list never touches the shared DEFAULT_INDEX.
     */
    public List<String> indexList = new ArrayList<>(DEFAULT_INDEX);
    public List<PhoneCodeEntity.ListData> data;
    // true：只显示数据里真正出现的分组字母；false：固定显示 A-Z 和 #
    public boolean needRealIndex;
    public TextView overlayTextView;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setData(List<PhoneCodeEntity.ListData> data) {
        this.data = data;
        // needRealIndex must be set before setData, because turning it on later doesn't rebuild
        // the list. In that mode data must not be null. Letters keep their order of first
        // appearance in data, and duplicates are dropped.
        if (needRealIndex) {
            indexList = new ArrayList<>();
            for (PhoneCodeEntity.ListData item : data) {
                if (!indexList.contains(item.getSuspensionTag())) {
                    indexList.add(item.getSuspensionTag());
                }
            }
        }
    }

    public void setOverlayTextView(TextView overlayTextView) {
        this.overlayTextView = overlayTextView;
    }

    public void setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexList.isEmpty()) {
            return;
        }
        // Each entry gets an equal slice of the padded height. For example, 540 px for 27 entries
        // gives 20 px each.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexList.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indexList.size(); i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // ascent is negative, so subtracting the average of ascent and descent centres the
            // glyph on centerY.
            canvas.drawText(indexList.get(i), getWidth() / 2f, centerY - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // Both down and move jump, so dragging along the bar keeps scrolling the list.
            // Returning true on down is what keeps the move events coming.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#33000000"));
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexList.size();
                // A touch above or below the bar gives an index outside the list, which the next
                // line clamps to the first or last entry.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                String tag = indexList.get(Math.max(0, Math.min(index, indexList.size() - 1)));
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(View.VISIBLE);
                    overlayTextView.setText(tag);
                }
                scrollToTag(tag);
                break;
            // Up, cancel and any other action clear the highlight and hide the overlay.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Consumes the whole gesture so a parent doesn't take it over mid-drag.
        return true;
    }

    // 跳到该分组的第一行；数据里没有这个分组时不动
    public void scrollToTag(String tag) {
        if (data == null || layoutManager == null) {
            return;
        }
        // The first row with the tag is taken as the start of its group, so data must be grouped
        // by tag.
        for (int i = 0; i < data.size(); i++) {
            if (tag.equals(data.get(i).getSuspensionTag())) {
                if (recyclerView != null) {
                    // Stops a running fling, which would otherwise move the list away again after
                    // the jump.
                    recyclerView.stopScroll();
                }
                // Offset 0 puts the group's first row at the top of the list.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
