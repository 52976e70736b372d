/*
 * Generic response envelope; isOk is true only for code 200, and any other code means failure,
 * described by message.
 */
package com.vallelia.common_base.http;

/**
 * The server's envelope {code, message, data}; code 200 is success.
 */
public class BaseResponse<T> {
    public static final int CODE_OK = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Any other code, including 0 when the field was never set, counts as failure.
     */
    public boolean isOk() {
        return code == CODE_OK;
    }
}
