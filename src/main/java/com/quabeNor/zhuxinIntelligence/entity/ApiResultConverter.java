package com.quabeNor.zhuxinIntelligence.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

/**
 * The custom requests' reading of a response: a String callback gets the raw body, any other type
 * gets the envelope's data (null stays null), and a status_code other than success becomes an
 * ApiException with that code and message.
 */
final class ApiResultConverter {

    private static final Gson GSON = new Gson();

    private ApiResultConverter() {
    }

    static Object convert(String body, Type type) throws ApiException {
        // String callbacks skip the envelope, so they also receive error bodies and have to check
        // status_code themselves.
        if (type == String.class) {
            return body;
        }
        // The envelope type is built for each call, so data comes back as the callback's own type.
        BaseApiResult<?> result = GSON.fromJson(body, TypeToken.getParameterized(BaseApiResult.class, type).getType());
        if (result == null) {
            // Gson gives null for an empty body, which is reported as code -1.
            throw new ApiException(-1, "empty response");
        }
        if (result.getStatus_code() != BaseApiResult.SUCCESS_CODE) {
            throw new ApiException(result.getStatus_code(), result.getMessage());
        }
        return result.getData();
    }
}
