package io.landara.common.service;

import io.landara.common.infra.maskant.valueobject.WorkFlowRuleVO;

/**
 * 工作流审批相关
 */
public interface WorkFlowRuleService {

  /**
   * 根据审批实体获取工作流规则
   *
   * @param approvedObject 审批实体名
   * @param object         审批实体
   * @param organizationId 租户id
   * @return 工作流规则
   */
  WorkFlowRuleVO getWorkFlowModeByObject(String approvedObject, Object object, Long organizationId);

}
