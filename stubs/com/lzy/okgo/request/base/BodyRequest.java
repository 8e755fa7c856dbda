// Stand-in for OkGo's BodyRequest, the base of POST and PUT: the body is the JSON given to upJson, else
// the params as a form.
package com.lzy.okgo.request.base;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Lacks OkGo's upString, upBytes, upFile and multipart bodies.
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private String json;

    public BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject json) {
        return upJson(json.toString());
    }

    @Override
    protected RequestBody body() {
        if (json != null) return RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) form.add(e.getKey(), value);
        }
        return form.build();
    }
}
