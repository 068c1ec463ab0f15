package app.network;

import com.dralenix.android.xinmeng.api.entity.AboutEntity;
import com.dralenix.android.xinmeng.api.entity.AppConfigEntity;
import com.dralenix.android.xinmeng.api.entity.AppVersionEntity;
import com.dralenix.android.xinmeng.api.entity.AuthEntity;
import com.dralenix.android.xinmeng.api.entity.BaseEntity;
import com.dralenix.android.xinmeng.api.entity.DocPageEntity;
import com.dralenix.android.xinmeng.api.entity.FeedbackEntity;
import com.dralenix.android.xinmeng.api.entity.LoginRequestEntity;
import com.dralenix.android.xinmeng.api.entity.LoginResponseEntity;
import com.dralenix.android.xinmeng.api.entity.NewsDetailEntity;
import com.dralenix.android.xinmeng.api.entity.PhoneCodeEntity;
import com.dralenix.android.xinmeng.api.entity.QueryLikesEntity;
import com.dralenix.android.xinmeng.api.entity.RegisterEntivity;
import com.dralenix.android.xinmeng.api.entity.SetAndShareEntity;
import com.dralenix.android.xinmeng.api.entity.SplashAdEntity;
import com.dralenix.android.xinmeng.api.entity.VerifyCodeEntivity;
import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 新闻接口。相对路径拼在 ApiClient 的 baseUrl 后；@Url 方法由调用方传入完整地址（路径写在注释里）。
 * 登录后的接口在请求头 token 中带登录 token（或改密用的 tmpToken）。
 */
public interface ApiService {

    /** 首页样式和全部栏目 */
    @GET("api/v2/appConfig")
    Observable<BaseEntity<AppConfigEntity>> getAppConfig();

    /** 设置菜单和分享平台 */
    @GET("api/v2/setAndShare")
    Observable<BaseEntity<SetAndShareEntity>> getSetAndShare();

    /** 启动页广告 */
    @GET("api/v2/splashAds")
    Observable<BaseEntity<List<SplashAdEntity>>> getSplashAds();

    /** 关于我们 / 用户协议 / 隐私政策（id = about, userAgreement, agreement） */
    @GET("api/v2/about")
    Observable<BaseEntity<AboutEntity>> getAbout(@Query("id") String id);

    /** 新闻详情 */
    @GET("api/v2/docDetail")
    Observable<BaseEntity<NewsDetailEntity>> getNewsDetail(@Query("newsId") String newsId);

    /** 阅读数（每次调用加一，返回新值） */
    @GET("api/v2/readCount")
    Observable<BaseEntity<String>> getReadCount(@Query("newsId") String newsId);

    /** 栏目新闻分页（page 从 1 开始）；传新闻 id 时返回相关新闻 */
    @GET("api/v2/docPage")
    Observable<BaseEntity<DocPageEntity>> getDocPage(@Query("columnId") String columnId, @Query("page") int page);

    /** 点赞数，body {"hmNewsId": [id...]} */
    @POST("api/v2/queryLikes")
    Observable<BaseEntity<List<QueryLikesEntity>>> queryLikes(@Body JsonObject body);

    /** 点赞，body {"hmNewsId": id} */
    @POST("api/v2/addLike")
    Observable<Response<Void>> addLike(@Body JsonObject body);

    /** 注销账号：api/v2/user/cancel */
    @POST
    Observable<BaseEntity<String>> cancelUser(@Url String url, @Header("token") String token);

    /** 上传头像，表单字段 image，返回图片地址 */
    @Multipart
    @POST("api/v2/user/uploadImage")
    Observable<BaseEntity<String>> uploadImage(@Header("token") String token, @Part MultipartBody.Part image);

    /** 修改用户名或密码：api/v2/user/update */
    @POST
    Observable<BaseEntity<LoginResponseEntity.User>> updateUser(@Url String url, @Header("token") String token, @Body JsonObject body);

    /** 国家/地区区号：api/v2/sys/phoneCode */
    @GET
    Observable<BaseEntity<List<PhoneCodeEntity>>> getPhoneCodes(@Url String url);

    /** 发送短信验证码：api/v2/sys/sendVerifyCode */
    @POST
    Observable<BaseEntity<VerifyCodeEntivity>> sendVerifyCode(@Url String url, @Body VerifyCodeEntivity body);

    /** 登录：api/v2/user/login */
    @POST
    Observable<BaseEntity<LoginResponseEntity>> login(@Url String url, @Body LoginRequestEntity body);

    /** 注册：api/v2/user/reg */
    @POST
    Observable<BaseEntity<String>> register(@Url String url, @Body RegisterEntivity body);

    /** 验证码校验，返回改密用的 tmpToken：api/v2/user/authenticate */
    @POST
    Observable<BaseEntity<AuthEntity>> authenticate(@Url String url, @Body JsonObject body);

    /** 意见反馈：api/v2/opinion */
    @POST
    Observable<BaseEntity<FeedbackEntity>> postFeedback(@Url String url, @Body FeedbackEntity body);

    /** 热词 */
    @GET("api/v2/hotWords")
    Observable<BaseEntity<List<String>>> getHotWords();

    /** 搜索新闻（pageNo 从 1 开始） */
    @GET("api/v2/search")
    Observable<BaseEntity<DocPageEntity>> searchNews(@Query("keyword") String keyword, @Query("pageNo") int pageNo);

    /** 版本检查 */
    @GET("api/v2/appVersion")
    Observable<BaseEntity<AppVersionEntity>> getAppVersion(@Query("versionName") String versionName, @Query("platform") String platform);

    /** 下载文件（启动页广告图片等） */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
