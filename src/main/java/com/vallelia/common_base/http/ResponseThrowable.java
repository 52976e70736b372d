/*
 * Wraps a lower-level failure as a checked exception and pairs it with a numeric error code.
 */
package com.vallelia.common_base.http;

/**
 * 自定义异常信息
 */

public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

}
