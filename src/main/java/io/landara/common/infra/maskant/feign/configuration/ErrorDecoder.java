/*
 * Turns failed Feign responses into exceptions. A 400 or 404 response with a body is read as JSON,
 * and its "message" field becomes the text of a CommonException. Every other case gets Feign's
 * standard status exception.
 */
package io.landara.common.infra.maskant.feign.configuration;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.FeignException;
import feign.Response;
import feign.Util;

import io.choerodon.core.exception.CommonException;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;

/**
 * 错误异常处理方案
 */
@Configuration
public class ErrorDecoder implements feign.codec.ErrorDecoder {

    private static final Logger log = LoggerFactory.getLogger(ErrorDecoder.class);

    private static final String ERROR_MESSAGE = "message";

    @Override
    public Exception decode(String methodKey, Response response) {
        // Because && binds tighter than ||, this reads as (status is neither 400 nor 404) or (body
        // is null), so only 400/404 responses with a body go on to be parsed.
        if (response.status() != HttpStatus.BAD_REQUEST.value()
                && response.status() != HttpStatus.NOT_FOUND.value() || response.body() == null) {
            return FeignException.errorStatus(methodKey, response);
        }
        try {
            byte[] body = Util.toByteArray(response.body().asInputStream());
            // The body stream can be read only once, so the response is rebuilt from the buffered
            // bytes; later errorStatus calls still see the body.
            response = response.toBuilder().body(body).build();
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(body);
            // Guards against readTree returning null for empty content before looking up the
            // field.
            JsonNode messageNode = node == null ? null : node.get(ERROR_MESSAGE);
            if (messageNode == null) {
                return FeignException.errorStatus(methodKey, response);
            }
            // A non-text "message" value gives a null exception message.
            String errorMessage = messageNode.textValue();
            return new CommonException(errorMessage);
        } catch (IOException e) {
            // Unreadable or non-JSON bodies fall back to the default status exception.
            log.error("feign request error,message was{}:" + e, e.getLocalizedMessage());
            return FeignException.errorStatus(methodKey, response);
        }
    }

}
