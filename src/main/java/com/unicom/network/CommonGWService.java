/*
 * Sends gateway HTTP requests through one Retrofit interface whose methods take the endpoint path
 * as a parameter. The service instance comes from getCommonPTService, which returns
 * customCommonPTService when it is set and the default commonPTService otherwise. commonRequest
 * picks the interface method from the HTTP verb and from which payload maps are non-null. It then
 * passes the resulting Observable to NetworkController with a single-object or list subscriber.
 * The shorter overloads only fill the unused slots of the ten-argument commonRequest with null.
 */
package com.unicom.network;

import android.content.Context;

import com.unicom.network.subscribers.GWApiSubscriber;
import com.unicom.network.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class CommonGWService {
    /**
     * Default service, built once when the class is initialised with a null base URL;
     * NetworkGlobal.context is read at that moment, not on each request.
     */
    public static ICommonPTService commonPTService = newCommonPTService(null);
    /**
     * When this is non-null it replaces commonPTService for every later request, because
     * getCommonPTService checks it first each time; setting it back to null restores the default.
     */
    public static ICommonPTService customCommonPTService;

    /**
     * 以指定方式请求，返回值为列表
     *
     * @param subscriber GWApiSubscriber订阅者接口
     * @param tClass     列表元素Class类型
     * @param api        api路径
     * @param headers    头部map字段
     * @param queris     查询参数map字段
     * @param params     参数map字段
     * @param forms      表单map字段
     * @param <D>        列表元素类型
     * @return Disposable
     */
    public static <D> Disposable commonListRequest(HttpMethodType methodType, GWApiSubscriber<ArrayList<D>> subscriber, Class<D> tClass, String api, Map<String, String> headers, Map<String, String> queris, Map<String, Object> params, Map<String, String> forms) {
        // Puts null in the single-object subscriber slot and the caller's subscriber in the list
        // slot, so the ten-argument commonRequest takes its gwApiCallGenicList branch and the
        // response is parsed as a list of tClass.
        return commonRequest(methodType, null, subscriber, tClass, null, api, headers, queris, params, forms);
    }


    /**
     * Looked up on every request, so swapping customCommonPTService takes effect from the next
     * call without rebuilding anything.
     */
    public static ICommonPTService getCommonPTService() {
        if (customCommonPTService == null) {
            return commonPTService;
        } else {
            return customCommonPTService;
        }
    }

    /**
     * Builds a fresh Retrofit proxy from NetworkGlobal.context and the given base URL; the result
     * can be assigned to customCommonPTService to aim requests at another gateway.
     */
    public static ICommonPTService newCommonPTService(String baseUrl) {
        RetrofitUtil retrofitUtil = new RetrofitUtil(NetworkGlobal.context);
        return retrofitUtil.getGWRetrofit(baseUrl).create(ICommonPTService.class);
    }

    interface ICommonPTService {
        /**
         * 以get方式调用
         *
         * @param api     api路径
         * @param headers 表头
         * @param queries 参数map字段
         * @return Observable<ResponseBody>接口
         */
        @GET()
        Observable<ResponseBody> getRquest(@Url String api, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queries);


        /**
         * 以POST方式调用
         *
         * @param api     api路径
         * @param headers 表头
         * @param queries 参数map字段
         * @param bodies  请求体
         * @return Observable<ResponseBody>接口
         */
        @POST()
        Observable<ResponseBody> postBody(@Url String api, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queries, @Body Map<String, Object> bodies);


        /**
         * 以FORM方式发起
         *
         * @param api     api路径
         * @param headers 表头
         * @param fields  fields字段
         * @return Observable<ResponseBody>接口
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseBody> postForm(@Url String api, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queries, @FieldMap Map<String, String> fields);


        /**
         * 以POST方式调用不body
         *
         * @param api     api路径
         * @param headers 表头
         * @param queries 参数map字段
         * @return Observable<ResponseBody>接口
         */
        @POST()
        Observable<ResponseBody> postNoBody(@Url String api, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queries);

        /**
         * 以put方式调用
         *
         * @param api     api路径
         * @param headers 表头
         * @param queries 参数map字段
         * @return Observable<ResponseBody>接口
         */
        @PUT()
        Observable<ResponseBody> putNoBody(@Url String api, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queries);

        /**
         * 以put方式调用
         *
         * @param api     api路径
         * @param headers 表头
         * @param queries 参数map字段
         * @param bodies  请求体
         * @return Observable<ResponseBody>接口
         */
        @PUT()
        Observable<ResponseBody> putBody(@Url String api, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queries, @Body Map<String, Object> bodies);
    }

    /**
     * 以指定方式请求
     *
     * @param methodType 请求方式
     * @param subscriber GWApiSubscriber<D>
     * @param tClass     Class<D>
     * @param api        String
     * @param headers    Map<String,String>
     * @param params     Map<String,Object>
     * @param forms      Map<String,String>
     * @param <D>        传入数据类型
     */
    public static <D> Disposable commonRequest(HttpMethodType methodType, GWApiSubscriber<D> subscriber, Class<D> tClass, String api, Map<String, String> headers, Map<String, String> queries, Map<String, Object> params, Map<String, String> forms) {
        // Sets tClass and leaves type null, so the dispatcher's type-first check falls through to
        // the Class-based parse.
        return commonRequest(methodType, subscriber, null, tClass, null, api, headers, queries, params, forms);
    }

    /**
     * 以指定方式请求
     *
     * @param methodType 请求方式
     * @param subscriber GWApiSubscriber<D>
     * @param type       Type
     * @param api        String
     * @param headers    Map<String,String>
     * @param params     Map<String,Object>
     * @param forms      Map<String,String>
     * @param <D>        传入数据类型
     */
    public static <D> Disposable commonRequest(HttpMethodType methodType, GWApiSubscriber<D> subscriber, Type type, String api, Map<String, String> headers, Map<String, String> queris, Map<String, Object> params, Map<String, String> forms) {
        // Sets type and leaves tClass null, which lets callers request generic shapes such as a
        // parameterised map that a plain Class cannot express.
        return commonRequest(methodType, subscriber, null, null, type, api, headers, queris, params, forms);
    }

    /**
     * 以指定方式调用；subscriber为空时按列表结果交给listSubscriber
     */
    public static <D> Disposable commonRequest(HttpMethodType methodType, GWApiSubscriber<D> subscriber, GWApiSubscriber<ArrayList<D>> listSubscriber, Class<D> tClass, Type type, String api, Map<String, String> headers, Map<String, String> queries, Map<String, Object> params, Map<String, String> forms) {
        // Headers are replaced with an empty map for every verb, because Retrofit throws on a null
        // @HeaderMap.
        if (null == headers) {
            headers = new HashMap<>();
        }
        final Context mContext = NetworkGlobal.context;
        // Resolved once per call, so a request already in flight keeps the service it started with
        // even if customCommonPTService changes.
        final ICommonPTService networkService = getCommonPTService();
        switch (methodType) {
            case GET:
                // Each branch replaces a null queries map with an empty one for the same reason as
                // headers.
                if (queries == null) {
                    queries = new HashMap<>();
                }
                // A non-null subscriber wins over listSubscriber; when both are null, the list
                // branch runs with a null subscriber.
                if (subscriber != null) {
                    // When both type and tClass are given, type is used and tClass is ignored.
                    if (type != null) {
                        return NetworkController.getInstance(mContext).gwApiCallGenic(type, subscriber, networkService.getRquest(api, headers, queries));
                    } else {
                        return NetworkController.getInstance(mContext).gwApiCallGenic(tClass, subscriber, networkService.getRquest(api, headers, queries));
                    }
                } else {
                    return NetworkController.getInstance(mContext).gwApiCallGenicList(tClass, listSubscriber, networkService.getRquest(api, headers, queries));
                }
            case POST:
                if (queries == null) {
                    queries = new HashMap<>();
                }
                Observable<ResponseBody> postObservs = null;
                // params takes priority over forms: a caller that passes both gets a JSON-style
                // body, and forms is silently dropped. A form post therefore needs params to be
                // null, and passing neither sends a POST with no body.
                if (params != null) {
                    postObservs = networkService.postBody(api, headers, queries, params);
                } else if (forms != null) {
                    postObservs = networkService.postForm(api, headers, queries, forms);
                } else {
                    postObservs = networkService.postNoBody(api, headers, queries);
                }
                if (subscriber != null) {
                    if (type != null) {
                        return NetworkController.getInstance(mContext).gwApiCallGenic(type, subscriber, postObservs);
                    } else {
                        return NetworkController.getInstance(mContext).gwApiCallGenic(tClass, subscriber, postObservs);
                    }
                } else {
                    return NetworkController.getInstance(mContext).gwApiCallGenicList(tClass, listSubscriber, postObservs);
                }
            case PUT:
                if (queries == null) {
                    queries = new HashMap<>();
                }
                Observable<ResponseBody> putObservs = null;
                // PUT has no form variant, so forms is ignored here and only params decides
                // between putNoBody and putBody.
                if (params == null) {
                    putObservs = networkService.putNoBody(api, headers, queries);
                } else {
                    putObservs = networkService.putBody(api, headers, queries, params);
                }
                if (subscriber != null) {
                    if (type != null) {
                        return NetworkController.getInstance(mContext).gwApiCallGenic(type, subscriber, putObservs);
                    } else {
                        return NetworkController.getInstance(mContext).gwApiCallGenic(tClass, subscriber, putObservs);
                    }
                } else {
                    return NetworkController.getInstance(mContext).gwApiCallGenicList(tClass, listSubscriber, putObservs);
                }
        }
        // Reached for DELETE, the one enum constant without a case, so the caller receives a null
        // Disposable and no request is sent.
        return null;
    }
}
