// Stands in for RxEasyHttp's BaseBodyRequest: a request with a body, either an object turned to JSON
// by the converter factory, or multipart with files and params, or empty.
package com.zhouyou.http.request;

import com.zhouyou.http.body.UIProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Converter;

public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {

    private Converter.Factory converterFactory;
    private Object object;
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();
    private UIProgressResponseCallBack progressCallBack;

    public BaseBodyRequest(String url, String method) {
        super(url, method);
    }

    @SuppressWarnings("unchecked")
    public R addConverterFactory(Converter.Factory factory) {
        this.converterFactory = factory;
        return (R) this;
    }

    /**
     * The object is sent as the body, written by the converter factory added before.
     */
    @SuppressWarnings("unchecked")
    public R upObject(Object object) {
        this.object = object;
        return (R) this;
    }

    /**
     * Each file goes as a part named key; the callback hears how much of the body is written.
     */
    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files, UIProgressResponseCallBack callBack) {
        List<File> list = fileParams.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParams.put(key, list);
        }
        list.addAll(files);
        this.progressCallBack = callBack;
        return (R) this;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected RequestBody body() {
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            MultipartBody multipartBody = builder.build();
            // In this stub one progress callback, the last one passed to addFileParams, hears the
            // whole multipart body, where RxEasyHttp wraps each file's part in a progress body of
            // its own.
            return progressCallBack == null ? multipartBody
                    : new ProgressRequestBody(multipartBody, progressCallBack);
        }
        if (object != null) {
            Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>)
                    converterFactory.requestBodyConverter(object.getClass(), new Annotation[0], new Annotation[0], null);
            try {
                return converter.convert(object);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // With neither files nor an object, this stub sends an empty body and leaves the params
        // out, where RxEasyHttp posts them as form fields.
        return RequestBody.create(null, new byte[0]);
    }
}
