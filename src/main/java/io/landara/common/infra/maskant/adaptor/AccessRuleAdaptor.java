/*
 * Wraps a Feign client for data-permission rules. Each method rejects a null tenant id, calls the
 * matching remote endpoint and returns whatever FeignUtil.checkFailure extracts from the response
 * as a list of ids.
 */
package io.landara.common.infra.maskant.adaptor;

import io.landara.common.infra.maskant.feign.HcbmAccessRuleFeignClient;
import io.landara.common.util.FeignUtil;

import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 数据权限规则
 *
 */
@Component
public class AccessRuleAdaptor {
    private HcbmAccessRuleFeignClient hcbmAccessRuleFeignClient;

    public AccessRuleAdaptor(HcbmAccessRuleFeignClient hcbmAccessRuleFeignClient) {
        this.hcbmAccessRuleFeignClient = hcbmAccessRuleFeignClient;
    }

    public List<Long> listUnitByRoleAndUser(Long tenantId) {
        // Fails with NullPointerException before any remote call is made.
        Objects.requireNonNull(tenantId);
        return FeignUtil.checkFailure(hcbmAccessRuleFeignClient.listUnitByRoleAndUser(tenantId));
    }

    public List<Long> listUnitCompanyIdByRoleAndUser(Long tenantId) {
        Objects.requireNonNull(tenantId);
        return FeignUtil.checkFailure(hcbmAccessRuleFeignClient.listUnitCompanyIdByRoleAndUser(tenantId));
    }

}
