/*
 * Looks up a workflow approval rule for an organization through a Feign client and turns the
 * returned JSON body into a WorkFlowRuleVO.
 */
package io.landara.common.infra.maskant.adaptor;

import com.alibaba.fastjson.JSONObject;

import io.landara.common.infra.maskant.feign.HcbmApprovalRuleFeignClient;
import io.landara.common.infra.maskant.valueobject.WorkFlowRuleVO;
import io.landara.common.util.FeignUtil;

import java.util.Map;
import java.util.Objects;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 审批规则
 *
 */
@Component
public class ApprovalRuleAdaptor {
    private HcbmApprovalRuleFeignClient hcbmApprovalRuleFeignClient;

    public ApprovalRuleAdaptor(HcbmApprovalRuleFeignClient hcbmApprovalRuleFeignClient) {
        this.hcbmApprovalRuleFeignClient = hcbmApprovalRuleFeignClient;
    }

    public WorkFlowRuleVO getWorkFlowRule(Long organizationId, String approvedObject, Map<String, String> approvalMap) {
        // A null organization id throws NullPointerException before any remote call;
        // approvedObject and approvalMap are passed on unchecked.
        Objects.requireNonNull(organizationId);
        ResponseEntity<String> entity = hcbmApprovalRuleFeignClient.getModeByParam(organizationId, approvedObject, approvalMap);
        // Failure handling is left to FeignUtil.checkFailure; the lambda only maps the body string
        // to WorkFlowRuleVO with fastjson.
        return FeignUtil.checkFailure(entity, json -> JSONObject.parseObject(json, WorkFlowRuleVO.class));
    }

}
