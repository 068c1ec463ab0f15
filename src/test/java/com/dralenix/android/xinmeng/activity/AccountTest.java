package com.dralenix.android.xinmeng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.Idle;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.view.indexlib.IndexBar.widget.IndexBar;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.ui.media.LiveDataHolder;
import app.ui.util.ColumnManager;
import app.ui.util.SharedPrefsHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.NewsApiServer;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, register, verify phone and set password, country codes, user info,
 * against the stand-in news API. Each flow uses its own phone number: the server refuses a second
 * SMS code within 60 s.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static NewsApiServer api;

    @BeforeClass
    public static void servers() {
        // Kept so tests can read sent codes and stored users straight from the server.
        api = StubServers.start().api;
    }

    @Before
    public void loggedOut() {
        // the prefs helper keeps its first SharedPreferences across tests: no login left by another test
        SharedPrefsHelper.getDefault().remove("user_info");
        // the screens colour their title from the app style the Application loads
        assertTrue(Idle.until(() -> LiveDataHolder.getAppStyle().getValue() != null));
        // Removing the prefs entry doesn't clear the in-process login. An empty entity logs out
        // the LiveData too.
        LiveDataHolder.getLogin().setValue(new LoginResponseEntity());
    }

    @Test
    public void registerWithSmsCodeThenLogInAndSurviveRestart() {
        String phone = "13700000001";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, phone);
        TextView getCode = register.findViewById(R.id.tv_get_verify_code);
        getCode.performClick();
        assertTrue(Idle.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        // The code is read from the server, which records what it would have sent by SMS.
        String code = api.verifyCode("86", phone);
        assertNotNull(code);
        // 60 s countdown: no second request until it ends
        assertTrue(getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isClickable());
        // 61 s, one second past the 60 s countdown, so its last tick has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        type(register, R.id.et_verification, code);
        type(register, R.id.et_password_first, "abc123");
        type(register, R.id.et_password_second, "abc123");
        View button = register.findViewById(R.id.btn_reg);
        // Every field is filled, but the button stays disabled until the agreement is checked.
        assertFalse(button.isEnabled());
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        assertTrue(button.isEnabled());
        button.performClick();
        assertTrue(Idle.until(register::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = logIn(phone, "abc123");
        assertTrue(Idle.until(login::isFinishing));
        // 10 is the result code the login screen finishes with after a successful login.
        assertEquals(10, shadowOf(login).getResultCode());
        LoginResponseEntity user = LiveDataHolder.getLogin().getValue();
        assertTrue(user.isLogin());
        assertEquals("用户0001", user.getUser().getUsername());
        // The stored user_info holds the token, which the restart check below relies on.
        assertTrue(SharedPrefsHelper.getDefault().getStringOr("user_info", "").contains(user.getToken()));

        // a restart loses the process state; the start-up load restores the login from the prefs
        LiveDataHolder.getLogin().setValue(new LoginResponseEntity());
        // The start-up load restores the login from user_info, not from the server.
        ColumnManager.getInstance().loadHomeData();
        assertTrue(Idle.until(() -> LiveDataHolder.getLogin().getValue().isLogin()));
        assertEquals(user.getToken(), LiveDataHolder.getLogin().getValue().getToken());
    }

    @Test
    public void loginButtonFromSixCharactersAndWrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btn_login);
        type(login, R.id.et_userPhone, "13800138000");
        // Five characters keep the button disabled; the sixth enables it.
        type(login, R.id.et_password, "12345");
        assertFalse(button.isEnabled());
        type(login, R.id.et_password, "654321");
        assertTrue(button.isEnabled());
        button.performClick();
        assertTrue(Idle.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(LiveDataHolder.getLogin().getValue().isLogin());
        // A failed login writes nothing to the prefs.
        assertEquals("", SharedPrefsHelper.getDefault().getStringOr("user_info", ""));
    }

    @Test
    public void phoneCodePickerListsGroupsAndReturnsTheTappedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_localcode).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(PhoneCodeActivity.class.getName(), started.intent.getComponent().getClassName());

        PhoneCodeActivity picker = Robolectric.buildActivity(PhoneCodeActivity.class, started.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.col_recyclerView);
        assertTrue(Idle.until(() -> list.getAdapter().getItemCount() > 0));
        IndexBar indexBar = picker.findViewById(R.id.indexBar);
        // only the groups the server sends, in its order
        assertEquals(Arrays.asList("A", "B", "D"), indexBar.indexList.subList(0, 3));
        // touching "D" jumps to the first row of group D (after three A and two B rows)
        float letter = indexBar.getHeight() / (float) indexBar.indexList.size();
        // y = 2.5 letter heights is the middle of the third slot, "D". For example, a 300 px bar
        // with 10 letters has 30 px slots, so y = 75.
        indexBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, letter * 2.5f, 0));
        // Position 5 is 0-based: three A rows and two B rows come before it.
        assertTrue(Idle.until(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 5));
        View row = list.getLayoutManager().findViewByPosition(5);
        assertEquals("德国", ((TextView) row.findViewById(R.id.tvCity)).getText().toString());
        // The row's click is taken by the adapter library's content view, not by the row itself.
        row.findViewById(com.chad.library.R.id.content).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(10, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("德国", result.getStringExtra("name"));
        assertEquals("49", result.getStringExtra("code"));

        // the login screen shows the code and sends it: the +86 user is unknown under +49
        shadowOf(login).receiveResult(started.intent, 10, result);
        assertEquals("+49", ((TextView) login.findViewById(R.id.tv_login_localcode)).getText().toString());
        type(login, R.id.et_userPhone, "13800138000");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // The same number is known under +86 (the wrong-password test gets 密码错误 for it), but not
        // under +49.
        assertTrue(Idle.until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void registerRefusesEmptyShortAndMismatchedInputAndShowsServerRefusal() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty phone is refused locally with a toast, before any request.
        register.findViewById(R.id.tv_get_verify_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        View button = register.findViewById(R.id.btn_reg);
        button.performClick();
        assertEquals("有内容没有填写或者填写不正确哦，请检查", ShadowToast.getTextOfLatestToast());
        // A 3-digit phone gets the same generic refusal, before passwords are compared.
        type(register, R.id.et_username, "137");
        type(register, R.id.et_verification, "123456");
        type(register, R.id.et_password_first, "abc123");
        type(register, R.id.et_password_second, "abc124");
        button.performClick();
        assertEquals("有内容没有填写或者填写不正确哦，请检查", ShadowToast.getTextOfLatestToast());
        // Only once the phone is valid does the password mismatch get its own message.
        type(register, R.id.et_username, "13700000002");
        button.performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // no code was sent to this phone: the server's refusal is shown and the form stays
        type(register, R.id.et_password_second, "abc123");
        button.performClick();
        assertTrue(Idle.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(register.isFinishing());
        // The refused registration created no account on the server.
        assertNull(api.user("86", "13700000002"));

        // each agreement link covers its own title and opens that page
        Spanned agreement = (Spanned) ((TextView) register.findViewById(R.id.tv_agreement)).getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Links come in text order, with types 2 and 3.
        for (int i = 0; i < 2; i++) {
            links[i].onClick(register.findViewById(R.id.tv_agreement));
            Intent page = shadowOf(register).getNextStartedActivity();
            assertEquals(LocalWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(agreement.subSequence(agreement.getSpanStart(links[i]), agreement.getSpanEnd(links[i])).toString(),
                    page.getStringExtra("args_title"));
            assertEquals(2 + i, page.getIntExtra("args_type", 0));
        }
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws IOException {
        String phone = "13700000003";
        // Registered directly through the API, not through the screens.
        registered(phone, "old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_findpwd).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserAuthActivity.class.getName(), next.getComponent().getClassName());

        UserAuthActivity auth = Robolectric.buildActivity(UserAuthActivity.class, next).setup().get();
        View verify = auth.findViewById(R.id.btn_register);
        // Under +86 a 10-digit number keeps verify disabled. Under +49 the same number with a
        // 4-digit code enables it.
        type(auth, R.id.et_username, "1370000000");
        type(auth, R.id.et_verification, "1234");
        assertFalse(verify.isEnabled());
        // under another region the +86 rule no longer applies
        auth.findViewById(R.id.sp_login_localcode).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(auth).getNextStartedActivityForResult();
        // Only the "code" extra is handed back; the picker itself isn't run.
        shadowOf(auth).receiveResult(picker.intent, 10, new Intent().putExtra("code", "49"));
        type(auth, R.id.et_username, "1370000000");
        assertTrue(verify.isEnabled());
        shadowOf(auth).receiveResult(picker.intent, 10, new Intent().putExtra("code", "86"));
        type(auth, R.id.et_username, phone);
        // Under +86 an 11-digit number enables nothing while the code has only three characters.
        type(auth, R.id.et_verification, "123");
        assertFalse(verify.isEnabled());
        auth.findViewById(R.id.tv_get_verify_code).performClick();
        assertTrue(Idle.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code is refused by the server, and the screen stays open.
        type(auth, R.id.et_verification, "0000");
        verify.performClick();
        assertTrue(Idle.until(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(auth.isFinishing());
        type(auth, R.id.et_verification, api.verifyCode("86", phone));
        assertTrue(verify.isEnabled());
        verify.performClick();
        assertTrue(Idle.until(auth::isFinishing));
        // Successful verification opens the set-password screen and closes this one.
        next = shadowOf(auth).getNextStartedActivity();
        assertEquals(UserSetPasswordActivity.class.getName(), next.getComponent().getClassName());

        UserSetPasswordActivity set = Robolectric.buildActivity(UserSetPasswordActivity.class, next).setup().get();
        View commit = set.findViewById(R.id.btn_commit);
        // This screen toggles clickability, not enabled state.
        assertFalse(commit.isClickable());
        type(set, R.id.edt_enter_psd, "new123");
        type(set, R.id.edt_confirm_psd, "new12");
        assertFalse(commit.isClickable());
        // Two different 6-character passwords make the button clickable. The mismatch is then
        // caught on click with a toast.
        type(set, R.id.edt_confirm_psd, "new124");
        commit.performClick();
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        type(set, R.id.edt_confirm_psd, "new123");
        assertTrue(commit.isClickable());
        // Both fields are rechecked on every change: shortening the first one turns the button off
        // again.
        type(set, R.id.edt_enter_psd, "new12");
        assertFalse(commit.isClickable());
        type(set, R.id.edt_enter_psd, "new123");
        commit.performClick();
        assertTrue(Idle.until(set::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity again = logIn(phone, "new123");
        assertTrue(Idle.until(again::isFinishing));
        assertEquals(10, shadowOf(again).getResultCode());
    }

    @Test
    public void userInfoSendsNewNameAndAvatarAndOpensPasswordChange() throws IOException {
        String phone = "13700000004";
        registered(phone, "abc123");
        // Logging in through the screen fills the LiveData and prefs that UserInfoActivity reads.
        assertTrue(Idle.until(logIn(phone, "abc123")::isFinishing));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        EditText name = info.findViewById(R.id.edt_name);
        assertEquals("用户0004", name.getText().toString());

        name.setText("新名字");
        // The Done action on the keyboard submits the rename.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(Idle.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("新名字", api.user("86", phone).username);

        // the picker (gallery or camera) cannot run here: its result, a picked file, is handed back
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // A temporary file serves as the picked and compressed image.
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), image);
        for (int source : new int[]{R.id.tv_gallery, R.id.tv_camera}) {
            info.findViewById(R.id.rl_header).performClick();
            // Runs the pending transaction so the dialog fragment can be found by its tag at once.
            info.getSupportFragmentManager().executePendingTransactions();
            DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("DialogTest");
            dialog.getDialog().findViewById(source).performClick();
            LocalMedia picked = new LocalMedia();
            picked.setCompressPath(file.getPath());
            // The static listener was set when the picker was launched. Calling it delivers the
            // picked file as the picker would.
            PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
            assertTrue(Idle.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
            String picture = api.user("86", phone).picture;
            assertTrue(Arrays.equals(image, api.uploads.get(picture)));
            // The server stores a path with a leading slash, and api.url ends in "/". The app
            // shows api.url plus the path without that slash, e.g. url + "files/x.png".
            assertEquals(api.url + picture.substring(1), LiveDataHolder.getLogin().getValue().getUser().getPicture());
            // Cleared so the second pass waits for its own 上传成功, not the first one's.
            ShadowToast.reset();
        }
        // a later rename keeps the avatar and is stored for the next start
        String avatar = LiveDataHolder.getLogin().getValue().getUser().getPicture();
        name.setText("再改名");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(Idle.until(() -> "再改名".equals(LiveDataHolder.getLogin().getValue().getUser().getUsername())));
        assertEquals(avatar, LiveDataHolder.getLogin().getValue().getUser().getPicture());
        assertTrue(SharedPrefsHelper.getDefault().getStringOr("user_info", "").contains("再改名"));

        info.findViewById(R.id.rl_change_pwd).performClick();
        assertEquals(UserAuthActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutIsLocalAndCancelRemovesTheAccount() throws IOException {
        String phone = "13700000005";
        registered(phone, "abc123");
        assertTrue(Idle.until(logIn(phone, "abc123")::isFinishing));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // In this screen btn_login signs out. It is local only: the account stays on the server.
        info.findViewById(R.id.btn_login).performClick();
        assertTrue(Idle.until(info::isFinishing));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LiveDataHolder.getLogin().getValue().isLogin());
        assertEquals("", SharedPrefsHelper.getDefault().getStringOr("user_info", ""));
        assertNotNull(api.user("86", phone));

        assertTrue(Idle.until(logIn(phone, "abc123")::isFinishing));
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.btn_cancel).performClick();
        info.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("DialogTest");
        // Cancelling the account needs the dialog's confirm; only then is it deleted on the
        // server.
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Idle.until(info::isFinishing));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(api.user("86", phone));
        assertEquals("", SharedPrefsHelper.getDefault().getStringOr("user_info", ""));
    }

    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_userPhone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A user registered on the server beforehand (the code is used up, so a new one may be sent at once). */
    private static void registered(String phone, String password) throws IOException {
        // The server must hold a code before registering, and the registration uses it up.
        post("api/v2/sys/sendVerifyCode", "{\"postCode\":\"86\",\"phone\":\"" + phone + "\"}");
        post("api/v2/user/reg", "{\"postCode\":\"86\",\"phone\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"verifyCode\":\"" + api.verifyCode("86", phone) + "\"}");
        assertNotNull(api.user("86", phone));
    }

    private static void post(String path, String json) throws IOException {
        // Runs synchronously; close() releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(api.url + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }
}
