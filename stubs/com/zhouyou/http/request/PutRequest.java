// Stands in for RxEasyHttp's PutRequest: a PUT with a JSON, multipart or empty body.
package com.zhouyou.http.request;

public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url, "PUT");
    }
}
