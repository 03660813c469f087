/*
 * Front door for gateway requests. Every request method first checks the init flag, then builds a
 * fresh GWApiPresent and hands it the caller's listener. It then forwards the parameters with one
 * leading slash stripped from the API path and returns the presenter's Disposable. The flag is set
 * only by init(Context); init() and init(String) never touch it, so a request made before
 * init(Context) throws. init() resets baseUrl and the custom gateway service, and init(String)
 * replaces both when given a non-empty URL. File uploads go through FileService instead and use
 * whatever baseUrl the last init left.
 */
package com.unicom.network;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.network.open.NetworkApiService;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.RetrofitUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

public class NetworkApiServiceImpl implements NetworkApiService {

    /**
     * Set by init() or init(String) and null until one of them runs; within this class it is read
     * only by uploadSingleFile.
     */
    public String baseUrl;

    /**
     * Gate checked by exceProcess: false until init(Context) runs, and nothing in this class sets
     * it back to false.
     */
    public boolean isInit;

    /**
     * Marks the service ready for requests; this method does not keep the context argument.
     */
    @Override
    public void init(Context context) {
        isInit = true;
    }

    /**
     * baseUrl is copied from the static RetrofitUtil.BASE_URL as it stands at this moment, so
     * NetworkGlobalServiceImpl.init(Context, String) must run first for a custom default to apply;
     * any custom gateway service from an earlier init(String) is dropped.
     */
    @Override
    public void init() {
        baseUrl = RetrofitUtil.BASE_URL;
        CommonGWService.customCommonPTService = null;
    }

    /**
     * Throws on the calling thread before any presenter is built, so a premature request never
     * reaches the listener.
     */
    private void exceProcess() {
        if (!isInit)
            throw new RuntimeException("请先初始化");
    }

    @Override
    public void init(String baseUrl) {
        // Running init() first means a null or empty baseUrl falls back to the defaults and clears
        // an earlier custom service, instead of keeping the old one.
        init();
        // TextUtils.isEmpty treats both null and "" as empty, so either leaves the values set by
        // init() in place.
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
            // A dedicated service is built for the custom URL; the next init() or init(String)
            // with an empty value sets it back to null.
            CommonGWService.customCommonPTService = CommonGWService.newCommonPTService(baseUrl);
        }
    }

    /**
     * Each call gets its own presenter, so the listener set here belongs to this request alone.
     */
    @Override
    public <D> Disposable commonGet(GWResponseListener listener, Map<String, String> extraParams,
                                    Class<D> classD, String apiPath) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonGet(extraParams, classD, getApiPath(apiPath));
    }

    /**
     * Takes a reflective Type instead of a Class, so the result can be a parameterized type such
     * as one built with a Gson TypeToken.
     */
    @Override
    public <D> Disposable commonGet(GWResponseListener listener, Map<String, String> extraParams,
                                    Type typeD, String apiPath) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonGet(extraParams, typeD, getApiPath(apiPath));
    }

    @Override
    public <D> Disposable commonPost(GWResponseListener listener, Map<String, Object> extraParams,
                                     Class<D> classD, String apiPath) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonPost(extraParams, classD, getApiPath(apiPath));
    }

    @Override
    public <D> Disposable commonPostForm(GWResponseListener listener, Map<String, String> extraParams,
                                         Class<D> classD, String apiPath) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonPostForm(extraParams, classD, getApiPath(apiPath));
    }

    @Override
    public <D> Disposable commonListGet(GWResponseListener listener,  Map<String, String> extraParams,
                                        Class<D> classD, String apiPath) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonListGet(extraParams, classD, getApiPath(apiPath));
    }

    @Override
    public <D> Disposable commonListPost(GWResponseListener listener, Map<String, String> headers,
                                         Map<String, Object> extrasParams, Class<D> classD, String apiPath) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonListPost(headers, extrasParams, classD, getApiPath(apiPath));
    }

    @Override
    public <D> Disposable commonListPostForm(GWResponseListener listener, Map<String, String> headers,
                                             Map<String, String> extraParams, Class<D> classD, String apiPath,
                                             int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonListPostForm(headers, extraParams, classD, getApiPath(apiPath), requestCode);
    }

    /**
     * From here on the overloads also take a requestCode, which is forwarded unchanged as the last
     * argument to the matching presenter method.
     */
    @Override
    public <D> Disposable commonGet(GWResponseListener listener, Map<String, String> extraParams,
                                    Class<D> classD, String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonGet(extraParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonGet(GWResponseListener listener, Map<String, String> headers,
                                    Map<String, String> extraParams, Class<D> classD, String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonGet(headers, extraParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonGet(GWResponseListener listener, Map<String, String> extraParams,
                                    Type typeD, String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonGet(extraParams, typeD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonPost(GWResponseListener listener, Map<String, Object> extraParams, Class<D> classD,
                                     String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonPost(extraParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonPost(GWResponseListener listener, Map<String, String> headers, Map<String, Object> extraParams,
                                     Class<D> classD, String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonPost(headers, extraParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonPostForm(GWResponseListener listener, Map<String, String> extraParams,
                                         Class<D> classD, String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonPostForm(extraParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonPostForm(GWResponseListener listener, Map<String, String> headers,
                                         Map<String, String> extraParams, Class<D> classD, String apiPath,
                                         int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonPostForm(headers, extraParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonListGet(GWResponseListener listener, Map<String, String> extraParams,
                                        Class<D> classD, String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonListGet(extraParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonListPost(GWResponseListener listener, Map<String, Object> extrasParams,
                                         Class<D> classD, String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonListPost(extrasParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonListPost(GWResponseListener listener, Map<String, String> headers,
                                         Map<String, Object> extrasParams, Class<D> classD, String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonListPost(headers, extrasParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public <D> Disposable commonListPostForm(GWResponseListener listener, Map<String, String> extraParams,
                                             Class<D> classD, String apiPath, int requestCode) {
        exceProcess();
        GWApiPresent present = new GWApiPresent();
        present.setListener(listener);
        return present.commonListPostForm(extraParams, classD, getApiPath(apiPath), requestCode);
    }

    @Override
    public Disposable uploadSingleFile(Observer<String> observer, String url,
                                       Map<String,
                               String> headerkeyMap, Map<String, String> paramsKeyMap, String fileNameKey,
                                       File file) {
        // Unlike the request methods, this skips exceProcess and runs even before init(Context).
        // It relies on NetworkGlobal.context and on the baseUrl from an earlier init call, and
        // builds a new FileService for every upload.
        FileService fileService = new FileService(NetworkGlobal.context, baseUrl);
        fileService.uploadSingleFile(observer, url, headerkeyMap, paramsKeyMap, fileNameKey, file);
        // Progress and outcome reach the caller only through the observer; no Disposable is handed
        // back.
        return null;
    }

    private String getApiPath(String apiPath){
        // Strips at most one leading slash: "/user/info" becomes "user/info", "user/info" stays as
        // is, "//a" becomes "/a" and "" stays "". A null apiPath throws NullPointerException from
        // startsWith.
        return apiPath.startsWith("/")?apiPath.substring(1,apiPath.length()):apiPath;
    }

}
