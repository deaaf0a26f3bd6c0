// Stands in for RxEasyHttp's EasyHttp: the global base URL, the common headers and the OkHttp client
// every request goes out through.
package com.zhouyou.http;

import com.zhouyou.http.model.HttpHeaders;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class EasyHttp {

    private static EasyHttp instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Map<String, String> commonHeaders = new LinkedHashMap<>();
    private String baseUrl;

    /**
     * RxEasyHttp throws here before init(Application); this stub never does.
     */
    public static synchronized EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Later requests carry these headers; a name added again replaces its earlier value.
     */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers.getHeadersMap());
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, String> getCommonHeaders() {
        return commonHeaders;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
