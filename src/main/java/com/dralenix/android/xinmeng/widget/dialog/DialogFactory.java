package com.dralenix.android.xinmeng.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dralenix.android.xinmeng.widget.dialog.holder.DialogHolder;
import com.dralenix.android.xinmeng.widget.dialog.listener.OnDialogBindListener;
import com.dralenix.android.xinmeng.widget.dialog.listener.OnDialogClickListener;

/**
 * 通用弹窗：由 DialogBuilder 设置布局、尺寸、位置和点击事件，create() 后 show() 显示。
 */
public class DialogFactory extends DialogFragment {
    /**
     * The builder sets every field below directly on this instance. show() takes the manager and
     * tag from here.
     */
    private FragmentManager fragmentManager;
    private int layoutRes;
    /**
     * Stays WRAP_CONTENT until a screen fraction is set through the builder.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 0 means the window keeps its own gravity. See onStart.
     */
    private int gravity;
    private String tag;
    /**
     * Copied into the window's dimAmount on every onStart.
     */
    private float dimAmount = 0.2f;
    private boolean cancelableOutside = true;
    private int[] clickIds;
    private OnDialogBindListener bindListener;
    private OnDialogClickListener clickListener;
    private DialogInterface.OnKeyListener keyListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme without a title bar, so the layout fills the
        // whole dialog. It must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the view itself. The container only
        // supplies layout params.
        View view = inflater.inflate(layoutRes, container, false);
        // The bind listener and every click callback share this one holder.
        DialogHolder holder = new DialogHolder(view);
        // Binding runs before the click listeners are set and once for each created view.
        if (bindListener != null) {
            bindListener.bindView(holder);
        }
        // Click handling needs both the ids and the listener. Ids missing from the layout are
        // skipped without error.
        if (clickIds != null && clickListener != null) {
            for (int id : clickIds) {
                View clickView = view.findViewById(id);
                if (clickView != null) {
                    // The callback receives this fragment, so a handler can dismiss it.
                    clickView.setOnClickListener(v -> clickListener.onViewClick(holder, v, this));
                }
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its window exist. These settings are applied again each time
        // the fragment starts.
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        getDialog().setOnKeyListener(keyListener);
        Window window = getDialog().getWindow();
        // A transparent background drops the theme's frame, so the layout's own background decides
        // the look and the size is exact.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        if (gravity != 0) {
            params.gravity = gravity;
        }
        params.dimAmount = dimAmount;
        // The changed params take effect only once they are written back.
        window.setAttributes(params);
    }

    public void show() {
        show(fragmentManager, tag);
    }

    /**
     * Every setter writes into the single DialogFactory made here. create() returns that same
     * object each time, so setters called after create() still change it.
     */
    public static class DialogBuilder {
        private final DialogFactory dialog = new DialogFactory();

        public DialogBuilder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public DialogBuilder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        /**
         * 宽度为屏幕宽度的 aspect 倍
         */
        public DialogBuilder setScreenWidthAspect(Context context, float aspect) {
            // Computed once at build time, truncated. Example: 1080 px × 0.8 = 864 px. Later
            // rotation does not update it.
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public DialogBuilder setWidthRatio(Context context, float ratio) {
            return setScreenWidthAspect(context, ratio);
        }

        /**
         * 高度为屏幕高度的 aspect 倍
         */
        public DialogBuilder setScreenHeightAspect(Context context, float aspect) {
            // Example: 2340 px × 0.5 = 1170 px.
            dialog.height = (int) (context.getResources().getDisplayMetrics().heightPixels * aspect);
            return this;
        }

        public DialogBuilder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public DialogBuilder setTag(String tag) {
            dialog.tag = tag;
            return this;
        }

        public DialogBuilder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        public DialogBuilder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        /**
         * 这些 id 的控件点击时回调 OnDialogClickListener
         */
        public DialogBuilder addOnClickListener(int... ids) {
            // Replaces any earlier ids instead of adding to them. An array passed in is kept as
            // the same reference.
            dialog.clickIds = ids;
            return this;
        }

        public DialogBuilder setClickViewIds(int... ids) {
            return addOnClickListener(ids);
        }

        public DialogBuilder setOnBindViewListener(OnDialogBindListener listener) {
            dialog.bindListener = listener;
            return this;
        }

        public DialogBuilder setOnViewClickListener(OnDialogClickListener listener) {
            dialog.clickListener = listener;
            return this;
        }

        /**
         * Applied in onStart. Null removes any key listener.
         */
        public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.keyListener = listener;
            return this;
        }

        public DialogFactory create() {
            return dialog;
        }
    }
}
