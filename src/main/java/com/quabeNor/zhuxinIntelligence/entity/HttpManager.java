/*
 * Static factories return the custom Get, Post and Put request subclasses, typed as the HTTP
 * library's base request classes, so callers get the custom behaviour without naming those
 * subclasses.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.request.PutRequest;

public class HttpManager {

    public static GetRequest get(String url) {
        return new CustomGetRequest(url);
    }

    public static PostRequest post(String url) {
        return new CustomPostRequest(url);
    }

    public static PutRequest put(String url) {
        return new CustomPutRequest(url);
    }


}
