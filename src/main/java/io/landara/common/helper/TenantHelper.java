/*
 * Static shortcuts that delegate the current tenant id and tenant id list lookups to
 * TenantLimitedHelper.
 */
package io.landara.common.helper;

import java.util.List;

import org.hzero.mybatis.helper.TenantLimitedHelper;

public class TenantHelper {

    public static Long tenantId() {
        return TenantLimitedHelper.tenantId();
    }

    public static List<Long> tenantIds() {
        return TenantLimitedHelper.tenantIds();
    }
}
