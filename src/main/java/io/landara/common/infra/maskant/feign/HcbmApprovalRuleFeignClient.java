package io.landara.common.infra.maskant.feign;

import io.landara.common.infra.maskant.feign.fallback.HcbmApprovalRuleFeignClientFallBack;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 集团总部审批规则Feign
 */
@FeignClient(value = "hcbm-system", fallback = HcbmApprovalRuleFeignClientFallBack.class)
public interface HcbmApprovalRuleFeignClient {
    /**
     * 根据参数获取审单模式
     */
    @PostMapping(value = "/v1/{organizationId}/system/approval/rules/getModeByParam", produces = "application/json;charset=UTF-8")
    ResponseEntity<String> getModeByParam(@PathVariable(name = "organizationId") Long tenantId,
            @RequestParam(name = "approvedObject") String approvedObject, @RequestBody Map<String, String> approvalMap);

}
