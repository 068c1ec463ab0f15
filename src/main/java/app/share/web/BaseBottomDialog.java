/*
 * Defines a base for dialogs that sit at the bottom edge of the screen, where a subclass supplies
 * only a layout resource and a method that fills in the inflated view. The framework calls
 * onCreate, then onCreateView, then onStart. These set the dialog style, inflate the content and
 * hand it to setupContent, and finally size and place the window. Subclasses can override the
 * hooks for outside-touch cancelling, dim amount, tag and height.
 */
package app.share.web;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dralenix.android.xinmeng.R;

public abstract class BaseBottomDialog extends DialogFragment {
    public abstract void setupContent(View view);

    public abstract int getLayoutRes();

    public boolean isTouchOutsideCancelable(){
        return true;
    }
    public float getDimAmount() {
        return 0.2f;
    }
    /**
     * This tag is passed to show, so it becomes the fragment's tag in the FragmentManager.
     */
    public String getDialogTag() {
        return "base_bottom_dialog";
    }
    /**
     * Only a positive value is used as a fixed pixel height. MATCH_PARENT is -1, so this default
     * fails the check in onStart and gives WRAP_CONTENT.
     */
    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
    public void showDialog(FragmentManager manager){
        show(manager,getDialogTag());
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is attached, so it is requested here,
        // ahead of the inflate.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isTouchOutsideCancelable());
        View view = inflater.inflate(getLayoutRes(), container, false);
        setupContent(view);
        return view;
    }

    /**
     * Window attributes are set here because the dialog window only exists by this point.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount=getDimAmount();
        params.width=ViewGroup.LayoutParams.MATCH_PARENT;
        // A value such as 600 is used as is. Zero or a negative constant such as MATCH_PARENT (-1)
        // falls back to WRAP_CONTENT.
        params.height=getHeight()>0?getHeight():ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity= Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
