/*
 * Stands in for the workflow Feign client when a call fails. Both operations answer at once with
 * an empty 400 response and do nothing else.
 */
package io.landara.common.infra.maskant.feign.fallback;

import io.landara.common.infra.maskant.feign.WorkFlowFeign;
import io.landara.common.infra.maskant.valueobject.WorkflowCreateParam;

import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 流程相关的 Feign服务降级处理
 */
@Component
public class WorkFlowFeignFallback implements WorkFlowFeign {

    @Override
    public ResponseEntity<String> startWorkFlow(Long organizationId, WorkflowCreateParam request) {
        // The body is null, so callers must check the status code rather than read an error
        // message.
        return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
    }

    @Override
    public ResponseEntity<String> queryInstance(Long organizationId,
            Map<String, String> requestParams, Map<String, Object> requestBody) {
        return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
    }
}
