package com.dralenix.android.xinmeng;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenix.android.xinmeng.activity.LoginActivity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.sohu.cyan.android.sdk.activity.CyanPostCommentActivity;
import com.sohu.cyan.android.sdk.activity.RepliesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

import app.model.AccessToken;
import app.ui.media.LiveDataHolder;
import app.ui.panel.DividerView;
import app.ui.review.ReviewListView;
import app.ui.review.StyledTextView;
import app.ui.util.SharedPrefsHelper;
import cyan.sdk.CyanSdk;
import stubserver.CommentServer;
import stubserver.NewsApiServer;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comment SDK's stand-in screens, built from the app's comment views: the post screen
 * (CyanPostCommentActivity: EditText, EmojiPanel, post button, LoginPanel) and the replies screen (RepliesActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    /**
     * Base-36 time suffix: each run in the same process gets its own articles and starts from
     * empty topics.
     */
    private static final String RUN = "-" + Long.toString(System.nanoTime(), 36);

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    /**
     * Runs before and after each test, so every test starts logged out and leaves no login behind.
     */
    @Before
    @After
    public void loggedOut() {
        SharedPrefsHelper.getDefault().remove("user_info");
        LoginResponseEntity loggedOut = new LoginResponseEntity();
        loggedOut.setLogin(false);
        LiveDataHolder.getLogin().setValue(loggedOut);
        // Clears the static comment SDK session along with the app's login.
        CyanSdk.instance = null;
    }

    /** Logged out, sending shows the login panel; its passport entry logs in through the app, then the text posts. */
    @Test
    public void postScreenSendsTypedTextWithEmojiAfterLogin() {
        NewsApiServer.User user = StubServers.start().api.user("86", "13900139000");
        // A fresh topic per run, so the posted comment is the topic's only one.
        long topic = CommentsTest.topic("post-screen" + RUN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CyanPostCommentActivity.class)
                .putExtra("topic_id", topic);
        CyanPostCommentActivity post = Robolectric.buildActivity(CyanPostCommentActivity.class, intent).setup().get();

        EditText body = post.findViewById(CyanPostCommentActivity.B);
        // the tool bar draws its top line
        assertFalse(views(post.getWindow().getDecorView(), DividerView.class).get(0).willNotDraw());
        body.setText("好文章");
        GridView grid = post.emojiPanel.grid;
        // The first emoji cell appends its code after the typed text.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("好文章[/e01]", body.getText().toString());

        CyanPostCommentActivity.u.performClick();
        Dialog login = CyanPostCommentActivity.C;
        assertTrue(login.isShowing());
        // The first image in the login dialog is the passport entry, which starts the app's login
        // screen.
        views(login.getWindow().getDecorView(), ImageView.class).get(0).performClick();
        IntentForResult started = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        loginActivity.phoneEdit.setText("13900139000");
        loginActivity.passwordEdit.setText("654321");
        loginActivity.loginButton.performClick();
        assertTrue(Idle.until(loginActivity::isFinishing));
        // Hands the login result back to the post screen, which then sends the pending text.
        shadowOf(post).receiveResult(started.intent, shadowOf(loginActivity).getResultCode(),
                shadowOf(loginActivity).getResultIntent());

        // The post screen finishes once the comment is posted.
        assertTrue(Idle.until(post::isFinishing));
        CommentServer.Comment posted = CommentsTest.stored(topic).get(0);
        assertEquals("好文章[/e01]", posted.content);
        assertEquals(user.id, posted.userId);
    }

    /** The replies screen lists the replies to the signed-in user's comments, newest first. */
    @Test
    public void repliesScreenListsRepliesToTheUsersComments() {
        NewsApiServer.User author = StubServers.start().api.user("86", "13800138000");
        long topic = CommentsTest.topic("replies-screen" + RUN);
        // The parent is the author's; the reply below is by user 1, "路人". RUN in its text marks it
        // as this run's row.
        long parent = CommentsTest.seed(topic, 0, author.id, author.username, "我的评论");
        CommentsTest.seed(topic, parent, 1, "路人", "说得对" + RUN);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneEdit.setText("13800138000");
        login.passwordEdit.setText("123456");
        login.loginButton.performClick();
        assertTrue(Idle.until(login::isFinishing));
        AccessToken token = new AccessToken();
        token.label = LiveDataHolder.getLogin().getValue().getToken();
        // The SDK signs in with the token the app's login produced.
        CyanSdk.getInstance(RuntimeEnvironment.getApplication()).login(token);

        RepliesActivity replies = Robolectric.buildActivity(RepliesActivity.class).setup().get();
        // Row 1 is read below, so at least two rows must be there.
        assertTrue(Idle.until(() -> replies.listView.getAdapter().getCount() > 1));
        View row = replies.listView.getAdapter().getView(1, null, replies.listView);
        assertEquals("说得对" + RUN, ((TextView) row.findViewById(ReviewListView.bodyId)).getText().toString());
        assertEquals("回复我的评论：我的评论", ((TextView) row.findViewById(ReviewListView.subtitleId)).getText().toString());
        assertEquals("路人", ((TextView) row.findViewById(ReviewListView.nameId)).getText().toString());

        // a comment text given in a layout, under the trim length, shows whole when tapped open and closed again
        TextView fromLayout = new StyledTextView(replies, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "说得对").build());
        // The first tap opens the text, the second closes it again.
        fromLayout.performClick();
        fromLayout.performClick();
        assertEquals("说得对", fromLayout.getText().toString());
    }

    /**
     * Depth first in tree order, so get(0) is the first match; a matching view's children are not
     * searched.
     */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> views = new ArrayList<>();
        if (type.isInstance(view)) {
            views.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return views;
    }
}
