/*
 * Turns an OkGo reply into the type a subclass fixes. convertResponse reads the whole body as
 * text, bodyType finds the type argument by reflection, and Gson parses the text into that type
 * unless it is String.
 */
package app.http.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.ResponseBody;

/**
 * OkGo callback that parses the reply body with Gson into T, the type a subclass names
 * (XinLangCallback extends JsonCallback&lt;XinLangBean&gt;); for String the body text is given as is.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // string reads the body through and closes it, so it can be read only once.
        String text = body.string();
        Type type = bodyType();
        if (type == String.class) {
            return (T) text;
        }
        return new Gson().fromJson(text, type);
    }

    private Type bodyType() {
        // Walks up from the runtime class and takes the first concrete type argument:
        // AdConfigCallback gives AdBean and RecommendListCallback gives List<RecommentBean>. With
        // none found, Object.class leaves Gson to build maps and lists.
        for (Class<?> c = getClass(); c != JsonCallback.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
        }
        return Object.class;
    }
}
