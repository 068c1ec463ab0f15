/*
 * Builds the home screen's tabs and column lists at startup and publishes them, with settings,
 * login and font scale, through LiveDataHolder. loadHomeData starts three independent RxJava
 * chains. The main chain seeds a local database from assets and reads the stored app style,
 * fetching it when that fails. It then merges stored user columns with stored server columns,
 * reshapes them by style code, and refreshes the stored config. The other two chains refresh
 * settings and share data, and splash ads. The public list helpers sort and remove items in the
 * lists they are given, and the main chain builds on those in-place changes.
 */
package app.ui.util;

import android.annotation.SuppressLint;

import com.dralenix.android.xinmeng.cache.CacheConfig;
import app.database.AppComponent;
import app.network.ApiClient;
import app.network.ResponseUnwrapper;
import app.data.user.FileDownloader;
import app.ui.media.LiveDataHolder;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dralenix.android.xinmeng.api.entity.AppConfigEntity;
import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.api.entity.BaseEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.api.entity.NetColumnEntity;
import com.dralenix.android.xinmeng.api.entity.SetAndShareEntity;
import com.dralenix.android.xinmeng.api.entity.SplashAdEntity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;
import com.dralenix.android.xinmeng.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 栏目管理类
 */
public class ColumnManager {

    /**
     * Returns the one shared instance; the nested holder class is only initialised on the first
     * call, and JVM class initialisation creates it exactly once even across threads.
     */
    public static ColumnManager getInstance() {
        return Holder.get();
    }

    public static class Holder{
        public static final ColumnManager INSTANCE = new ColumnManager();
        public static ColumnManager get() {
            return INSTANCE;
        }
    }

    /**
     * Work moves to io threads through subscribeOn, and each step that calls LiveData.setValue is
     * first switched to the main thread with observeOn, because setValue must run there. The
     * returned subscriptions are not kept.
     */
    @SuppressLint("CheckResult")
    public void loadHomeData(){
        Observable.create(new ObservableOnSubscribe<AppStyleEntity>(){
            @Override
            public void subscribe(ObservableEmitter<AppStyleEntity> e){
                // Runs on an io thread, since the subscribeOn further down applies to this source.
                // It emits at most one style and never calls onComplete.
                boolean dbExists;
                //将Db文件复制到/data/data/包名下
                String sdPath = Utils.getApp().getApplicationInfo().dataDir + "/databases/" + File.separator;
                String fileName = "news60cfe6ac054d7145df31cb3bAndroid.db";
                dbExists = FileUtils2.pathExists(sdPath + "xinmeng.db");
                // The stored number defaults to 0; whenever it differs from
                // LiveDataHolder.PUB_VERSION, the existing database is deleted and replaced by the
                // bundled copy.
                int pubVer = SharedPrefsHelper.getDefault().getInt("last_pub_version", 0);
                try{
                    if(!dbExists){
                        FileUtils2.copyDatabaseFromAssets(fileName);
                    }else{
                        if(pubVer!=LiveDataHolder.PUB_VERSION){
                            FileUtils2.deletePath(sdPath + "xinmeng.db");
                            FileUtils2.copyDatabaseFromAssets(fileName);
                            // The version is recorded only on this replace path, not after a
                            // first-time copy.
                            SharedPrefsHelper.getDefault().putInt("last_pub_version",LiveDataHolder.PUB_VERSION);
                        }
                    }

                    List<AppStyleEntity> appStyleEntities = AppComponent.getInstance().getDaoSession().getAppStyleDao().loadAll();
                    // Only the first stored style row is used. An empty table deletes the copied
                    // file and emits an error, which hands over to the server fetch in
                    // onErrorResumeNext.
                    if(appStyleEntities!=null&&appStyleEntities.size()>0){
                        e.onNext(appStyleEntities.get(0));
                    }else{
                        FileUtils2.deletePath(Utils.getApp().getApplicationInfo().dataDir + "/databases/news60cfe6ac054d7145df31cb3bAndroid.db");
                        e.onError(new Exception("配置错误，请尝试退出重启"));
                    }

                }catch(IOException e1){
                    e1.printStackTrace();
                    FileUtils2.deletePath(Utils.getApp().getApplicationInfo().dataDir + "/databases/news60cfe6ac054d7145df31cb3bAndroid.db");
                    e.onError(new Exception("数据库文件拷贝失败"));
                }
                // Runs after either outcome, including after an error has been emitted.
                ReadRecordUtils.loadReadHistory();
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends AppStyleEntity>>(){
            @Override
            public ObservableSource<? extends AppStyleEntity> apply(Throwable throwable){
                // Fallback when no local style is available: fetch the app config, unwrap the
                // response and keep only its style, so the later stages run unchanged.
                return ApiClient.getInstance().getApiService().getAppConfig().map(new ResponseUnwrapper<>()).map(new Function<AppConfigEntity, AppStyleEntity>(){
                    @Override
                    public AppStyleEntity apply(AppConfigEntity appConfigEntity){
                        return appConfigEntity.getStyle();
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<AppStyleEntity, AppStyleEntity>(){
            @Override
            public AppStyleEntity apply(AppStyleEntity appStyleEntity){
                // Publishes the style before the columns are built so the UI can apply it first;
                // videoStyle is also copied into a static field.
                LiveDataHolder.getAppStyle().setValue(appStyleEntity);
                LiveDataHolder.videoStyle = appStyleEntity.getVideoStyle();
                return appStyleEntity;
            }
        }).observeOn(Schedulers.io()).map(new Function<AppStyleEntity, List<UserColumnEntity>>(){
            @Override
            public List<UserColumnEntity> apply(AppStyleEntity appStyleEntity){
                // The column list comes from the stored user columns merged with the server
                // columns saved by a previous run.
                List<UserColumnEntity> columns = AppComponent.getInstance().getDaoSession().getUserColumnDao().loadAll();
                List<NetColumnEntity> netColumnEntityList = AppComponent.getInstance().getDaoSession().getNetColumnDao().loadAll();
                columns = mergeNetColumns(columns,netColumnEntityList);
                // Style codes pick the layout. Code 1 keeps top-level columns with their labels,
                // and 2 builds bottom tabs from the style's slots. Code 3 does the same but holds
                // one slot for a settings tab, and 4 keeps the first top columns. Any other code
                // leaves the merged list as it is.
                switch (appStyleEntity.getStyle()){
                    case 1:
                        columns = attachLabelsToTopColumns(columns);
                        break;
                    case 2:
                        columns = buildStyledColumns(appStyleEntity, columns);
                        break;
                    case 3:
                        // Lowering bottom by one leaves room for the appended settings tab; for
                        // example, bottom 4 gives three style tabs plus settings. This changes the
                        // same style object already published above.
                        appStyleEntity.setBottom(appStyleEntity.getBottom()-1);
                        columns = buildStyledColumns(appStyleEntity, columns);
                        UserColumnEntity userColumnEntity = new UserColumnEntity();
                        userColumnEntity.setName("设置");
                        userColumnEntity.setColumnIcon(appStyleEntity.getSettingIcon());
                        userColumnEntity.setColumnSelectIcon(appStyleEntity.getSettingSelectIcon());
                        columns.add(userColumnEntity);
                        break;
                    case 4:
                        // pickTopColumns gives at most two top-level columns.
                        columns = pickTopColumns(columns);
                        break;
                }

                return columns;
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<UserColumnEntity>, String>(){
            @Override
            public String apply(List<UserColumnEntity> entities){
                // The empty string returned here only carries the chain on to the next stage.
                LiveDataHolder.getUserColumns().setValue(entities);
                return "";
            }
        }).observeOn(Schedulers.io()).map(new Function<String, String>(){
            @Override
            public String apply(String s){
                // The stored login JSON is read off the main thread, then parsed and posted on it.
                return SharedPrefsHelper.getDefault().getStringOr("user_info", "");
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<String, String>(){
            @Override
            public String apply(String res){
                // When parsing yields null, the login LiveData is left unchanged.
                LoginResponseEntity entity = new Gson().fromJson(res, LoginResponseEntity.class);
                if(entity!=null){
                    LiveDataHolder.getLogin().postValue(entity);
                }
                return "";
            }
        }).observeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<BaseEntity<AppConfigEntity>>>(){
            @Override
            public ObservableSource<BaseEntity<AppConfigEntity>> apply(
                    String s){
                // Fetches the config again. The result only refreshes the database for later use;
                // the columns already published stay as they are.
                return  ApiClient.getInstance().getApiService().getAppConfig();
            }
        })
                .subscribeOn(Schedulers.io()).map(new ResponseUnwrapper<>()).map(new Function<AppConfigEntity, AppConfigEntity>(){
            @Override
            public AppConfigEntity apply(AppConfigEntity appConfigEntity){
                // Both tables are cleared before inserting, so columns and styles dropped on the
                // server are not kept.
                AppComponent.getInstance().getDaoSession().getNetColumnDao().deleteAll();
                AppComponent.getInstance().getDaoSession().getAppStyleDao().deleteAll();
                AppComponent.getInstance().getDaoSession().getNetColumnDao().insertOrReplaceInTx(appConfigEntity.getColumn());
                AppComponent.getInstance().getDaoSession().getAppStyleDao().insertOrReplace(appConfigEntity.getStyle());
                return appConfigEntity;
            }
        }).observeOn(Schedulers.io()).subscribe(new Consumer<AppConfigEntity>(){
            @Override
            public void accept(AppConfigEntity appConfigEntity){

            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable throwable){
                // Any error in the chain, including a failed network fallback, ends it here and is
                // only printed, so stages not yet reached publish nothing.
                throwable.printStackTrace();
                System.out.println(throwable.getMessage());
            }
        });
        // Runs independently of the chain above: replaces the stored setting and share rows, then
        // publishes the settings on the main thread. Errors go to an empty handler.
        ApiClient.getInstance().getApiService().getSetAndShare().map(new ResponseUnwrapper<>())
                .map(new Function<SetAndShareEntity, SetAndShareEntity>(){
            @Override
            public SetAndShareEntity apply(SetAndShareEntity setAndShareEntity){
                AppComponent.getInstance().getDaoSession().getSettingDao().deleteAll();
                // Settings are written through the primary DAO session and share entries through
                // the secondary one.
                AppComponent.getInstance().getSecondaryDaoSession().getShareDao().deleteAll();
                AppComponent.getInstance().getDaoSession().getSettingDao().insertOrReplaceInTx(setAndShareEntity.getSetting());
                AppComponent.getInstance().getSecondaryDaoSession().getShareDao().insertOrReplaceInTx(setAndShareEntity.getShare());
                return setAndShareEntity;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SetAndShareEntity>(){
            @Override
            public void accept(SetAndShareEntity setAndShareEntity){
                LiveDataHolder.getSettings().setValue(setAndShareEntity.getSetting());
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable throwable){

            }
        });
        // Replaces the stored splash ads with those whose type is "1" and downloads each one's
        // Android image into the image cache. The file is named after the last path segment of its
        // full URL, so a URL ending in /a.png is saved as a.png. On error the table is cleared, so
        // no earlier ad remains.
        ApiClient.getInstance().getApiService().getSplashAds().map(
                new ResponseUnwrapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<SplashAdEntity>>(){
                    @Override
                    public void accept(List<SplashAdEntity> splashAdEntities){
                        AppComponent.getInstance().getSecondaryDaoSession().getSplashAdDao().deleteAll();
                        for(SplashAdEntity entity : splashAdEntities){
                            if(entity.getType().equals("1")){
                                AppComponent.getInstance().getSecondaryDaoSession().getSplashAdDao().insert(entity);
                                String url = UrlUtils.toFullUrl(entity.getAndroidImg());
                                FileDownloader downloader = new FileDownloader();
                                downloader.downloadFile(url, CacheConfig.CACHE_PATH_IMG, url.substring(url.lastIndexOf('/') + 1));
                            }
                        }
                    }
                }, new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable){
                        AppComponent.getInstance().getSecondaryDaoSession().getSplashAdDao().deleteAll();
                    }
                });
        // postValue can be called from any thread; the stored text size defaults to 1.0.
        LiveDataHolder.getFontScale().postValue(SharedPrefsHelper.getDefault().getFloat(
                "text_size", 1.0f));
    }

    /**
     * Keeps only the level-0 columns and attaches to each the labels whose parentId equals its id.
     * Level-0 entries are removed from the passed list first, so labels are searched only among
     * deeper columns, and non-label children are dropped. Each label list is sorted by the
     * entity's natural order, and the top columns are then numbered by assignDisplayOrder.
     */
    public final List<UserColumnEntity> attachLabelsToTopColumns(List<UserColumnEntity> columns) {
        Iterator<UserColumnEntity> it = columns.iterator();
        List<UserColumnEntity> topColumns = new ArrayList<>();
        while (it.hasNext()){
            UserColumnEntity column = it.next();
            if(column.getLevel()==0){
                topColumns.add(column);
                it.remove();
            }
        }

        for(int  i = 0 ;i<topColumns.size();i++){
            UserColumnEntity column = topColumns.get(i);
            for(int j = 0;j<columns.size();j++){
                UserColumnEntity label = columns.get(j);
                if(column.getId().equals(label.getParentId())&&label.isLabel()){
                    column.getLabelList().add(label);
                }
            }

            Collections.sort(column.getLabelList());
        }
        assignDisplayOrder(topColumns);
        return topColumns;
    }

    /**
     * Creates bottom tabs from the numbered style slots according to getBottom(): below 2 gives
     * none, and above 5 is capped at five. A tab with a non-blank link URL gets aggregation type
     * 1. The given columns are then matched to these tabs, and anything that matches no tab is
     * dropped. Matched items are removed from the passed list.
     */
    public final List<UserColumnEntity> buildStyledColumns(AppStyleEntity style,List<UserColumnEntity> columns) {
        List<UserColumnEntity> topColumns = new ArrayList<>();
        int cols = style.getBottom();
        if(cols>=2){
            UserColumnEntity col1 = new UserColumnEntity();
            col1.setId(style.getColumn1());
            col1.setName(style.getColumnText1());
            col1.setColumnIcon(style.getColumnIcon1());
            col1.setColumnSelectIcon(style.getColumnSelectIcon1());
            col1.setLinkUrl(style.getColumnLinkUrl1());
            if(!UrlUtils.isBlank(style.getColumnLinkUrl1())){
                col1.setAggregationType(1);
            }
            topColumns.add(col1);
            UserColumnEntity col2 = new UserColumnEntity();
            col2.setId(style.getColumn2());
            col2.setName(style.getColumnText2());
            col2.setColumnIcon(style.getColumnIcon2());
            col2.setColumnSelectIcon(style.getColumnSelectIcon2());
            col2.setLinkUrl(style.getColumnLinkUrl2());
            if(!UrlUtils.isBlank(style.getColumnLinkUrl2())){
                col2.setAggregationType(1);
            }
            topColumns.add(col2);
        }
        if(cols>=3){
            UserColumnEntity col3 = new UserColumnEntity();
            col3.setId(style.getColumn3());
            col3.setName(style.getColumnText3());
            col3.setColumnIcon(style.getColumnIcon3());
            col3.setColumnSelectIcon(style.getColumnSelectIcon3());
            col3.setLinkUrl(style.getColumnLinkUrl3());
            if(!UrlUtils.isBlank(style.getColumnLinkUrl3())){
                col3.setAggregationType(1);
            }
            topColumns.add(col3);
        }
        if(cols>=4){
            UserColumnEntity col4 = new UserColumnEntity();
            col4.setId(style.getColumn4());
            col4.setName(style.getColumnText4());
            col4.setColumnIcon(style.getColumnIcon4());
            col4.setColumnSelectIcon(style.getColumnSelectIcon4());
            col4.setLinkUrl(style.getColumnLinkUrl4());
            if(!UrlUtils.isBlank(style.getColumnLinkUrl4())){
                col4.setAggregationType(1);
            }
            topColumns.add(col4);
        }
        if(cols>=5){
            UserColumnEntity col5 = new UserColumnEntity();
            col5.setId(style.getColumn5());
            col5.setName(style.getColumnText5());
            col5.setColumnIcon(style.getColumnIcon5());
            col5.setColumnSelectIcon(style.getColumnSelectIcon5());
            col5.setLinkUrl(style.getColumnLinkUrl5());
            if(!UrlUtils.isBlank(style.getColumnLinkUrl5())){
                col5.setAggregationType(1);
            }
            topColumns.add(col5);
        }

        // Labels are pulled out first, so that only non-label columns are matched against the tabs
        // below.
        List<UserColumnEntity> labels = new ArrayList<>();
        Iterator<UserColumnEntity> it = columns.iterator();
        while (it.hasNext()){
            UserColumnEntity column = it.next();
            if(column.isLabel()){
                labels.add(column);
                it.remove();
            }
        }

        // Each label goes to the first column, in list order, whose id is its parentId, and then
        // leaves the pool, so it is attached at most once. Labels with no such column are dropped.
        for(UserColumnEntity col : columns){

            Iterator<UserColumnEntity> labelIterator = labels.iterator();
            while (labelIterator.hasNext()){

                UserColumnEntity label = labelIterator.next();
                if(col.getId().equals(label.getParentId())){
                    col.getLabelList().add(label);
                    labelIterator.remove();
                }
                Collections.sort(col.getLabelList());
            }
        }
        // For each tab, columns whose parentId is the tab id become its children, and the column
        // carrying the tab's own id hands its labels to the tab. For example, with tab id A,
        // column A supplies the labels and column X with parent A becomes a child. Both are
        // removed, so a later tab with the same id finds neither.
        for(int i = 0;i<topColumns.size();i++){
            Iterator<UserColumnEntity> colIterator = columns.iterator();
            UserColumnEntity topCol = topColumns.get(i);
            while (colIterator.hasNext()){
                UserColumnEntity col = colIterator.next();
                if(topCol.getId().equals(col.getParentId())){
                    topCol.getChildrenColumnList().add(col);
                    colIterator.remove();
                }else if(topCol.getId().equals(col.getId())){
                    topCol.setLabelList(col.getLabelList());
                    colIterator.remove();
                }
            }
            // Children are sorted and numbered separately for each tab.
            assignDisplayOrder(topCol.getChildrenColumnList());
        }

        return topColumns;
    }

    /**
     * Sorts the passed list in place, then collects level-0 columns in that sorted order,
     * returning early once the second is found.
     */
    public final List<UserColumnEntity> pickTopColumns(List<UserColumnEntity> columns) {
        Collections.sort(columns);
        List<UserColumnEntity> topColumns = new ArrayList<>();
        for(UserColumnEntity column : columns){
            if(column.getLevel()==0){
                topColumns.add(column);
            }
            if(topColumns.size()==2){
                return topColumns;
            }
        }
        return topColumns;
    }

    /**
     * Aligns the stored user columns with the server columns. contains and indexOf compare by
     * calling the user column's equals with each server entry. Matched columns take the server's
     * name and level, while unmatched or disabled ones are removed. Enabled server columns missing
     * from the user list are appended as new user columns. A null or empty server list returns the
     * user list untouched.
     */
    public final List<UserColumnEntity> mergeNetColumns(List<UserColumnEntity> userColumns,List<NetColumnEntity> netList) {
        if(netList!=null&&netList.size()>0){
            Iterator<UserColumnEntity> it = userColumns.iterator();
            while (it.hasNext()){
                UserColumnEntity column = it.next();
                if(netList.contains(column)){
                    NetColumnEntity netColumn = netList.get(netList.indexOf(column));
                    // Display order 1 marks a pinned column. If the server pins a column the user
                    // had elsewhere, for example user order 3 against server order 1, it becomes
                    // order 1, fixed and selected. If the server unpins it, it takes the server
                    // order and is no longer fixed. Otherwise only labels follow the server order,
                    // and ordinary columns keep the user's order.
                    if(netColumn.getDisplayOrder()==1&&column.getDisplayOrder()!=1){
                        column.setDisplayOrder(1);
                        column.setUserDisplayOrder(1);
                        column.setIsFixed(true);
                        column.setIsSelected(true);
                    }else if(column.getDisplayOrder()==1&&netColumn.getDisplayOrder()!=1){
                        column.setIsFixed(false);
                        column.setUserDisplayOrder(netColumn.getDisplayOrder());
                        column.setDisplayOrder(netColumn.getDisplayOrder());
                    }else if(column.isLabel()){
                        column.setDisplayOrder(netColumn.getDisplayOrder());
                    }
                    column.setName(netColumn.getName());
                    column.setLevel(netColumn.getLevel());
                    // Falling through to the removal below drops both unmatched columns and
                    // disabled ones.
                    if(!netColumn.getDisabled()){
                        continue;
                    }
                }
                it.remove();
            }

            for(NetColumnEntity netColumnEntity : netList){
                if(!netColumnEntity.getDisabled()&&!userColumns.contains(netColumnEntity)){
                    userColumns.add(new UserColumnEntity(netColumnEntity));
                }
            }
        }
        return userColumns;
    }

    /**
     * Sorts in place and returns the same list. A column is marked fixed exactly when its display
     * order is 1, and the others are numbered by position. For example, sorted orders 1, 4, 9 give
     * user orders 1, 2, 3, and a second column with order 1 would also get 1.
     */
    public final List<UserColumnEntity> assignDisplayOrder(List<UserColumnEntity> columns) {
        Collections.sort(columns);
        for(int i = 0;i<columns.toArray().length;i++){
            columns.get(i).setIsFixed(columns.get(i).getDisplayOrder()==1);
            columns.get(i).setUserDisplayOrder(columns.get(i).getIsFixed()?1:i+1);
        }
        return columns;
    }
}
