package io.landara.common.service;

import java.util.List;

public interface AccessScopeService {

  /**
   * 获取当前用户、角色有权限的业务单元id
   *
   * @param tenantId 租户id
   * @return 业务单元id
   */
  List<Long> accessUnitId(Long tenantId);

  /**
   * 获取当前用户、角色有权限的业务单元id
   *
   * @return 业务单元id
   */
  List<Long> accessUnitId();

  /**
   * 获取当前用户、角色有权限的法人id
   *
   * @param tenantId 租户id
   * @return 法人id
   */
  List<Long> accessCompanyId(Long tenantId);
}
