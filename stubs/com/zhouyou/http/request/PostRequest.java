// Stands in for RxEasyHttp's PostRequest: a POST with a JSON, multipart or empty body.
package com.zhouyou.http.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
