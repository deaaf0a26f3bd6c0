// Stands in for RxEasyHttp's GetRequest: a GET; params go in the query string.
package com.zhouyou.http.request;

import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url, "GET");
    }

    /**
     * This stub never sends a GET's params, unlike RxEasyHttp, which puts them in the query
     * string.
     */
    @Override
    protected RequestBody body() {
        return null;
    }
}
