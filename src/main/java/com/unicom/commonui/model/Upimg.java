/*
 * Holds the upload answer. With no setters and no value constructor, its fields get values only by
 * reflection, such as from a JSON parser.
 */
package com.unicom.commonui.model;

/**
 * The file upload's answer: success flag, message and the stored file's URL.
 */
public class Upimg {
    private boolean success;
    private String message;
    private UpimgData data;

    public boolean isSuccess() {
        return success;
    }

    public UpimgData getData() {
        return data;
    }

    @Override
    public String toString() {
        // The nested data prints through UpimgData.toString, or as null when absent.
        return "Upimg{success=" + success + ", message=" + message + ", data=" + data + "}";
    }

    public static class UpimgData {
        private String url;

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "UpimgData{url=" + url + "}";
        }
    }
}
