// Stands in for RxEasyHttp's BaseRequest: builds the call from the base URL, the common headers and
// the body (the params go with a multipart upload), runs it on OkHttp and reports to the CallBack on
// the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    /**
     * Code of an ApiException that has no HTTP status: no connection, or a body that can't be read.
     */
    private static final int NO_STATUS = -1;

    protected final String url;
    private final String method;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /**
     * The body to send, or null for none.
     */
    protected abstract RequestBody body();

    /**
     * Turns the response body into what the callback takes: the body itself for String, otherwise
     * Gson's reading of it as the callback's type.
     */
    protected Object convert(String body, Type type) throws ApiException {
        if (type == String.class) {
            return body;
        }
        return new Gson().fromJson(body, type);
    }

    public <T> void execute(final CallBack<T> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        runOnMain(mainHandler, callBack::onStart);
        EasyHttp http = EasyHttp.getInstance();
        Request request;
        try {
            String base = http.getBaseUrl();
            if (base.endsWith("/") && url.startsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            Request.Builder builder = new Request.Builder()
                    .url(HttpUrl.get(base + url))
                    .method(method, body());
            for (Map.Entry<String, String> header : http.getCommonHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            fail(mainHandler, callBack, new ApiException(NO_STATUS, e.getMessage()));
            return;
        }
        http.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(mainHandler, callBack, new ApiException(NO_STATUS, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(mainHandler, callBack, new ApiException(response.code(), response.message()));
                        return;
                    }
                    Object result = convert(responseBody.string(), callBack.getType());
                    mainHandler.post(() -> {
                        @SuppressWarnings("unchecked")
                        T t = (T) result;
                        callBack.onSuccess(t);
                        callBack.onCompleted();
                    });
                } catch (ApiException e) {
                    fail(mainHandler, callBack, e);
                } catch (IOException | RuntimeException e) {
                    fail(mainHandler, callBack, new ApiException(NO_STATUS, e.getMessage()));
                }
            }
        });
    }

    private static void fail(Handler mainHandler, CallBack<?> callBack, ApiException e) {
        runOnMain(mainHandler, () -> {
            callBack.onError(e);
            callBack.onCompleted();
        });
    }

    private static void runOnMain(Handler mainHandler, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
