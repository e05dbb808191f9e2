package com.ralrinia.mobilepay.view;

/**
 * 
 * @Title: Marker
 * @Description: 空的标记接口
 */
public interface Marker {

}
