/*
 * Loads a column's news list either from the local network-cache table or from the docPage API.
 * loadDocPage unwraps the page on an io thread and posts any advertisement to shared LiveData. It
 * puts a carousel item first when column pictures exist, gives each new doc an item type, cleans
 * its images and text, and marks it read. For page 1 only it saves the finished list as JSON under
 * a column URL, which loadColumnFromCache reads back and parses, so cached items already carry
 * their item types. Both methods deliver to a ResultCallback on the main thread.
 */
package app.data.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dralenix.android.xinmeng.api.entity.AdEntity;
import com.dralenix.android.xinmeng.api.entity.CarouselEntity;
import com.dralenix.android.xinmeng.api.entity.DocPageEntity;
import com.dralenix.android.xinmeng.api.entity.NetCacheEntity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.dao.NetCacheEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import app.database.AppComponent;
import app.network.ApiClient;
import app.network.ResponseUnwrapper;
import app.network.ResultCallback;
import app.ui.media.LiveDataHolder;
import app.ui.util.ReadRecordUtils;
import app.ui.util.UrlUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目新闻列表加载
 */
public class DocPageLoader {
    /**
     * loadDocPage casts this to RxAppCompatActivity, so it must be one; loadColumnFromCache never
     * touches it.
     */
    public Context context;

    public DocPageLoader(Context context) {
        this.context = context;
    }

    //从缓存中加载
    @SuppressLint("CheckResult")
    public void loadColumnFromCache(String columnId, ResultCallback<List<NewsListEntity>> callback) {

        // Wraps the column id so that the database lookup and the JSON parse both run on an io
        // thread through subscribeOn. The result comes back on the main thread.
        Observable.just(columnId)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        // 从缓存数据库中取
                        QueryBuilder<NetCacheEntity> query = AppComponent.getInstance().getDaoSession().getNetCacheEntityDao().queryBuilder();
                        // This string must match, character for character, the URL that
                        // loadDocPage stores for page 1, or the lookup finds no row.
                        String url = String.format("https://app.news.example//api/v2/docPage&columnId=%s",
                                s);
                        query.where(NetCacheEntityDao.Properties.Url.eq(url));
                        // unique() yields null when no row matches, so for a column that was never
                        // cached getJson throws and the error consumer reports it through onError.
                        // More than one matching row also fails at this point.
                        return query.unique().getJson();
                    }
                })
                .map(new Function<String, List<NewsListEntity>>() {
                    @Override
                    public List<NewsListEntity> apply(String json) {
                        // The JSON is the list that loadDocPage saved, so it already includes the
                        // carousel item and the assigned item types, and nothing is re-typed here.
                        return new Gson().fromJson(json, new TypeToken<List<NewsListEntity>>() {
                        }.getType());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NewsListEntity>>() {
                               @Override
                               public void accept(List<NewsListEntity> docs) {
                                   callback.onSuccess(docs);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Only the message is passed on, and it may be null for exceptions
                                // that carry none.
                                callback.onError(throwable.getMessage());
                            }
                        });
    }

    /**
     * Fetches one page of a column. docs is the list already on screen: any page item that equals
     * one in it is dropped, and null keeps every item. A page value of 1 also rewrites the cache
     * that loadColumnFromCache reads.
     */
    @SuppressLint("CheckResult")
    public void loadDocPage(final int page, final String columnId,
                            List<NewsListEntity> docs,
                            ResultCallback<List<NewsListEntity>> callback) {

        // The context cast happens while the chain is built, so a context that is not an
        // RxAppCompatActivity throws before any request is sent.
        ApiClient.getInstance().getApiService()
                .getDocPage(columnId, page)
                .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY)) // 和 Activity 生命周期绑定
                .observeOn(Schedulers.io()) // io线程发送，UI线程返回
                .map(new ResponseUnwrapper<>()) // 解包
                .map(new Function<DocPageEntity, DocPageEntity>() {
                    // postValue is needed because this map runs on an io thread. A page without an
                    // advertisement leaves the current LiveData value unchanged.
                    private void postAdvertisement(DocPageEntity docPageEntity) {
                        AdEntity ad = docPageEntity.getAdvertisement();
                        if (ad != null) {
                            LiveDataHolder.getAd().postValue(ad);
                        }
                    }

                    @Override
                    public DocPageEntity apply(DocPageEntity docPageEntity) {
                        postAdvertisement(docPageEntity);
                        return docPageEntity;
                    }
                })
                .map(new Function<DocPageEntity, List<NewsListEntity>>() {
                    @Override
                    public List<NewsListEntity> apply(DocPageEntity docPageEntity) {
                        // When column pictures exist, the carousel item is always the first
                        // element of the result, so the returned list can be one longer than the
                        // page's docs.
                        List<CarouselEntity> columnPics = docPageEntity.getColumnPics();
                        List<NewsListEntity> realDocs = new ArrayList<>();
                        if (columnPics != null && columnPics.size() > 0) {
                            for (CarouselEntity carouselEntity : columnPics) {
                                // The page's carousel entities are changed in place: image paths
                                // become full URLs and HTML in titles is decoded to plain text.
                                carouselEntity.setImgUrl(UrlUtils.toFullUrl(carouselEntity.getImgUrl()));
                                carouselEntity.setTitle(Html.fromHtml(carouselEntity.getTitle()).toString());
                            }
                            // 轮播图条目
                            NewsListEntity doc = new NewsListEntity();
                            // Item type 6 marks the carousel row, whose pictures are carried in
                            // carouselList instead of as separate docs.
                            doc.setItemType(6);
                            doc.setCarouselList(columnPics);
                            realDocs.add(doc);
                        }
                        // Each page doc is typed and cleaned only after it passes the duplicate
                        // check; a skipped doc is left unchanged and is not returned.
                        List<NewsListEntity> pageDocs = docPageEntity.getDocs();
                        for (int i = 0; i < pageDocs.size(); i++) {
                            NewsListEntity doc = pageDocs.get(i);
                            // 跳过已在列表中的新闻
                            if (docs == null || !docs.contains(doc)) {
                                // 根据推荐类型和封面样式设置 ItemType
                                if ("zw".equals(doc.getNewsType())) { // 正文
                                    switch (doc.getCoverStyle()) {
                                        case "m0":
                                            // A thumbnail setting of 1 gives type 1 and any other
                                            // value gives type 8, so m0 depends on the app style
                                            // that LiveData holds at load time.
                                            if (LiveDataHolder.getAppStyle().getValue().getThumbnail() == 1) {
                                                doc.setItemType(1);
                                            } else {
                                                doc.setItemType(8);
                                            }
                                            break;
                                        case "m1":
                                            if (UrlUtils.isBlank(doc.getSpaddress())) { // 为空
                                                doc.setItemType(2);
                                            } else { //不为空
                                                doc.setItemType(5);
                                            }
                                            break;
                                        case "m2":
                                            doc.setItemType(3);
                                            break;
                                        case "m3":
                                            doc.setItemType(4);
                                            break;
                                        default:
                                            doc.setItemType(0);
                                            break;
                                    }
                                } else if ("sp".equals(doc.getNewsType())) { //视频
                                    // For video, m1 is always type 5 whatever the video address,
                                    // and m2 or m3 fall to the default 0.
                                    switch (doc.getCoverStyle()) {
                                        case "m0":
                                            if (LiveDataHolder.getAppStyle().getValue().getThumbnail() == 1) {
                                                doc.setItemType(1);
                                            } else {
                                                doc.setItemType(8);
                                            }
                                            break;
                                        case "m1":
                                            doc.setItemType(5);
                                            break;
                                        default:
                                            doc.setItemType(0);
                                            break;
                                    }
                                } else if ("ad".equals(doc.getNewsType())) { //广告
                                    // Ads follow the zw rules for m0 and m1, add m4 as type 7, and
                                    // send m2 and m3 to the default 0.
                                    switch (doc.getCoverStyle()) {
                                        case "m0":
                                            if (LiveDataHolder.getAppStyle().getValue().getThumbnail() == 1) {
                                                doc.setItemType(1);
                                            } else {
                                                doc.setItemType(8);
                                            }
                                            break;
                                        case "m1":
                                            if (UrlUtils.isBlank(doc.getSpaddress())) {
                                                doc.setItemType(2);
                                            } else {
                                                doc.setItemType(5);
                                            }
                                            break;
                                        case "m4":
                                            doc.setItemType(7);
                                            break;
                                        default:
                                            doc.setItemType(0);
                                            break;
                                    }
                                }

                                // 过滤空图片
                                if (doc.getCoverImages() != null) {
                                    List<String> urls = new ArrayList<>();

                                    for (String url : doc.getCoverImages()) {
                                        if (!UrlUtils.isBlank(url.trim())) { // 过滤空链接
                                            urls.add(UrlUtils.toFullUrl(url));
                                        }
                                    }
                                    doc.setCoverImages(urls);
                                }
                                // HTML is stripped from both title and source before display and
                                // before caching.
                                doc.setTitle(UrlUtils.stripHtml(doc.getTitle()));
                                doc.setSource(UrlUtils.stripHtml(doc.getSource()));
                                // 查询已读未读
                                doc.setRead(ReadRecordUtils.isRead(doc.getId()));

                                realDocs.add(doc);
                            }
                        }
                        return realDocs;
                    }
                })
                .map(new Function<List<NewsListEntity>, List<NewsListEntity>>() {
                    @Override
                    public List<NewsListEntity> apply(List<NewsListEntity> realDocs) {
                        // Only page 1 is written, so the cache holds the first page from the last
                        // successful load, and later pages are never stored. The current time is
                        // saved with it.
                        if (page == 1) { // 第一页，刷新数据库
                            NetCacheEntity cache = new NetCacheEntity();
                            cache.setUrl(String.format("https://app.news.example//api/v2/docPage&columnId=%s",
                                    columnId));
                            cache.setTime(System.currentTimeMillis());
                            // The processed list is serialized, carousel item included, which is
                            // why loadColumnFromCache can hand it over without further work.
                            cache.setJson(new Gson().toJson(realDocs));
                            AppComponent.getInstance().getDaoSession().getNetCacheEntityDao().insertOrReplace(cache);
                        }
                        return realDocs;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NewsListEntity>>() {
                               @Override
                               public void accept(List<NewsListEntity> loadedDocs) {
                                   callback.onSuccess(loadedDocs);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                 // The warning is logged before the same message is passed to
                                 // onError.
                                 Log.w("测试", "列表接口---------: " + throwable.getMessage());
                                callback.onError(throwable.getMessage());
                            }
                        });
    }
}
