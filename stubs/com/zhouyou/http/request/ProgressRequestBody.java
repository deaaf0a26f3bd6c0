// Stands in for RxEasyHttp's upload progress body: counts the bytes written and reports them on the
// main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.body.UIProgressResponseCallBack;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final UIProgressResponseCallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ProgressRequestBody(RequestBody delegate, UIProgressResponseCallBack callBack) {
        this.delegate = delegate;
        this.callBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long contentLength = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // A length of 0 or unknown (-1) is never reported: callers divide by it.
                if (contentLength > 0) {
                    final long bytesWritten = written;
                    mainHandler.post(() -> callBack.onUIResponseProgress(bytesWritten, contentLength,
                            bytesWritten == contentLength));
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
