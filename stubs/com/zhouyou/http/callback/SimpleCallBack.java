// Stands in for RxEasyHttp's SimpleCallBack: a CallBack with only onError and onSuccess.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
