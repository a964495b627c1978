/*
 * Spring bean fallback for the access-rule Feign client: both unit lookups ignore the tenant id
 * and answer with a 400 status and no body. Callers must therefore check the status before reading
 * the list, because the body is null here.
 */
package io.landara.common.infra.maskant.feign.fallback;

import io.landara.common.infra.maskant.feign.HcbmAccessRuleFeignClient;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 集团总部数据权限规则FeignFallBack
 */
@Component
public class HcbmAccessRuleFeignClientFallBack implements HcbmAccessRuleFeignClient {
    @Override
    public ResponseEntity<List<Long>> listUnitByRoleAndUser(Long tenantId) {
        // 接口出现异常直接返回400
        return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
    }

    @Override
    public ResponseEntity<List<Long>> listUnitCompanyIdByRoleAndUser(Long tenantId) {
        // 接口出现异常直接返回400
        return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
    }

}
