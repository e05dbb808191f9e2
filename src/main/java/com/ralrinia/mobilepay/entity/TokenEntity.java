package com.ralrinia.mobilepay.entity;

/**
 * Token 解析实体类
 */

public final class TokenEntity {
    /**
     * token
     */
    public String token;
}
