/*
 * Loads news data for a screen hosted by an RxAppCompatActivity: one article's detail together
 * with its read count, a page of list items, an article's like count, and a like action. Each
 * method builds its request through ApiClient and binds the stream to the context activity until
 * DESTROY, so results that arrive later are dropped. Network and mapping work run on the io
 * scheduler, and the callback is invoked on the main thread with either the result or the
 * throwable's message. Detail covers and list entries get the same clean-up: blank cover image
 * strings are removed and the rest are made into full URLs through UrlUtils.
 */
package app.data.user;

import android.annotation.SuppressLint;
import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dralenix.android.xinmeng.api.entity.CarouselEntity;
import com.dralenix.android.xinmeng.api.entity.DocPageEntity;
import com.dralenix.android.xinmeng.api.entity.NewsDetailEntity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.api.entity.QueryLikesEntity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.network.ApiClient;
import app.network.ResponseUnwrapper;
import app.network.ResultCallback;
import app.ui.media.LiveDataHolder;
import app.ui.util.ReadRecordUtils;
import app.ui.util.UrlUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class NewsFeedRepository {

    /**
     * Used only by being cast to RxAppCompatActivity for lifecycle binding, so it must be that
     * activity type. With any other Context, each method throws ClassCastException when it is
     * called, before anything is subscribed.
     */
    public final Context context;

    public NewsFeedRepository(Context context) {
        this.context = context;
    }


    /**
     * Requests the article detail and its read count at the same time, each subscribed on an io
     * thread. The Doc is handed over only after both have emitted. A read-count error does not
     * fail the pair, while an error in the detail request goes to onError. Cover images are
     * cleaned on the main thread just before delivery.
     */
    @SuppressLint("CheckResult")
    public void loadNewsDetail(String newsId, final ResultCallback<NewsDetailEntity.Doc> callback) {
        // Combine the detail with its read count; a failed read count falls back to "0".
        Observable.zip(ApiClient.getInstance().getApiService().getNewsDetail(newsId)
                .compose(((RxAppCompatActivity) context)
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io()),
                ApiClient.getInstance().getApiService().getReadCount(newsId)
                        .compose(((RxAppCompatActivity) context)
                                .bindUntilEvent(ActivityEvent.DESTROY))
                        .map(new ResponseUnwrapper<>())
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
                            // Replaces any read-count error with "0", so the zip still emits and
                            // the article shows a read count of "0".
                            @Override
                            public ObservableSource<? extends String> apply(Throwable throwable) {
                                return Observable.just("0");
                            }
                        })
                        .subscribeOn(Schedulers.io()),
                new BiFunction<NewsDetailEntity,
                        String,
                        NewsDetailEntity>() {
                    // Runs once per pair of values. It writes the read-count string into the
                    // detail's Doc and passes the same detail object on.
                    @Override
                    public NewsDetailEntity apply(
                            NewsDetailEntity newsDetailEntity, String s) {
                        newsDetailEntity.getDoc().setReadCount(s);
                        return newsDetailEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsDetailEntity>() {
                       @Override
                       public void accept(NewsDetailEntity newsDetailEntity) {
                           // A null cover list stays null; otherwise it is replaced by a new list.
                           // Trimming is used only for the blank test, and the untrimmed string
                           // goes to toFullUrl. For example, [" ", "a.jpg"] becomes a single entry
                           // built from "a.jpg".
                           if (newsDetailEntity.getDoc().getCoverImages() != null) {
                               List<String> temp = new ArrayList<>();
                               for (String img : newsDetailEntity.getDoc().getCoverImages()) {
                                   if (!UrlUtils.isBlank(img.trim())) {
                                       temp.add(UrlUtils.toFullUrl(img));
                                   }
                               }
                               newsDetailEntity.getDoc().setCoverImages(temp);
                           }
                           // Only the inner Doc is delivered, not the wrapping detail entity.
                           callback.onSuccess(newsDetailEntity.getDoc());
                       }
                   },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Only the message is passed on, and it can be null for a
                                // throwable created without one.
                                callback.onError(throwable.getMessage());
                            }
                        });
    }


    /**
     * Loads page pageNo of the list keyed by newsId and turns it into display items in a new list.
     * A page with at least one column picture yields exactly one item of type 6 that carries those
     * pictures, and its docs are ignored. Otherwise each doc that is not already in alreadyData
     * and does not have newsId as its id is added in server order. Before it is added, the doc
     * gets an item type, cleaned covers, a title and source with HTML stripped, and a read flag.
     */
    @SuppressLint("CheckResult")
    public void loadNewsList(final String newsId,
                             final int pageNo,
                             final List<NewsListEntity> alreadyData,
                             final ResultCallback<List<NewsListEntity>> callback) {
        ApiClient.getInstance().getApiService().getDocPage(newsId, pageNo)
                .compose(((RxAppCompatActivity) context)
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .map(new Function<DocPageEntity, List<NewsListEntity>>() {
                    @Override
                    public List<NewsListEntity> apply(DocPageEntity docPageEntity) {
                        List<CarouselEntity> columnBanners = docPageEntity.getColumnPics();
                        List<NewsListEntity> newsList = new ArrayList<>();
                        // A null or empty column-picture list makes this page fall through to the
                        // docs.
                        if (columnBanners != null && columnBanners.size() > 0) {
                            NewsListEntity newsListEntity = new NewsListEntity();
                            newsListEntity.setItemType(6);
                            newsListEntity.setCarouselList(columnBanners);
                            newsList.add(newsListEntity);
                        } else {
                            List<NewsListEntity> list = docPageEntity.getDocs();
                            for (int i = 0; i < list.size(); i++) {
                                NewsListEntity newsEntity = list.get(i);
                                // A null alreadyData filters nothing. Otherwise contains() relies
                                // on NewsListEntity.equals, and matching entries are left out of
                                // the returned list entirely.
                                if (alreadyData == null || !alreadyData.contains(newsEntity)) {
                                    // The entry whose id equals the requested newsId is skipped,
                                    // so the result never includes that id.
                                    if (newsEntity.getId().equals(newsId)) {
                                        continue;
                                    }
                                    // For this news type, "m0" depends on the thumbnail flag,
                                    // "m1", "m2" and "m3" give 2, 3 and 4, and any other style
                                    // gives 0; for example, "m2" becomes item type 3. A null cover
                                    // style makes the string switch throw NullPointerException,
                                    // which ends the stream in onError.
                                    if ("zw".equals(newsEntity.getNewsType())) {
                                        switch (newsEntity.getCoverStyle()) {
                                            case "m0":
                                                // Reads the current app style while mapping on the
                                                // io thread. A thumbnail value of 1 gives item type
                                                // 1, and any other value gives 8.
                                                if (1 == LiveDataHolder.getAppStyle().getValue()
                                                        .getThumbnail()) {
                                                    newsEntity.setItemType(1);
                                                } else {
                                                    newsEntity.setItemType(8);
                                                }
                                                break;
                                            case "m1":
                                                newsEntity.setItemType(2);
                                                break;
                                            case "m2":
                                                newsEntity.setItemType(3);
                                                break;
                                            case "m3":
                                                newsEntity.setItemType(4);
                                                break;
                                            default:
                                                newsEntity.setItemType(0);
                                        }
                                    } else if ("sp".equals(newsEntity.getNewsType())) {
                                        switch (newsEntity.getCoverStyle()) {
                                            case "m0":
                                                if (1 == LiveDataHolder.getAppStyle().getValue()
                                                        .getThumbnail()) {
                                                    newsEntity.setItemType(1);
                                                } else {
                                                    newsEntity.setItemType(8);
                                                }
                                                break;
                                            case "m1":
                                                newsEntity.setItemType(5);
                                                break;
                                            default:
                                                newsEntity.setItemType(0);
                                        }
                                    } else if ("ad".equals(newsEntity.getNewsType())) {

                                        switch (newsEntity.getCoverStyle()) {

                                            case "m0":
                                                if (1 == LiveDataHolder.getAppStyle().getValue()
                                                        .getThumbnail()) {
                                                    newsEntity.setItemType(1);
                                                } else {
                                                    newsEntity.setItemType(8);
                                                }
                                                break;
                                            case "m1":
                                                newsEntity.setItemType(2);
                                                break;

                                            case "m4":
                                                newsEntity.setItemType(7);
                                                newsEntity.setItemType(0);

                                                break;
                                            default:
                                                newsEntity.setItemType(0);
                                        }
                                    }

                                    // Applies the same cover clean-up as the detail: a null list
                                    // stays null, and blank strings are dropped.
                                    if (newsEntity.getCoverImages() != null) {
                                        List<String> temp = new ArrayList<>();
                                        for (String img : newsEntity.getCoverImages()) {
                                            if (!UrlUtils.isBlank(img.trim())) {
                                                temp.add(UrlUtils.toFullUrl(img));
                                            }
                                        }
                                        newsEntity.setCoverImages(temp);
                                    }
                                    newsEntity.setTitle(UrlUtils.stripHtml(newsEntity.getTitle()));
                                    newsEntity.setSource(UrlUtils.stripHtml(newsEntity.getSource()));
                                    // The read flag is looked up per entry by its id.
                                    newsEntity.setRead(ReadRecordUtils.isRead(newsEntity.getId()));

                                    newsList.add(newsEntity);
                                }
                            }
                        }
                        // The list can be empty, for example when every doc was already in
                        // alreadyData, and onSuccess is still called with it.
                        return newsList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NewsListEntity>>() {
                       @Override
                       public void accept(List<NewsListEntity> newsListEntityList) {
                           callback.onSuccess(newsListEntityList);
                       }
                   },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                callback.onError(throwable.getMessage());
                            }
                        });
    }


    /**
     * Queries likes with a body of the form {"hmNewsId": [newsId]}, a one-element array. The
     * callback receives the first result's likes number converted with intValue(), or 0 when the
     * result list is empty.
     */
    @SuppressLint("CheckResult")
    public void loadLikesCount(String newsId, final ResultCallback<Integer> callback) {
        JsonObject body = new JsonObject();
        JsonArray hmNewsId = new JsonArray();
        hmNewsId.add(newsId);
        body.add("hmNewsId", hmNewsId);
        ApiClient.getInstance().getApiService().queryLikes(body)
                .compose(((RxAppCompatActivity) context)
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<QueryLikesEntity>>() {
                       @Override
                       public void accept(List<QueryLikesEntity> list) {
                           // Only the first entry is read; any further entries are ignored.
                           int count = 0;
                           if (list.size() > 0) {
                               count = list.get(0).getLikesNum().intValue();
                           }
                           callback.onSuccess(count);
                       }
                   },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                callback.onError(throwable.getMessage());
                            }
                        });
    }

    /**
     * Sends a like for one article. Unlike loadLikesCount, the id goes in as a plain string
     * property rather than an array, and the response skips ResponseUnwrapper. The Response is not
     * inspected, so onSuccess(1) follows any emitted response and only an error signal reaches
     * onError.
     */
    @SuppressLint("CheckResult")
    public void likeNews(String newsId, final ResultCallback<Integer> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("hmNewsId", newsId);
        ApiClient.getInstance().getApiService().addLike(body)
                .compose(((RxAppCompatActivity) context)
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<Void>>() {
                       @Override
                       public void accept(Response<Void> voidResponse) {
                           callback.onSuccess(1);
                       }
                   },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                callback.onError(throwable.getMessage());
                            }
                        });
    }


}
