/*
 * Collects feedback text and a phone number, submits them through FeedbackSender and reports the
 * outcome with a toast. Clicks on the submit button are throttled to one accepted press every 10
 * seconds, tracked in lastSubmitTime. The title passed in the launching bundle is shown on the
 * title bar.
 */
package com.dralenix.android.xinmeng.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.FeedbackEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.utils.Utils;
import com.dralenix.android.xinmeng.view.TitleBar;

import app.data.user.FeedbackSender;
import app.network.ResultCallback;
import app.ui.media.LiveDataHolder;

public class FeedbackActivity extends BaseActivityNew {

  public TitleBar titleBar;
  public EditText contentEditText, phoneEditText;
  public Button submitButton;

  /**
   * Starting at 0 lets the first click pass, since the current time minus 0 far exceeds 10000.
   */
  public long lastSubmitTime = 0;
  public String title;

  @Override public View getTitleBar() {
    return titleBar;
  }

  @Override public void initArguments(Bundle bundle) {
    title = bundle.getString("args_title");
  }

  @Override public void initData() {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @Override public void initEvent() {

    titleBar.setOnLeftClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        long time = System.currentTimeMillis();
        // Example: a press accepted at time t blocks a press at t+4000 with the resend toast,
        // while a press at t+10000 is accepted.
        if (time - lastSubmitTime >= 10000) {
          // Stamped before validation, so a rejected empty submission also starts the 10-second
          // wait.
          lastSubmitTime = time;

          String content = contentEditText.getText().toString().trim();
          String telephone = phoneEditText.getText().toString().trim();
          System.out.println("content :" + content + "*********telephone" + telephone);

          // Both fields are required after trimming, so whitespace-only input counts as empty.
          if (TextUtils.isEmpty(content) || TextUtils.isEmpty(telephone)) {
            showToast(R.string.feedback_kong);
            return;
          }
          FeedbackEntity fed = new FeedbackEntity();
          fed.setContent(content);
          fed.setTelephone(telephone);
          System.out.println("fed :" + fed);

          FeedbackSender sender = new FeedbackSender(Utils.getContext());
          sender.submitFeedback(fed, new ResultCallback<FeedbackEntity>() {
            // Success only shows a toast; the inputs are not cleared and the screen stays open.
            @Override public void onSuccess(FeedbackEntity feedback) {
              showToast(R.string.feedback_success);
            }

            @Override public void onError(String error) {
              showToastMessage(error);
            }
          });
        } else {
          showToast(R.string.feedback_resend);
        }
      }
    });
  }

  @Override public void initView() {

    contentEditText = findViewById(R.id.et_feedbackcontent);
    phoneEditText = findViewById(R.id.et_feedbackphone);
    submitButton = findViewById(R.id.btn_feedback);

    titleBar = findViewById(R.id.title_bar);
    titleBar.setCenterTextColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));
    titleBar.setCenterText(title);
  }
}
