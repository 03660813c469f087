/*
 * Presenter-side entry points that add a network check and result routing on top of
 * CommonGWService. Each public overload fills in defaults (request code 0, null headers or
 * queries) and funnels into one of commonRequest(Class), commonRequest(Type) or commonListRequest.
 * Those methods check connectivity first. When the device is offline they report
 * NETWORK_NOT_AVAILABLE to the listener, queue a toast and return null. Otherwise they wrap the
 * listener from getRefObj() in an anonymous GWApiSubscriber. That subscriber turns each outcome
 * into exactly one successResult or errorResult call, carrying the caller's api path and request
 * code so a single listener can tell concurrent requests apart.
 */
package com.unicom.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.unicom.network.exec.GWApiException;
import com.unicom.network.open.ResultCode;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.present.BaseObjectPresent;
import com.unicom.network.subscribers.GWApiSubscriber;
import com.unicom.network.utils.NetworkUtil;
import com.unicom.network.utils.ThreadPoolTools;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.HttpException;

/**
 * ApiPresent是Request的presenter，提供了get、post等方法，返回值为Disposable
 */
public class GWApiPresent extends BaseObjectPresent<GWResponseListener> {

    /**
     * 以get方式获取，返回Disposable接口，并指定请求ID为零
     *
     * @param responseClass Class<D>
     * @param api           String
     * @param queris        Map<String,String>
     * @param <D>           返回类型
     * @return Disposable
     */
    public <D> Disposable commonGet(Map<String, String> queris, Class<D> responseClass, String api) {
        // Request code 0 is the shared default, so a listener that issues several requests through
        // these short forms cannot tell their results apart by code alone.
        return commonGet(queris, responseClass, api, 0);
    }

    /**
     * 以get方式获取，返回Disposable接口，并指定请求ID为零
     *
     * @param responseClass Class<D>
     * @param api           String
     * @param queris        Map<String,String>
     * @param <D>           返回类型
     * @return Disposable
     */
    public <D> Disposable commonListGet(Map<String, String> queris, Class<D> responseClass, String api) {
        // Delegates to the four-argument list form, which sends no headers and parses the body as
        // an ArrayList of responseClass.
        return commonListGet(queris, responseClass, api, 0);
    }


    /**
     * 以POST方式获取，返回Disposable接口，并指定请求ID为零
     *
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestObjData 对象
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonPost(Map<String, Object> requestObjData, final Class<D> responseClass, final String api) {
        // Chains through the four-argument commonPost to the five-argument one with null headers;
        // the map becomes the request body, not a form.
        return commonPost(requestObjData, responseClass, api, 0);
    }

    /**
     * Resolves to the five-argument commonListPost (headers first), not the four-argument overload
     * that starts with the body map.
     */
    public <D> Disposable commonListPost(Map<String, String> headers, Map<String, Object> requestObjData, final Class<D> responseClass, final String api) {
        return commonListPost(headers, requestObjData, responseClass, api, 0);
    }

    /**
     * 以POST方式获取，返回Disposable接口，并指定请求ID为零
     *
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestMapData Map<String,String>
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonPostForm(Map<String, String> requestMapData, final Class<D> responseClass, final String api) {
        // Goes through the four- and five-argument commonPostForm with null headers, ending in a
        // POST whose map is sent form-encoded.
        return commonPostForm(requestMapData, responseClass, api, 0);
    }

    /**
     * 以get方式获取，返回Disposable接口
     *
     * @param headers       Map<String,String>
     * @param queris        Map<String,String>
     * @param responseClass Class<D>
     * @param api           String
     * @param requestCode   请求码
     * @param <D>           返回类型
     * @return Disposable
     */
    public <D> Disposable commonGet(Map<String, String> headers, Map<String, String> queris, Class<D> responseClass, String api, int requestCode) {
        // Passes null params and forms, so on the service side a GET never carries a body.
        return commonRequest(HttpMethodType.GET, headers, queris, null, null, responseClass, api, requestCode);
    }

    /**
     * A null headers map is acceptable because CommonGWService replaces it with an empty one.
     */
    public <D> Disposable commonGet(Map<String, String> queris, Class<D> responseClass, String api, int requestCode) {
        return commonGet(null, queris, responseClass, api, requestCode);
    }

    /**
     * 以get方式获取，返回Disposable接口
     *
     * @param responseClass Class<D>
     * @param api           String
     * @param queris        Map<String,String>
     * @param requestCode   请求码
     * @param <D>           返回类型
     * @return Disposable
     */
    public <D> Disposable commonListGet(Map<String, String> queris, Class<D> responseClass, String api, int requestCode) {
        // Routes to commonListRequest, so on success the listener receives an ArrayList rather
        // than a single object.
        return commonListRequest(HttpMethodType.GET, null, queris, null, null, responseClass, api, requestCode);
    }

    /**
     * 以get方式获取，返回Disposable接口
     *
     * @param type        Type
     * @param api         String
     * @param queris      Map<String,String>
     * @param requestCode 请求码
     * @param <D>         返回类型
     * @return Disposable
     */
    public <D> Disposable commonGet(Map<String, String> queris, Type type, String api, int requestCode) {
        // Passing a Type instead of a Class selects the Type-based commonRequest overload, which
        // hands the Type to the parser for generic response shapes.
        return commonRequest(HttpMethodType.GET, null, queris, null, null, type, api, requestCode);
    }

    /**
     * Both the D parameter and the request code are fixed by the caller's context; D is inferred
     * only from the assignment and is not checked against type.
     */
    public <D> Disposable commonGet(Map<String, String> queris, Type type, String api) {
        return commonGet(queris, type, api, 0);
    }

    /**
     * 以POST方式获取，返回Disposable接口
     *
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestObjData 对象
     * @param requestCode    请求码
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonPost(Map<String, Object> requestObjData, Class<D> responseClass, String api, int requestCode) {
        // Null headers; the map travels as params, so the service picks postBody.
        return commonPost(null, requestObjData, responseClass, api, requestCode);
    }

    /**
     * 以POST方式获取，返回Disposable接口
     *
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestObjData 对象
     * @param requestCode    请求码
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonListPost(Map<String, Object> requestObjData, Class<D> responseClass, String api, int requestCode) {
        // Null headers; parsed as a list of responseClass through the five-argument
        // commonListPost.
        return commonListPost(null, requestObjData, responseClass, api, requestCode);
    }

    /**
     * 以POST表单方式获取，返回Disposable接口
     *
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestMapData Map<String,String>
     * @param requestCode    请求码
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonPostForm(Map<String, String> requestMapData, Class<D> responseClass, String api, int requestCode) {
        // Null headers; the map travels in the forms slot.
        return commonPostForm(null, requestMapData, responseClass, api, requestCode);
    }

    /**
     * 以POST方式获取，返回Disposable接口
     *
     * @param headers        Map<String,String>
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestMapData Map<String,String>
     * @param requestCode    请求码
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonPostForm(Map<String, String> headers, Map<String, String> requestMapData, Class<D> responseClass, String api, int requestCode) {
        // params is passed as null on purpose: the service only falls back to the form-encoded
        // POST when params is null, so the map must sit in the forms slot.
        return commonRequest(HttpMethodType.POST, headers, null, null, requestMapData, responseClass, api, requestCode);
    }

    /**
     * 以POST方式获取，返回Disposable接口
     *
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestMapData Map<String,String>
     * @param requestCode    请求码
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonListPostForm(Map<String, String> requestMapData, Class<D> responseClass, String api, int requestCode) {
        // Null headers, then a form-encoded POST parsed as a list.
        return commonListPostForm(null, requestMapData, responseClass, api, requestCode);
    }

    /**
     * 以POST方式获取，返回Disposable接口
     *
     * @param headers        Map<String,String>
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestMapData Map<String,String>
     * @param requestCode    请求码
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonListPostForm(Map<String, String> headers, Map<String, String> requestMapData, Class<D> responseClass, String api, int requestCode) {
        // As in commonPostForm, params stays null so that forms is actually sent.
        return commonListRequest(HttpMethodType.POST, headers, null, null, requestMapData, responseClass, api, requestCode);
    }

    /**
     * 以POST方式获取，返回Disposable接口
     *
     * @param headers        Map<String,String>
     * @param requestObjData Map<String,Object>
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestCode    请求码
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonListPost(Map<String, String> headers, Map<String, Object> requestObjData, Class<D> responseClass, String api, int requestCode) {
        // The map goes in params, so the body is sent by postBody and any forms would be ignored.
        return commonListRequest(HttpMethodType.POST, headers, null, requestObjData, null, responseClass, api, requestCode);
    }

    /**
     * 以POST方式获取，返回Disposable接口
     *
     * @param headers        Map<String,String>
     * @param requestObjData Map<String,Object>
     * @param responseClass  Class<D>
     * @param api            String
     * @param requestCode    请求码
     * @param <D>            返回类型
     * @return Disposable
     */
    public <D> Disposable commonPost(Map<String, String> headers, Map<String, Object> requestObjData, Class<D> responseClass, String api, int requestCode) {
        // Queries are null here, so a POST made through this overload never adds query-string
        // parameters.
        return commonRequest(HttpMethodType.POST, headers, null, requestObjData, null, responseClass, api, requestCode);
    }

    /**
     * Returns null whenever the device is offline, so callers must null-check the result before
     * disposing it.
     */
    public <D> Disposable commonRequest(HttpMethodType methodType, Map<String, String> headers, Map<String, String> queris, Map<String, Object> params, Map<String, String> forms, Class<D> responseClass, final String apiPath, int requestCode) {
        String textContent;
        final Context context = NetworkGlobal.context;
        // Checked once when the call is made; losing connectivity afterwards surfaces as an
        // onError instead of this branch.
        boolean hasNetWork = NetworkUtil.isNetworkAvailable(context);
        if (!hasNetWork) {// 判断网络是否正常
            textContent = "网络不可用";
            // The listener comes from getRefObj() and may be null, in which case the outcome is
            // simply not reported.
            GWResponseListener listener = getRefObj();
            if (listener != null) {
                listener.errorResult(null, apiPath, requestCode, ResultCode.NETWORK_NOT_AVAILABLE, textContent);
            }
            // Toast.makeText needs a thread with a Looper, so the toast is queued through
            // postMainTask rather than shown inline. That lets this method be called from any
            // thread, while the listener callback above still runs on the caller's thread.
            ThreadPoolTools.getInstance().postMainTask(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The anonymous subscriber captures apiPath and requestCode, so every callback can
            // echo them back to the listener.
            return CommonGWService.commonRequest(methodType, new GWApiSubscriber<D>() {
                @Override
                public void onError(Throwable e) {
                    // The base subscriber's handling runs before the result is routed to the
                    // listener.
                    super.onError(e);
                    // Fetched again inside the callback rather than captured up front, so a
                    // listener that has gone by the time the response arrives is skipped.
                    GWResponseListener listener = getRefObj();
                    if (listener != null) {
                        // Errors fall into three groups. A gateway error carries its own code and
                        // message. An HTTP error reports the status code, for example 404 with its
                        // reason phrase. Anything else, such as a parse or I/O failure, is
                        // reported as ResultCode.FAIL with a message built by getOtherErrMsg.
                        if (e instanceof GWApiException) {
                            GWApiException apiException = (GWApiException) e;
                            int errorCode = apiException.getErrorCode();
                            // A gateway error with code DATA_NULL_SUCCESS means the call succeeded
                            // with no data, so it is reported through successResult with null data
                            // rather than as an error.
                            if (errorCode == ResultCode.DATA_NULL_SUCCESS) {
                                listener.successResult(null, apiPath, ResultCode.DATA_NULL_SUCCESS, requestCode);
                            } else {
                                String errMsg = apiException.getErrorMsg();
                                listener.errorResult(null, apiPath, requestCode, errorCode, errMsg);
                            }
                        } else if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            int code = exception.code();
                            String message = exception.message();
                            listener.errorResult(null, apiPath, requestCode, code, message);
                        } else {
                            String errMsg = getOtherErrMsg(e);
                            listener.errorResult(null, apiPath, requestCode, ResultCode.FAIL, errMsg);
                        }
                    }
                }

                @Override
                public void onNext(D t) {
                    // The base subscriber sees the value before the listener does.
                    super.onNext(t);
                    GWResponseListener listener = getRefObj();
                    if (listener != null) {
                        // The parsed value is cast to Serializable, so D must implement it or this
                        // cast throws ClassCastException inside onNext.
                        listener.successResult((Serializable) t, apiPath, ResultCode.SUCCESS, requestCode);
                    }
                }
            }, responseClass, apiPath, headers, queris, params, forms);
        }
        // Also reached after the offline branch; the online branch returns early with the
        // Disposable from CommonGWService.
        return null;
    }

    /**
     * Same flow as the Class-based commonRequest, but the Type is passed on, so CommonGWService
     * parses with the type-first branch.
     */
    public <D> Disposable commonRequest(HttpMethodType methodType, Map<String, String> headers, Map<String, String> queris, Map<String, Object> params, Map<String, String> forms, Type type, final String apiPath, int requestCode) {
        String textContent;
        final Context context = NetworkGlobal.context;
        boolean hasNetWork = NetworkUtil.isNetworkAvailable(context);
        if (!hasNetWork) {// 判断网络是否正常
            textContent = "网络不可用";
            GWResponseListener listener = getRefObj();
            if (listener != null) {
                listener.errorResult(null, apiPath, requestCode, ResultCode.NETWORK_NOT_AVAILABLE, textContent);
            }
            ThreadPoolTools.getInstance().postMainTask(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Picks CommonGWService's Type overload, which leaves tClass null.
            return CommonGWService.commonRequest(methodType, new GWApiSubscriber<D>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    GWResponseListener listener = getRefObj();
                    if (listener != null) {
                        if (e instanceof GWApiException) {
                            GWApiException apiException = (GWApiException) e;
                            int errorCode = apiException.getErrorCode();
                            if (errorCode == ResultCode.DATA_NULL_SUCCESS) {
                                listener.successResult(null, apiPath, ResultCode.DATA_NULL_SUCCESS, requestCode);
                            } else {
                                String errMsg = apiException.getErrorMsg();
                                listener.errorResult(null, apiPath, requestCode, errorCode, errMsg);
                            }
                        } else if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            int code = exception.code();
                            String message = exception.message();
                            listener.errorResult(null, apiPath, requestCode, code, message);
                        } else {
                            String errMsg = getOtherErrMsg(e);
                            listener.errorResult(null, apiPath, requestCode, ResultCode.FAIL, errMsg);
                        }
                    }
                }

                @Override
                public void onNext(D t) {
                    super.onNext(t);
                    GWResponseListener listener = getRefObj();
                    if (listener != null) {
                        listener.successResult((Serializable) t, apiPath, ResultCode.SUCCESS, requestCode);
                    }
                }
            }, type, apiPath, headers, queris, params, forms);
        }
        return null;
    }


    /**
     * List variant of the same flow: the subscriber's type is ArrayList of D, and
     * CommonGWService.commonListRequest routes it to gwApiCallGenicList.
     */
    public <D> Disposable commonListRequest(HttpMethodType methodType, Map<String, String> headers, Map<String, String> queris, Map<String, Object> params, Map<String, String> forms, Class<D> responseClass, final String apiPath, int requestCode) {
        String textContent;
        final Context context = NetworkGlobal.context;
        boolean hasNetWork = NetworkUtil.isNetworkAvailable(context);
        if (!hasNetWork) {// 判断网络是否正常
            textContent = "网络不可用";
            GWResponseListener listener = getRefObj();
            if (listener != null) {
                listener.errorResult(null, apiPath, requestCode, ResultCode.NETWORK_NOT_AVAILABLE, textContent);
            }
            ThreadPoolTools.getInstance().postMainTask(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No type option exists for lists; the element type always comes from responseClass.
            return CommonGWService.commonListRequest(methodType, new GWApiSubscriber<ArrayList<D>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    GWResponseListener listener = getRefObj();
                    if (listener != null) {
                        if (e instanceof GWApiException) {
                            GWApiException apiException = (GWApiException) e;
                            int errorCode = apiException.getErrorCode();
                            if (errorCode == ResultCode.DATA_NULL_SUCCESS) {
                                listener.successResult(null, apiPath, ResultCode.DATA_NULL_SUCCESS, requestCode);
                            } else {
                                String errMsg = apiException.getErrorMsg();
                                listener.errorResult(null, apiPath, requestCode, errorCode, errMsg);
                            }
                        } else if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            int code = exception.code();
                            String message = exception.message();
                            listener.errorResult(null, apiPath, requestCode, code, message);
                        } else {
                            String errMsg = getOtherErrMsg(e);
                            listener.errorResult(null, apiPath, requestCode, ResultCode.FAIL, errMsg);
                        }
                    }
                }

                @Override
                public void onNext(ArrayList<D> t) {
                    super.onNext(t);
                    GWResponseListener listener = getRefObj();
                    if (listener != null) {
                        // No cast is needed here because ArrayList already implements
                        // Serializable, though the elements themselves are not checked.
                        listener.successResult(t, apiPath, ResultCode.SUCCESS, requestCode);
                    }
                }
            }, responseClass, apiPath, headers, queris, params, forms);
        }
        return null;
    }


    /**
     * Builds the message for errors that are neither gateway nor HTTP errors, always wrapped in
     * brackets. For example, a message of "timeout" gives "[timeout]".
     */
    private String getOtherErrMsg(Throwable e) {
        StringBuffer msgb = new StringBuffer();
        if (e != null) {
            // TextUtils.isEmpty treats null and "" alike, so either kind of missing message falls
            // through to the toString branch below.
            if (!TextUtils.isEmpty(e.getMessage())) {
                msgb.append("[");
                msgb.append(e.getMessage());
                msgb.append("]");
            }
            // Runs only when the first branch appended nothing. An IOException with no message
            // gives "[java.io.IOException]", since Throwable.toString returns just the class name
            // when the message is null.
            if (TextUtils.isEmpty(msgb.toString())) {
                msgb.append("[");
                msgb.append(e.toString());
                msgb.append("]");
            }
        } else {
            // A null Throwable gets a fixed text without brackets.
            msgb.append("其他错误");
        }
        return msgb.toString();
    }

}
