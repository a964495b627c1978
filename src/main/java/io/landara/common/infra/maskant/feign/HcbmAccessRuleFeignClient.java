package io.landara.common.infra.maskant.feign;

import io.landara.common.infra.maskant.feign.fallback.HcbmAccessRuleFeignClientFallBack;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * 集团总部数据权限规则Feign
 */
@FeignClient(value = "hcbm-system", fallback = HcbmAccessRuleFeignClientFallBack.class)
public interface HcbmAccessRuleFeignClient {
    /**
     * 根据角色和用户获取公司ID
     */
    @GetMapping(value = "/v1/{organizationId}/system/access/rules/units", produces = "application/json;charset=UTF-8")
    ResponseEntity<List<Long>> listUnitByRoleAndUser(@PathVariable(name = "organizationId") Long tenantId);

    /**
     * 根据角色和用户获取公司ID
     */
    @GetMapping(value = "/v1/{organizationId}/system/access/rules/unitCompanyIds", produces = "application/json;charset=UTF-8")
    ResponseEntity<List<Long>> listUnitCompanyIdByRoleAndUser(@PathVariable(name = "organizationId") Long tenantId);

}
