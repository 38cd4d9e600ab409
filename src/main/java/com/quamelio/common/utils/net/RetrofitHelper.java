/*
 * Sends every request through one Retrofit service built by init, which must run first because
 * service stays null until then. get, both post forms and upload build a Call and hand it to
 * enqueue, which parses the body into callback.getEntityType(); download streams the body to a
 * file instead. Both paths report only through succeed and fail, and each method returns the Call,
 * which callers can cancel.
 */
package com.quamelio.common.utils.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.net.callback.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit 封装：请求都带 token 头，结果用 Gson 解析成回调的泛型类型，回调在主线程执行
 */
public class RetrofitHelper {
    public static final String HEADER_TOKEN = "token";

    /**
     * Every method returns the raw ResponseBody and no converter is registered, so Gson does the
     * parsing here rather than Retrofit.
     */
    interface ApiService {
        @GET
        Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> params);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> params);

        @POST
        Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private static ApiService service;
    private static final Gson gson = new Gson();

    public static void init(String baseUrl) {
        // The interceptor reads UserSession.getToken on every request, so a token saved after init
        // is picked up without rebuilding the client; with no token the header is left off.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            String token = UserSession.getToken();
            if (!TextUtils.isEmpty(token)) {
                // header replaces any token header already on the request, including one passed in
                // through the headers map.
                builder.header(HEADER_TOKEN, token);
            }
            return chain.proceed(builder.build());
        }).build();
        service = new Retrofit.Builder().baseUrl(baseUrl).client(client).build().create(ApiService.class);
    }

    public static <T> Call<ResponseBody> get(String url, Map<String, Object> headers, Map<String, Object> params, ResultCallback<T> callback) {
        return enqueue(service.get(url, toHeaders(headers), notNull(params)), callback);
    }

    public static <T> Call<ResponseBody> post(String url, Map<String, Object> headers, Map<String, Object> params, ResultCallback<T> callback) {
        return enqueue(service.post(url, toHeaders(headers), notNull(params)), callback);
    }

    public static <T> Call<ResponseBody> post(String url, Map<String, Object> headers, MediaType mediaType, String body, ResultCallback<T> callback) {
        // The body is sent as given with the given content type, e.g. a JSON string with an
        // application/json MediaType.
        return enqueue(service.post(url, toHeaders(headers), RequestBody.create(mediaType, body)), callback);
    }

    /**
     * 上传：fields 作为文本段，files 作为文件段
     */
    public static <T> Call<ResponseBody> upload(String url, Map<String, String> fields, List<File> files, ResultCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                // A null field value is sent as an empty part rather than left out.
                builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        if (files != null) {
            for (File file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                // Every file goes under the same part name "files"; its type is guessed from the
                // extension, e.g. a.jpg as image/jpeg, with application/octet-stream when unknown.
                builder.addFormDataPart("files", file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            }
        }
        // The header map is empty since this method takes none; the token still comes from the
        // interceptor.
        return enqueue(service.post(url, new HashMap<String, String>(), builder.build()), callback);
    }

    /**
     * 下载到 dest，成功时回调 dest 文件
     */
    @SuppressWarnings("unchecked")
    public static <T> Call<ResponseBody> download(String url, final String dest, final ResultCallback<T> callback) {
        Call<ResponseBody> call = service.download(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status becomes an HttpException carrying the response and goes to
                // onFailure.
                if (!response.isSuccessful()) {
                    fail(callback, call, new HttpException(response));
                    return;
                }
                // try-with-resources closes both streams on success and on error, and copying in 8
                // KB chunks keeps memory flat for large files.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    fail(callback, call, e);
                    return;
                }
                // The cast is unchecked, so callers must declare T as File, or the cast fails in
                // their onSuccess.
                succeed(callback, (T) new File(dest));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fail(callback, call, t);
            }
        });
        return call;
    }

    private static <T> Call<ResponseBody> enqueue(Call<ResponseBody> call, final ResultCallback<T> callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    fail(callback, call, new HttpException(response));
                    return;
                }
                T result;
                try {
                    result = gson.fromJson(response.body().string(), callback.getEntityType());
                    // Gson yields null for an empty body, so that case is turned into a parse
                    // failure and onSuccess never receives null.
                    if (result == null) {
                        throw new JsonParseException("empty body");
                    }
                } catch (Exception e) {
                    fail(callback, call, e);
                    return;
                }
                // This is reached only after a 2xx status and a non-null parse, so a non-zero
                // status inside the envelope still arrives as success.
                succeed(callback, result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fail(callback, call, t);
            }
        });
        return call;
    }

    private static <T> void succeed(final ResultCallback<T> callback, final T result) {
        // A new Handler per call; the result is delivered on a later main-thread turn, not inline.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }

    private static void fail(final ResultCallback<?> callback, final Call<ResponseBody> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(call, t));
    }

    /**
     * Values of any type are stringified with String.valueOf, so a null value becomes the text
     * "null".
     */
    private static Map<String, String> toHeaders(Map<String, Object> headers) {
        Map<String, String> map = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                map.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return map;
    }

    // Retrofit 拒绝 null 值，未设置的参数不发送
    private static Map<String, Object> notNull(Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // For example, {pageNum=1, userId=null} sends only pageNum.
                if (e.getValue() != null) {
                    map.put(e.getKey(), e.getValue());
                }
            }
        }
        return map;
    }
}
