package com.dralenix.android.xinmeng;

import com.dralenix.android.xinmeng.api.entity.CarouselEntity;
import com.dralenix.android.xinmeng.api.entity.LoginRequestEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.api.entity.SettingEntity;
import com.dralenix.android.xinmeng.api.entity.SplashAdEntity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;
import com.dralenix.android.xinmeng.cache.CacheConfig;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import app.data.local.db.session.DaoSession;
import app.data.user.DocPageLoader;
import app.data.user.FileDownloader;
import app.data.user.UserRepository;
import app.database.AppComponent;
import app.network.ResultCallback;
import app.ui.media.LiveDataHolder;
import app.ui.util.ColumnManager;
import app.ui.util.SharedPrefsHelper;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The data layer against the news API stand-in: the home data the Application loads at start
 * (ColumnManager.loadHomeData) with the saved login, a column page as the feed gets it
 * (DocPageLoader), and an error envelope reaching the caller as the server's message
 * (ResponseUnwrapper, placeholder host).
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Starts the servers once for the class. The tests call StubServers.start() again only to read
     * the API host from its result.
     */
    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    @Test
    public void homeDataComesFromTheBundledDatabaseThenFromTheServer() throws IOException {
        String host = StubServers.start().api.url;
        // Waits for the columns the Application publishes at start, so the checks below see them
        // rather than an empty holder.
        assertTrue(Idle.until(() -> LiveDataHolder.getUserColumns().getValue() != null));
        // the first start shows the style and columns the app ships in its database
        assertEquals(3, LiveDataHolder.getAppStyle().getValue().getStyle());
        List<UserColumnEntity> tabs = LiveDataHolder.getUserColumns().getValue();
        assertEquals(Arrays.asList("要闻", "本地", "视频", "服务", "设置"), names(tabs));
        assertEquals(Arrays.asList("头条", "时政", "财经"), names(tabs.get(0).getChildrenColumnList()));
        assertEquals(Arrays.asList("热点"), names(tabs.get(0).getLabelList()));
        // Index 3 is the fourth tab, 服务.
        assertEquals(1, tabs.get(3).getAggregationType());

        // the server's config is stored for the next start, its settings are published, and the
        // current type-1 splash ad is stored with its image downloaded
        DaoSession db = AppComponent.getInstance().getDaoSession();
        // The stored link is built from the served host. Paths are appended to the host url
        // without a leading slash.
        assertTrue(Idle.until(() -> db.getAppStyleDao().loadAll().stream()
                .anyMatch(style -> (host + "files/html/service.html").equals(style.getColumnLinkUrl4()))));
        assertTrue(Idle.until(() -> LiveDataHolder.getSettings().getValue() != null));
        List<String> served = new ArrayList<>();
        // The expected idents come from stubs/data/setandshare.json itself, so the order check
        // follows that file.
        JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/setandshare.json").toPath()), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("setting").forEach(s -> served.add(s.getAsJsonObject().get("ident").getAsString()));
        assertEquals(served, LiveDataHolder.getSettings().getValue().stream()
                .map(SettingEntity::getIdent).collect(Collectors.toList()));
        byte[] image = Files.readAllBytes(new File("stubs/data/files/splash/ad_summer.jpg").toPath());
        File saved = new File(CacheConfig.CACHE_PATH_IMG, "ad_summer.jpg");
        // Waits until the full length is written before comparing bytes, so a file still being
        // written is never read.
        assertTrue(Idle.until(() -> saved.length() == image.length));
        assertTrue(Arrays.equals(image, Files.readAllBytes(saved.toPath())));
        assertEquals(Arrays.asList("ad2024summer"), db.getSplashAdDao().loadAll().stream()
                .map(SplashAdEntity::getId).collect(Collectors.toList()));

        // a download that fails is handled by the downloader, not left to RxJava's global handler
        List<Throwable> unhandled = new ArrayList<>();
        // Any error that reaches the global handler, such as OnErrorNotImplementedException from a
        // subscriber without onError, is collected here.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            new FileDownloader().downloadFile(host + "files/img/none.jpg", CacheConfig.CACHE_PATH_IMG, "none.jpg");
            // Lets the failed request finish before the collected errors are counted.
            Idle.settle();
            assertEquals(0, unhandled.stream().filter(e -> e instanceof OnErrorNotImplementedException).count());
        } finally {
            // Null restores RxJava's default handler, so later tests are unaffected even if an
            // assertion above fails.
            RxJavaPlugins.setErrorHandler(null);
        }

        // a column is one column by its id, also in hashed collections
        UserColumnEntity renamed = new UserColumnEntity();
        // Same id but a different name: equality and hash code must follow the id alone for the
        // set to hold one element.
        renamed.setId(tabs.get(0).getId());
        renamed.setName("改名");
        assertEquals(1, new HashSet<>(Arrays.asList(tabs.get(0), renamed)).size());
    }

    @Test
    public void savedLoginIsRestoredAtTheNextStart() {
        RxAppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        LoginRequestEntity request = new LoginRequestEntity();
        request.setPostCode("86");
        request.setPhone("13800138000");
        request.setPassword("123456");
        // the caller gets the finished login: flagged and already stored
        List<Object> done = new ArrayList<>();
        new UserRepository(activity).login(request, new ResultCallback<LoginResponseEntity>() {
            @Override
            public void onSuccess(LoginResponseEntity login) {
                // Checked inside onSuccess, so the stored user_info must already be written when
                // the caller hears of the login.
                done.add(login.isLogin() && !SharedPrefsHelper.getDefault().getStringOr("user_info", "").isEmpty());
            }

            @Override
            public void onError(String message) {
                done.add(message);
            }
        });
        assertTrue(Idle.until(() -> !done.isEmpty()));
        // If onError ran instead, the message sits here and the failure shows it.
        assertEquals(true, done.get(0));
        assertTrue(Idle.until(() -> LiveDataHolder.getLogin().getValue() != null
                && !SharedPrefsHelper.getDefault().getStringOr("user_info", "").isEmpty()));
        String token = LiveDataHolder.getLogin().getValue().getToken();
        try {
            // Only the saved user_info is left, so loadHomeData must restore the login from it.
            LiveDataHolder.getLogin().setValue(null);  // a new process knows only what was saved
            ColumnManager.getInstance().loadHomeData();
            assertTrue(Idle.until(() -> LiveDataHolder.getLogin().getValue() != null));
            assertEquals(token, LiveDataHolder.getLogin().getValue().getToken());
            assertEquals("新萌读者", LiveDataHolder.getLogin().getValue().getUser().getUsername());
        } finally {
            SharedPrefsHelper.getDefault().remove("user_info");  // later tests start logged out
            LiveDataHolder.getLogin().setValue(null);
        }
    }

    @Test
    public void columnPageMapsRowTypesAndIsKeptForOffline() {
        RxAppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        assertTrue(Idle.until(() -> LiveDataHolder.getAppStyle().getValue() != null));  // thumbnail setting
        DocPageLoader loader = new DocPageLoader(activity);
        List<Object> page = new ArrayList<>();
        // Page 1 of column c100.
        loader.loadDocPage(1, "c100", null, into(page));
        assertTrue(Idle.until(() -> !page.isEmpty()));
        List<NewsListEntity> docs = list(page.get(0));
        // carousel; zw m0, m1, m2, m3; sp m1; ad m4; zw m4; ad m0; zw m0; zw m1 with a video
        assertEquals(Arrays.asList(6, 1, 2, 3, 4, 5, 7, 0, 1, 1, 5), types(docs));
        // Index 1 is the first zw row after the carousel.
        assertEquals("n1001", docs.get(1).getId());
        CarouselEntity pic = docs.get(0).getCarouselList().get(1);
        assertEquals("航拍：初夏时节的滨江湿地公园", pic.getTitle());
        assertEquals(StubServers.start().api.url + "files/img/banner2.jpg", pic.getImgUrl());

        List<Object> cached = new ArrayList<>();
        // Reading the cache after the load proves that page 1 was stored with the same row types.
        loader.loadColumnFromCache("c100", into(cached));
        assertTrue(Idle.until(() -> !cached.isEmpty()));
        assertEquals(types(docs), types(list(cached.get(0))));
    }

    @Test
    public void errorEnvelopeReachesTheCallerAsTheServersMessage() {
        RxAppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        List<Object> result = new ArrayList<>();
        // The error arrives through onError, so the result is the message string.
        new UserRepository(activity).updateUsername("新名字", "expired-token", into(result));
        assertTrue(Idle.until(() -> !result.isEmpty()));
        assertEquals("登录已失效，请重新登录", result.get(0));
    }

    /** The screen the repositories are called from: they bind their requests to its lifecycle. */
    public static class Host extends RxAppCompatActivity {
    }

    /** Puts what the callback gets, the data or the error message, into the list. */
    private static <T> ResultCallback<T> into(List<Object> out) {
        // Data and error go into one list, so a wait for a non-empty list ends either way, and the
        // assertions tell the two apart by value.
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                out.add(data);
            }

            @Override
            public void onError(String message) {
                out.add(message);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static List<NewsListEntity> list(Object result) {
        // Unchecked: a page's callback data is a List<NewsListEntity>.
        return (List<NewsListEntity>) result;
    }

    private static List<Integer> types(List<NewsListEntity> docs) {
        return docs.stream().map(NewsListEntity::getItemType).collect(Collectors.toList());
    }

    private static List<String> names(List<UserColumnEntity> columns) {
        return columns.stream().map(UserColumnEntity::getName).collect(Collectors.toList());
    }
}
