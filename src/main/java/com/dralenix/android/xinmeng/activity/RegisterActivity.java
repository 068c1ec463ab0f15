/*
 * Runs the phone-number registration screen: it reads the phone number, SMS code and two password
 * entries, plus a country prefix picked in PhoneCodeActivity and shown in localCodeView. Tapping
 * the code link sends a VerifyCodeEntivity through UserRepository and starts a 60-second
 * SendCodeTimer that keeps the link unclickable. Tapping register checks the fields and sends a
 * RegisterEntivity through the same repository; on success the activity closes. The click handlers
 * share the postCode and phone fields, and initEvent reads views that initView assigns, so
 * initView must run first or the listeners are set on null views.
 */
package com.dralenix.android.xinmeng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.RegisterEntivity;
import com.dralenix.android.xinmeng.api.entity.VerifyCodeEntivity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.view.TitleBar;

import app.network.ResultCallback;
import app.data.user.UserRepository;
import app.ui.media.LiveDataHolder;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivityNew {

    /**
     * View references stay null until initView assigns them with findViewById.
     */
    public EditText usernameInput;
    public EditText verificationInput;//验证码
    public EditText passwordInput;
    public EditText confirmPasswordInput;//再次输入密码
    public TextView agreementText;
    public CheckBox agreementBox;//协议

    public Button registerButton;
    public TitleBar titleBar;
    public TextView verifyCodeText;
    public TextView localCodeView;

    /**
     * Holds the most recent countdown only; a new timer is assigned on each code request so
     * onDestroy can cancel it.
     */
    public SendCodeTimer countDownTimer;

    /**
     * postCode, phone, verifyCode and password are rewritten on each register or code-request
     * click, so they hold the values from the latest request.
     */
    public String postCode;
    public String phone;
    public String verifyCode;
    public String password;
    public String confirmPassword;
    public UserRepository userRepository;
    /**
     * The launcher is registered in a field initializer because registerForActivityResult must be
     * called before the activity is started; calling it later, for example in a click handler,
     * fails.
     */
    public ActivityResultLauncher<Intent> phoneCodeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult activityResult) {
            Intent data = activityResult.getData();
            int resultCode = activityResult.getResultCode();
            // Only result code 10 with a non-null Intent updates the prefix; a cancelled picker
            // leaves the previous prefix in place.
            if (resultCode == 10 && data != null) {
                // The chosen code gets a leading "+" here, which the send and register handlers
                // strip again before use.
                localCodeView.setText("+" + data.getStringExtra("code"));
            }
        }
    });


    @Override
    public void initArguments(Bundle mArguments) {

    }

    @Override
    public void initData() {
        // The repository is created with this activity as its argument, and both the code request
        // and registration go through it.
        userRepository = new UserRepository(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initEvent() {

        //点击注册
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Password fields are compared untrimmed here, but the password sent later is
                // trimmed.
                password = passwordInput.getText().toString();
                confirmPassword = confirmPasswordInput.getText().toString();
                String verificationCode = verificationInput.getText().toString();
                String username = usernameInput.getText().toString();

                // All four fields must be non-empty and the phone input at least 4 characters, so
                // "123" reaches the generic error toast below.
                if (!password.equals("") && !confirmPassword.equals("")
                        && !verificationCode.equals("") && !username.equals("")
                        && username.length() >= 4) {

                    // The check uses exact string equality, so "abc" and "abc " count as a
                    // mismatch.
                    if (!password.equals(confirmPassword)) {
                        showToastMessage("两次密码输入不一致");
                    } else {
                        postCode = localCodeView.getText().toString().trim();
                        // Removes every "+" from the displayed prefix, so "+44" becomes "44"
                        // before it is sent as the post code.
                        postCode = postCode.replace("+", "");

                        phone = usernameInput.getText().toString().trim();
                        verifyCode = verificationInput.getText().toString().trim();
                        password = passwordInput.getText().toString().trim();


                        RegisterEntivity registerEntivity = new RegisterEntivity();
                        registerEntivity.setPostCode(postCode);
                        registerEntivity.setPhone(phone);
                        registerEntivity.setVerifyCode(verifyCode);
                        registerEntivity.setPassword(password);

                        // The result arrives through callbacks; success shows the success string
                        // and finishes, and errors only show the server message, leaving the form
                        // filled for another try.
                        userRepository.register(registerEntivity, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                showToast(R.string.reg_success);
                                finish();
                            }

                            @Override
                            public void onError(String errMsg) {
                                System.out.println("errMsg" + errMsg);
                                showToastMessage(errMsg);

                            }

                        });
                    }
                } else {
                    showToastMessage("有内容没有填写或者填写不正确哦，请检查");
                }
            }
        });

        // The title bar's left action closes the screen without saving anything.
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击获取验证码
        verifyCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the empty phone field is checked here; no length rule applies, unlike the
                // register check.
                if (usernameInput.getText().toString().equals("")) {
                    showToastMessage("请输入手机号");
                } else {

                    // 60000 ms total with 1000 ms ticks gives roughly one tick per second for a
                    // minute.
                    countDownTimer = new SendCodeTimer(60000, 1000);
                    VerifyCodeEntivity verifyCodeEntivity = new VerifyCodeEntivity();
                    // The prefix is taken the same way as in the register handler, so both
                    // requests send the same post code for the same selection.
                    postCode = localCodeView.getText().toString().replace("+", "").trim();
                    phone = usernameInput.getText().toString().trim();

                    verifyCodeEntivity.setPostCode(postCode);
                    verifyCodeEntivity.setPhone(phone);

                    //获取到是谁获取验证码

                    System.out.println("postCode" + postCode +
                            "phone" + phone + "verifyCodeEntivity" + verifyCodeEntivity
                            + "");

                    // The countdown starts right after this call is made, without waiting for the
                    // reply, so a failed send still locks the link for the full minute.
                    userRepository.sendVerifyCode(verifyCodeEntivity, new ResultCallback<VerifyCodeEntivity>() {
                        @Override
                        public void onSuccess(VerifyCodeEntivity viewCode) {
                            showToastMessage("发送成功");

                        }

                        @Override
                        public void onError(String errMsg) {
                            System.out.println("errMsg" + errMsg);
                            showToastMessage(errMsg);

                        }

                    });

                    //开始倒计时
                    countDownTimer.start();
                }
            }
        });

        // The register button follows the agreement checkbox; unchecking it disables both clicking
        // and the enabled state.
        agreementBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                registerButton.setClickable(isChecked);
                registerButton.setEnabled(isChecked);
            }
        });

        localCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker reply is handled by phoneCodeLauncher's callback, which fills
                // localCodeView.
                Intent intent = new Intent(RegisterActivity.this, PhoneCodeActivity.class);
                phoneCodeLauncher.launch(intent);
            }
        });
    }

    @Override
    public void initView() {

        // localCodeView and titleBar are looked up first because the lines that follow style the
        // title bar.
        localCodeView = findViewById(R.id.sp_login_localcode);
        titleBar = findViewById(R.id.title_bar);
        // This assumes LiveDataHolder already holds an AppStyleEntity. A null value fails at the
        // getSkin call, and a skin string Color.parseColor cannot read throws
        // IllegalArgumentException.
        titleBar.setCenterTextColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));
        verificationInput = findViewById(R.id.et_verification);
        verifyCodeText = findViewById(R.id.tv_get_verify_code);
        usernameInput = findViewById(R.id.et_username);
        passwordInput = findViewById(R.id.et_password_first);
        confirmPasswordInput = findViewById(R.id.et_password_second);
        agreementBox = findViewById(R.id.cb_agreement);
        registerButton = findViewById(R.id.btn_reg);
        agreementText = findViewById(R.id.tv_agreement);
        //设置协议栏点击事件
        setupAgreementText();
    }

    @Override
    public View getTitleBar() {
        return titleBar;
    }

    /**
     * Builds the agreement line with two tappable ranges that open LocalWebViewActivity, differing
     * only in title and args_type, 2 for the user agreement and 3 for the privacy policy.
     */
    public final void setupAgreementText() {


        SpannableStringBuilder spannedAgreement = new SpannableStringBuilder();
        // The span offsets below index into this string resource, so editing its wording or
        // translating it shifts which characters are clickable, and text shorter than 16
        // characters makes setSpan throw.
        spannedAgreement.append(this.getResources().getString(R.string.login_deal));

        ClickableSpan clickableUserDeal = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(RegisterActivity.this, LocalWebViewActivity.class);
                intent.putExtra("args_title", "用户协议");
                intent.putExtra("args_type", 2);
                startActivity(intent);
            }
        };

        ClickableSpan clickablePrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(RegisterActivity.this, LocalWebViewActivity.class);
                intent.putExtra("args_title", "隐私政策");
                intent.putExtra("args_type", 3);
                startActivity(intent);
            }
        };

        // Each range is end-exclusive: 7 to 11 covers four characters and 12 to 16 another four,
        // with the character at 11 left plain.
        spannedAgreement.setSpan(clickableUserDeal, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedAgreement.setSpan(clickablePrivacyPolicy, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The single-argument getColor ignores the theme; both ranges get the same color, but
        // through separate span objects because one span object cannot cover two ranges.
        int tvToColor = getResources().getColor(R.color.color_0099ff);
        ForegroundColorSpan spColor1 = new ForegroundColorSpan(tvToColor);
        ForegroundColorSpan spColor2 = new ForegroundColorSpan(tvToColor);

        spannedAgreement.setSpan(spColor1, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedAgreement.setSpan(spColor2, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would be colored but inert.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannedAgreement);
    }

    /**
     * 发送注册验证码计时器
     */
    public class SendCodeTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *   <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *   <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick
         */
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            // Both durations pass straight to CountDownTimer; the activity always uses 60000 and
            // 1000.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the link is relabelled and clickable again, so another code
            // request is possible.
            verifyCodeText.setText("重新获取");
            verifyCodeText.setClickable(true);
        }

        @Override
        public void onTick(long time) {
            // Clickability is turned off on every tick rather than once when the timer starts.
            verifyCodeText.setClickable(false);
            // Integer division truncates the remaining time, so 58999 ms shows as "58秒".
            verifyCodeText.setText(time / 1000 + "秒");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the views of a destroyed activity, and
        // clearing the field releases the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}
