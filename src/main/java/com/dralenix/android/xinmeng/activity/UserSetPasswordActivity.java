/*
 * Sets a new password using a temporary token passed in the launch arguments. Two text watchers
 * mark each field valid when its trimmed text is 6 to 20 characters long. updateCommitState makes
 * the commit button clickable only when both fields are valid. A click then checks that the two
 * raw entries match before calling UserRepository.updatePassword, shows a loading dialog while the
 * request runs, and closes the screen on success.
 */
package com.dralenix.android.xinmeng.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import app.ui.media.LiveDataHolder;
import app.network.ResultCallback;
import app.data.user.UserRepository;
import com.dralenix.android.xinmeng.view.TitleBar;

public class UserSetPasswordActivity extends BaseActivityNew {

    public TitleBar titleBar;
    public EditText newPasswordEdit;
    public EditText confirmPasswordEdit;
    /**
     * Read from "args_temp_token" and sent with the update; the regular login token is not used on
     * this screen.
     */
    public String tempToken;
    /**
     * Both flags start false as Java defaults, and only the text watchers below change them.
     */
    public boolean passwordValid;
    public boolean confirmValid;
    public TextView commitButton;
    public UserRepository userRepository;

    @Override
    public void initArguments(Bundle arguments) {
        tempToken = arguments.getString("args_temp_token");
    }

    @Override
    public void initData() {
        userRepository = new UserRepository(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_set_psd;
    }

    @Override
    public void initEvent() {
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setOnClickListener itself makes a View clickable, so updateCommitState has to run after
        // this call to switch the button off again.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPassword = newPasswordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();
                // Compares the untrimmed text, so "abc123" and "abc123 " differ here even though
                // both pass the length check.
                if(newPassword.equals(confirmPassword)){
                    showLoadingDialog(null,false);
                    userRepository.updatePassword(newPassword, tempToken, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            dismissLoadingDialog();
                            showToastMessage("修改成功");
                            // The screen closes only on success; on error it stays open so the
                            // user can try again.
                            finish();
                        }

                        @Override
                        public void onError(String msg) {
                            dismissLoadingDialog();
                            showToastMessage("修改失败，请重试");

                        }
                    });
                }else{
                    UserSetPasswordActivity.this.showToastMessage("两次密码输入不一致！");
                }
            }
        });
        // Both fields start empty, so the button starts off.
        updateCommitState();
        newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editTextString = s.toString().trim();
                // The range is inclusive: "abcde" (5) is invalid, "abcdef" (6) and a 20-character
                // entry are valid, and 21 characters is not. Leading and trailing spaces are not
                // counted.
                if (editTextString.length() < 6 || editTextString.length() > 20) {
                    passwordValid = false;
                } else {
                    passwordValid = true;
                }
                // Recomputed on every edit, so deleting characters can switch the button off
                // again.
                updateCommitState();
            }
        });
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editTextString = s.toString().trim();
                // Same 6 to 20 rule as the first field; whether the two fields match is checked
                // only on click.
                if (editTextString.length() < 6 || editTextString.length() > 20) {
                    confirmValid = false;
                } else {
                    confirmValid = true;
                }
                updateCommitState();
            }
        });
    }


    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        AppStyleEntity styleEntity = LiveDataHolder.getAppStyle().getValue();
        titleBar.setCenterTextColor(Color.parseColor(styleEntity.getSkin()));
        newPasswordEdit = findViewById(R.id.edt_enter_psd);
        confirmPasswordEdit = findViewById(R.id.edt_confirm_psd);
        TextView ruleTV = findViewById(R.id.tv_rule_psd);
        commitButton = findViewById(R.id.btn_commit);
    }

    @Override
    public View getTitleBar() {
        return titleBar;
    }

    /**
     * Only clickability changes here; the button's appearance is not touched.
     */
    public void updateCommitState() {
        if (passwordValid && confirmValid) {
            commitButton.setClickable(true);
        } else {
            commitButton.setClickable(false);

        }
    }
}
