/*
 * Building a presenter fetches the four service instances, which are created the first time any
 * presenter needs them and then reused by every later one. A subclass calls attachView, starts
 * requests through addSubscription, and detachView clears the view and cancels all pending
 * requests. The static factories are synchronized on the class, so concurrent first constructions
 * still build each service only once.
 */
package com.braleren.xhm.mvp;

import com.braleren.xhm.http.FpayService;
import com.braleren.xhm.http.IApiStores;
import com.braleren.xhm.http.IYunApiService;
import com.braleren.xhm.http.MallApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every presenter: holds the view, the back-end services and the subscriptions of the
 * requests it has started. All services share one OkHttp client; each has its own Retrofit on its
 * interface's base URL, with the RxJava 1 call adapter and the Gson converter.
 */
public class BaseIPresenter<V> {

    /**
     * Built once with 30 second connect, read and write timeouts.
     */
    private static OkHttpClient okHttpClient;
    private static IApiStores sApiStores;
    private static MallApiService sMallApiService;
    private static IYunApiService sYunApiService;
    private static FpayService sFpayService;

    /**
     * Null until attachView is called and again after detachView.
     */
    public V mvpView;
    /**
     * Per-instance references to the shared static services.
     */
    protected IApiStores iApiStores;
    protected MallApiService mallApiService;
    protected IYunApiService yunApiService;
    protected FpayService fpayService;
    /**
     * Created lazily by addSubscription.
     */
    private CompositeSubscription mCompositeSubscription;

    public BaseIPresenter() {
        iApiStores = apiStores();
        mallApiService = mallApiService();
        yunApiService = yunApiService();
        fpayService = fpayService();
    }

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
        onUnsubscribe();
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread; the
     * subscription is kept until onUnsubscribe.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // An RxJava 1 CompositeSubscription that has been unsubscribed unsubscribes anything added
        // to it at once, so after onUnsubscribe a new one is needed for later requests.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void onUnsubscribe() {
        // An empty composite is left alone; a used one is unsubscribed, which cancels every
        // request it holds and makes addSubscription replace it next time.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * A plain text part of a multipart request.
     */
    public RequestBody toRequestBody(String value) {
        // A null value is sent as an empty text part instead of being passed on.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    private static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Builds a new Retrofit on each call, but the caching factories below call it at most once per
     * service.
     */
    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static synchronized IApiStores apiStores() {
        if (sApiStores == null) {
            sApiStores = retrofit(IApiStores.REAL_BASE_URL).create(IApiStores.class);
        }
        return sApiStores;
    }

    private static synchronized MallApiService mallApiService() {
        if (sMallApiService == null) {
            sMallApiService = retrofit(MallApiService.REAL_BASE_URL).create(MallApiService.class);
        }
        return sMallApiService;
    }

    private static synchronized IYunApiService yunApiService() {
        if (sYunApiService == null) {
            sYunApiService = retrofit(IYunApiService.REAL_BASE_URL).create(IYunApiService.class);
        }
        return sYunApiService;
    }

    private static synchronized FpayService fpayService() {
        if (sFpayService == null) {
            sFpayService = retrofit(FpayService.BASE_URL).create(FpayService.class);
        }
        return sFpayService;
    }
}
