/*
 * Forwards workflow start and instance-query requests to the workflow service through
 * WorkFlowFeign. Each method checks its arguments for null, logs the raw response at debug level
 * and passes it to FeignUtil.checkFailure.
 */
package io.landara.common.infra.maskant.adaptor;

import io.landara.common.infra.maskant.feign.WorkFlowFeign;
import io.landara.common.infra.maskant.valueobject.WorkflowCreateParam;
import io.landara.common.util.FeignUtil;

import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 工作流Adaptor
 *
 */
@Component
public class WorkFlowAdaptor {

    private static final Logger log = LoggerFactory.getLogger(WorkFlowAdaptor.class);
    private WorkFlowFeign workFlowFeign;

    public WorkFlowAdaptor(WorkFlowFeign workFlowFeign) {
        this.workFlowFeign = workFlowFeign;
    }

    /**
     * Throws NullPointerException if the organization, the parameter object or its process
     * definition key is null.
     */
    public void startWorkFlow(Long organizationId, WorkflowCreateParam workflowCreateParam){
        Objects.requireNonNull(organizationId);
        Objects.requireNonNull(workflowCreateParam);
        Objects.requireNonNull(workflowCreateParam.getProcessDefinitionKey());
        // Mutates the caller's parameter: a null or empty tenant id is set to the organization id,
        // for example 42 becomes "42".
        if(StringUtils.isEmpty(workflowCreateParam.getTenantId())){
            workflowCreateParam.setTenantId(organizationId.toString());
        }
        ResponseEntity<String> responseEntity = workFlowFeign.startWorkFlow(organizationId, workflowCreateParam);
        log.debug("workflow client responseEntity : {}", responseEntity);
        // The String result of checkFailure is discarded here.
        FeignUtil.checkFailure(responseEntity);
    }

    public String queryInstance(Long tenantId, Map<String, String> queryMap, Map<String, Object> variableMap) {
        Objects.requireNonNull(tenantId);
        Objects.requireNonNull(queryMap);
        Objects.requireNonNull(variableMap);
        ResponseEntity<String> responseEntity = workFlowFeign.queryInstance(tenantId, queryMap, variableMap);
        log.debug("workflow client responseEntity : {}", responseEntity);
        // Unlike startWorkFlow, the String from checkFailure is returned to the caller.
        return FeignUtil.checkFailure(responseEntity);
    }

}
