package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.activity.FeedbackActivity;
import com.dralenix.android.xinmeng.activity.LocalWebViewActivity;
import com.dralenix.android.xinmeng.activity.LoginActivity;
import com.dralenix.android.xinmeng.activity.NewsDetailActivity;
import com.dralenix.android.xinmeng.activity.UserInfoActivity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.api.entity.SettingEntity;

import app.base.BaseFragment;
import app.ui.media.LiveDataHolder;
import app.ui.util.FileUtils2;
import app.ui.util.SharedPrefsHelper;
import skin.support.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设置：顶部是登录/个人信息入口，下面是服务器下发的设置项（status 为 true 的按 displayOrder 排列），
 * 按 ident 区分：fontSize 字号、autoPlay 视频自动播放、nightMode 夜间模式、clearCache 清除缓存、
 * feedback 意见反馈、about 关于我们、userAgreement 用户协议、privacy 隐私政策。
 */
public class SettingFragment extends BaseFragment {
    public boolean isTab;
    public TextView titleView;
    public View userLayout;
    public ImageView userIcon;
    public TextView userName;
    public LinearLayout settingLayout;
    public LoginResponseEntity login;

    public static SettingFragment newInstance(boolean isTab) {
        Bundle args = new Bundle();
        args.putBoolean("args_is_tab", isTab);
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle args) {
        isTab = args.getBoolean("args_is_tab");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView(View rootView) {
        titleView = rootView.findViewById(R.id.tv_title);
        // Only the tab needs its own title; SettingActivity shows "设置" in its title bar.
        titleView.setVisibility(isTab ? View.VISIBLE : View.GONE);
        // getSkin must hold a color string that Color.parseColor accepts, such as #RRGGBB, or this
        // throws.
        titleView.setTextColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));
        userLayout = rootView.findViewById(R.id.rl_user);
        userIcon = rootView.findViewById(R.id.iv_user_icon);
        userName = rootView.findViewById(R.id.tv_user_name);
        settingLayout = rootView.findViewById(R.id.ll_settings);
    }

    @Override
    public void initListeners() {
        // Logged out opens login, logged in opens the user's own page.
        userLayout.setOnClickListener(v -> startActivity(new Intent(context,
                login != null && login.isLogin() ? UserInfoActivity.class : LoginActivity.class)));
    }

    @Override
    public void initData(Context context) {
        // Observed with the fragment as owner. The latest login is kept for the click handler set
        // in initListeners.
        LiveDataHolder.getLogin().observe(this, login -> {
            this.login = login;
            if (login.isLogin()) {
                userName.setText(login.getUser().getUsername());
                com.bumptech.glide.Glide.with(this).load(login.getUser().getPicture())
                        .placeholder(R.mipmap.setting_login_icon).into(userIcon);
            } else {
                userName.setText(R.string.login_register);
                userIcon.setImageResource(R.mipmap.setting_login_icon);
            }
        });
        // Each new settings list rebuilds all rows.
        LiveDataHolder.getSettings().observe(this, this::showSettings);
    }

    public final void showSettings(List<SettingEntity> settings) {
        // Sorts a copy, so the list held by LiveData is left in its original order.
        List<SettingEntity> rows = new ArrayList<>(settings);
        // Ascending displayOrder. Rows with equal order keep their server order because
        // Collections.sort is stable.
        Collections.sort(rows, (a, b) -> a.getDisplayOrder() - b.getDisplayOrder());
        // Cleared first, so a repeated call does not duplicate rows.
        settingLayout.removeAllViews();
        for (SettingEntity setting : rows) {
            // Rows whose status is false are left out entirely, not shown disabled.
            if (!setting.getStatus()) {
                continue;
            }
            // attachToRoot is false because the row is filled first and added by addView below.
            View row = LayoutInflater.from(context).inflate(R.layout.item_setting, settingLayout, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(setting.getName());
            TextView valueView = row.findViewById(R.id.tv_value);
            SwitchCompat switchView = row.findViewById(R.id.sw_setting);
            if ("autoPlay".equals(setting.getIdent())) {
                switchView.setVisibility(View.VISIBLE);
                // The switch starts from the in-memory flag, not from the stored preference.
                switchView.setChecked(LiveDataHolder.autoPlayVideo);
                switchView.setOnCheckedChangeListener((button, checked) -> {
                    // Read again by APPLICATION at the next start.
                    LiveDataHolder.autoPlayVideo = checked;
                    SharedPrefsHelper.getDefault().putBoolean("auto_play_video", checked);
                });
            } else if ("nightMode".equals(setting.getIdent())) {
                switchView.setVisibility(View.VISIBLE);
                // The skin library's state sets the starting position. Toggling applies the night
                // or red skin at once.
                switchView.setChecked(AppSettings.getInstance().isNightMode());
                switchView.setOnCheckedChangeListener((button, checked) -> {
                    if (checked) {
                        AppSettings.getInstance().applyNightSkin();
                    } else {
                        AppSettings.getInstance().applyRedSkin();
                    }
                });
            } else if ("fontSize".equals(setting.getIdent())) {
                // The saved scale's index in FONT_SCALES picks the label. fontNames therefore
                // needs one name per scale, in the same order.
                valueView.setText(fontNames()[NewsDetailActivity.FONT_SCALES.indexOf(
                        SharedPrefsHelper.getDefault().getFloat("text_size", 1.0f))]);
                row.setOnClickListener(v -> showFontDialog(valueView));
            } else {
                // All other idents go to onRowClick, where unknown ones do nothing.
                row.setOnClickListener(v -> onRowClick(setting));
            }
            settingLayout.addView(row);
        }
    }

    public final void onRowClick(SettingEntity setting) {
        switch (setting.getIdent()) {
            case "clearCache":
                // Only the app's cache directory is removed. The database and preferences live
                // outside it.
                FileUtils2.deleteDirectory(context.getCacheDir());
                Toast.makeText(context, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
                break;
            case "feedback":
                startActivity(new Intent(context, FeedbackActivity.class).putExtra("args_title", setting.getName()));
                break;
            case "about":
                // LocalWebViewActivity tells about, user agreement and privacy apart only by
                // args_type 1, 2 and 3.
                openPage(setting.getName(), 1);
                break;
            case "userAgreement":
                openPage(setting.getName(), 2);
                break;
            case "privacy":
                openPage(setting.getName(), 3);
                break;
            default:
                break;
        }
    }

    public final void openPage(String title, int type) {
        Intent intent = new Intent(context, LocalWebViewActivity.class);
        intent.putExtra("args_title", title);
        intent.putExtra("args_type", type);
        startActivity(intent);
    }

    /**
     * Five labels from smallest to largest, indexed in step with NewsDetailActivity.FONT_SCALES.
     */
    public final String[] fontNames() {
        return new String[]{getString(R.string.font_smallest), getString(R.string.font_small),
                getString(R.string.font_standard), getString(R.string.font_large), getString(R.string.font_largest)};
    }

    /**
     * Same choices as the detail page: saved as text_size and posted to the font scale.
     */
    public final void showFontDialog(TextView valueView) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.font_size)
                .setSingleChoiceItems(fontNames(), NewsDetailActivity.FONT_SCALES.indexOf(
                        SharedPrefsHelper.getDefault().getFloat("text_size", 1.0f)), (dialog, which) -> {
                    // which is a FONT_SCALES index. Saving and posting the same value keeps the
                    // stored size and the live scale in step.
                    SharedPrefsHelper.getDefault().putFloat("text_size", NewsDetailActivity.FONT_SCALES.get(which));
                    LiveDataHolder.getFontScale().setValue(NewsDetailActivity.FONT_SCALES.get(which));
                    valueView.setText(fontNames()[which]);
                    dialog.dismiss();
                })
                .show();
    }
}
