// Stand-in for the Sohu Changyan comment SDK's post-comment screen
// (com.sohu.cyan.android.sdk.activity.CyanPostCommentActivity). The SDK is not served by any
// registry; the screen is built from the app's comment views (ResizableLayout, CommentTitleLayout,
// DividerView, StyledButton, EmojiPanel, LoginPanel), which read and write the static fields below.
// Extras: topic_id (long), reply_id (long, 0 = top level). Posting closes it with RESULT_OK.
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenix.android.xinmeng.activity.LoginActivity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;

import app.exception.CyanException;
import app.model.AccessToken;
import app.model2.SubmitResult;
import app.network2.Callback;
import app.ui.media.LiveDataHolder;
import app.ui.panel.DividerView;
import app.ui.panel.EmojiPanel;
import app.ui.panel.LoginPanel;
import app.ui.panel.ResizableLayout;
import app.ui.review.CommentTitleLayout;
import app.ui.review.ReviewItemView;
import app.ui.review.StyledButton;
import app.ui.util.DensityUtils;
import cyan.sdk.CyanSdk;
import cyan.sdk.SdkConfig;

public class CyanPostCommentActivity extends Activity {

    /** the login dialog shown over the post screen */
    public static Dialog C;

    /** the post button */
    public static View u;

    /** whether the user has logged in */
    public static boolean v;

    /** the id of the comment EditText */
    public static int B = 9018;

    public EmojiPanel emojiPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register(this);
        final long topicId = getIntent().getLongExtra("topic_id", 0);
        final long replyId = getIntent().getLongExtra("reply_id", 0);
        v = CyanSdk.getInstance(this).accessToken != null;

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        CommentTitleLayout title = new CommentTitleLayout(this);
        ((TextView) title.findViewById(ReviewItemView.dateId)).setText(replyId == 0 ? "发表评论" : "回复评论");
        column.addView(title);

        final EditText body = new EditText(this);
        body.setId(B);
        body.setMinLines(4);
        column.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 工具条：表情开关和发布按钮，上边一条分隔线
        DividerView bar = new DividerView(this, 0);
        bar.setPadding(DensityUtils.dpToPx(10f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(10f), DensityUtils.dpToPx(5f));
        Button emojiButton = new Button(this);
        emojiButton.setText("表情");
        bar.addView(emojiButton, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        Button post = new StyledButton(this, CyanSdk.config.ui.primaryColor, Color.WHITE);
        post.setText("发布");
        RelativeLayout.LayoutParams postLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        postLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(post, postLP);
        column.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        emojiPanel = new EmojiPanel(this);
        emojiPanel.setVisibility(View.GONE);
        column.addView(emojiPanel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiPanel.setVisibility(emojiPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // 键盘弹出（高度变小）时收起表情
        ResizableLayout root = new ResizableLayout(this);
        root.setOnResizeListener(new ResizableLayout.OnResizeListener() {
            @Override
            public void onResize(int w, int h, int oldw, int oldh) {
                if (oldh > 0 && h < oldh) {
                    emojiPanel.setVisibility(View.GONE);
                }
            }
        });
        root.addView(column, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        C = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        C.setContentView(new LoginPanel(this));

        u = post;
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!v) {
                    C.show();
                    return;
                }
                try {
                    CyanSdk.getInstance(CyanPostCommentActivity.this).submitComment(topicId, body.getText().toString(), replyId,
                            null, 0, 0, null, new Callback<SubmitResult>() {
                                @Override
                                public void onSuccess(SubmitResult result) {
                                    Toast.makeText(CyanPostCommentActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onError(CyanException e) {
                                    Toast.makeText(CyanPostCommentActivity.this, e.message, Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (CyanException e) {
                    v = false;
                    C.show();
                }
            }
        });
    }

    /** 通行证登录（App 的登录页）回来后，用 App 的登录 token 登录畅言，再发表 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginResponseEntity login = LiveDataHolder.getLogin().getValue();
        if (requestCode == CyanSdk.oauthRequestCode && login != null && login.isLogin()) {
            AccessToken token = new AccessToken();
            token.label = login.getToken();
            CyanSdk.getInstance(this).login(token);
            v = true;
            C.dismiss();
            u.performClick();
        }
    }

    /**
     * Stands in for the SDK's registration, which the app never calls: the comment views read
     * CyanSdk.config. Sign-in goes through the app's own login screen (the passport entry).
     */
    static void register(Context context) {
        if (CyanSdk.config != null) {
            return;
        }
        SdkConfig config = new SdkConfig();
        config.colorScheme.loginPanelBackground = Color.WHITE;
        config.colorScheme.nicknameTextColor = Color.BLACK;
        config.colorScheme.nicknameBackground = Color.WHITE;
        config.colorScheme.confirmTextColor = Color.WHITE;
        config.colorScheme.confirmBackground = 0xffd81e06;
        config.colorScheme.dividerColor = 0xffededed;
        config.colorScheme.scoreColor = 0xffd81e06;
        config.colorScheme.titleColor = 0xffd81e06;
        config.ui.primaryColor = 0xffd81e06;
        config.ui.accentColor = Color.GRAY;
        config.imageConfig.iconSize = DensityUtils.dpToPx(20f);
        config.imageConfig.selectedIconSize = DensityUtils.dpToPx(20f);
        config.imageConfig.highlightIconSize = DensityUtils.dpToPx(20f);
        config.pushConfig.loginActivityEnabled = true;
        config.pushConfig.loginActivity = LoginActivity.class;
        config.extraConfig.customIconName = "ico22.png";
        CyanSdk.config = config;
        CyanSdk.initPicResources(context);
    }
}
