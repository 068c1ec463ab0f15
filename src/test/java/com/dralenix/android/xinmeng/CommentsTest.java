package com.dralenix.android.xinmeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralenix.android.xinmeng.activity.CommentListActivity;
import com.dralenix.android.xinmeng.activity.LoginActivity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.exception.CyanException;
import app.model.AccessToken;
import app.model2.ActionResult;
import app.model2.AttachmentResult;
import app.model2.BaseItem;
import app.model2.SubmitResult;
import app.model2.TopicComments;
import app.model2.TopicLoadResult;
import app.model2.UserComments;
import app.model2.UserReplies;
import app.network2.Callback;
import app.share.web.CommentInputDialog;
import app.ui.media.LiveDataHolder;
import app.ui.util.SharedPrefsHelper;
import cyan.sdk.CyanSdk;
import stubserver.CommentServer;
import stubserver.NewsApiServer;
import stubserver.StubServers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comment list (CommentListActivity), posting through CommentInputDialog behind the login gate,
 * and the comment SDK (cyan.sdk.CyanSdk) against the comment-service stand-in. Each test uses its own article,
 * so comments other tests post elsewhere do not matter.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /** Each run's own articles, so a rerun in the same process starts from empty topics too. */
    private static final String RUN = "-" + Long.toString(System.nanoTime(), 36);
    /**
     * Static, so seeded ids keep rising across tests in the process and never repeat.
     */
    private static long nextSeedId = 900_000;

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    @Before
    public void loggedOut() {
        // Static state outlives each test's Application: the prefs helper still holds an earlier test's login, which
        // the start chain would restore (it reads it only after the main looper has run, so removing it now is in
        // time); the login state and the comment SDK session are static too.
        SharedPrefsHelper.getDefault().remove("user_info");
        // Only the login state is reset here; the prefs entry is removed above.
        signOut();
        CyanSdk.instance = null;
    }

    @After
    public void leaveLoggedOut() {
        loggedOut();  // so later test classes do not start with this class's login
    }

    /** Page 1 newest first, scrolling to the end loads page 2, then the end of the list. */
    @Test
    public void listShowsAnArticlesCommentsPagedNewestFirst() {
        long topic = topic("comments-paged" + RUN);
        // 25 comments: page 1 holds 20, page 2 the last 5. Newest first puts 评论25 on top and 评论1
        // at index 24.
        for (int i = 1; i <= 25; i++) {
            seed(topic, 0, "评论" + i);
        }
        CommentListActivity list = open(topic, "comments-paged" + RUN);
        assertTrue(Idle.until(() -> list.commentAdapter.getData().size() == 20));
        assertSame(list.commentAdapter, list.recyclerView.getAdapter());
        assertEquals("评论25", rows(list).get(0));
        // "读者" is the name the three-argument seed gives.
        assertEquals("读者", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.tv_name)).getText());

        scrollToEnd(list);
        assertTrue(Idle.until(() -> list.commentAdapter.getData().size() == 25));
        assertEquals("评论1", list.commentAdapter.getData().get(24).getContent());
        scrollToEnd(list);
        // A further scroll finds no more pages; the count stays 25.
        assertTrue(Idle.until(() -> list.loadMoreLoader.getLoadMoreStatus()
                == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End));
        assertEquals(25, list.commentAdapter.getData().size());
    }

    /** An unknown topic shows the error view; once the article's topic exists, a tap retries (skeleton first). */
    @Test
    public void errorViewRetriesIntoTheEmptyView() {
        CommentServer server = StubServers.start().comments;
        long next = 0;
        // Taken under the server lock, as the other helpers here take it. next is one past the
        // highest topic id, so no such topic exists yet.
        synchronized (server) {
            for (CommentServer.Topic t : server.topics.values()) {
                next = Math.max(next, t.id + 1);
            }
        }
        CommentListActivity list = open(next, "comments-later" + RUN);
        assertTrue(Idle.until(() -> texts(list.recyclerView).contains(list.getString(R.string.load_error))));

        // Loading the article now creates that topic with the id the list already asked for.
        assertEquals(next, topic("comments-later" + RUN));
        // The error view is the empty layout's first child; tapping it retries.
        list.commentAdapter.getEmptyLayout().getChildAt(0).performClick();
        // The retry first shows a different adapter, the skeleton, before the result.
        assertNotSame(list.commentAdapter, list.recyclerView.getAdapter());
        assertTrue(Idle.until(() -> texts(list.recyclerView).contains(list.getString(R.string.empty_comment))));
    }

    /**
     * Blank text is refused; logged out, sending opens login for a result and only result 10 posts; the new
     * comment is stored as that user and listed first, also after reopening; once logged in, sending posts at once.
     */
    @Test
    public void postingAsksForLoginThenPostsAndListsTheComment() {
        NewsApiServer.User user = StubServers.start().api.user("86", "13900139000");
        long topic = topic("comments-post" + RUN);
        seed(topic, 0, "旧评论");
        CommentListActivity list = open(topic, "comments-post" + RUN);
        assertTrue(Idle.until(() -> rows(list).contains("旧评论")));

        list.findViewById(R.id.view_commnet).performClick();
        CommentInputDialog dialog = list.commentDialog;
        assertTrue(dialog.isShowing());
        // Whitespace only is refused with a toast and starts no login.
        dialog.inputEditText.setText("   ");
        dialog.sendButton.performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivityForResult());

        // The surrounding spaces are trimmed; "沙发！" is what gets stored.
        dialog.inputEditText.setText(" 沙发！ ");
        dialog.sendButton.performClick();
        IntentForResult login = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A cancelled login shows no toast and posts nothing; only the seed stays stored.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(list).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        Idle.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, stored(topic).size());

        dialog.sendButton.performClick();
        login = shadowOf(list).getNextStartedActivityForResult();
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        loginActivity.phoneEdit.setText("13900139000");
        loginActivity.passwordEdit.setText("654321");
        loginActivity.loginButton.performClick();
        assertTrue(Idle.until(loginActivity::isFinishing));
        // The login screen finishes with result code 10, the only code that posts.
        assertEquals(10, shadowOf(loginActivity).getResultCode());
        shadowOf(list).receiveResult(login.intent, 10, shadowOf(loginActivity).getResultIntent());

        // The seed plus the new comment, newest first.
        assertTrue(Idle.until(() -> rows(list).size() == 2));
        assertEquals("沙发！", rows(list).get(0));
        assertEquals("评论发布成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The server keeps insertion order, so the seed is 0 and the new comment 1.
        CommentServer.Comment posted = stored(topic).get(1);
        assertEquals("沙发！", posted.content);
        assertEquals(user.id, posted.userId);

        // A new screen reads the list from the server, not from the old screen.
        CommentListActivity reopened = open(topic, "comments-post" + RUN);
        assertTrue(Idle.until(() -> rows(reopened).size() == 2));
        assertEquals("沙发！", rows(reopened).get(0));

        reopened.findViewById(R.id.view_commnet).performClick();
        reopened.commentDialog.inputEditText.setText("再来一条");
        reopened.commentDialog.sendButton.performClick();
        // Already logged in, sending posts without asking for login.
        assertNull(shadowOf(reopened).getNextStartedActivityForResult());
        assertTrue(Idle.until(() -> rows(reopened).size() == 3));
        assertEquals("再来一条", rows(reopened).get(0));
    }

    /** A DING vote raises the count the list reports, a CAI vote does not; a vote on no comment is an error. */
    @Test
    public void voteRaisesTheCommentsCount() {
        long topic = topic("comments-vote" + RUN);
        long id = seed(topic, 0, "投我一票");
        CyanSdk sdk = CyanSdk.getInstance(RuntimeEnvironment.getApplication());

        sdk.voteComment(topic, id, CyanSdk.ActionType.DING, new Result<ActionResult>());
        sdk.voteComment(topic, id, CyanSdk.ActionType.DING, new Result<ActionResult>());
        Result<ActionResult> down = new Result<>();
        sdk.voteComment(topic, id, CyanSdk.ActionType.CAI, down);
        down.await();
        Result<TopicComments> comments = new Result<>();
        sdk.loadTopicComments(topic, 20, 1, "floor", "time", 1, 0, comments);
        // Two DING votes and one CAI vote give 2.
        assertEquals(2, comments.await().thumbnails.get(0).views);

        Result<ActionResult> missing = new Result<>();
        // No comment has this id.
        sdk.voteComment(topic, id + 1000, CyanSdk.ActionType.DING, missing);
        assertEquals("评论不存在", missing.awaitError().message);
    }

    /**
     * Signed in with the app's login token, the SDK knows the user, uploads an attachment and replies with it;
     * after switching to the replied user, that user's replies list it. Without a token nothing is submitted.
     */
    @Test
    public void replyWithAttachmentReachesTheRepliedUser() throws Exception {
        NewsApiServer.User author = StubServers.start().api.user("86", "13800138000");
        NewsApiServer.User replier = StubServers.start().api.user("86", "13900139000");
        long topic = topic("comments-reply" + RUN);
        // Three-argument seed: userId is the author, replyId 0. Replies to it reach the author.
        long parent = seed(topic, author.id, "原评论");
        CyanSdk sdk = CyanSdk.getInstance(RuntimeEnvironment.getApplication());
        try {
            // Without a token the SDK throws at once instead of calling back.
            sdk.submitComment(topic, "没登录", parent, null, 0, 0, "comments-reply" + RUN, new Result<SubmitResult>());
            throw new AssertionError("submitted without a token");
        } catch (CyanException e) {
            assertEquals(CyanException.ERROR_NOT_LOGGED_IN, e.errorCode);
        }

        sdk.login(token(logIn("13900139000", "654321")));
        // userInfo fills in after login, so it is polled.
        assertTrue(Idle.until(() -> sdk.userInfo != null));
        assertEquals(replier.username, sdk.userInfo.nickname);

        File picture = File.createTempFile("comments-picture", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Result<AttachmentResult> upload = new Result<>();
        sdk.uploadAttachment(picture, upload);
        String url = upload.await().url;
        // The server keys stored attachments by the URL's path from "/attachments/" on.
        assertArrayEquals(new byte[]{1, 2, 3},
                StubServers.start().comments.attachments.get(url.substring(url.indexOf("/attachments/"))));

        Result<SubmitResult> reply = new Result<>();
        sdk.submitComment(topic, "回复你", parent, url, 0, 0, "comments-reply" + RUN, reply);
        // A positive timestamp marks an accepted reply.
        assertTrue(reply.await().timestamp > 0);

        sdk.login(token(logIn("13800138000", "123456")));
        // userInfo is still the replier's here, so this waits for the author's nickname, not just
        // non-null.
        assertTrue(Idle.until(() -> sdk.userInfo != null && author.username.equals(sdk.userInfo.nickname)));
        Result<UserReplies> replies = new Result<>();
        sdk.loadUserReplies(1, 20, replies);
        // For a reply, the title is the reply text and the note the replied comment's text.
        app.model.Section section = replies.await().categories.get(0);
        assertEquals("回复你", section.title);
        assertEquals("原评论", section.note);
        assertEquals(url, section.attachments.get(0).url);
    }

    /**
     * With a token the service no longer knows, the user's comments report the error to the caller, and a
     * login with a good token still signs the new user in.
     */
    @Test
    public void aStaleTokensErrorReachesTheCallerAndANewLoginStillSignsIn() throws Exception {
        NewsApiServer.User replier = StubServers.start().api.user("86", "13900139000");
        CyanSdk sdk = CyanSdk.getInstance(RuntimeEnvironment.getApplication());
        AccessToken stale = new AccessToken();
        stale.label = "expired-token";
        // The stale token is taken without complaint; the error comes only with the first request.
        sdk.login(stale);
        Result<UserComments> comments = new Result<>();
        sdk.loadUserComments(1, 20, comments);
        CyanException error = comments.awaitError();
        assertEquals("请先登录", error.message);
        // getMessage returns the service's message unchanged.
        assertEquals(error.message, error.getMessage());

        sdk.login(token(logIn("13900139000", "654321")));
        assertTrue(Idle.until(() -> sdk.userInfo != null));
        assertEquals(replier.username, sdk.userInfo.nickname);
    }

    // ---- helpers ----

    private static CommentListActivity open(long topicId, String newsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("args_topic_id", topicId).putExtra("args_news_id", newsId);
        return Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
    }

    /** Loads the article's topic as the detail screen does and returns its id. */
    static long topic(String newsId) {
        Result<TopicLoadResult> result = new Result<>();
        // The same arguments the detail screen passes.
        CyanSdk.getInstance(RuntimeEnvironment.getApplication())
                .loadTopic(newsId, null, "标题", null, 1, 0, "floor", "time", 1, 0, result);
        return result.await().topic_id;
    }

    private static long seed(long topic, long userId, String content) {
        return seed(topic, 0, userId, "读者", content);
    }

    /** Puts a comment (a reply when replyId > 0) straight into the comment server, older than any posted one. */
    static long seed(long topic, long replyId, long userId, String name, String content) {
        CommentServer server = StubServers.start().comments;
        CommentServer.Comment c = new CommentServer.Comment();
        // createdAt rises with the id (base + 900000, then base + 900001, ...), so a later seed is
        // newer.
        c.id = nextSeedId++;
        c.topicId = topic;
        c.replyId = replyId;
        c.userId = userId;
        c.name = name;
        c.content = content;
        c.createdAt = 1716170000000L + c.id;
        // Held while adding to the server's list, the same lock the other helpers here take.
        synchronized (server) {
            server.comments.add(c);
        }
        return c.id;
    }

    static List<CommentServer.Comment> stored(long topic) {
        CommentServer server = StubServers.start().comments;
        List<CommentServer.Comment> list = new ArrayList<>();
        synchronized (server) {
            for (CommentServer.Comment c : server.comments) {
                if (c.topicId == topic) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    /** Signs out as the user screen does (the login screen closes at once while someone is logged in). */
    private static void signOut() {
        LoginResponseEntity loggedOut = new LoginResponseEntity();
        loggedOut.setLogin(false);
        LiveDataHolder.getLogin().setValue(loggedOut);
    }

    /** Logs in through the login screen, as the user does, and returns the shared login state. */
    private static LoginResponseEntity logIn(String phone, String password) {
        // Signs out first: the login screen closes at once while someone is logged in.
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneEdit.setText(phone);
        login.passwordEdit.setText(password);
        login.loginButton.performClick();
        assertTrue(Idle.until(login::isFinishing));
        return LiveDataHolder.getLogin().getValue();
    }

    private static AccessToken token(LoginResponseEntity login) {
        AccessToken token = new AccessToken();
        token.label = login.getToken();
        return token;
    }

    private static void scrollToEnd(CommentListActivity list) {
        // the load-more module re-checks "full page" 50 ms after each page; let that time pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolls to the last adapter item to trigger the next load.
        list.recyclerView.scrollToPosition(list.commentAdapter.getItemCount() - 1);
    }

    /** Comment texts of the rows on screen, top first. */
    private static List<String> rows(CommentListActivity list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            TextView content = list.recyclerView.getChildAt(i).findViewById(R.id.tv_content);
            // Rows without a content view are skipped.
            if (content != null) {
                rows.add(content.getText().toString());
            }
        }
        return rows;
    }

    /**
     * Every TextView's text, depth first in tree order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A comment SDK callback that the test waits on. */
    private static class Result<T extends BaseItem> implements Callback<T> {
        /**
         * Set from the SDK callback; await polls until one of the two is set.
         */
        T data;
        CyanException error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(CyanException e) {
            error = e;
        }

        T await() {
            assertTrue(Idle.until(() -> data != null || error != null));
            if (error != null) {
                // Turns a service error into a failure that carries the service's message.
                throw new AssertionError("comment service: " + error.message);
            }
            return data;
        }

        CyanException awaitError() {
            assertTrue(Idle.until(() -> data != null || error != null));
            // Fails if the call succeeded instead.
            assertNull(data);
            return error;
        }
    }
}
