// Stands in for RxEasyHttp's CallBack: what a request reports to, on the main thread. T, read off the
// subclass's type argument, is what the response body is turned into.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallBack<T> {

    /**
     * Before the request goes out.
     */
    public void onStart() {
    }

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /**
     * After onSuccess or onError.
     */
    public void onCompleted() {
    }

    /**
     * The type argument given to CallBack or one of its subclasses, e.g. List&lt;Factory&gt; for
     * {@code new SimpleCallBack<List<Factory>>() {...}}.
     */
    public Type getType() {
        Class<?> c = getClass();
        Type type = c.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            c = c.getSuperclass();
            type = c.getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
