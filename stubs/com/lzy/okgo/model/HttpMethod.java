// Stand-in for OkGo's HttpMethod: the request methods the app sends.
package com.lzy.okgo.model;

/**
 * OkGo also has DELETE, HEAD, PATCH, OPTIONS and TRACE.
 */
public enum HttpMethod {
    GET, POST, PUT
}
