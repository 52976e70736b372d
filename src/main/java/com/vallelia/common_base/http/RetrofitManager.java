/*
 * Builds one shared Retrofit client over OkHttp and uses it to stream file downloads. The first
 * getInstance call runs the private constructor, which fills the static retrofit field. After
 * that, load creates the download API from that client and fetches the URL as a raw body. It lets
 * the callback save that body on an I/O thread, then delivers the outcome to a DownloadObserver on
 * the Android main thread.
 */
package com.vallelia.common_base.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import unnamed.ApiConstants;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Consumer;
import unnamed.DownloadCallBack;
import unnamed.DownloadObserver;
import unnamed.RequestInterceptor;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RetrofitManager {
    /**
     * Created lazily by getInstance and stays null until the first call.
     */
    public static RetrofitManager instance;
    /**
     * Set when the single instance is constructed; load depends on it being filled.
     */
    public static Retrofit retrofit;
    private RetrofitManager() {
        buildNetWork();
    }

    private void buildNetWork() {
        OkHttpClient.Builder mOkBuilder = new OkHttpClient.Builder();
        mOkBuilder.addInterceptor(new RequestInterceptor());
        // Only the connect timeout is raised to 20 seconds; read and write timeouts keep OkHttp's
        // defaults.
        mOkBuilder.connectTimeout(20, TimeUnit.SECONDS);
        OkHttpClient client = mOkBuilder.build();
        retrofit = new Retrofit.Builder().client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl(ApiConstants.BASE_URL).build();

    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    public void load(String url, DownloadCallBack callBack) {
        // saveFile runs in doOnNext on the I/O scheduler, so writing the stream never blocks the
        // UI. Only after it finishes does observeOn switch to the main thread for the observer's
        // callbacks.
        retrofit.create(DownloadApi.class).download(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody value) throws Exception {
                        callBack.saveFile(value);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadObserver(callBack));

    }

}
