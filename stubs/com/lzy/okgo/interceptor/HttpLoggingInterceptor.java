// Stand-in for OkGo's HttpLoggingInterceptor: logs each request and reply to the java.util.logging logger
// named by the tag, at the colour level: the request and status lines (BASIC), plus headers (HEADERS),
// plus bodies (BODY).
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * OkGo's interceptor prints a body only when it looks like text and notes others as binary; here
 * every request and reply body is read as UTF-8 text.
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        boolean headers = printLevel == Level.HEADERS || printLevel == Level.BODY;
        logger.log(colorLevel, "--> " + request.method() + " " + request.url());
        if (headers) logger.log(colorLevel, request.headers().toString());
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            logger.log(colorLevel, buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        logger.log(colorLevel, "<-- " + response.code() + " " + response.message() + " " + request.url()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        if (headers) logger.log(colorLevel, response.headers().toString());
        if (printLevel == Level.BODY) logger.log(colorLevel, response.peekBody(Long.MAX_VALUE).string());
        return response;
    }
}
