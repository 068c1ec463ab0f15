/*
 * Verifies a phone number with an SMS code and, on success, passes the returned temporary token to
 * the set-password screen. Two TextWatchers keep phoneValid and codeValid current and enable the
 * submit button only when both hold. For region 86 the phone must pass UrlUtils.isPhoneNumber,
 * while any other region needs only a non-empty phone; the code needs at least four characters.
 * The get-code button starts a 60-second GetCodeCountDownTimer and sends the code request. The
 * region comes from a country picker launched for a result, and both requests read it from the
 * displayed "+code" label.
 */
package com.dralenix.android.xinmeng.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.VerifyCodeEntivity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import app.ui.util.UrlUtils;
import app.ui.media.LiveDataHolder;
import app.network.ResultCallback;
import app.data.user.UserRepository;
import com.dralenix.android.xinmeng.view.TitleBar;

public class UserAuthActivity extends BaseActivityNew {
    public EditText phoneInput;
    public EditText codeInput;
    public TextView getCodeButton;
    public TextView countryCodeText;
    public TextView registerButton;

    public UserRepository userRepository;
    public TitleBar titleBar;

    /**
     * Default region. Only "86" switches the phone watcher to full number validation.
     */
    public String countryCode = "86";
    public boolean phoneValid;
    public boolean codeValid;
    /**
     * Replaced on each accepted get-code tap and cancelled in onDestroy.
     */
    public GetCodeCountDownTimer getCodeTimer;

    /**
     * Registered as a field initializer, before the activity is created, which the activity result
     * API requires.
     */
    public ActivityResultLauncher<Intent> countryPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent intent = result.getData();
                    // Only result code 10 with data updates the region and its label. Cancel or any
                    // other code leaves them unchanged.
                    if (result.getResultCode() == 10 && intent != null) {
                        countryCode = intent.getStringExtra("code");
                        // The label keeps a "+" prefix, which the submit and send paths strip
                        // again.
                        countryCodeText.setText("+" + intent.getStringExtra("code"));
                    }
                }
            }
    );


    @Override
    public View getTitleBar() {
        return titleBar;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initData() {
        // Both network calls in this screen go through this repository.
        userRepository = new UserRepository(this);
    }

    @Override
    public int getLayoutId() {
        // Reuses the find-password layout; initView looks up its views by id.
        return R.layout.activity_find_password;
    }

    @Override
    public void initEvent() {
        // 手机号输入框变化
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rule follows countryCode at the moment of each edit. Changing region does
                // not re-run it until the phone text changes again.
                if ("86".equals(countryCode) ? UrlUtils.isPhoneNumber(s.toString()) : s.length() >= 1) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                // Every edit recomputes the submit button state from both flags.
                updateRegisterButton();
            }
        });

        // 验证码输入框变化
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 4) {  // 验证码至少4位
                    codeValid = true;
                } else {
                    codeValid = false;
                }
                updateRegisterButton();
            }
        });

        // 注册按钮点击
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validatePhoneInput returns true when the phone field is empty, after showing a
                // toast, so the request is skipped.
                if (validatePhoneInput()) return;
                showLoadingDialog(null, false);
                // The region comes from the label without "+", so "+86" becomes "86".
                String postCode = countryCodeText.getText().toString().replace("+", "");
                String phone = phoneInput.getText().toString();
                String verifyCode = codeInput.getText().toString();
                // On success the temp token is forwarded and this screen finishes; on error only a
                // generic message is shown.
                userRepository.authenticate(postCode, phone, verifyCode, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String tempToken) {
                        dismissLoadingDialog();
                        Intent intent = new Intent(UserAuthActivity.this, UserSetPasswordActivity.class);
                        intent.putExtra("args_temp_token", tempToken);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        dismissLoadingDialog();
                        showToastMessage("验证失败");
                    }
                });
            }
        });

        // 获取验证码按钮
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the phone watcher has accepted the number.
                if (!phoneValid) {
                    return;
                }

                // 60,000 ms with a 1,000 ms tick, so the label counts down about once a second for
                // a minute before onFinish restores it.
                getCodeTimer = new GetCodeCountDownTimer(60000, 1000);
                getCodeTimer.start();
                // Focus moves to the code field while the request is sent.
                codeInput.requestFocus();
                sendVerifyCode();
            }
        });

        // 切换区号按钮点击
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneCodeIntent = new Intent(UserAuthActivity.this, PhoneCodeActivity.class);
                countryPickerLauncher.launch(phoneCodeIntent);
            }
        });

        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        countryCodeText = findViewById(R.id.sp_login_localcode);
        titleBar = findViewById(R.id.title_bar);
        String skin = LiveDataHolder.getAppStyle().getValue().getSkin();
        titleBar.setCenterTextColor(Color.parseColor(skin));

        codeInput = findViewById(R.id.et_verification);
        getCodeButton = findViewById(R.id.tv_get_verify_code);
        phoneInput = findViewById(R.id.et_username);
        registerButton = findViewById(R.id.btn_register);
        // Both flags start false, so the submit button starts disabled.
        updateRegisterButton();
    }


    public void updateRegisterButton() {
        registerButton.setEnabled(phoneValid && codeValid);
    }

    public void sendVerifyCode() {
        showLoadingDialog(null, false);
        VerifyCodeEntivity verifyCodeEntivity = new VerifyCodeEntivity();
        // Unlike the submit path, this one trims both values.
        String postCode = countryCodeText.getText().toString().replace("+", "").trim();
        String phone = phoneInput.getText().toString().trim();
        verifyCodeEntivity.setPostCode(postCode);
        verifyCodeEntivity.setPhone(phone);
        System.out.println("postCode" + postCode + "phone" + phone + "verifyCodeEntivity" + verifyCodeEntivity);
        userRepository.sendVerifyCode(verifyCodeEntivity, new ResultCallback<VerifyCodeEntivity>() {
            @Override
            public void onSuccess(VerifyCodeEntivity verifyCodeEntivity) {
                dismissLoadingDialog();
                showToastMessage("发送成功");
            }

            @Override
            public void onError(String errorMessage) {
                dismissLoadingDialog();
                showToastMessage(errorMessage);

            }

        });

    }

    /**
     * Returns true when the input is rejected (empty phone), so callers stop on true.
     */
    public final boolean validatePhoneInput() {
        if (TextUtils.isEmpty(phoneInput.getText())) {
            showToastMessage(getResources().getString(R.string.phone_number_cannot_be_empty));
            return true;
        }
        return false;
    }

    public class GetCodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public GetCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // Ticks can arrive after the activity starts finishing, so the button is touched only
            // while the activity is still alive.
            if (!isFinishing() && !isDestroyed()) {
                // The button stays unclickable for the whole countdown, so repeated taps cannot
                // restart the timer or resend the code.
                getCodeButton.setClickable(false);
                // Shows whole seconds left followed by the resend text. For example, 42,500 ms
                // left shows 42 before the string resource.
                getCodeButton.setText(millisUntilFinished / 1000 + getResources().getString(R.string.get_identify_code_again));
            }
        }

        @Override
        public void onFinish() {
            getCodeButton.setText(getResources().getString(R.string.get_identify_code));
            getCodeButton.setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any further tick or finish callback after destruction.
        if (getCodeTimer != null) {
            getCodeTimer.cancel();
            getCodeTimer = null;
        }
    }
}
