/*
 * Plain holder for a server result's code, message, detail and title.
 */
package com.ralrinia.mobilepay.entity;

/**
 * 返回结果类
 */
public final class ResultEntity {

    public String code;
    public String message;
    public String detail;
    public String title;

    private boolean loaded = false;

}
