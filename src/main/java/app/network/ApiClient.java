package app.network;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.utils.Utils;

import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端。服务器地址取系统属性 xinmeng.api.url，没有则取字符串资源 api_base_url；
 * 代码里写死的占位主机换成该地址的 scheme/host/port（路径中的 // 合并为 /）。
 */
public class ApiClient {
    private static volatile ApiClient instance;
    private final ApiService apiService;

    private ApiClient() {
        // When this system property is set, it overrides the string resource.
        String url = System.getProperty("xinmeng.api.url");
        if (url == null) {
            url = Utils.getApp().getString(R.string.api_base_url);
        }
        // HttpUrl.get throws IllegalArgumentException unless url is a valid http or https URL.
        final HttpUrl base = HttpUrl.get(url);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl u = request.url();
            // Only requests to these fixed hosts are rewritten. Any other full @Url passes through
            // unchanged.
            if (Arrays.asList("api-host.example", "news.example", "app.news.example").contains(u.host())) {
                u = u.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                        .encodedPath(u.encodedPath().replace("//", "/")).build();
            }
            return chain.proceed(request.newBuilder().url(u).build());
        }).build();
        // Relative ApiService paths resolve against base. Retrofit rejects a base URL whose path
        // does not end in '/'.
        apiService = new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
