/*
 * Provides a bottom-anchored dialog for typing a comment. The constructor inflates the layout and
 * wires the buttons, then sets the window to full width and bottom gravity. show opens the soft
 * keyboard on the text field after a short delay. A non-empty, trimmed text is handed to the
 * SubmitListener. Empty text shows a toast instead, and the back key and cancel button close the
 * dialog. The dialog does not close itself after a submit, so the listener decides whether to
 * dismiss it.
 */
package app.share.web;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.dralenix.android.xinmeng.R;

public class CommentInputDialog extends AppCompatDialog {

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, which is
     * normally the main thread, so the delayed keyboard call runs there.
     */
    public Handler handler = new Handler();

    public Context dialogContext;

    /**
     * This listener must be set before the send button is tapped with text, because the click
     * handler calls it without a null check.
     */
    public SubmitListener submitListener;

    public EditText inputEditText;
    /**
     * 发送按钮控件
     */
    public TextView sendButton;

    public InputMethodManager imm;
    /**
     * The steps run in a fixed order. Animations are set on the window, then initViews inflates
     * and looks up the views, then configureWindow sizes the window that now holds that content.
     */
    public CommentInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.dialogContext = context;
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        initViews();
        configureWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_input_comment);
        inputEditText =  findViewById(R.id.et_text);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendButton = findViewById(R.id.btn_change);
        // The system service is taken from the context given to the constructor and shared by the
        // send handler.
        imm = (InputMethodManager) dialogContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing whitespace is trimmed, so input of only spaces counts as
                // empty and shows the "please enter text" toast.
                String content=inputEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    submitListener.onSubmit(content);//执行发送
                       imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                       imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                }else {
                    Toast.makeText(dialogContext, "请输入文字", Toast.LENGTH_LONG).show();
                }
            }
        });

        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == KeyEvent.KEYCODE_BACK) {
                    CommentInputDialog.this.dismiss();
                    return false;
                }
                return false;
            }

        });

        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                return false;
            }

        });

        // On the first back key event only (repeat count 0) the dialog dismisses. Returning false
        // still lets the default key handling run.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0){
                    CommentInputDialog.this.dismiss();
                }
                return false;
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentInputDialog.this.dismiss();
            }
        });
    }
    public final void configureWindow() {
        final Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height =WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        setCancelable(true);

        // This asks for the soft keyboard to be visible when the window takes focus. The delayed
        // showKeyboard call in show also requests it explicitly.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    public interface SubmitListener {
        void onSubmit(String content);
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }
    /**
     * Focus is requested first so that the keyboard attaches to this field. If the service is
     * unavailable, nothing happens.
     */
    public void showKeyboard(View inputTxt){
        InputMethodManager imm = (InputMethodManager) inputTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            inputTxt.requestFocus();
            imm.showSoftInput(inputTxt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void show() {
        super.show();
        // The 300 ms delay gives the dialog window time to attach and take focus before the
        // keyboard is requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(inputEditText);
            }
        }, 300);
    }
}
