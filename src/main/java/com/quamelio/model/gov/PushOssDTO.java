/*
 * Serializable holder for one stored file tied to a pushed item: it links the file's own id to the
 * item's id and carries the file's address, and every field is read and written only through plain
 * accessors.
 */
package com.quamelio.model.gov;

import java.io.Serializable;

public class PushOssDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long ossId;

    /**
     * 信息id
     */
    private Long pushId;

    /**
     * 地址
     */
    private String url;

    public static long getSerialVersionUID() {
        return 1L;
    }

    public Long getOssId() {
        return ossId;
    }

    public Long getPushId() {
        return pushId;
    }

    public String getUrl() {
        return url;
    }

    public void setOssId(Long ossId) {
        this.ossId = ossId;
    }

    public void setPushId(Long pushId) {
        this.pushId = pushId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
