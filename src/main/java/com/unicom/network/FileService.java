/*
 * Sends one multipart POST per call through a Retrofit interface built once per instance from the
 * gateway Retrofit. Each text parameter becomes a plain-text part, and the file becomes an
 * octet-stream part named by fileField. The request runs on the IO scheduler, where the body is
 * also read to a string. The observer receives that string on the Android main thread.
 */
package com.unicom.network;

import android.content.Context;

import com.unicom.network.utils.RetrofitUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Multipart upload of one file through the gateway client; the raw response body reaches the
 * observer on the main thread.
 */
public class FileService {

    public interface IFileService {
        @Multipart
        @POST
        Observable<ResponseBody> uploadSingleFile(@Url String url, @HeaderMap Map<String, String> headers,
                                                  @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
    }

    private final IFileService fileService;

    /**
     * A null baseUrl uses RetrofitUtil.BASE_URL.
     */
    public FileService(Context context, String baseUrl) {
        fileService = new RetrofitUtil(context).getGWRetrofit(baseUrl).create(IFileService.class);
    }

    public void uploadSingleFile(Observer<String> observer, String url, Map<String, String> headers,
                                 Map<String, String> params, String fileField, File file) {
        Map<String, RequestBody> parts = new HashMap<>();
        // Null params simply produce no text parts; the file part is still sent.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
            }
        }
        // OkHttp reads the file when the body is written during the request, not here, so the file
        // must still exist then.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(fileField, file.getName(), body);
        // Retrofit's @HeaderMap rejects a null map, so a missing headers argument becomes an empty
        // one.
        fileService.uploadSingleFile(url, headers == null ? new HashMap<String, String>() : headers, parts, filePart)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // string() reads the whole body into memory and closes it. This runs on
                        // the IO thread because map comes before observeOn.
                        return responseBody.string();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
