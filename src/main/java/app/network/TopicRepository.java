package app.network;

import android.content.Context;

import com.dralenix.android.xinmeng.api.entity.CommentEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;

import java.util.ArrayList;
import java.util.List;

import app.exception.CyanException;
import app.model.AccessToken;
import app.model.Article;
import app.model2.SubmitResult;
import app.model2.TopicComments;
import app.network2.Callback;
import app.ui.media.LiveDataHolder;
import cyan.sdk.CyanSdk;

/**
 * 文章评论：通过畅言 SDK 分页读取话题的评论，以当前登录用户发表评论
 */
public class TopicRepository {

    /**
     * Number of comments requested for each page.
     */
    public static final int PAGE_SIZE = 20;

    public Context context;

    public TopicRepository(Context ctx) {
        this.context = ctx;
    }

    /**
     * 读取话题第 page 页（从 1 开始）的评论，新的在前；空列表表示没有更多
     */
    public void loadComments(long topicId, int page, final ResultCallback<List<CommentEntity>> cb) {
        CyanSdk.getInstance(context).loadTopicComments(topicId, PAGE_SIZE, page, "floor", "time", 1, 0, new Callback<TopicComments>() {
            @Override
            public void onSuccess(TopicComments result) {
                List<CommentEntity> comments = new ArrayList<>();
                // A null thumbnails list yields an empty page, which callers read as no more
                // comments.
                if (result.thumbnails != null) {
                    for (Article article : result.thumbnails) {
                        comments.add(toComment(article));
                    }
                }
                cb.onSuccess(comments);
            }

            @Override
            public void onError(CyanException error) {
                cb.onError(error.message);
            }
        });
    }

    /**
     * 以 App 登录用户的 token 登录畅言后发表评论；成功时回传服务端记录的发表时间
     */
    public void submitComment(String content, long topicId, String newsId, final ResultCallback<String> cb) {
        // The SDK session switches to the app user's token only when an app user is logged in and
        // the SDK holds no token or a different one. Otherwise the current SDK session is used as
        // it is.
        CyanSdk sdk = CyanSdk.getInstance(context);
        LoginResponseEntity login = LiveDataHolder.getLogin().getValue();
        if (login != null && login.isLogin() && (sdk.accessToken == null || !login.getToken().equals(sdk.accessToken.label))) {
            AccessToken token = new AccessToken();
            token.label = login.getToken();
            sdk.login(token);
        }
        // A failure can be thrown here as a CyanException or come back through the SDK callback.
        // Both paths end in cb.onError.
        try {
            // 文章 id 作为评论的附加信息
            sdk.submitComment(topicId, content, 0, null, 0, 0, newsId, new Callback<SubmitResult>() {
                @Override
                public void onSuccess(SubmitResult result) {
                    // The timestamp is passed on as its decimal text.
                    cb.onSuccess(String.valueOf(result.timestamp));
                }

                @Override
                public void onError(CyanException error) {
                    cb.onError(error.message);
                }
            });
        } catch (CyanException e) {
            cb.onError(e.message);
        }
    }

    /**
     * 评论服务的评论条目：headline 为内容，createdAt 为发表时间，author 为评论人
     */
    public static CommentEntity toComment(Article article) {
        CommentEntity comment = new CommentEntity();
        comment.setContent(article.headline);
        comment.setCreate_time(article.createdAt);
        // Without an author the comment has no passport. CommentAdapter then shows an empty name
        // and the default head icon.
        if (article.author != null) {
            CommentEntity.Passport passport = new CommentEntity.Passport();
            passport.user_id = article.author.userId;
            passport.nickname = article.author.name;
            passport.img_url = article.author.avatarUrl;
            comment.setPassport(passport);
        }
        return comment;
    }
}
