/*
 * Holds a mutable HTTP request (URL, method, optional headers and optional body) that can be read
 * and changed through public fields or through getters and setters. The one-argument constructor
 * delegates with an empty HashMap, no body and GET. The full constructor passes url and method to
 * NullChecks.checkNotNull, and setMethod does the same for the method. setUrl and direct field
 * writes have no such check.
 */
package com.bitmovin.player.config.network;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import external.common.util.checks.NullChecks;

public class HttpRequest {

    public byte[] body;
    public Map<String, String> headers;
    public String httpMethod;
    public String url;

    public HttpRequest(String url) {
        this(url, new HashMap<String, String>(), null, "GET");
    }

    public HttpRequest(String url,
                       @Nullable Map<String, String> headers,
                       @Nullable byte[] body,
                       String httpMethod) {
        NullChecks.checkNotNull(url);
        NullChecks.checkNotNull(httpMethod);

        this.body = body;
        // The caller's map is stored by reference, so later changes to that map show up in this
        // request.
        this.headers = headers;
        this.url = url;
        this.httpMethod = httpMethod;
    }

    @Nullable
    public byte[] getBody() {
        return body;
    }

    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return httpMethod;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(@Nullable byte[] body) {
        this.body = body;
    }

    public void setHeaders(@Nullable Map<String, String> headers) {
        this.headers = headers;
    }

    public void setMethod(String httpMethod) {
        NullChecks.checkNotNull(httpMethod);
        this.httpMethod = httpMethod;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
