/*
 * Works out which unit ids or company ids the current user's role can reach in a tenant by calling
 * the access rule adaptor. When the adaptor finds nothing, it returns a single -1 entry. The
 * no-argument variant reads the tenant from the logged-in user's details and delegates.
 */
package io.landara.common.service.impl;

import io.choerodon.core.oauth.DetailsHelper;
import io.landara.common.infra.maskant.adaptor.AccessRuleAdaptor;
import io.landara.common.service.AccessScopeService;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccessScopeServiceImpl implements AccessScopeService {

  @Autowired
  private AccessRuleAdaptor accessRuleAdaptor;

  /**
   * Placed alone in the result when nothing is found, so callers never get an empty list.
   */
  private static final Long EMPTY_UNIT_ID = -1L;

  @Override
  public List<Long> accessUnitId(Long tenantId) {
    // Optional.of throws NullPointerException for a null tenantId. A null or empty adaptor result
    // falls through to the -1 entry.
    return Optional.of(tenantId)
            .map(accessRuleAdaptor::listUnitByRoleAndUser)
            .filter(CollectionUtils::isNotEmpty)
            .orElseGet(() -> Collections.singletonList(EMPTY_UNIT_ID));
  }

  @Override
  public List<Long> accessUnitId() {
    Long tenantId = DetailsHelper.getUserDetails().getTenantId();
    return accessUnitId(tenantId);
  }

  @Override
  public List<Long> accessCompanyId(Long tenantId) {
    return Optional.of(tenantId)
            .map(accessRuleAdaptor::listUnitCompanyIdByRoleAndUser)
            .filter(CollectionUtils::isNotEmpty)
            .orElseGet(() -> Collections.singletonList(EMPTY_UNIT_ID));
  }

}
