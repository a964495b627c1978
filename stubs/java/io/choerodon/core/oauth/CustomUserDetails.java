// Stand-in for the Choerodon platform class of the same name: the signed-in user (sign-in itself is not rebuilt).
package io.choerodon.core.oauth;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class CustomUserDetails {

    private Long userId;

    private String realName;

    private Long tenantId;

    private Long organizationId;

    private String language;
}
