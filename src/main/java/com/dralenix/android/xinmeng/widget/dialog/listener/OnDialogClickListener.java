package com.dralenix.android.xinmeng.widget.dialog.listener;

import android.view.View;

import com.dralenix.android.xinmeng.widget.dialog.DialogFactory;
import com.dralenix.android.xinmeng.widget.dialog.holder.DialogHolder;

/**
 * Receives the same holder that the bind step got, plus the dialog so the handler can dismiss it.
 */
public interface OnDialogClickListener {
    void onViewClick(DialogHolder holder, View view, DialogFactory dialog);
}
