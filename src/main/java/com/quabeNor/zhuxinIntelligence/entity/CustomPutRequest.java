package com.quabeNor.zhuxinIntelligence.entity;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PutRequest;

import java.lang.reflect.Type;

/**
 * The project's PUT request: reads the server's envelope (see ApiResultConverter).
 */
public class CustomPutRequest extends PutRequest {

    public CustomPutRequest(String url) {
        super(url);
    }

    /**
     * PUT, GET and POST all read their responses through the one converter, so they fail in the
     * same way.
     */
    @Override
    protected Object convert(String body, Type type) throws ApiException {
        return ApiResultConverter.convert(body, type);
    }
}
