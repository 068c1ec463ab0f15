/*
 * Shows and edits the signed-in user's profile: nickname, avatar, a link to the password flow,
 * sign-out and account cancellation. The screen follows the shared login LiveData. While that
 * value is logged in, the screen fills the name field and avatar and keeps the token that every
 * UserRepository call sends. Once the value is logged out, it shows a toast and closes. Sign-out
 * and cancellation both end by posting a logged-out entity and removing the stored "user_info"
 * preference, so the observer does the closing. Avatar changes go through the picture selector,
 * upload the first result's compressed file, and write the returned URL back into the login value,
 * which runs the observer again.
 */
package com.dralenix.android.xinmeng.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import app.ui.media.GlideImageEngine;
import app.ui.media.LiveDataHolder;
import app.network.ResultCallback;
import app.data.user.NewsStore;
import app.data.user.UserRepository;
import app.ui.util.SharedPrefsHelper;
import app.ui.util.UrlUtils;
import com.dralenix.android.xinmeng.view.CircleImageView;
import com.dralenix.android.xinmeng.view.TitleBar;
import com.dralenix.android.xinmeng.widget.dialog.DialogFactory;
import com.dralenix.android.xinmeng.widget.dialog.holder.DialogHolder;
import com.dralenix.android.xinmeng.widget.dialog.listener.OnDialogClickListener;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;

import java.util.List;

public class UserInfoActivity extends BaseActivityNew {
    public CircleImageView headIcon;
    public RelativeLayout changePwdLayout;
    public TitleBar titleBar;
    public EditText nameEdit;
    /**
     * Set from the login value each time the observer sees a logged-in state. It stays null until
     * then and is passed as-is to every repository call.
     */
    public String token;
    public UserRepository userRepository;
    /**
     * Tells the logged-out branch of the login observer which toast to show. Only cancelAccount
     * sets it to true, and it must do so before posting the logged-out value.
     */
    public Boolean accountCancelled;
    public RelativeLayout headerLayout;


    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initData() {
        accountCancelled = false;
        userRepository = new UserRepository(this);
        // The observer writes into nameEdit and headIcon, which initView assigns, so those views
        // must exist before a value is delivered. Any later setValue or postValue on the login
        // LiveData, including an avatar upload, runs this again, and that also resets the name
        // field to the stored username.
        LiveDataHolder.getLogin().observe(this, new Observer<LoginResponseEntity>() {
            @Override
            public void onChanged(LoginResponseEntity loginResponse) {
                if (loginResponse.isLogin()) {
                    token = loginResponse.getToken();
                    nameEdit.setText(loginResponse.getUser().getUsername());
                    // Glide shows the settings login icon until the picture at the stored URL has
                    // loaded.
                    Glide.with(UserInfoActivity.this).load(loginResponse.getUser().getPicture()).placeholder(ResourcesCompat.getDrawable(getResources(), R.mipmap.setting_login_icon, null))
                            .into(headIcon);
                } else {
                    // Cancellation and ordinary sign-out deliver the same logged-out entity, so
                    // only this flag tells them apart.
                    if (accountCancelled) {
                        showToastMessage("注销成功");
                    } else {
                        showToastMessage("已退出登录");
                    }
                    // finish runs for any logged-out value, so the screen never stays open without
                    // a login.
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initEvent() {
        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; other IME actions fall through to the return
                // below untouched.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Editable text = nameEdit.getText();
                    if (text != null && text.length() > 0) {
                        // The name is trimmed before the second check. Input of only spaces, for
                        // example three spaces of length 3, passes the first check but becomes
                        // empty here and gets the same empty-name toast.
                        String newName = text.toString().trim();
                        if (newName.length() > 0) {
                            updateNickname(newName);
                        } else {
                            showToastMessage("用户名不能为空");
                        }
                    } else {
                        showToastMessage("用户名不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // for Done still runs after the nickname request starts.
                return false;
            }
        });
        changePwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password changes start at UserAuthActivity rather than on this screen.
                UserInfoActivity.this.startActivity(new Intent(UserInfoActivity.this, UserAuthActivity.class));
            }
        });
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (new DialogFactory.DialogBuilder(getSupportFragmentManager())).setLayoutRes(R.layout.layout_dialog_photo).setWidthRatio(UserInfoActivity.this, 0.9f).setGravity(Gravity.CENTER).setTag("DialogTest").setDimAmount(0.3f).setCancelableOutside(false).setClickViewIds(R.id.tv_cancel, R.id.tv_gallery, R.id.tv_camera)
                        .setOnViewClickListener(new OnDialogClickListener() {
                            @Override
                            public void onViewClick(DialogHolder holder, View views, DialogFactory dialog) {
                                // Every button dismisses the dialog first; the gallery and camera
                                // buttons then open the picture selector in the matching mode.
                                if (views.getId() == R.id.tv_cancel) {
                                    dialog.dismiss();
                                } else if (views.getId() == R.id.tv_gallery) {
                                    dialog.dismiss();
                                    pickFromGallery();
                                } else if (views.getId() == R.id.tv_camera) {
                                    dialog.dismiss();
                                    takePhoto();
                                }
                            }
                        }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consume every key so the back key does not close the dialog
                        return true;
                    }
                }).create().show();
            }
        });
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out is local only and makes no server call. The logged-out value reaches
                // the observer in initData, which shows the sign-out toast because
                // accountCancelled is still false, and then finishes.
                LoginResponseEntity entity = new LoginResponseEntity();
                entity.setLogin(false);
                LiveDataHolder.getLogin().postValue(entity);
                // postValue delivers later on the main thread, so this preference is already
                // removed when the observer runs.
                SharedPrefsHelper.getDefault().remove("user_info");
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (new DialogFactory.DialogBuilder(getSupportFragmentManager())).setLayoutRes(R.layout.layout_dialog_cancel).setWidthRatio(UserInfoActivity.this, 0.7f).setGravity(Gravity.CENTER).setTag("DialogTest").setDimAmount(0.3f).setCancelableOutside(false).setClickViewIds(R.id.tv_cancel, R.id.tv_confirm)
                        .setOnViewClickListener(new OnDialogClickListener() {
                            @Override
                            public void onViewClick(DialogHolder holder, View views, DialogFactory dialog) {
                                // Only the confirm button starts the cancellation request; the
                                // dialog is dismissed in both cases.
                                if (views.getId() == R.id.tv_cancel) {
                                    dialog.dismiss();
                                } else if (views.getId() == R.id.tv_confirm) {
                                    dialog.dismiss();
                                    cancelAccount();
                                }
                            }
                        }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consume every key so the back key does not close the dialog
                        return true;
                    }
                }).create().show();
            }
        });
    }

    /**
     * Sends the cancellation request with the current token. On success it clears local login
     * state the same way sign-out does and also clears NewsStore. On error the user stays signed
     * in and only sees a network toast.
     */
    public final void cancelAccount() {
        userRepository.cancelAccount(token, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Set before posting so that the observer shows the cancellation toast instead of
                // the sign-out one.
                accountCancelled = true;
                LoginResponseEntity entity = new LoginResponseEntity();
                entity.setLogin(false);
                LiveDataHolder.getLogin().postValue(entity);
                SharedPrefsHelper.getDefault().remove("user_info");
                new NewsStore(UserInfoActivity.this).clearAll();
            }

            @Override
            public void onError(String msg) {
                showToastMessage("注销失败，请检查网络设置");
            }
        });
    }

    /**
     * Sends the already-trimmed nickname with the current token. Only a toast reports the outcome,
     * and the login LiveData is not updated here.
     */
    public final void updateNickname(String nickname) {
        userRepository.updateUsername(nickname,token, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMessage("修改成功");
            }

            @Override
            public void onError(String msg) {
                showToastMessage("修改失败，请重试");
            }
        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        // Assumes an app style value has already been set. Color.parseColor throws
        // IllegalArgumentException if the skin string is not a colour it can parse.
        AppStyleEntity styleEntity = LiveDataHolder.getAppStyle().getValue();
        titleBar.setCenterTextColor(Color.parseColor(styleEntity.getSkin()));
        TextView iconHeadTV = findViewById(R.id.icon_head_tv);
        ImageView rightArrowImgeView = findViewById(R.id.iv_arrow_right);
        headIcon = findViewById(R.id.icon_head);
        RelativeLayout nickNameLayout = findViewById(R.id.rl_nick_name);
        nameEdit = findViewById(R.id.edt_name);
        TextView nameView = findViewById(R.id.tv_name);
        changePwdLayout = findViewById(R.id.rl_change_pwd);
        headerLayout = findViewById(R.id.rl_header);
    }

    @Override
    public View getTitleBar() {
        return titleBar;
    }

    public final void takePhoto() {
        // Opens the camera for one image with circular crop and compression, and sets
        // isAndroidQTransform. The result handling matches pickFromGallery.
        PictureSelectionModel model = PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance());
        model.selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .circleDimmedLayer(true)// 是否圆形裁剪
                .rotateEnabled(true)
                .isCompress(true) // 是否压缩
                .isAndroidQTransform(true)// 是否拷贝文件到沙盒目录中
                .setLanguage(LanguageConfig.CHINESE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 压缩路径
                        if (result != null && result.size() > 0) {
                            // With single selection the list holds the one chosen image. A null or
                            // empty list uploads nothing and opens no loading dialog.
                            String picture = result.get(0).getCompressPath();
                            UserInfoActivity.this.showLoadingDialog("上传中", false);
                            userRepository.uploadAvatar(picture, token, new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String newUrl) {
                                    // The current login value is changed in place and set again so
                                    // the observer reloads headIcon from the new URL. This assumes
                                    // a logged-in value with a user is present.
                                    LoginResponseEntity entity = LiveDataHolder.getLogin().getValue();
                                    entity.getUser().setPicture(UrlUtils.toFullUrl(newUrl));
                                    LiveDataHolder.getLogin().setValue(entity);
                                    UserInfoActivity.this.dismissLoadingDialog();
                                    UserInfoActivity.this.showToastMessage("上传成功");
                                }

                                @Override
                                public void onError(String msg) {
                                    UserInfoActivity.this.dismissLoadingDialog();
                                    UserInfoActivity.this.showToastMessage("上传失败");
                                }
                            });
                        }
                    }

                    // Cancelling the picker leaves the avatar, the token and the loading state
                    // untouched.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    public final void pickFromGallery() {
        // Same flow as takePhoto, but it picks from the gallery, hides the gallery's own camera
        // button and does not set isAndroidQTransform.
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance());
        model.selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .circleDimmedLayer(true)// 是否圆形裁剪
                .rotateEnabled(true)
                .isCompress(true) // 是否压缩
                .setLanguage(LanguageConfig.CHINESE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 压缩路径
                        if (result != null && result.size() > 0) {
                            String picture = result.get(0).getCompressPath();
                            UserInfoActivity.this.showLoadingDialog("上传中", false);
                            userRepository.uploadAvatar(picture, token, new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String newUrl) {
                                    UserInfoActivity.this.dismissLoadingDialog();
                                    // Updating the login value re-runs the observer, which reloads
                                    // the avatar and resets the name field, exactly as in
                                    // takePhoto.
                                    LoginResponseEntity entity = LiveDataHolder.getLogin().getValue();
                                    entity.getUser().setPicture(UrlUtils.toFullUrl(newUrl));
                                    LiveDataHolder.getLogin().setValue(entity);
                                    UserInfoActivity.this.showToastMessage("上传成功");
                                }

                                @Override
                                public void onError(String msg) {
                                    UserInfoActivity.this.dismissLoadingDialog();
                                    UserInfoActivity.this.showToastMessage("上传失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
