/*
 * Kinds of page shown in a web view, each mapped to an integer code from 0 to 2 and returned by
 * getWebType.
 */
package com.vallelia.home.enums;

/**
 *  webView枚举类
 */
public enum WebTypeEnum {

    /**
     * 服务协议
     */
    SERVICE_AGREEMENT(0),

    /**
     * 隐私政策
     */
    PRIVACY_POLICY(1),

    /**
     * 产品说明书
     */
    PRODUCT_MANUAL(2),

    ;

    private final int webType;

    WebTypeEnum(int webType) {
        this.webType = webType;
    }

    public int getWebType() {
        return webType;
    }
}
