/*
 * Builds one Retrofit service per instance, of the interface a subclass names as Api's type
 * argument. The constructor makes an OkHttp client with fixed timeouts, then a Retrofit over the
 * given base URL with Gson conversion and RxJava call adaptation. It asks serviceClass which
 * interface to create, and getApiService hands out that single service.
 */
package lqm.myproject.api;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口的创建：子类写作 XxxApi extends Api&lt;XxxService&gt;，按 baseUrl 创建 XxxService。
 * 返回 Observable（RxJava），Gson 解析 JSON。
 */
public class Api<S> {

    /**
     * Timeouts in seconds: 15 to connect, 20 for each read and each write.
     */
    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 20;

    private final S apiService;

    public Api(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(serviceClass());
    }

    /**
     * 子类声明的接口类型，如 ServerApi extends Api&lt;ServerApiService&gt; 中的 ServerApiService
     */
    @SuppressWarnings("unchecked")
    private Class<S> serviceClass() {
        Class<?> c = getClass();
        // Walks up from the runtime class until its parent is Api itself. A subclass of a subclass
        // still finds the class that declared the type argument, so the instance must be of some
        // subclass of Api.
        while (c.getSuperclass() != Api.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        // For example, ServerApi extends Api<ServerApiService> yields ServerApiService; the cast
        // holds only when that direct subclass names a concrete interface there.
        return (Class<S>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    public S getApiService() {
        return apiService;
    }
}
