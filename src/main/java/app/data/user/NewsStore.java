/*
 * Keeps collected news as NewsListEntity rows in the local greenDAO database and reads them back.
 * saveNews converts a detail doc with toListEntity, stamping the current time as its collection
 * time, and inserts it asynchronously. loadNewsPage reads rows in pages, newest collection first,
 * then gives each row an item type, cleans its cover images and marks it read. The async results
 * arrive on the main thread through a listener set on a new AsyncSession before its operation is
 * queued, while hasNews, deleteNews and clearAll run synchronously on the caller's thread.
 */
package app.data.user;

import android.content.Context;

import com.dralenix.android.xinmeng.api.entity.NewsDetailEntity;
import com.dralenix.android.xinmeng.api.entity.NewsListEntity;
import com.dralenix.android.xinmeng.dao.NewsListEntityDao;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

import app.database.AppComponent;
import app.network.ResultCallback;
import app.ui.media.LiveDataHolder;
import app.ui.util.ReadRecordUtils;
import app.ui.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将新闻内容，新闻列表等内容存储到本地数据库
 */
public class NewsStore {
    public NewsStore(Context context){

    }

    /**
     * Removes every saved row, not one page of them.
     */
    public void clearAll(){
        AppComponent.getInstance().getDaoSession().getNewsListEntityDao().deleteAll();
    }

    public void deleteNews(String id){
        // deleteByKey treats the news id as the row's primary key.
        AppComponent.getInstance().getDaoSession().getNewsListEntityDao().deleteByKey(id);
    }

    /**
     * Copies only the display fields. Item type and read flag are not copied, because loadNewsPage
     * sets them each time rows are read.
     */
    public final NewsListEntity toListEntity(NewsDetailEntity.Doc doc){
        NewsListEntity listEntity = new NewsListEntity();
        listEntity.setId(doc.getId());
        listEntity.setCoverImages(doc.getCoverImages());
        listEntity.setPubtime(doc.getPubtime());
        listEntity.setCoverStyle(doc.getCoverStyle());
        listEntity.setLinkCornerName(doc.getLinkCornerName());
        listEntity.setLinkCornerUrl(doc.getLinkCornerUrl());
        listEntity.setNewsType(doc.getNewsType());
        listEntity.setReadContent(doc.getReadContent());
        listEntity.setSource(doc.getSource());
        listEntity.setSpaddress(doc.getSpaddress());
        listEntity.setTitle(doc.getTitle());
        // loadNewsPage orders by this timestamp, so the news saved most recently comes first.
        listEntity.setCollectionTime(System.currentTimeMillis());
        return listEntity;
    }

    public void saveNews(NewsDetailEntity.Doc doc, ResultCallback<List<NewsListEntity>> callback){
        NewsListEntity newsListEntity = toListEntity(doc);
        // 保存到数据库
        AsyncSession session = AppComponent.getInstance().getDaoSession().startAsyncSession();
        // The listener is set before the insert is queued so the completion reaches the callback,
        // and it runs on the main thread.
        session.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation data) {
                if (data.isCompletedSucessfully()) {
                    callback.onSuccess((List<NewsListEntity>) data.getResult());
                }else if(data.isFailed()){
                    callback.onError(data.getThrowable().getMessage());
                }
            }
        });
        // This is a plain insert queued on the session; the listener above reports success or the
        // failure message.
        session.insert(newsListEntity);
    }

    /**
     * 读取收藏的新闻
     */
    public void loadNewsPage(int page, ResultCallback<List<NewsListEntity>> callback){
        // Each call gets its own session, so the listener set here only sees this page query.
        AsyncSession session = AppComponent.getInstance().getDaoSession().startAsyncSession();
        session.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation data) {
                if (data.isCompletedSucessfully()) {
                    List<NewsListEntity> newsEntities = new ArrayList<>();
                    List<NewsListEntity> fromDataBase = (List<NewsListEntity>) data.getResult();
                    // An empty page gives an empty list to onSuccess.
                    for (int i = 0; i < fromDataBase.size(); i ++){
                        NewsListEntity doc = fromDataBase.get(i);

                        // 根据推荐类型和封面样式设置 ItemType
                        if ("zw".equals(doc.getNewsType())) { // 正文
                            switch (doc.getCoverStyle()) {
                                case "m0":
                                    // For zw m0 only, a thumbnail setting of 1 gives type 1 and
                                    // any other value gives type 8.
                                    if (LiveDataHolder.getAppStyle().getValue().getThumbnail() == 1) {
                                        doc.setItemType(1);
                                    } else {
                                        doc.setItemType(8);
                                    }
                                    break;
                                case "m1":
                                    doc.setItemType(2);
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
                            switch (doc.getCoverStyle()) {
                                case "m0":
                                    doc.setItemType(1);
                                    break;
                                case "m1":
                                    doc.setItemType(5);
                                    break;
                                default:
                                    doc.setItemType(0);
                                    break;
                            }
                        } else if ("ad".equals(doc.getNewsType())) { //广告
                            switch (doc.getCoverStyle()) {
                                case "m0":
                                    doc.setItemType(1);
                                    break;
                                case "m1":
                                    doc.setItemType(2);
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
                        // 查询已读未读
                        doc.setRead(ReadRecordUtils.isRead(doc.getId()));

                        newsEntities.add(doc);
                    }
                    callback.onSuccess(newsEntities);
                }else if(data.isFailed()){
                    callback.onError(data.getThrowable().getMessage());
                }
            }
        });
        QueryBuilder<NewsListEntity> query = AppComponent.getInstance().getDaoSession().queryBuilder(NewsListEntity.class);
        // 取20条 从(page-1)*20处开始
        query.offset((page - 1) * 20);
        query.limit(20);
        // Newest collection first, using the time that toListEntity stamped.
        query.orderDesc(NewsListEntityDao.Properties.CollectionTime);
        // The query is queued on the session only after the listener is in place.
        session.queryList(query.build());
    }

    /**
     * 判断是否收藏
     */
    public boolean hasNews(String id){
        // Runs synchronously on the calling thread, unlike saveNews and loadNewsPage.
        QueryBuilder<NewsListEntity> query = AppComponent.getInstance().getDaoSession().getNewsListEntityDao().queryBuilder();
        query.where(NewsListEntityDao.Properties.Id.eq(id));
        List<NewsListEntity> newsList = query.build().list();
        // True when at least one row has this id.
        if (newsList != null && newsList.size() > 0){
            return true;
        }
        return false;
    }
}
