package com.unicom.network.exec;

/**
 * A gateway failure: the envelope's code and message, or a local code (1 failure, 2 null data).
 */
public class GWApiException extends Exception {
    private int errorCode;
    private String errorMsg;

    public GWApiException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
