package com.quabeNor.zhuxinIntelligence.entity;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

import java.lang.reflect.Type;

/**
 * The project's GET request: reads the server's envelope (see ApiResultConverter).
 */
public class CustomGetRequest extends GetRequest {

    public CustomGetRequest(String url) {
        super(url);
    }

    /**
     * GET, POST and PUT all read their responses through the one converter, so they fail in the
     * same way.
     */
    @Override
    protected Object convert(String body, Type type) throws ApiException {
        return ApiResultConverter.convert(body, type);
    }
}
