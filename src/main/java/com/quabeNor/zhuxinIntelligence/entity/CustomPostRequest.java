package com.quabeNor.zhuxinIntelligence.entity;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.lang.reflect.Type;

/**
 * The project's POST request: reads the server's envelope (see ApiResultConverter).
 */
public class CustomPostRequest extends PostRequest {

    public CustomPostRequest(String url) {
        super(url);
    }

    /**
     * POST, GET and PUT all read their responses through the one converter, so they fail in the
     * same way.
     */
    @Override
    protected Object convert(String body, Type type) throws ApiException {
        return ApiResultConverter.convert(body, type);
    }
}
