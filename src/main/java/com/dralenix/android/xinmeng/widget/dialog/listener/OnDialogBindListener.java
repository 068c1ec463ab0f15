package com.dralenix.android.xinmeng.widget.dialog.listener;

import com.dralenix.android.xinmeng.widget.dialog.holder.DialogHolder;

/**
 * Called on each onCreateView, before the click listeners are attached.
 */
public interface OnDialogBindListener {
    void bindView(DialogHolder holder);
}
