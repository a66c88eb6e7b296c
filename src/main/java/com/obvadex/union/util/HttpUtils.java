/*
 * Sends a form-encoded POST over HttpURLConnection and parses the reply as a JSON object. It
 * builds the body from a map, writes it, reads the reply with FileUtils.read and logs the exchange
 * through EgLog.
 */
package com.obvadex.union.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtils {

    /** 表单 POST，返回服务器的 JSON；连不上或答非 JSON 时返回 null */
    public static JSONObject post(String url, Map<String, ?> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // Skips entries with null values and joins the rest with &, each key and value
            // URL-encoded as UTF-8. For example, {a="x y", b=null, c=3} gives a=x+y&c=3, in the
            // map's iteration order.
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Codes below 400 read the normal stream and all others the error stream, so a 4xx or
            // 5xx reply with a JSON body still parses.
            InputStream in = conn.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
            String resp = FileUtils.read(in);
            EgLog.debug("--post " + url + " -> " + resp);
            return new JSONObject(resp);
        } catch (Exception e) {
            EgLog.log("--post " + url + " error: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
