/*
 * Checked exception that carries an HTTP status code with the response body as its message;
 * HttpUtil uses -1 for I/O failures.
 */
package io.landara.common.exception;

/**
 * http请求响应非2xx时的异常
 */
public class HttpResponseException extends Exception {

    private final int responseCode;

    public HttpResponseException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
