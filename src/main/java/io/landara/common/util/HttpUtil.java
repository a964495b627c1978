/*
 * Static HTTP helpers on java.net. downloadData fetches a URL's bytes and turns I/O failure into
 * CommonException. post sends a UTF-8 JSON body with caller headers and returns the response text,
 * or throws HttpResponseException. sentPostWithJson serializes a map with fastjson, delegates to
 * post and parses the reply into a JSONObject. Both downloadData and post read bodies through
 * readInputStream, which reads a stream fully and closes it.
 */
package io.landara.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.choerodon.core.exception.CommonException;
import io.landara.common.exception.HttpResponseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * http请求工具
 */
public class HttpUtil {

    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        // Closes the caller's stream even when reading fails, so it cannot be reused afterwards.
        try (InputStream is = inputStream) {
            return IOUtils.toByteArray(is);
        }
    }

    public static byte[] downloadData(String url) {
        try {
            return readInputStream(new URL(url).openStream());
        } catch (IOException e) {
            throw new CommonException("error.download.file", e);
        }
    }

    public static JSONObject sentPostWithJson(String url, Map<String, ?> body, Map<String, String> header)
            throws HttpResponseException {
        return JSON.parseObject(post(url, JSON.toJSONString(body), header));
    }

    /**
     * 以json格式post请求, 返回响应内容, 响应非2xx时抛出HttpResponseException
     */
    public static String post(String url, String json, Map<String, String> header) throws HttpResponseException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Set before the caller headers, so a Content-Type entry in header replaces it.
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // header must not be null; pass an empty map when no extra headers are needed.
            header.forEach(connection::setRequestProperty);
            try (OutputStream os = connection.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit, so 200 to 299 succeed while e.g. 404
            // gives 4 and throws.
            if (code / 100 != 2) {
                // getErrorStream can be null, e.g. when no error body is sent, so the message
                // falls back to empty.
                InputStream error = connection.getErrorStream();
                throw new HttpResponseException(code, error == null ? "" : new String(readInputStream(error), StandardCharsets.UTF_8));
            }
            return new String(readInputStream(connection.getInputStream()), StandardCharsets.UTF_8);
        } catch (HttpResponseException e) {
            throw e;
        } catch (IOException e) {
            // Connect, write and read failures all become code -1 with the exception's message,
            // which may be null.
            throw new HttpResponseException(-1, e.getMessage());
        }
    }
}
