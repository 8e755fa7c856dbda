package localapi;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import app.http.callback.JsonCallback;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base every request rests on: OkGo stand-in -> local API -> Gson callback on the main thread, and the cache. */
@RunWith(RobolectricTestRunner.class)
public class LocalApiTest {

    @Test
    public void getReachesLocalApiAndFailedRequestReadsCache() {
        LocalApi api = LocalApi.start();
        List<String> events = new ArrayList<>();
        JsonCallback<Map<String, Object>> callback = new JsonCallback<Map<String, Object>>() {
            @Override public void onStart(Request<Map<String, Object>, ? extends Request> request) { events.add("start"); }
            @Override public void onSuccess(Response<Map<String, Object>> r) { events.add(onMain() + " " + r.body().get("znqc_online_is_show_cesuan_tab")); }
            @Override public void onCacheSuccess(Response<Map<String, Object>> r) { events.add("cache " + r.body.get("booleanConfig")); }
            @Override public void onError(Response<Map<String, Object>> r) { events.add("error"); }
            @Override public void onFinish() { events.add("finish"); }
        };
        String url = "https://generalapi.example/app/parameter?appid=1";

        new GetRequest<Map<String, Object>>(url).params("page", 2).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(callback);
        Net.settle();
        assertEquals(Arrays.asList("start", "true true", "finish"), events);
        LocalApi.Req got = api.requests().get(0);
        assertEquals("GET /app/parameter generalapi.example 1 2",
                got.method + " " + got.path + " " + got.host + " " + got.params.get("appid") + " " + got.params.get("page"));

        api.stop();
        events.clear();
        new GetRequest<Map<String, Object>>(url).params("page", 2).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(callback);
        Net.settle();
        assertEquals(Arrays.asList("start", "cache {openCountryCode=true}", "finish"), events);
    }

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
