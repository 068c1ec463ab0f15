/*
 * Signs a user in by phone number, country code and password. initView binds the widgets, and
 * initEvent wires the title bar, the password watcher, the login button and the country-code
 * picker. initData creates the UserRepository and watches the shared login LiveData. The country
 * code comes back from PhoneCodeActivity through phoneCodeLauncher as result code 10. The activity
 * closes with result 10 only when that LiveData reports a logged-in entity, not from the login
 * callback.
 */
package com.dralenix.android.xinmeng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.LoginRequestEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.view.TitleBar;

import app.ui.media.LiveDataHolder;
import app.network.ResultCallback;
import app.data.user.UserRepository;

/**
 * 登录
 */

public class LoginActivity extends BaseActivityNew {

    public TitleBar titleBar;
    public TextView localCodeView;
    public EditText phoneEdit,passwordEdit;
    public TextView forgetPwdView;
    public Button loginButton;
    public ImageView downArrow;
    public UserRepository userRepository;

    /**
     * 手机国家码
     */
    public ActivityResultLauncher<Intent> phoneCodeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        // Registered in a field initializer, so registration happens before the activity is
        // started, as AndroidX requires for registerForActivityResult.
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent intent = result.getData();
            // Only result code 10, which PhoneCodeActivity sets when a row is picked, updates the
            // view. Leaving the picker with back returns the default cancel code with no data, so
            // the shown code stays. A returned code of 1 is shown as +1.
            if (result.getResultCode() == 10 && intent != null) {
                String code = "+" + intent.getStringExtra("code");
                localCodeView.setText(code);
            }
        }
    });

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initData() {

        userRepository = new UserRepository(this);

        // The activity is the lifecycle owner, so updates arrive only while it is active. If the
        // LiveData already holds a value, it is delivered on observing, so an entity that is
        // already logged in closes this screen at once.
        LiveDataHolder.getLogin().observe(this, new Observer<LoginResponseEntity>() {
            @Override
            public void onChanged(LoginResponseEntity loginResponseEntity) {
                // Result code 10 with an empty intent tells the caller that login completed. An
                // entity that is not logged in leaves the screen open.
                if (loginResponseEntity.isLogin()){
                    Intent intent = new Intent();
                    setResult(10,intent);
                    finish();

                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initEvent() {

        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });

        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                startActivity(intent);
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button enables at 6 characters: typing 12345 leaves it disabled, and 123456
                // enables it. The length counts the raw text, before the trimming done on click.
                int pwdLength = charSequence.length();
                loginButton.setEnabled(pwdLength >= 6);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is shown before the request, and both callbacks dismiss it, so it
                // ends hidden whether login succeeds or fails.
                showLoadingDialog(null,false);
                String userPhone = phoneEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // Strips the plus sign the picker adds, so +1 is sent as post code 1.
                String localCode = localCodeView.getText().toString().replace("+","").trim();
                System.out.println("userPhone :"+userPhone+"localcode"+localCode);

                LoginRequestEntity loginRequestEntity = new LoginRequestEntity();
                loginRequestEntity.setPostCode(localCode);
                loginRequestEntity.setPhone(userPhone);
                loginRequestEntity.setPassword(password);
                System.out.println("loginRequestEntity :"+loginRequestEntity);

                 // onSuccess only shows a toast. Closing the screen is left to the login LiveData
                 // observer set up in initData.
                 userRepository.login(loginRequestEntity, new ResultCallback<LoginResponseEntity>() {
                     @Override
                     public void onSuccess(LoginResponseEntity loginResponseEntity) {
                         dismissLoadingDialog();
                         showToast(R.string.login_success);

                     }

                     @Override
                     public void onError(String message) {
                        dismissLoadingDialog();
                        showToastMessage(message);
                     }
                 });
            }
        });

        // Tapping the code text or the arrow beside it opens the same picker through
        // phoneCodeLauncher.
        localCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phoneCodeIntent = new Intent(LoginActivity.this,PhoneCodeActivity.class);
                phoneCodeLauncher.launch(phoneCodeIntent);
            }
        });

        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phoneCodeIntent = new Intent(LoginActivity.this,PhoneCodeActivity.class);
                phoneCodeLauncher.launch(phoneCodeIntent);
            }
        });

        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent findPwdIntent = new Intent(LoginActivity.this,UserAuthActivity.class);
                startActivity(findPwdIntent);
            }
        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        // Assumes the app-style LiveData already holds a value whose skin is a color string that
        // Color.parseColor accepts, such as #RRGGBB.
        titleBar.setCenterTextColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));
        localCodeView = findViewById(R.id.tv_login_localcode);
        phoneEdit = findViewById(R.id.et_userPhone);
        passwordEdit = findViewById(R.id.et_password);
        forgetPwdView = findViewById(R.id.tv_findpwd);
        loginButton = findViewById(R.id.btn_login);
        downArrow = findViewById(R.id.iv_down);

    }

    @Override
    public View getTitleBar() {
        return titleBar;
    }


}
