package com.quamelio.common.utils.net;

import java.util.HashMap;
import java.util.Map;

import okhttp3.v;

public class RequestBuilder {
    private Map<String,Object>headers;
    private Map<String,Object>params;
    private String url;
    private RequestMethod method;
    private v mediaType = v.b("application/json;charset=utf-8");

    public RequestBuilder(String url,RequestMethod method) {


        this.url=url;
        this.method = method;
    }


    public RequestBuilder addParam(String k, Object v) {
        if(params==null)
            params=new HashMap<>();
        params.put(k,v);
        return this;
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
