// Stand-in for okhttputils (com.zhy.http.okhttp), written from the project's callers: a POST of a string body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    /**
     * Content type of the body; plain UTF-8 text when none is set.
     */
    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // A null content posts an empty body here. The library's PostStringRequest rejects a null
        // content with an IllegalArgumentException.
        RequestBody body = RequestBody.create(mediaType == null ? MEDIA_TYPE_PLAIN : mediaType,
                content == null ? "" : content);
        return new RequestCall(requestBuilder().url(url).post(body).build());
    }
}
