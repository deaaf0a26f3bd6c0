package com.quabeNor.zhuxinIntelligence.entity;

import lombok.Data;

/**
 * The server's envelope around every answer. status_code is SUCCESS_CODE when the call worked;
 * otherwise message says why. Field names are used as written, like StatusBean's.
 */
@Data
public class BaseApiResult<T> {

    public static final int SUCCESS_CODE = 200;

    private int status_code;
    private String message;
    /**
     * Can be null even on success; the converter hands it on as null.
     */
    private T data;
}
