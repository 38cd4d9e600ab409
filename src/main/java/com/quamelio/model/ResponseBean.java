/*
 * Generic envelope parsed by Gson; T is the type of data, e.g. LoginData for LoginResponse.
 */
package com.quamelio.model;

/**
 * 接口返回的统一结构：status 为 0 表示成功
 */
public class ResponseBean<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
