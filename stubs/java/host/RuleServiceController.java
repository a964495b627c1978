// Stand-in for the rule service (hcbm-system) on this host: access rules (the unit and unit-company ids set for a
// tenant under stub.access-rules) and approval rules (stub.approval-rules: the first rule of an approved object
// whose conditions all match the fields sent picks the mode; none matching answers the platform's failure body).
package host;

import io.choerodon.core.exception.CommonException;
import io.landara.common.infra.maskant.valueobject.WorkFlowRuleVO;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RuleServiceController {

    private final Environment environment;

    public RuleServiceController(Environment environment) {
        this.environment = environment;
    }

    @GetMapping("/v1/{organizationId}/system/access/rules/units")
    public List<Long> units(@PathVariable Long organizationId) {
        return accessIds(organizationId, "units");
    }

    @GetMapping("/v1/{organizationId}/system/access/rules/unitCompanyIds")
    public List<Long> unitCompanyIds(@PathVariable Long organizationId) {
        return accessIds(organizationId, "unit-company-ids");
    }

    @PostMapping("/v1/{organizationId}/system/approval/rules/getModeByParam")
    public WorkFlowRuleVO getModeByParam(@PathVariable Long organizationId, @RequestParam String approvedObject,
                                         @RequestBody Map<String, String> approvalMap) {
        return Binder.get(environment).bind("stub.approval-rules", Bindable.listOf(ApprovalRule.class))
                .orElse(Collections.emptyList()).stream()
                .filter(rule -> rule.getApprovedObject().equals(approvedObject)
                        && rule.getConditions().entrySet().stream()
                        .allMatch(condition -> condition.getValue().equals(approvalMap.get(condition.getKey()))))
                .findFirst()
                .map(rule -> new WorkFlowRuleVO(approvedObject, rule.getApprovedMode(), rule.getWorkflowKey(), rule.getWorkflowName()))
                .orElseThrow(() -> new CommonException("error.approval.rule.not_found"));
    }

    private List<Long> accessIds(Long organizationId, String kind) {
        return Binder.get(environment).bind("stub.access-rules[" + organizationId + "]." + kind, Bindable.listOf(Long.class))
                .orElse(Collections.emptyList());
    }

    @Getter
    @Setter
    public static class ApprovalRule {
        private String approvedObject;
        private Map<String, String> conditions = Collections.emptyMap();
        private String approvedMode;
        private String workflowKey;
        private String workflowName;
    }
}
