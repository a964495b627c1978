/*
 * Registers a Spring-managed Feign fallback factory whose fallback is an empty 400 response.
 */
package io.landara.common.infra.maskant.feign.configuration;

import feign.hystrix.FallbackFactory;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * FeignFallbackFactory 接口实现
 */
@Component
public class WebFeignFallbackFactory implements FallbackFactory {

    @Override
    public Object create(Throwable throwable) {
        // The throwable is never inspected, so every failure maps to the same response.
        return ResponseEntity.badRequest().build();
    }

}
