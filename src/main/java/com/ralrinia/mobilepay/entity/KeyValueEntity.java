package com.ralrinia.mobilepay.entity;

/**
 * Get请求的公钥或者令牌
 */
public final class KeyValueEntity {

    /**
     * 公钥/令牌
     */
    public String value;
    /**
     * 密钥ID
     */
    public String key;
}
