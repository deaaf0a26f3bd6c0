// Stands in for RxEasyHttp's UIProgressResponseCallBack: upload progress, called on the main thread
// with a content length above 0; done is true once, when the whole body is written.
package com.zhouyou.http.body;

public abstract class UIProgressResponseCallBack {

    public UIProgressResponseCallBack() {
    }

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
