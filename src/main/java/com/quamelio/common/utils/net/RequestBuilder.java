/*
 * Mutable holder for one request's URL, method, params, headers and optional string body with its
 * media type. HttpUtils.execute reads it back to choose how to send the request.
 */
package com.quamelio.common.utils.net;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

public class RequestBuilder {
    private Map<String,Object>headers;
    private Map<String,Object>params;
    private String url;
    private RequestMethod method;
    /**
     * The JSON UTF-8 type is fixed when the builder is made and has no setter; it is used only
     * when a body is sent.
     */
    private MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
    private String body;

    public RequestBuilder(String url,RequestMethod method) {


        this.url=url;
        this.method = method;
    }


    /**
     * The map is created on the first call, so getParams returns null until a param is added.
     * Reusing a key replaces its value, and returning this allows chained calls.
     */
    public RequestBuilder addParam(String k, Object v) {
        if(params==null)
            params=new HashMap<>();
        params.put(k,v);
        return this;
    }

    /**
     * 请求体（如 JSON），以 mediaType 发送
     */
    public RequestBuilder setBody(String body) {
        // A non-null body makes a POST send this string in place of params; a GET ignores it.
        this.body = body;
        return this;
    }

    public String getBody() {
        return body;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }


    public RequestMethod getMethod() {
        return method;
    }
}
