/*
 * Wraps RxJava Observables of OkHttp response bodies so that each request first checks
 * connectivity, then reads and parses the body on the io scheduler, and finally delivers the
 * result to the caller's observer. Gateway variants parse into a ResponseResult or
 * ListResponseResult envelope and unwrap it through GWHttpResultFunc or GWHttpResultFuncList.
 * Those turn a non-200 code or missing data into GWApiException, and post a ReLoginEvent for 401
 * and 403. The noGw variants return the raw body or a plain Gson object with no envelope check.
 * Subscriptions end in toSubscribe, which delivers on the Android main thread, or in
 * toSubscribeExecIO, which keeps every callback on the io scheduler.
 */
package com.unicom.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.unicom.network.exec.GWApiException;
import com.unicom.network.model.ListResponseResult;
import com.unicom.network.model.ResponseResult;
import com.unicom.network.model.event.ReLoginEvent;
import com.unicom.network.open.ResultCode;
import com.unicom.network.utils.GsonUtil;
import com.unicom.network.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class NetworkController {

    public static final String TAG = "NetworkController";

    /**
     * Application context taken in the constructor; the connectivity checks below read
     * NetworkGlobal.context instead.
     */
    public Context ctx;

    /**
     * Public, mutable list that the constructor seeds with a single code.
     */
    public List<String> userVisibleCode =new ArrayList<>();

    public static NetworkController mInstance;

    /**
     * Lazily creates one shared instance under the class lock; the first caller's context is kept,
     * and contexts passed on later calls are ignored.
     */
    public synchronized static NetworkController getInstance(Context ctx) {
        if (null == mInstance) {
            mInstance = new NetworkController(ctx);
        }
        return mInstance;

    }

    public NetworkController(Context ctx) {
        // getApplicationContext keeps the shared instance from holding a shorter-lived context
        // such as an Activity; a null ctx throws NullPointerException here.
        this.ctx = ctx.getApplicationContext();
        // 需要反馈给用户的code
        userVisibleCode.add("NOT_FOUND");
    }


    /**
     * 先检查网络是否可用，可用时再订阅原始请求
     */

    private <T> Observable<T> observeNetStatus(Observable<T> observable) {
        // The check runs each time the result is subscribed, not when this method is called. A
        // GWApiException thrown inside subscribe is delivered by Observable.create as onError, so
        // flatMap never subscribes to the wrapped request.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Reads NetworkGlobal.context, so NetworkGlobalServiceImpl.init must have set it
                // before any request is subscribed.
                if (!NetworkUtil.isNetworkAvailable(NetworkGlobal.context))
                    throw new GWApiException(ResultCode.FAIL, "Wi-Fi和移动数据已断开");
                // The "ok" value only triggers flatMap; its content is ignored.
                e.onNext("ok");
                e.onComplete();

            }
        }).flatMap(new Function<String, Observable<T>>() {

            @Override
            public Observable<T> apply(String s) throws Exception {
                return observable;
            }
        });
    }

    /**
     * Same gate as observeNetStatus, typed for list results and public.
     */
    public <T> Observable<ArrayList<T>> observeNetStatusList(Observable<ArrayList<T>> observable) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (!NetworkUtil.isNetworkAvailable(NetworkGlobal.context))
                    throw new GWApiException(ResultCode.FAIL, "Wi-Fi和移动数据已断开");
                e.onNext("ok");
                e.onComplete();

            }
        }).flatMap(new Function<String, Observable<ArrayList<T>>>() {

            @Override
            public Observable<ArrayList<T>> apply(String s) throws Exception {
                return observable;
            }
        });
    }

    /**
     * 处理需要重新登录的错误码（401、403），发出重新登录事件
     */
    private boolean reloginProcess(int code, String message) {
        // Only 401 and 403 post a ReLoginEvent carrying the message and return true. Code 500, for
        // example, returns false and posts nothing.
        if (401 == code || 403 == code) {
            EventBus.getDefault().post(new ReLoginEvent(message));

            return true;
        } else {
            return false;
        }
    }

    private <T> Disposable toSubscribe(Observable<T> observable, Observer<T> subscriber) {
        DisposableObserver<T> observer;
        // A DisposableObserver is used as is; any other Observer is wrapped so that subscribeWith
        // can return a Disposable for cancelling the chain.
        if (subscriber instanceof DisposableObserver<?>) {
            observer = (DisposableObserver<T>) subscriber;
        } else {
            observer = new DisposableObserver<T>() {
                @Override
                public void onComplete() {
                    subscriber.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    subscriber.onError(e);
                }

                @Override
                public void onNext(T t) {
                    subscriber.onNext(t);
                }
            };

        }
        // Work and unsubscription run on the io scheduler and every callback arrives on the
        // Android main thread, so the observer may update views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeWith(observer);

    }

    private <T> Disposable toSubscribeExecIO(Observable<T> observable, Observer<T> subscriber) {
        DisposableObserver<T> observer;
        if (subscriber instanceof DisposableObserver<?>) {
            observer = (DisposableObserver<T>) subscriber;
        } else {
            observer = new DisposableObserver<T>() {
                @Override
                public void onComplete() {
                    subscriber.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    subscriber.onError(e);
                }

                @Override
                public void onNext(T t) {
                    subscriber.onNext(t);
                }
            };
        }
        // Unlike toSubscribe, callbacks stay on an io thread, so an observer passed through here
        // must not touch views directly.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(observer);
    }

    /**
     * Adds only the connectivity gate and main-thread delivery; items pass through unchanged.
     */
    public <T> Disposable apiCall(Observer<T> subscriber, Observable<T> observable) {
        return toSubscribe(observeNetStatus(observable), subscriber);
    }

    public <T> Disposable apiCallExecIO(Observer<T> subscriber, Observable<T> observable) {
        return toSubscribeExecIO(observeNetStatus(observable), subscriber);
    }

    public <T> Disposable gwApiCallGenic(final Class<T> tClass, Observer<T> observer, Observable<ResponseBody> observable) {
        // The body is read, parsed into the envelope and then unwrapped, all on the io scheduler;
        // GWHttpResultFunc needs the parsed envelope, so the two maps cannot swap places.
        return toSubscribe(observeNetStatus(observable.observeOn(Schedulers.io())
                        .map(new Function<ResponseBody, ResponseResult<T>>() {
                            @Override
                            public ResponseResult<T> apply(ResponseBody responseBody) throws Exception {

                                try {
                                    String body = responseBody.string();
                                    // Logs the full response body at error level on every call.
                                    Log.e("wuwx", "tClass=" + tClass.getSimpleName() + " body=" + body);
                                    // TypeToken.getParameterized builds ResponseResult<tClass> at
                                    // run time, for example ResponseResult<User> for User.class,
                                    // so Gson fills data with that type.
                                    return GsonUtil.getCommonGson()
                                            .fromJson(body
                                                    , TypeToken.getParameterized(ResponseResult.class, tClass).getType());

                                } catch (IOException e) {
                                    // A body read failure reaches onError as a RuntimeException
                                    // with the IOException as its cause, not a GWApiException.
                                    throw new RuntimeException(e);
                                }
                            }
                        }).map(new GWHttpResultFunc<T>(tClass))
                ), observer);

    }



    /**
     * Same flow as the Class variant, for types a Class cannot express, such as List<User>; only
     * IOException is caught, so a Gson parse error passes on unchanged.
     */
    public <T> Disposable gwApiCallGenic(final Type type, Observer<T> observer, Observable<ResponseBody> observable) {
        return toSubscribe(observeNetStatus(observable.observeOn(Schedulers.io())
                        .map(new Function<ResponseBody, ResponseResult<T>>() {
                            @Override
                            public ResponseResult<T> apply(ResponseBody responseBody) throws Exception {

                                try {
                                    String body = responseBody.string();
                                    Log.e("wuwx", "type=" + type.toString() + " body=" + body);
                                    return GsonUtil.getCommonGson()
                                            .fromJson(body
                                                    , TypeToken.getParameterized(ResponseResult.class, type).getType());

                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }).map(new GWHttpResultFunc<T>())
                ), observer);

    }
    /**
     * Parses into ListResponseResult<tClass> and delivers its ArrayList data, behind the list
     * version of the connectivity gate.
     */
    public <T> Disposable gwApiCallGenicList(final Class<T> tClass, Observer<ArrayList<T>> observer, Observable<ResponseBody> observable) {
        return toSubscribe(observeNetStatusList(observable.observeOn(Schedulers.io())
                        .map(new Function<ResponseBody, ListResponseResult<T>>() {
                            @Override
                            public ListResponseResult<T> apply(ResponseBody responseBody) throws Exception {

                                try {
                                    String body = responseBody.string();
                                    Log.e("wuwx", body);
                                    return GsonUtil.getCommonGson()
                                            .fromJson(body
                                                    , TypeToken.getParameterized(ListResponseResult.class, tClass).getType());

                                } catch (Exception e) {
                                    // This variant catches every Exception, so Gson parse errors
                                    // also surface as a RuntimeException, with the parse error as
                                    // its cause. The single-object variants let parse errors pass
                                    // through unchanged.
                                    throw new RuntimeException(e);
                                }
                            }
                        }).map(new GWHttpResultFuncList<T>())
                ), observer);

    }
    /**
     * Hands back the raw body text, so neither the 200 check, the null-data check nor the 401/403
     * re-login event applies.
     */
    public Disposable noGwApiCallGenic(Observer<String> subscriber, Observable<ResponseBody> observable) {
        return toSubscribe(observeNetStatus(observable.observeOn(Schedulers.io())
                        .map(new Function<ResponseBody, String>() {
                            @Override
                            public String apply(ResponseBody responseBody) throws Exception {
                                String body;
                                try {
                                    body = responseBody.string();
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                                return body;
                            }
                        })
                ), subscriber);

    }

    public <T>Disposable noGwApiCallGenicIO(Type type, Observer<T> subscriber, Observable<ResponseBody> observable) {
        // Passes tClass as null, so the Type branch below is taken.
        return noGwApiCallGenicIO(null,type,subscriber,observable);
    }
    public <T>Disposable noGwApiCallGenicIO(Class<T> tClass,Observer<T> subscriber, Observable<ResponseBody> observable) {
        return noGwApiCallGenicIO(tClass,null,subscriber,observable);
    }
    public <T>Disposable noGwApiCallGenicIO(final Class<T> tClass, final Type type, Observer<T> subscriber, Observable<ResponseBody> observable) {
        // Plain Gson parse with no envelope, delivered through toSubscribeExecIO, so the observer
        // is called on an io thread.
        return toSubscribeExecIO(observeNetStatus(observable.observeOn(Schedulers.io())
                        .map(new Function<ResponseBody, T>() {
                            @Override
                            public T apply(ResponseBody responseBody) throws Exception {
                                try {
                                    // tClass takes precedence and the Type is then ignored; the
                                    // body is read in just one branch because an OkHttp
                                    // ResponseBody can be read only once.
                                    if(tClass!=null)
                                    return  GsonUtil.getCommonGson()
                                            .fromJson(responseBody.string(), tClass);
                                    return  GsonUtil.getCommonGson()
                                            .fromJson(responseBody.string(), type);
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }

                            }
                        })
                ), subscriber);

    }
    public <T>Disposable noGwApiCallGenic(Type type, Observer<T> subscriber, Observable<ResponseBody> observable) {
        return noGwApiCallGenic(null,type,subscriber,observable);
    }
    public <T>Disposable noGwApiCallGenic(Class<T> tClass,Observer<T> subscriber, Observable<ResponseBody> observable) {
        return noGwApiCallGenic(tClass,null,subscriber,observable);
    }
    public <T>Disposable noGwApiCallGenic(final Class<T> tClass, final Type type, Observer<T> subscriber, Observable<ResponseBody> observable) {
        return toSubscribe(observeNetStatus(observable.observeOn(Schedulers.io())
                        .map(new Function<ResponseBody, T>() {
                            @Override
                            public T apply(ResponseBody responseBody) throws Exception {
                                try {
                                    // The body is read once into json before the target is chosen,
                                    // so both branches parse the same text.
                                    String json= responseBody.string();
                                    if(tClass!=null)
                                        return  GsonUtil.getCommonGson()
                                                .fromJson(json, tClass);

                                   return  GsonUtil.getCommonGson()
                                            .fromJson(json, type);
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }

                            }
                        })
                ), subscriber);

    }

    /**
     * Unwraps a ResponseResult: any code other than 200 becomes a GWApiException with that code,
     * and a 200 with null data becomes DATA_NULL_SUCCESS; otherwise data is returned.
     */
    private class GWHttpResultFunc<T> implements Function<ResponseResult<T>, T> {

        public GWHttpResultFunc() {
        }

        public GWHttpResultFunc(Class<T> tClass) {
            this.tClass = tClass;
        }

        public Class<T> tClass;

        @Override
        public T apply(ResponseResult<T> responseResult) throws Exception {
            if (responseResult.getCode() != 200) {

                String message = responseResult.getMessage();
                // The suffixed text is used only for 401 and 403. Code 401 with message "expired"
                // yields a ReLoginEvent and an exception whose message is "expired" plus the
                // suffix, while code 500 throws with "expired" unchanged. A null message joins as
                // the text "null".
                String newMessage = message + ",请重新登录";

                // This map runs on the io scheduler, so the event is posted from an io thread
                // before the error reaches the observer.
                if (!reloginProcess(responseResult.getCode(), newMessage)) {
                    throw new GWApiException(responseResult.getCode(), message);
                } else {
                    throw new GWApiException(responseResult.getCode(), newMessage);
                }
            }
            T t = responseResult.getData();
            // A 200 with null data is turned into an error; returning null from map would make
            // RxJava 2 fail with a NullPointerException.
            if (t == null) {
                throw new GWApiException(ResultCode.DATA_NULL_SUCCESS, "data节点为空");
            }
            return t;
        }

    }

    private class GWHttpResultFuncList<T> implements Function<ListResponseResult<T>, ArrayList< T>> {

        @Override
        public ArrayList<T> apply(ListResponseResult<T> responseResult) throws Exception {
            if (responseResult.getCode() != 200) {

                String message = responseResult.getMessage();
                String newMessage = message + ",请重新登录";

                if (!reloginProcess(responseResult.getCode(), newMessage)) {
                    throw new GWApiException(responseResult.getCode(), message);
                } else {
                    throw new GWApiException(responseResult.getCode(), newMessage);
                }
            }
            ArrayList<T> t = responseResult.getData();
            // Same rules as GWHttpResultFunc; an empty list counts as success, and only a missing
            // or null data node fails.
            if (t == null) {
                throw new GWApiException(ResultCode.DATA_NULL_SUCCESS, "data节点为空");
            }
            return t;
        }

    }
}
