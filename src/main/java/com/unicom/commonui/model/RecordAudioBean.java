package com.unicom.commonui.model;

import java.io.Serializable;

/**
 * One voice clip: its file (or URL), name, length in ms, and whether it is playing (1) or not (0).
 */
public class RecordAudioBean implements Serializable {
    private String filePath;
    private String name;
    private long time;
    private int isPlay;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }
}
