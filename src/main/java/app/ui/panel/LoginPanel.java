/*
 * Builds a full-screen dimmed overlay with a login panel aligned to its bottom. The buttons shown
 * come from CyanSdk.config.pushConfig: built-in OAuth buttons when customLogin is off,
 * caller-supplied listeners when it is on, and an optional button first in the row that starts a
 * configured login activity. If an account name is configured, the panel asks CyanSdk to load the
 * user info. On success it inserts a quick-post section above the login choices, and that
 * section's confirm button logs in with that account name. The context must be an Activity,
 * because it is cast at construction and again in the click handlers.
 */
package app.ui.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.LogUtil;
import com.sohu.cyan.android.sdk.activity.CyanPostCommentActivity;

import app.exception.CyanException;
import app.model.AccessToken;
import app.model2.UserInfo;
import app.network2.Callback;
import app.ui.review.ColumnLayout;
import app.ui.util.DensityUtils;
import app.util.TextUtils2;
import cyan.sdk.CyanSdk;

public class LoginPanel extends RelativeLayout {

    public Context context;

    public LoginPanel(Context context) {
        super(context);
        // A non-Activity context fails here with ClassCastException. The final copy is kept so the
        // login-activity click handler can start an activity for a result.
        final Activity activity = (Activity) context;
        this.context = context;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        // An ARGB value: alpha 0xb0 over black partly dims whatever lies behind the overlay.
        int backcolor = 0xb0000000;
        setBackgroundColor(backcolor); // 覆盖上的背景色
        // 设置键盘事件
        setOnKeyListener(new OnKeyListener() {
            // The listener returns false for every key, so after
            // CyanPostCommentActivity.C.dismiss() runs on the back key's down event, the key still
            // goes on to other handlers.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    CyanPostCommentActivity.C.dismiss();
                } // end if

                return false;
            }
        });

        // login垂直layout
        LinearLayout loginLayout = new LinearLayout(context);
        LayoutParams loginLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Pins the login panel to the bottom of the overlay, so the space above it shows only the
        // dimmed background.
        loginLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loginLayout.setLayoutParams(loginLP);
        loginLayout.setPadding(DensityUtils.dpToPx(20f),
                DensityUtils.dpToPx(35f), DensityUtils.dpToPx(20f),
                DensityUtils.dpToPx(37f));
        loginLayout.setBackgroundColor(CyanSdk.config.colorScheme.loginPanelBackground);

        addView(loginLayout);

        // 第三方登录
        LinearLayout sharePanel = new LinearLayout(context);
        LinearLayout.LayoutParams svLP = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView titleView = new TextView(context);
        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLP.setMargins(0, DensityUtils.dpToPx(30f), 0,
                DensityUtils.dpToPx(20f));
        titleView.setText("第三方登录");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        sharePanel.addView(titleView, titleLP);

        LinearLayout hLayout = new LinearLayout(context);
        LinearLayout.LayoutParams hlayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 gives each view in the row an equal share of its width, so three buttons each
        // take a third, at a fixed 45dp height.
        LinearLayout.LayoutParams rowparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(45f), 1f);
        // With customLogin off, one button is added for each enabled flag, and each calls
        // startOAuth with its own login type via createIconButton.
        if (!CyanSdk.config.pushConfig.customLogin) {
            if (CyanSdk.config.pushConfig.qqEnabled) {
                hLayout.addView(
                        createIconButton(CyanSdk.icon29, 3),
                        rowparams);
            }
            if (CyanSdk.config.pushConfig.weiboEnabled) {
                hLayout.addView(
                        createIconButton(CyanSdk.icon28, 2),
                        rowparams);
            }
            if (CyanSdk.config.pushConfig.wechatEnabled) {
                hLayout.addView(
                        createIconButton(CyanSdk.icon30, 11),
                        rowparams);
            }
        } else {
            // With customLogin on, only the two listener-backed slots can appear, each only when
            // its listener is set. The wechat flag is not checked on this path.
            if (CyanSdk.config.pushConfig.customQqListener != null) {
                ImageView view = new ImageView(context);
                view.setImageDrawable(CyanSdk.icon29);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setOnClickListener(CyanSdk.config.pushConfig.customQqListener);
                hLayout.addView(view, rowparams);
            }
            if (CyanSdk.config.pushConfig.customWeiboListener != null) {
                ImageView view = new ImageView(context);
                view.setImageDrawable(CyanSdk.icon28);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setOnClickListener(CyanSdk.config.pushConfig.customWeiboListener);
                hLayout.addView(view, rowparams);
            }
        }
        // 通行证
        if (CyanSdk.config.pushConfig.loginActivityEnabled) {
            // Starts pushConfig.loginActivity for a result with CyanSdk.oauthRequestCode, so the
            // hosting activity gets the outcome in onActivityResult under that code.
            ImageView view = new ImageView(context);
            view.setImageDrawable(CyanSdk.icon31);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent in = new Intent(activity,
                            CyanSdk.config.pushConfig.loginActivity);
                    activity.startActivityForResult(in,
                            CyanSdk.oauthRequestCode);
                }
            });
            // The params are set on the view because addView(view, 0) takes none. This runs after
            // the other buttons are added, so index 0 is what places it ahead of them.
            view.setLayoutParams(rowparams);
            hLayout.addView(view, 0);// 通行证移到最前边
        }

        hLayout.setOrientation(LinearLayout.HORIZONTAL);
        sharePanel.addView(hLayout, hlayoutParams);

        sharePanel.setOrientation(LinearLayout.VERTICAL);
        loginLayout.addView(sharePanel, svLP);

        loginLayout.setOrientation(LinearLayout.VERTICAL);

        // 快速登录layout
        if (TextUtils2.isNotEmpty(CyanSdk.config.account.accountName)) {
            // The quick-post section is built only when an account name is set. If loadUserInfo
            // throws CyanException, the trace is printed and the panel shows no quick-post
            // section.
            try {
                CyanSdk.getInstance(context).loadUserInfo(
                        new Callback<UserInfo>() {
                            @Override
                            public void onError(CyanException e) {
                                LogUtil.log.e("cyan", e);
                            }

                            @Override
                            public void onSuccess(UserInfo userInfo) {
                                LinearLayout qLayout = new ColumnLayout(context,
                                        3);
                                // The fixed id 111 lets this section be found later with
                                // findViewById(111).
                                qLayout.setId(111);
                                TextView qtitle = new TextView(context);
                                qtitle.setText("快速发表");
                                qtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                                qLayout.addView(qtitle);

                                LinearLayout horizontalLayout = new LinearLayout(
                                        context);
                                LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
                                hlp.setMargins(0, DensityUtils.dpToPx(25f), 0, 0);
                                horizontalLayout.setBackgroundColor(0x50808080);
                                horizontalLayout.setPadding(5, 5, 5, 5);

                                TextView nick = new TextView(context);
                                nick.setLayoutParams(new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT));
                                nick.setTextColor(CyanSdk.config.colorScheme.nicknameTextColor);
                                // Shows the nickname from the loaded user info, not the configured
                                // account name.
                                nick.setText(" 昵称 ： " + userInfo.nickname);
                                nick.setBackgroundColor(CyanSdk.config.colorScheme.nicknameBackground);
                                nick.setPadding(DensityUtils.dpToPx(15f), DensityUtils.dpToPx(
                                        10f), DensityUtils.dpToPx(10f),
                                        DensityUtils.dpToPx(10f));
                                nick.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);

                                horizontalLayout.addView(nick);
                                qLayout.addView(horizontalLayout, hlp);

                                // 确定按钮
                                Button b = new Button(context);
                                b.setText("确  定");
                                b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                                b.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The token carries only the configured account name as
                                        // its label. After CyanSdk.login, the click sets
                                        // CyanPostCommentActivity.v, dismisses C and clicks u, in
                                        // that order.
                                        AccessToken token = new AccessToken();
                                        token.label = CyanSdk.config.account.accountName;
                                        CyanSdk.getInstance(context).login(token);
                                        CyanPostCommentActivity.v = true;
                                        CyanPostCommentActivity.C.dismiss();
                                        CyanPostCommentActivity.u.performClick();// 调取登录
                                    }
                                });
                                b.setTextColor(CyanSdk.config.colorScheme.confirmTextColor);
                                b.setBackgroundColor(CyanSdk.config.colorScheme.confirmBackground);
                                LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
                                blp.setMargins(0, DensityUtils.dpToPx(20f), 0,
                                        DensityUtils.dpToPx(30f));
                                qLayout.addView(b, blp);

                                qLayout.setOrientation(LinearLayout.VERTICAL);
                                LinearLayout.LayoutParams qlp = new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.WRAP_CONTENT);
                                // Inserting at index 0 puts the quick-post section above the
                                // third-party login section in the vertical panel.
                                loginLayout.addView(qLayout, 0, qlp);

                            }
                        });
            } catch (CyanException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns an image view whose click calls startOAuth with the given loginType and the context
     * cast to Activity. Callers supply the layout params when adding it.
     */
    public final ImageView createIconButton(Drawable icon, final int loginType) {
        ImageView view = new ImageView(context);
        view.setImageDrawable(icon);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CyanSdk.getInstance(context).startOAuth(loginType,
                        (Activity) context);
            }
        });
        return view;
    }


}
