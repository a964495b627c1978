// Stand-in for the Choerodon platform class of the same name: the signed-in user (sign-in itself is not rebuilt).
package io.choerodon.core.oauth;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CustomUserDetails {

    private Long userId;

    private String realName;

    private Long tenantId;

    private Long organizationId;

    private String language;
}
