/*
 * Static front for RetrofitHelper. Callers create a RequestBuilder with newGetRequest or
 * newPostRequest, fill it in, and pass it to execute, which picks the RetrofitHelper call from the
 * method and from whether a body was set. init hands the base URL to RetrofitHelper; download and
 * upload forward straight to it.
 */
package com.quamelio.common.utils.net;

import android.content.Context;
import retrofit2.Call;

import com.quamelio.common.utils.net.callback.ResultCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class HttpUtils {

    public static final void init(Context context, String baseUrl) {
        RetrofitHelper.init(baseUrl);
    }

    public static RequestBuilder newGetRequest(String url) {
        return new RequestBuilder(url,RequestMethod.GET);
    }

    public static RequestBuilder newPostRequest(String url) {
        return new RequestBuilder(url,RequestMethod.POST);
    }



    /**
     * 发送请求
     */
    public static <T> Call execute(RequestBuilder request, ResultCallback<T> resultCallback) {
        // GET always sends params and ignores any body. POST with a body sends only the raw string
        // under the builder's media type. POST without one sends params. For example,
        // newPostRequest(u).addParam("a",1).setBody("{}") sends only "{}".
        if(RequestMethod.GET.equals(request.getMethod())) {
            return RetrofitHelper.get(request.getUrl(),request.getHeaders(),request.getParams(),resultCallback);
        }else if(request.getBody()!=null) {
            return RetrofitHelper.post(request.getUrl(),request.getHeaders(),request.getMediaType(),request.getBody(),resultCallback);
        }else {
            return RetrofitHelper.post(request.getUrl(),request.getHeaders(),request.getParams(),resultCallback);
        }
    }

    /**
     * 下载
     */
    public static <T> Call<ResponseBody> download(RequestBuilder request,String dest, ResultCallback<T> resultCallback)
    {
        // Only the builder's URL is passed on; its headers, params and body are not used for
        // downloads.
        return RetrofitHelper.download(request.getUrl(),dest,resultCallback);
    }

    /**
     * 上传
     */
    public static <T> Call upload(String url, Map<String, String> fields, final List<File> files, ResultCallback<T> resultCallback)
    {
        // Takes the URL, form fields and files directly, without a RequestBuilder, and passes them
        // unchanged to RetrofitHelper.upload.
        return RetrofitHelper.upload(url,fields,files,resultCallback);
    }
}
