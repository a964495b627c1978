// Stand-in for the HZero platform class of the same name: value lists, read from the host's settings under
// hzero.lov."[LOV_CODE]" (a list of value / parent-value).
package org.hzero.boot.platform.lov.adapter;

import java.util.Collections;
import java.util.List;

import org.hzero.boot.platform.lov.dto.LovValueDTO;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.core.env.Environment;

public class LovAdapter {

    private final Environment environment;

    public LovAdapter(Environment environment) {
        this.environment = environment;
    }

    public List<LovValueDTO> queryLovValue(String lovCode, Long tenantId) {
        // tenantId is ignored here, while HZero returns the values of that tenant.
        return Binder.get(environment)
                .bind("hzero.lov[" + lovCode + "]", Bindable.listOf(LovValueDTO.class))
                .orElse(Collections.emptyList());
    }
}
