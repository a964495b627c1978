/*
 * Builds an approval condition map from a business object and asks the approval-rule adaptor for
 * the workflow rule that matches it. A tenant-level value list names, under each approved-object
 * name (its parent value), the fields to read. Each of those fields is read from the passed object
 * by reflection, turned into a string and keyed by field name. The finished map goes to the
 * adaptor together with the tenant id and the approved-object name.
 */
package io.landara.common.service.impl;

import io.choerodon.core.exception.CommonException;
import io.landara.common.infra.maskant.adaptor.ApprovalRuleAdaptor;
import io.landara.common.infra.maskant.valueobject.WorkFlowRuleVO;
import io.landara.common.service.WorkFlowRuleService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.adapter.LovAdapter;
import org.hzero.boot.platform.lov.dto.LovValueDTO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.util.FieldUtils;
import org.springframework.stereotype.Service;

/**
 * 工作流相关逻辑
 */
@Service
public class WorkFlowRuleServiceImpl implements WorkFlowRuleService {

  @Autowired
  private ApprovalRuleAdaptor approvalRuleAdaptor;

  @Autowired
  private LovAdapter lovAdapter;

  @Override
  public WorkFlowRuleVO getWorkFlowModeByObject(String approvedObject, Object object, Long organizationId) {
    String lovCode = "CSYS.APPROVE_VALUE_CON";
    // The value list is queried for the given tenant, so each tenant can define its own condition
    // fields.
    List<LovValueDTO> lovValueDTOs = lovAdapter.queryLovValue(lovCode, organizationId);
    Map<String, String> approvalMap = new HashMap<>();
    //构造审批条件
    lovValueDTOs = lovValueDTOs.stream()
            .filter(lovValueDTO -> StringUtils.equals(lovValueDTO.getParentValue(), approvedObject))
            .collect(Collectors.toList());
    // Each entry's value is used as the field name and as the map key; a null field value is
    // stored as null, not "null". Repeated field names overwrite earlier keys. When no entry
    // matches approvedObject, an empty map is still passed to the adaptor.
    lovValueDTOs.forEach(lovValueDTO -> {
      try {
        approvalMap.put(lovValueDTO.getValue(), Objects.toString(FieldUtils.getFieldValue(object, lovValueDTO.getValue()), null));
      } catch (IllegalAccessException e) {
        // A field that cannot be read surfaces as a CommonException with the maintenance-field
        // error code, which aborts the whole lookup.
        throw new CommonException("error.maintenance.field");
      }
    });
    return approvalRuleAdaptor.getWorkFlowRule(organizationId,
            approvedObject,
            approvalMap);
  }
}
