/*
 * Keeps one process-wide SDK object that holds the login state (an access token and a cached user
 * profile), a per-install device id and static icon images, and turns each API call into a
 * parameter map sent by an asynchronous RequestTask whose result reaches the caller's Callback.
 * getInstance must run before anything else: it creates the shared object, loads the icons from
 * assets, sets up the device id and reloads any saved token from SharedPreferences on every call.
 * The static config must be set before the first getInstance, because icons are loaded only once.
 * fetchUserInfo fills the cached profile; loadUserComments and login build on it, and login uses
 * it to move push subscriptions from one user id to another.
 */
package cyan.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Environment;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.sohu.cyan.android.sdk.activity.OAuthActivity;

import app.model.AccessToken;
import app.exception.CyanException;
import app.network2.Callback;
import app.network2.Request;
import app.network2.RequestTask;
import app.model2.ActionResult;
import app.model2.AttachmentResult;
import app.model2.SubmitResult;
import app.model2.TopicComments;
import app.model2.TopicLoadResult;
import app.model2.UserComments;
import app.model2.UserInfo;
import app.model2.UserReplies;
import app.push.AccountStore;
import app.util.ImageUtils;
import cyan.util.StatsReporter;
import app.util.TextEncoder;
import app.util.TextUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CyanSdk {
    /**
     * Created lazily by getInstance under the class lock and then shared by every caller.
     */
    public static CyanSdk instance;
    /**
     * Set by the constructor, then replaced on each getInstance call with the application context
     * of the caller's context.
     */
    public Context context;
    /**
     * Read by initPicResources and loadUserInfo; if it is still null when the first getInstance
     * runs, no icons are loaded and none are loaded later.
     */
    public static SdkConfig config;

    /**
     * Filled by initPicResources. Most are scaled to iconSize; icon23 and icon24 keep their
     * decoded size, icon20 uses selectedIconSize and icon21 uses highlightIconSize.
     */
    public static Bitmap icon01;
    public static Bitmap icon03;
    public static Bitmap icon05;
    public static Bitmap icon07;
    public static Bitmap icon09;
    public static Bitmap icon11;
    public static Bitmap icon20;
    public static Bitmap icon21;
    public static Bitmap icon23;
    public static Bitmap icon24;
    public static Bitmap icon32;
    public static Bitmap icon33;
    public static Bitmap icon37;

    /**
     * Built with PictureDrawable.createFromStream; icon31 is set only when a custom icon name is
     * configured.
     */
    public static Drawable icon22;
    public static Drawable icon27;
    public static Drawable icon28;
    public static Drawable icon29;
    public static Drawable icon30;
    public static Drawable icon31;

    /**
     * Per-install id: generated once and then read back from the "uuid" preferences file; also
     * sent with the stats report.
     */
    public String uuid;

    /**
     * Request code that startOAuth passes to startActivityForResult, so the calling activity can
     * pick out the OAuth result by this value.
     */
    public static int oauthRequestCode = 60001;

    /**
     * Both stay null when external storage is not mounted at class load, so any user of them must
     * handle null.
     */
    public static File externalStorageDir;
    public static File cacheDir;

    /**
     * Null means logged out; the methods that need a login check it, and its label is sent as the
     * access_token parameter.
     */
    public AccessToken accessToken;
    /**
     * Cache filled by fetchUserInfo; while it is non-null, fetchUserInfo makes no request.
     */
    public UserInfo userInfo;
    static {
        // Runs once when the class is loaded; the directory is a "cyan" folder under the external
        // storage root, and mkdirs creates it when it is missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalStorageDir = Environment.getExternalStorageDirectory();
            String cachePath = externalStorageDir.getAbsolutePath() + "/cyan";
            cacheDir = new File(cachePath);
            cacheDir.deleteOnExit();
            cacheDir.mkdirs();
        }
    }

    /**
     * The value is sent as action_type by voteComment: DING is 1 and CAI is 2.
     */
    public static enum ActionType {
        DING(1), CAI(2);
        public int value;

        ActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Created once in getInstance, when the shared instance is first built.
     */
    public CookieSyncManager cookieSyncManager;

    /**
     * Calling this directly skips everything getInstance sets up (icons, uuid, cookie manager,
     * token), so callers should go through getInstance.
     */
    public CyanSdk(Context context) {
        super();
        this.context = context;
    }

    /**
     * Double duty: the locked block builds and initialises the singleton only once, while the
     * token reload and context swap below run on every call.
     */
    public static CyanSdk getInstance(Context context) {
        synchronized (CyanSdk.class) {
            if (instance == null) {
                instance = new CyanSdk(context);
                //initialize icons
                try {
                    // Any failure here is only logged, so the cookie manager and uuid are still
                    // set up even when an asset is missing or config is absent.
                    initPicResources(context);
                } catch (Exception e) {
                    Log.e("cyan", "init pic resource error");
                }
                instance.cookieSyncManager = CookieSyncManager.createInstance(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
                // Reuses the stored id when present; otherwise a random UUID is generated and
                // saved, so the id stays the same across launches.
                if (sharedPreferences.contains("uuid")) {
                    instance.uuid = sharedPreferences.getString("uuid", "");
                } else {
                    instance.uuid = UUID.randomUUID().toString();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("uuid", instance.uuid);
                    // commit writes synchronously, so the id is on disk before getInstance
                    // returns.
                    editor.commit();
                }
            }
        }
        // Outside the lock, so every call reloads the saved token and overwrites any in-memory
        // token when the "access_token" key exists; when the key is absent the current token is
        // kept. A missing "expired_in" gives a duration of 0.
        SharedPreferences accessTokenSp = context.getSharedPreferences("accesstoken", Context.MODE_PRIVATE);
        if (accessTokenSp.contains("access_token")) {
            instance.accessToken = new AccessToken();
            instance.accessToken.label = accessTokenSp.getString("access_token", "");
            instance.accessToken.duration = accessTokenSp.getLong("expired_in", 0);
        }
        // Swapping to the application context means the shared instance does not hold on to an
        // Activity passed in by the caller.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static String getAppId(Context context) {
        // The three getters read the "register" preferences file and return an empty string for a
        // key that was never stored, so requests then send an empty client_id.
        SharedPreferences sharedPreferences = context.getSharedPreferences("register", Context.MODE_PRIVATE);
        return sharedPreferences.getString("APP_ID", "");
    }

    public static String getAppKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("register", Context.MODE_PRIVATE);
        return sharedPreferences.getString("APP_KEY", "");
    }

    public static String getRedirectUrl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("register", Context.MODE_PRIVATE);
        return sharedPreferences.getString("REDIRECT_URL", "");
    }

    /**
     * Returns early without touching any icon when config is null.
     */
    public static void initPicResources(Context context) {
        if (config == null) {
            Log.e("cyan", "didn't register sdk config");
            return;
        }
        // Each bitmap is decoded from an asset and then replaced by its scaled copy.
        icon01 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico01.png"));
        icon01 = ImageUtils.scale(icon01, config.imageConfig.iconSize);
        icon03 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico03.png"));
        icon03 = ImageUtils.scale(icon03, config.imageConfig.iconSize);
        icon05 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico05.png"));
        icon05 = ImageUtils.scale(icon05, config.imageConfig.iconSize);
        icon07 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico07.png"));
        icon07 = ImageUtils.scale(icon07, config.imageConfig.iconSize);
        icon09 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico09.png"));
        icon09 = ImageUtils.scale(icon09, config.imageConfig.iconSize);
        icon11 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico11.png"));
        icon11 = ImageUtils.scale(icon11, config.imageConfig.iconSize);

        // These two are kept at their decoded size.
        icon23 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico23.png"));
        icon24 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico24.png"));

        icon32 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico32.png"));
        icon32 = ImageUtils.scale(icon32, config.imageConfig.iconSize);
        icon33 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico33.png"));
        icon33 = ImageUtils.scale(icon33, config.imageConfig.iconSize);
        icon37 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico37.png"));
        icon37 = ImageUtils.scale(icon37, config.imageConfig.iconSize);

        Drawable fromStream = PictureDrawable.createFromStream(CyanSdk.openAsset(context, "ico14.png"), "ico14");
        fromStream = PictureDrawable.createFromStream(CyanSdk.openAsset(context, "ico16.png"), "ico16");
        fromStream = PictureDrawable.createFromStream(CyanSdk.openAsset(context, "ico18.png"), "ico18");
        fromStream = PictureDrawable.createFromStream(CyanSdk.openAsset(context, "ico19.png"), "ico19");
        icon20 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico20.png"));
        // icon20 and icon21 use their own sizes rather than the common icon size.
        icon20 = ImageUtils.scale(icon20, config.imageConfig.selectedIconSize);
        icon21 = BitmapFactory.decodeStream(CyanSdk.openAsset(context, "ico21.png"));
        icon21 = ImageUtils.scale(icon21, config.imageConfig.highlightIconSize);
        icon22 = PictureDrawable.createFromStream(CyanSdk.openAsset(context, "ico22.png"), "ico22");

        icon27 = PictureDrawable.createFromStream(CyanSdk.openAsset(context, "ico27.png"), "ico27");
        icon28 = PictureDrawable.createFromStream(CyanSdk.openAsset(context, "ico28.png"), "ico28");
        icon29 = PictureDrawable.createFromStream(CyanSdk.openAsset(context, "ico29.png"), "ico29");
        icon30 = PictureDrawable.createFromStream(CyanSdk.openAsset(context, "ico30.png"), "ico30");
        // With no custom name, icon31 keeps its previous value, which is null unless it was set
        // earlier.
        if (TextUtils2.isNotEmpty(config.extraConfig.customIconName)) {
            icon31 = PictureDrawable.createFromStream(CyanSdk.openAsset(context, config.extraConfig.customIconName), config.extraConfig.customIconName);
        }
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened, after printing the stack
     * trace; callers pass the result straight to the decoders.
     */
    public static InputStream openAsset(Context context, String assetName) {
        AssetManager assetManager = context.getResources().getAssets();
        try {
            return assetManager.open(assetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static accessor that the anonymous callbacks below use to reach this instance's context.
     */
    public static Context getContext(CyanSdk sdk) {
        return sdk.context;
    }

    /**
     * Sends the file under the field name "file" with type=json; unlike the other calls, no
     * client_id or token is added here.
     */
    public void uploadAttachment(File file, Callback<AttachmentResult> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "json");
        // The empty braces make an anonymous subclass of Request, which every request in this
        // class also does.
        Request<AttachmentResult> request = new Request<AttachmentResult>("http://changyan.sohu.com/api/2/comment/attachment", params, file, "file") {
        };
        new RequestTask<AttachmentResult>(request, callback).execute();
    }

    /**
     * The caller's callback is wrapped so that a 403 reply can be rewritten before it is passed
     * on; no access token is sent.
     */
    public void voteComment(long topicId, long commentId, ActionType actionType, final Callback<ActionResult> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", getAppId(context));
        params.put("topic_id", String.valueOf(topicId));
        params.put("comment_id", String.valueOf(commentId));
        params.put("action_type", String.valueOf(actionType.getValue()));
        Callback<ActionResult> newCallback = new Callback<ActionResult>() {
            @Override
            public void onSuccess(ActionResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(CyanException e) {
                // A 403 status gets a fixed message and ERROR_NOT_ALLOWED; every other error is
                // forwarded unchanged.
                if (e.getStatusCode() == 403) {
                    e.message = "不要顶太多哦!";
                    e.errorCode = CyanException.ERROR_NOT_ALLOWED;
                }
                callback.onError(e);
            }
        };
        Request<ActionResult> request = new Request<ActionResult>("http://changyan.sohu.com/api/2/comment/action", params, Request.HttpMethod.GET) {
        };
        new RequestTask<ActionResult>(request, newCallback).execute();
    }

    /**
     * Takes the token from config.accountConfig instead of the accessToken field and does not fill
     * the userInfo cache.
     */
    public void loadUserInfo(final Callback<UserInfo> callback) throws CyanException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", getAppId(context));
        params.put("access_token", config.accountConfig.accessToken);
        Request<UserInfo> request = new Request<UserInfo>("https://changyan.sohu.com/api/2/user/info", params, Request.HttpMethod.GET) {
        };
        new RequestTask<UserInfo>(request, callback).execute();
    }

    /**
     * Every argument is sent as given; nothing is defaulted or left out.
     */
    public void loadTopicComments(long topicId, int pageSize, int pageNo, String style, String orderBy, int depth, int subSize, final Callback<TopicComments> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", getAppId(context));
        params.put("topic_id", String.valueOf(topicId));
        params.put("page_size", String.valueOf(pageSize));
        params.put("page_no", String.valueOf(pageNo));
        params.put("style", style);
        params.put("order_by", orderBy);
        params.put("depth", String.valueOf(depth));
        params.put("sub_size", String.valueOf(subSize));
        Request<TopicComments> request = new Request<TopicComments>("http://changyan.sohu.com/api/2/topic/comments", params, Request.HttpMethod.GET) {
        };
        new RequestTask<TopicComments>(request, callback).execute();
    }

    /**
     * When logged out it only shows a toast and returns, so the callback is never called.
     * Otherwise it first resolves the user id through fetchUserInfo (from the cache or the
     * network) and then requests that user's comments.
     */
    public void loadUserComments(final int pageNo, final int pageSize, final Callback<UserComments> callback) throws CyanException {
        if (accessToken == null) {
            Toast.makeText(context, "您还未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        fetchUserInfo(new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("client_id", getAppId(getContext(CyanSdk.this)));
                // The numeric id is turned into its string form for the query.
                params.put("user_id", userInfo.id + "");
                params.put("page_no", String.valueOf(pageNo));
                params.put("page_size", String.valueOf(pageSize));
                Request<UserComments> request = new Request<UserComments>("http://changyan.sohu.com/api/2/user/comments", params, Request.HttpMethod.GET) {
                };
                new RequestTask<UserComments>(request, callback).execute();

            }

            @Override
            public void onError(CyanException e) {
                // A failed profile lookup is reported to the caller's callback, so it gets exactly
                // one result either way.
                callback.onError(e);
            }
        });
    }

    /**
     * Throws synchronously when there is no token. A cached profile is delivered at once on the
     * calling thread; otherwise the profile is fetched and cached before the callback runs. A
     * failed fetch leaves the cache null, so the next call tries again.
     */
    public void fetchUserInfo(final Callback<UserInfo> callback) throws CyanException {
        if (accessToken == null) {
            throw new CyanException("您还未登录", CyanException.ERROR_NOT_LOGGED_IN);
        }
        // cached user info is returned without a request
        if (userInfo != null) {
            callback.onSuccess(userInfo);
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", getAppId(context));
        params.put("access_token", accessToken.label);
        Request<UserInfo> request = new Request<UserInfo>("https://changyan.sohu.com/api/2/user/info", params, Request.HttpMethod.GET) {
        };
        new RequestTask<UserInfo>(request, new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Storing first means code reached from the callback already sees the cache
                // filled.
                CyanSdk.this.userInfo = userInfo;
                callback.onSuccess(userInfo);
            }

            @Override
            public void onError(CyanException e) {
                callback.onError(e);
            }
        }).execute();
    }

    /**
     * Uses the token directly, so unlike loadUserComments it needs no user-id lookup. When logged
     * out it shows a toast and the callback is never called.
     */
    public void loadUserReplies(int pageNo, int pageSize, final Callback<UserReplies> callback) {
        if (accessToken == null) {
            Toast.makeText(context, "您还未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", getAppId(context));
        params.put("access_token", accessToken.label);
        params.put("page_no", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(pageSize));
        Request<UserReplies> request = new Request<UserReplies>("https://changyan.sohu.com/api/2/user/replies", params, Request.HttpMethod.GET) {
        };
        new RequestTask<UserReplies>(request, callback).execute();
    }

    /**
     * Optional ids are left out of the query when empty.
     */
    public final void loadTopic(String topicSourceId, String topicUrl, String topicTitle, String topicCategoryId, int pageSize, int hotSize, String style, String orderBy, int depth, int subSize, final Callback<TopicLoadResult> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", getAppId(context));
        if (TextUtils2.isNotEmpty(topicSourceId))
            params.put("topic_source_id", topicSourceId);
        // An empty or null URL is sent as a single space; for example, topicUrl null gives
        // topic_url " ".
        params.put("topic_url", TextUtils2.isEmpty(topicUrl) ? " " : topicUrl);
        params.put("topic_title", topicTitle);
        if (TextUtils2.isNotEmpty(topicCategoryId))
            params.put("topic_category_id", topicCategoryId);
        params.put("page_size", String.valueOf(pageSize));
        params.put("hot_size", String.valueOf(hotSize));
        params.put("style", style);
        params.put("order_by", orderBy);
        params.put("depth", String.valueOf(depth));
        params.put("sub_size", String.valueOf(subSize));
        Request<TopicLoadResult> request = new Request<TopicLoadResult>("http://changyan.sohu.com/api/2/topic/load", params, Request.HttpMethod.GET) {
        };
        new RequestTask<TopicLoadResult>(request, callback).execute();
    }

    /**
     * Static setters that the anonymous callbacks in login use; setAccessToken returns the value
     * it assigns.
     */
    public static UserInfo setUserInfo(CyanSdk instance, UserInfo userInfo) {
        instance.userInfo = userInfo;
        return userInfo;
    }

    public static AccessToken setAccessToken(CyanSdk instance, AccessToken accessToken) {
        return instance.accessToken = accessToken;
    }

    /**
     * With no current token, the new one is stored and its profile fetched, and the user is
     * subscribed. With a token present, the old user is unsubscribed first and then the new one is
     * subscribed.
     */
    public void login(final AccessToken accessToken) {
        if (this.accessToken == null) {
            // Clearing the cache makes fetchUserInfo request the profile for the new token instead
            // of returning the previous one.
            this.userInfo = null;
            this.accessToken = accessToken;
            try {
                fetchUserInfo(new Callback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The push channel is keyed by the user id as a string.
                        AccountStore.subscribeChannel(getContext(CyanSdk.this), userInfo.id + "", null);
                    }

                    @Override
                    public void onError(CyanException e) {

                    }
                });
            } catch (CyanException e) {
                e.printStackTrace();
            }
        } else {
            // switching accounts: forget the previous user, then store the new one
            try {
                // This first lookup still runs with the old token (or the cache), so it returns
                // the previous user's id.
                fetchUserInfo(new Callback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        AccountStore.unsubscribeChannel(getContext(CyanSdk.this), userInfo.id + "");
                        // The token is swapped and the cache cleared before the second lookup, so
                        // that lookup goes to the network with the new token.
                        setAccessToken(CyanSdk.this, accessToken);
                        setUserInfo(CyanSdk.this, null);
                        try {
                            fetchUserInfo(new Callback<UserInfo>() {
                                @Override
                                public void onSuccess(UserInfo userInfo) {
                                    AccountStore.subscribeChannel(getContext(CyanSdk.this), userInfo.id + "", null);
                                }

                                @Override
                                public void onError(CyanException e) {

                                }
                            });
                        } catch (CyanException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(CyanException e) {
                        // the previous user is unknown: sign in the new one all the same
                        setAccessToken(CyanSdk.this, null);
                        // The token was just cleared, so this call takes the first branch, which
                        // clears the cache and stores the token, and the recursion stops after one
                        // level.
                        login(accessToken);
                    }
                });
            } catch (CyanException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result comes back to fromActivity's onActivityResult with oauthRequestCode; platform_id
     * tells OAuthActivity which login source to use.
     */
    public void startOAuth(int sourceType, Activity fromActivity) {
        Intent intent = new Intent(fromActivity, OAuthActivity.class);
        intent.putExtra("platform_id", sourceType);
        intent.putExtra("url", "http://changyan.sohu.com/api/oauth2/authorize");
        fromActivity.startActivityForResult(intent, oauthRequestCode);
    }

    /**
     * The stats report is sent right after the topic request is dispatched, without waiting for
     * its result.
     */
    public void loadTopicWithStats(String topicSourceId, String topicUrl, String topicTitle, String topicCategoryId, int pageSize, int hotSize, String style, String orderBy, int depth, int subSize, final Callback<TopicLoadResult> callback) {
        loadTopic(topicSourceId, topicUrl, topicTitle, topicCategoryId, pageSize, hotSize, style, orderBy, depth, subSize, callback);
        StatsReporter.report(getAppId(context), uuid, "mobile_sdk");
    }

    /**
     * Throws at once when logged out. The content is encoded with TextEncoder, attachment_urls and
     * cmt_metadata are sent only when non-empty, and the request is a POST that carries the token.
     */
    public void submitComment(long topicId, String content, long replyId, String attachmentUrls, int appType, float score, String metadata, final Callback<SubmitResult> callback) throws CyanException {
        if (accessToken == null) {
            throw new CyanException("您还未登录", CyanException.ERROR_NOT_LOGGED_IN);
        }
        String encodedContent = TextEncoder.encode(content);
        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", getAppId(context));
        params.put("topic_id", String.valueOf(topicId));
        params.put("content", encodedContent);
        params.put("reply_id", String.valueOf(replyId));
        if (TextUtils2.isNotEmpty(attachmentUrls))
            params.put("attachment_urls", attachmentUrls);
        // The float is written in Java's default form; for example, 4f becomes "4.0".
        params.put("cmt_score", String.valueOf(score));
        if (TextUtils2.isNotEmpty(metadata))
            params.put("cmt_metadata", metadata);
        // An appType of 0 is sent as 42; any other value is sent as it is, so 5 gives "5".
        params.put("app_type", String.valueOf(appType == 0 ? 42 : appType));
        params.put("access_token", accessToken.label);
        Request<SubmitResult> request = new Request<SubmitResult>("https://changyan.sohu.com/api/2/comment/submit", params, Request.HttpMethod.POST) {
        };
        new RequestTask<SubmitResult>(request, callback).execute();
    }
}
