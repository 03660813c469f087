package com.unicom.network.open;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.unicom.network.open.listener.GWResponseListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * api接口服务
 *
 */
public interface NetworkApiService extends IProvider {

    /**
     * 初始化
     * @param baseUrl
     */
    void init(String baseUrl);

    /**
     * No-argument form of init. The request overloads below come in pairs, with and without a
     * requestCode. The Type forms exist for generic result types, such as a list of items, that a
     * Class cannot name. headers and params are passed as separate maps. uploadSingleFile reports
     * through a plain Observer<String> rather than a GWResponseListener. Each request method
     * returns its Disposable so the caller can hold it and dispose it, for example when the page
     * closes.
     */
    void init();

    /**
     * post请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonPost(GWResponseListener gwResponseListener, Map<String, Object> params, Class<D> dClass, String url);

    /**
     * post请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonPost(GWResponseListener gwResponseListener, Map<String, Object> params, Class<D> dClass, String url, int requestCode);

    <D> Disposable commonPost(GWResponseListener gwResponseListener, Map<String, String> headers, Map<String, Object> params, Class<D> dClass, String url, int requestCode);

    /**
     * post请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonListPost(GWResponseListener gwResponseListener, Map<String, Object> params, Class<D> dClass, String url,int requestCode);

    /**
     * post请求
     * @param gwResponseListener
     * @param headers
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonListPost(GWResponseListener gwResponseListener, Map<String, String> headers,Map<String, Object> params, Class<D> dClass, String url);
    /**
     * post请求
     * @param gwResponseListener
     * @param headers
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonListPost(GWResponseListener gwResponseListener, Map<String, String> headers,Map<String, Object> params, Class<D> dClass, String url,int requestCode);

    /**
     * post 表单提交 multipart请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonPostForm(GWResponseListener gwResponseListener,final Map<String, String> params, Class<D> dClass, String url);

    /**
     * post 表单提交 multipart请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonPostForm(GWResponseListener gwResponseListener,final Map<String, String> params, Class<D> dClass, String url,int requestCode);

    /**
     * post 表单提交 multipart请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonPostForm(GWResponseListener gwResponseListener,final Map<String, String> headers, final Map<String, String> params, Class<D> dClass, String url,int requestCode);

    /**
     * post 表单提交 multipart请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonListPostForm(GWResponseListener gwResponseListener,final Map<String, String> params, Class<D> dClass, String url,int requestCode);

    /**
     * post 表单提交 multipart请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonListPostForm(GWResponseListener gwResponseListener,final Map<String, String> headers, final Map<String, String> params, Class<D> dClass, String url,int requestCode);

    /**
     * get 请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonGet(GWResponseListener gwResponseListener, final Map<String, String> params, Class<D> dClass, String url);

    /**
     * get 请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonGet(GWResponseListener gwResponseListener, final Map<String, String> params, Class<D> dClass, String url,int requestCode);
    /**
     * get 请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonGet(GWResponseListener gwResponseListener, final Map<String, String> params, Type dClass, String url);

    /**
     * get 请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonGet(GWResponseListener gwResponseListener, final Map<String, String> params, Type dClass, String url,int requestCode);

    /**
     * get 请求
     * @param gwResponseListener
     * @param headers
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonGet(GWResponseListener gwResponseListener, final Map<String, String> headers, Map<String, String> params,Class<D> dClass, String url,int requestCode);


    /**
     * get 请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonListGet(GWResponseListener gwResponseListener, final Map<String, String> params, Class<D> dClass, String url);
    /**
     * get 请求
     * @param gwResponseListener
     * @param params
     * @param dClass
     * @param url
     * @param <D>
     * @return
     */
    <D> Disposable commonListGet(GWResponseListener gwResponseListener, final Map<String, String> params, Class<D> dClass, String url,int requestCode);

    /**
     * 自定义回调
     * @param gwResponseObserver
     * @param url
     * @param params
     * @param fieldName
     * @param srcFile
     * @return
     */
    Disposable uploadSingleFile(Observer<String> gwResponseObserver, String url, final Map<String, String> headers, Map<String, String> params, String fieldName, File srcFile);
}
