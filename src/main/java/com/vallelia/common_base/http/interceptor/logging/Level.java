/*
 * Four named logging levels, declared in the order NONE, BASIC, HEADERS, BODY.
 */
package com.vallelia.common_base.http.interceptor.logging;

public enum  Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
