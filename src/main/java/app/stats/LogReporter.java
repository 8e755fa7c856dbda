/*
 * Builds JSON log records for app start time and network calls. It keeps them as one JSON array
 * string in the default MMKV store under log_sp_key and uploads the batch with a PUT request. Each
 * record starts from buildCommonParams, which copies app and device fields from AppInfo, then gets
 * a log_type and an attr object. saveLog appends a record and calls uploadLogs once the array
 * passes ten entries. The uploading flag keeps one request in flight at a time.
 */
package app.stats;

import android.os.Build;

import com.lzy.okgo.request.PutRequest;
import com.tencent.mmkv.MMKV;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.security.DigestUtil;
import app.util.LogUtil;
import app.util.RandomHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogReporter {

    /**
     * Set just before the PUT and cleared in both callbacks.
     */
    public boolean uploading = false;

    public static LogReporter instance;

    public static LogReporter getInstance() {
        if (instance == null) {
            instance = new LogReporter();
        }

        return instance;
    }

    /**
     * Returns the common record with log_type start_time, and attr holds the duration and an empty
     * load_array. On a JSON failure the trace is printed and the record comes back without those
     * keys.
     */
    public JSONObject startTimeLog(long duration) {
        JSONObject common = buildCommonParams();
        try {
            JSONObject attr = new JSONObject();
            attr.put("start_duration", duration);
            attr.put("load_array", new JSONArray());

            common.put("log_type","start_time");
            common.put("attr", attr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return common;
    }

    /**
     * Same pattern for one network call: each argument goes into attr unchanged under its network_
     * key.
     */
    public JSONObject networkLog(String host, String path, long startTime,
                               long endTime, String method, long duration,
                               long requestLength, long responseLength,
                               int code, String error) {
        JSONObject common = buildCommonParams();
        try {
            JSONObject attr = new JSONObject();
            attr.put("network_host", host);
            attr.put("network_path", path);
            attr.put("network_start_date", startTime);
            attr.put("network_end_date", endTime);
            attr.put("network_request_method", method);
            attr.put("network_duration", duration);
            attr.put("network_request_data_length", requestLength);
            attr.put("network_response_data_length", responseLength);

            attr.put("network_response_code", code);
            attr.put("network_response_error_body", error);

            common.put("log_type","network");
            common.put("attr", attr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return common;
    }

    /**
     * The stored text is parsed, appended to and written back whole; a parse failure is printed
     * and the new record is not saved.
     */
    public void saveLog(JSONObject log) {
        String logs = loadLogs();
        try {
            JSONArray array = new JSONArray(logs);
            // Once more than 100 records are stored, the array is emptied before the new record
            // goes in, so the store never holds more than 101.
            if (array.length() > 100) {
                array = new JSONArray();
            }
            array.put(log);
            MMKV.defaultMMKV().encode("log_sp_key", array.toString());

            // 大于10条时上传
            if (array.length() > 10) {
                // E.g. the save that brings the count to 11 starts an upload. Later saves during
                // that upload still store their record, but uploadLogs returns at once.
                uploadLogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "[]" when nothing is stored, so an empty store parses to an empty array.
     */
    public String loadLogs() {
        return MMKV.defaultMMKV().decodeString("log_sp_key", "[]");
    }

    public void uploadLogs() {
        if (uploading) {
            return;
        }
        String logs = loadLogs();
        try {
            JSONArray logArray = new JSONArray(logs);
            // With nothing stored no request is made and the flag stays false.
            if (logArray.length() <= 0) {
                return;
            }
            uploading = true;
            JSONObject reportLogs = new JSONObject();
            reportLogs.put("data", logArray);

            String url;
            // Debug logging selects the sandbox endpoint.
            if (LogUtil.debugEnabled) {
                url = "https://sandbox.logs.example/upload/data";
            } else {
                url = "https://logs.example/upload/data";
            }

            // The body is {"data": [records]}; the callbacks below run when the reply arrives.
            new PutRequest<String>(url).upJson(reportLogs).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    // A failure only clears the flag, so the records stay stored for the next
                    // upload.
                    uploading = false;
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // Only a body with status 200 removes the sent logs from log_sp_key; logs
                        // saved meanwhile stay, and other replies leave all for a later upload.
                        JSONObject ret = new JSONObject(response.body());
                        if (ret.getInt("status") == 200) {
                            // 清空已上传的
                            JSONArray saved = new JSONArray(loadLogs());
                            JSONArray rest = new JSONArray();
                            for (int i = 0; i < saved.length(); i++) {
                                // A stored record is kept only when its serialized text does not
                                // appear in the sent snapshot text.
                                if (!logs.contains(saved.get(i).toString())) {
                                    rest.put(saved.get(i));
                                }
                            }
                            MMKV.defaultMMKV().encode("log_sp_key", rest.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The flag is cleared for any reply, even when the body does not parse.
                    uploading = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh object on each call. AppInfo is read at that moment, so records built before
     * init carry the defaults.
     */
    public final JSONObject buildCommonParams() {
        JSONObject common = new JSONObject();

        try {
            common.put("app_id", AppInfo.getInstance().appId);
            common.put("app_name", AppInfo.getInstance().appName);
            common.put("app_version", AppInfo.getInstance().appVersion);
            common.put("unique_id", AppInfo.getInstance().uniqueId);

            common.put("sys", "Android");
            common.put("sys_version", Build.VERSION.RELEASE);
            common.put("equipment_brand", Build.BRAND);
            common.put("equipment_code", Build.MODEL);

            common.put("phone_operator", AppInfo.getInstance().phoneOperator);
            common.put("network", AppInfo.getInstance().network);
            common.put("channel", AppInfo.getInstance().channel);

            common.put("jailbreak", 0);

            common.put("log_time", System.currentTimeMillis());

            // num always lies in 10000..99998: the remainder is within ±89998, abs makes it
            // 0..89998, and 10000 is added. E.g. a remainder of -1234 gives 11234.
            long num = Math.abs(RandomHolder.random.nextLong() % 89999) + 10000;
            String logSource = System.currentTimeMillis() + String.valueOf(num);
            // log_id is the digest of the current millis joined with that number, so records built
            // in the same millisecond differ unless their numbers match.
            common.put("log_id", DigestUtil.digest(logSource));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return common;
    }
}
