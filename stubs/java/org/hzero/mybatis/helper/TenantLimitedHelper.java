// Stand-in for the HZero platform class of the same name: the tenant(s) of the current user.
package org.hzero.mybatis.helper;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.util.Collections;
import java.util.List;

public final class TenantLimitedHelper {

    private TenantLimitedHelper() {
    }

    public static Long tenantId() {
        CustomUserDetails details = DetailsHelper.getUserDetails();
        return details == null ? null : details.getTenantId();
    }

    public static List<Long> tenantIds() {
        Long tenantId = tenantId();
        return tenantId == null ? Collections.emptyList() : Collections.singletonList(tenantId);
    }
}
