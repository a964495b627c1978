/*
 * Posts a RequestParamVO's JSON body to its request URL, passing the access token in a one-entry
 * map keyed token.
 */
package io.landara.onlyoffice.util;

import io.landara.common.exception.HttpResponseException;
import io.landara.common.util.HttpUtil;
import io.landara.onlyoffice.valueobject.RequestParamVO;

import java.util.Collections;

/**
 * 向onlyOffice文档服务发送请求
 */
public class HttpRequestHelper {

    /**
     * HttpResponseException from HttpUtil.post is not caught here and reaches the caller.
     */
    public static String sendRequestToDocumentServer(RequestParamVO paramVO) throws HttpResponseException {
        return HttpUtil.post(paramVO.getRequestUrl(), paramVO.getBodyJson(),
                Collections.singletonMap("token", paramVO.getAccessToken()));
    }
}
