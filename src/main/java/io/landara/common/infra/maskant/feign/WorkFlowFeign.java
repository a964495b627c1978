/*
 * Declares an OpenFeign client for the workflow service, whose name comes from the
 * hzero.service.workflow-plus.name property, or hzero-workflow-plus when that property is unset.
 * Both methods POST JSON to a path under the organization id and return the response body as a raw
 * String. The instance query also sends its first map as request parameters and its second map as
 * the JSON body.
 */
package io.landara.common.infra.maskant.feign;

import io.landara.common.infra.maskant.feign.fallback.WorkFlowFeignFallback;
import io.landara.common.infra.maskant.valueobject.WorkflowCreateParam;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 流程相关的 Feign
 */
@FeignClient(value = "${hzero.service.workflow-plus.name:hzero-workflow-plus}",
        fallback = WorkFlowFeignFallback.class)
public interface WorkFlowFeign {

    /**
     * Starts a process instance: organizationId fills the path segment, and the create parameter
     * is serialized as the JSON request body.
     */
    @PostMapping(value = "/v1/{organizationId}/process/instance/start-up",
            consumes = "application/json;charset=UTF-8",
            produces = "application/json")
    ResponseEntity<String> startWorkFlow(@PathVariable("organizationId") Long organizationId,
            @RequestBody WorkflowCreateParam request);

    /**
     * 查询流程实例
     *
     * @return String
     */
    @PostMapping(value = "/v1/{organizationId}/process/instance/query",
            consumes = "application/json;charset=UTF-8",
            produces = "application/json")
    ResponseEntity<String> queryInstance(@PathVariable("organizationId") Long organizationId,
            @RequestParam Map<String, String> requestParams,
            @RequestBody Map<String, Object> requestBody);

}
