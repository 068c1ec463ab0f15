/*
 * Supplies a search screen with the current hot words and with pages of search results for a
 * keyword. Both methods bind their request to the context activity until DESTROY, work on the io
 * scheduler and report to a ResultCallback on the main thread, passing only the throwable's
 * message on error. Search entries get the same item-type, cover, title, source and read-flag
 * preparation as feed list entries, except that the "m1" style can depend on the entry's
 * spaddress.
 */
package app.data.user;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.api.entity.DocPageEntity;

import app.network.ApiClient;
import app.network.ResponseUnwrapper;
import app.network.ResultCallback;
import app.ui.media.LiveDataHolder;
import app.ui.util.ReadRecordUtils;
import app.ui.util.UrlUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchRepository {


    /**
     * Cast to RxAppCompatActivity on each call, so it must be that activity type, or the call
     * throws ClassCastException before subscribing. Because the field is public and not final,
     * each call uses whatever it holds at that moment.
     */
    public Context context;

    public NewsSearchRepository(Context context) {
        this.context = context;
    }

    /**
     * Hands the hot-word strings to the callback exactly as they come out of ResponseUnwrapper,
     * with no filtering or trimming.
     */
    public void loadHotWords(final ResultCallback<List<String>> callback) {
        ApiClient.getInstance().getApiService()
                .getHotWords()
                .compose(((RxAppCompatActivity) context)
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                       @Override
                       public void accept(List<String> strings) {
                           callback.onSuccess(strings);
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
     * Fetches page pageNo of results for keyword and prepares the entries in place. It returns the
     * page's own docs list, so entries already in alreadyData remain in the result but are left as
     * the server sent them, with no item type, cover, title, source or read-flag changes. No entry
     * is dropped by id, and column pictures are not consulted.
     */
    public void searchNews(String keyword,
                           int pageNo,
                           final List<NewsListEntity> alreadyData,
                           final ResultCallback<List<NewsListEntity>> callback) {
        ApiClient.getInstance().getApiService()
                .searchNews(keyword, pageNo)
                .compose(((RxAppCompatActivity) context)
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .map(new ResponseUnwrapper<>())
                .map(new Function<DocPageEntity, List<NewsListEntity>>() {
                    @Override
                    public List<NewsListEntity> apply(DocPageEntity newsSearchEntity) {
                        List<NewsListEntity> list = newsSearchEntity.getDocs();
                        for (int i = 0; i < list.size(); i++) {
                            NewsListEntity newsEntity = list.get(i);
                            // A null alreadyData means every entry is prepared; otherwise
                            // contains() relies on NewsListEntity.equals.
                            if (alreadyData == null || !alreadyData.contains(newsEntity)) {

                                // "m0" depends on the thumbnail flag, giving 1 or 8, while "m2"
                                // gives 3, "m3" gives 4 and other styles give 0. A null cover
                                // style throws in the string switch and ends in onError.
                                if ("zw".equals(newsEntity.getNewsType())) {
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
                                            // A blank spaddress gives 2 and a non-blank one gives
                                            // 5. For example, a "zw" entry with style "m1" and a
                                            // non-blank spaddress becomes 5, the same as an "sp"
                                            // entry with "m1".
                                            if (UrlUtils.isBlank(newsEntity.getSpaddress())) {
                                                newsEntity.setItemType(2);
                                            } else {
                                                newsEntity.setItemType(5);
                                            }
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
                                    // Here "m1" always gives 5, without checking spaddress.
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

                                    // "m1" follows the same spaddress rule as above, and every
                                    // style other than "m0" or "m1" ends as 0. A news type that
                                    // matches none of the branches keeps its existing item type.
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
                                            if (UrlUtils.isBlank(newsEntity.getSpaddress())) {
                                                newsEntity.setItemType(2);
                                            } else {
                                                newsEntity.setItemType(5);
                                            }
                                            break;

                                        case "m4":
                                            newsEntity.setItemType(7);
                                            newsEntity.setItemType(0);

                                            break;
                                        default:
                                            newsEntity.setItemType(0);
                                    }
                                }

                                // A null cover list stays null. Trimming is used only for the
                                // blank test, and the untrimmed string is passed to toFullUrl.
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
                                newsEntity.setRead(ReadRecordUtils.isRead(newsEntity.getId()));

                            }
                        }
                        // Returns the same list instance taken from the page entity, with its
                        // prepared entries changed in place.
                        return list;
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

}
