// Stands in for RxEasyHttp's ApiException: a failed request and its message. The app reads the
// message only, so the code its callers pass is not kept.
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    public ApiException(int code, String message) {
        super(message);
    }
}
