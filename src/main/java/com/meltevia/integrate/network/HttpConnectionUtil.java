/*
 * Posts form-encoded parameters to a URL and reports the outcome through a two-method callback.
 * asyncConnect starts a worker thread, request sends the body and reads the answer, and formEncode
 * builds the body. Every call makes its own thread and connection; nothing is pooled or shared
 * between requests.
 */
package com.meltevia.integrate.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Requests to the aggregation server, each on its own worker thread. The callback runs on that
 * thread; callers post to the UI thread themselves.
 */
public class HttpConnectionUtil {

    /**
     * Used for both the connect and the read, so each phase of a stalled request gives up after 15
     * seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public enum HttpMethod {
        POST
    }

    public interface HttpConnectionCallback {
        /**
         * The response body of an HTTP 200 answer.
         */
        void onComplete(String result);

        /**
         * Any other status, or a connection/IO failure.
         */
        void onFault(String errorMsg);
    }

    /**
     * Sends params form-encoded (key=String.valueOf(value), UTF-8; a null value is sent as "null").
     */
    public static void asyncConnect(Context context, String url, Map<String, Object> params,
                                    HttpMethod method, HttpConnectionCallback callback) {
        // Returns at once; the callback fires later on this new thread, named meltevia-http.
        new Thread(() -> {
            String result;
            try {
                result = request(url, params, method);
            } catch (Exception e) {
                // For example, a 500 answer arrives here as "java.io.IOException: HTTP 500 from "
                // followed by the URL.
                callback.onFault(e.toString());
                return;
            }
            // Outside the try, so an exception thrown by onComplete is not reported as a fault.
            callback.onComplete(result);
        }, "meltevia-http").start();
    }

    private static String request(String url, Map<String, Object> params, HttpMethod method) throws Exception {
        // Encoded in full first so that its exact byte length can be declared.
        byte[] body = formEncode(params).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method.name());
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Sends a fixed Content-Length and streams without buffering, so exactly body.length
            // bytes must be written.
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // Any status other than 200, including other 2xx codes, becomes a fault, and the
                // error body is not read.
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                // Reads 4 KB chunks to the end of the stream and decodes all the bytes at once, so
                // UTF-8 characters split across chunks stay intact.
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after success and after every exception, releasing the connection.
            conn.disconnect();
        }
    }

    private static String formEncode(Map<String, Object> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        // HashMap order decides the field order in the body. For example, {a: "x y", b: null}
        // encodes as a=x+y and b=null joined by &, in either order.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }
}
