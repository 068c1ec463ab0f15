package com.dralenix.android.xinmeng.widget.dialog.holder;

import android.view.View;
import android.widget.TextView;

/**
 * 弹窗布局的控件查找和文字设置
 */
public class DialogHolder {
    private final View rootView;

    public DialogHolder(View rootView) {
        this.rootView = rootView;
    }

    /**
     * The cast is unchecked. It returns null when the id is absent, and throws ClassCastException
     * at the caller's assignment when the type is wrong.
     */
    public <T extends View> T getView(int viewId) {
        return rootView.findViewById(viewId);
    }

    /**
     * Throws when the id is missing or the view is not a TextView. Returns this for chaining.
     */
    public DialogHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
