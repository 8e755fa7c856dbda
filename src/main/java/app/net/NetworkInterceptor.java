/*
 * OkHttp interceptor that times each call and, when the mmc_qpm_open setting includes net, records
 * requests that returned a code above 300 or took over a second. It derives a host name from the
 * URL, peeks at small response bodies without consuming them, and passes the result to
 * LogReporter. Errors while gathering stats are swallowed, so the caller still gets the original
 * response.
 */
package app.net;

import android.text.TextUtils;

import app.config.ConfigReader;
import app.stats.AppInfo;
import app.stats.LogReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long startRequestTime = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // Read on every request; the default enables start, net and crash.
        String filter = ConfigReader.getInstance().getString(AppInfo.getInstance().context, "mmc_qpm_open","start、net、crash");
        if(!filter.contains("net") && response!=null){
            return response;
        }
        try {
            long endRequestTime = System.currentTimeMillis();
            String url = request.url().toString();

            String[] urlSplit = url.split("\\?");
            if (urlSplit.length>1){
                url = urlSplit[0];
            }
            // Finds the first slash-free run ending in a listed suffix; on the URL above it yields
            // api.example.com.
            Pattern pattern = Pattern.compile("[^//]*?\\.(com|cn|net|org|biz|info|cc|tv|vip)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            // An IP address or a host with another suffix is logged under the URL's own host.
            String hostName = matcher.find() ? matcher.group() : request.url().host();//主机地址
            String method = request.method();//请求方式
            long sendTime = endRequestTime - startRequestTime;//总时长
            String requestHeaders = request.headers().toString();//请求header
            String responseHeaders = response.headers().toString();//返回header
            int responseCode = response.code();

            long totalSize = 0;//总大小
            long responseContentLength = 0;//返回内容大小
            String errorMsg = "";//异常信息
            String responseBody = "";
            if(response.body() != null && response.body().source()!=null
                    && response.body().contentLength()<1024*10){
                BufferedSource source = response.body().source();
                int length = 1024*10;
                // Asks for ever larger byte counts, 10240, 20480 and so on, until the source has
                // no more, which buffers the whole body.
                while (true){
                    if (!source.request(length)) break;
                    length *= 2;
                }
                // Cloning reads a copy, so the caller can still consume the body from the original
                // buffer.
                Buffer buffer = source.buffer().clone();
                responseContentLength = buffer.size();
                if(responseContentLength>0){
                    responseBody = readBody(response,buffer);
                }
            }
            //非正常返回或耗时超过 1 秒才记录日志
            if(filter.contains("net")&&(responseCode>300 || sendTime>1000)) {
                String reportContent = "";
                // Non-200 codes log the body text; a slow 200 logs errorMsg, which is empty here.
                if (responseCode != 200) {
                    reportContent = responseBody;
                } else {
                    reportContent = errorMsg;
                }

                JSONObject dataJson = LogReporter.getInstance().networkLog(hostName, url,startRequestTime,endRequestTime, method,
                        sendTime, totalSize, responseContentLength, responseCode,reportContent);
                LogReporter.getInstance().saveLog(dataJson);
            }
        } catch (Exception e) {
            // 统计出错时不影响请求结果
        }
        return response;
    }

    public final String readBody(Response response, Buffer source) throws IOException {
        StringBuilder body = new StringBuilder();
        BufferedReader jsonReader;
        String encoding = response.header("Content-Encoding");
        // Only an exact gzip encoding is decompressed; other encodings are read as they are.
        if(!TextUtils.isEmpty(encoding) && encoding.equals("gzip")){
            jsonReader = new BufferedReader(
                    new InputStreamReader(new GZIPInputStream(source.inputStream())));
        }else{
            jsonReader = new BufferedReader(
                    new InputStreamReader(source.inputStream()));
        }
        String line = "";
        // readLine drops line breaks, so multi-line bodies come back joined with no separator.
        while ((line=jsonReader.readLine())!=null){
            body.append(line);
        }
        return body.toString();
    }
}
