/*
 * A serializable news item whose fields are all strings, including the publish date, so no date
 * parsing happens here.
 */
package com.quamelio.model.gov;

import java.io.Serializable;

/**
 * 新闻：标题、来源地区、发布日期、HTML 内容
 */
public class BaseNewsDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String area;
    private String publishDate;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getContent() {
        return content;
    }
}
