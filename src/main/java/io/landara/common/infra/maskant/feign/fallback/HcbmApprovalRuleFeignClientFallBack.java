/*
 * Spring bean fallback for the approval-rule Feign client: the mode lookup ignores the tenant, the
 * approved object and the parameter map, and returns a 400 status with no body, so callers must
 * check the status first.
 */
package io.landara.common.infra.maskant.feign.fallback;

import io.landara.common.infra.maskant.feign.HcbmApprovalRuleFeignClient;

import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 集团总部审批规则FeignFallBack
 */
@Component
public class HcbmApprovalRuleFeignClientFallBack implements HcbmApprovalRuleFeignClient {
    @Override
    public ResponseEntity<String> getModeByParam(Long tenantId, String approvedObject, Map<String, String> approvalMap) {
        // 接口出现异常直接返回400
        return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
    }

}
