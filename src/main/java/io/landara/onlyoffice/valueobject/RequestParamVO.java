/*
 * Mutable holder of the URL, JSON body and access token that HttpRequestHelper posts.
 */
package io.landara.onlyoffice.valueobject;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * onlyOffice文档服务请求参数
 */
@Getter
@Setter
@ToString
public class RequestParamVO {

    private String accessToken;

    private String requestUrl;

    private String bodyJson;
}
