/*
 * Uploads a submission's files one request at a time and collects the returned URLs. Image uploads
 * come first. Once every expected image has answered, any recordings are uploaded, and when
 * everything is done an UploadPicAndAudioEvent carrying comma-joined image and audio URLs is
 * posted on EventBus. The URL lists, audioList and logPic live on the instance and build up across
 * calls, so one instance serves one submission and reset() must run before the next. Any failure
 * hides the activity's loading dialog and shows a toast.
 */
package com.unicom.commonui.util;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.unicom.baseui.BaseTopActivity;
import com.unicom.commonui.model.RecordAudioBean;
import com.unicom.commonui.model.Upimg;
import com.unicom.commonui.model.event.UploadPicAndAudioEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FileUploadUtil {

    private ArrayList<RecordAudioBean> audioList;
    /**
     * Image URLs gathered from successful responses; its size is compared against the expected
     * count to detect completion.
     */
    private ArrayList<String> uploadImgs = new ArrayList<>();
    private ArrayList<String> uploadAudios = new ArrayList<>();
    private String logPic = "";
    /**
     * Joined audio URLs; only the audio stage fills it in.
     */
    private String logAudio = "";

    /**
     * Clears what reset covers so the completion counts start from zero again.
     */
    public void reset() {
       audioList = null;
        uploadImgs.clear();
        uploadAudios.clear();
        logPic = "";
    }

    /**
     * Single entry point for uploads: sends one file under the form field name "file", and the
     * observer gets the raw response string.
     */
    public static void uploadFile(File file, Observer observer) {
        String url = "/apibase/file/upload";
        NetworkServiceUtil.getInstance().getApiService().uploadSingleFile(observer,
                url, null, null, "file", file);
    }

    /**
     * A null or "null" last entry counts as the add placeholder rather than a picture. An empty
     * list makes get(-1) throw IndexOutOfBoundsException.
     */
    private boolean isLastImgNull(ArrayList<String> imgUris) {
        int size = imgUris.size();
        String lastImgUrl = imgUris.get(size - 1);
        if (lastImgUrl == null || lastImgUrl.equals(null) || lastImgUrl.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called once per image with the same imgUris; each response checks whether all images are now
     * in.
     */
    public void upLoadImg(final BaseTopActivity activity, final File file, final ArrayList<String> imgUris,
                          final ArrayList<RecordAudioBean> audioList) {
        // The snapshot fixes the expected count for this request even if the caller's list changes
        // while the upload is in flight.
        final ArrayList<String> imgUrisClone = (ArrayList<String>) imgUris.clone();
        this.audioList = audioList;
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String result) {
                try {
                    Gson gson = new Gson();
                    Upimg upimg = gson.fromJson(result, Upimg.class);
                    Log.i("TAG", upimg.toString());
                    if (upimg.isSuccess()) {
                        Upimg.UpimgData upimgData = upimg.getData();
                        // Only URLs containing .png or .jpg are added, so a response with any
                        // other extension does not count toward completion.
                        if (upimgData.getUrl().contains(".png") ||
                                upimgData.getUrl().contains(".jpg")) {
                            uploadImgs.add("" + upimgData.getUrl());
                        }

                        boolean isLastImgNull = isLastImgNull(imgUrisClone);
                        int compareSize = imgUrisClone.size();
                        if (isLastImgNull) {
                            // For example, imgUris [a, b, null] gives compareSize 2, so the second
                            // successful response triggers the next stage.
                            compareSize--;
                        }
                        if (uploadImgs.size() == compareSize) {
                            logPic = "";
                            for (int k = 0; k < uploadImgs.size(); k++) {
                                logPic += uploadImgs.get(k);
                                // The loop adds a comma after every URL, including the last, so
                                // [u1, u2] becomes "u1,u2,"; the check below trims the trailing
                                // comma.
                                if (k != uploadImgs.size()) {
                                    logPic += ",";
                                }
                            }
                            logAudio = "";

                            int len = logPic.length();
                            int index = logPic.lastIndexOf(",");
                            if (index >= 0 && len - 1 == index) { //去掉最后的逗号
                                logPic = logPic.substring(0, index);
                            }

                            // With no recordings the event goes out at once with an empty audio
                            // string. Otherwise each recording is uploaded and the audio observer
                            // posts the event.
                            if (audioList == null || audioList.size() == 0) { //没有语音
                                EventBus.getDefault().post(new UploadPicAndAudioEvent(logPic, logAudio));
                            } else {
                                // Uses the audioList parameter captured by this observer, which is
                                // the same list stored in the field.
                                for (int m = 0; m < audioList.size(); m++) {
                                    upLoadAudio(activity, audioList.get(m).getFilePath());
                                }
                            }
                        }
                    } else {
                        // The server answered but reported failure; the collected URLs are kept,
                        // so a retry needs reset() first.
                        activity.hideLoadDialog();
                        Toast.makeText(activity, "提交失败，请稍后重新提交", Toast.LENGTH_LONG).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    activity.hideLoadDialog();
                    Toast.makeText(activity, "提交失败，请稍后重新提交 " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("测试321", "");
                activity.hideLoadDialog();
                Toast.makeText(activity, "提交失败，请稍后重新提交 " + e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
            }
        };
        uploadFile(file, observer);
    }

    /**
     * Starts the audio stage directly, for submissions without images. Setting the field first
     * gives the observer its target count, and logPic keeps whatever value it already has.
     */
    public void upLoadAudio(BaseTopActivity activity, ArrayList<RecordAudioBean> audioList) {
        this.audioList = audioList;
        for (int m = 0; m < audioList.size(); m++) {
            upLoadAudio(activity, audioList.get(m).getFilePath());
        }
    }

    /**
     * One request per recording. Every response is checked against the full audioList, so the
     * event is posted once, on the last matching reply.
     */
    private void upLoadAudio(BaseTopActivity activity, String filePath) {
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String result) {
                try {
                    Gson gson = new Gson();
                    Upimg upimg = gson.fromJson(result, Upimg.class);
                    if (upimg.isSuccess()) {
                        Upimg.UpimgData upimgData = upimg.getData();
                        // Only .mp3 URLs are counted toward completion.
                        if (upimgData.getUrl().contains(".mp3")) {
                            uploadAudios.add("" + upimgData.getUrl());
                        }
                        // Compares against the audioList field, which must be set before any audio
                        // response arrives.
                        if (uploadAudios.size() == audioList.size()) {
                            logAudio = "";
                            for (int k = 0; k < uploadAudios.size(); k++) {
                                logAudio += uploadAudios.get(k);
                                // Unlike the image join, this skips the comma after the last
                                // entry, so two recordings give "a1,a2".
                                if (k != uploadAudios.size() - 1) {
                                    logAudio += ",";
                                }
                            }

                            //全部语音上传完成，发送图片和语音地址
                            EventBus.getDefault().post(new UploadPicAndAudioEvent(logPic, logAudio));
                        }
                    } else {
                        activity.hideLoadDialog();
                        Toast.makeText(activity, "提交失败，请稍后重新提交", Toast.LENGTH_LONG).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    activity.hideLoadDialog();
                    Toast.makeText(activity, "提交失败，请稍后重新提交 " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.hideLoadDialog();
                Toast.makeText(activity, "提交失败，请稍后重新提交！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
            }
        };
        File file = new File(filePath);
        uploadFile(file, observer);
    }
}
