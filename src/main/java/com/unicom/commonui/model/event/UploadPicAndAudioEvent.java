package com.unicom.commonui.model.event;

/**
 * Posted when a batch of uploads is done: the pictures' and the clips' URLs, each comma-joined.
 */
public class UploadPicAndAudioEvent {
    public String logPic;
    public String logAudio;

    public UploadPicAndAudioEvent(String logPic, String logAudio) {
        this.logPic = logPic;
        this.logAudio = logAudio;
    }
}
