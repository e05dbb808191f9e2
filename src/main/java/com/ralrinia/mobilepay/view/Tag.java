package com.ralrinia.mobilepay.view;

/**
 * 
 * @Title: Tag
 * @Description: 空的标记接口
 */
public interface Tag {

}
