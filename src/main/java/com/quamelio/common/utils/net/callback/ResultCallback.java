/*
 * Base for network result callbacks: subclasses implement onSuccess, getEntityType tells callers
 * what type the result should take, and onFailure by default just logs the error.
 */
package com.quamelio.common.utils.net.callback;

import retrofit2.Call;

import com.quamelio.common.utils.net.RetrofitLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class ResultCallback<T> {

    /**
     * 结果成功回调方法
     * @param response
     */
    public abstract void onSuccess(T response);

    public Class getRuntimeClass() {
        return this.getClass();
    }

    // 取子类声明的泛型参数类型，作为结果实体类型
    public Type getEntityType() {
        // The cast needs the runtime class to extend ResultCallback directly with a concrete type
        // argument, such as Foo extends ResultCallback<Bar>, which yields Bar.
        ParameterizedType type = (ParameterizedType) this.getRuntimeClass().getGenericSuperclass();
        return type.getActualTypeArguments()[0];
    }


    /**
     * 请求失败的回调方法
     * @param call
     * @param throwable
     */
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        RetrofitLog.error(throwable);
    }
}
