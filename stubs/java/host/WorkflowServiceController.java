// Stand-in for the workflow engine (hzero-workflow-plus) on this host: keeps started process instances in memory
// and answers those of the queried organization that match a query's parameters and variables.
package host;

import io.landara.common.infra.maskant.valueobject.WorkflowCreateParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class WorkflowServiceController {

    private final List<Map<String, Object>> instances = new CopyOnWriteArrayList<>();

    @PostMapping("/v1/{organizationId}/process/instance/start-up")
    public Map<String, Object> startUp(@PathVariable Long organizationId, @RequestBody WorkflowCreateParam param) {
        Map<String, Object> variables = new HashMap<>();
        if (param.getVariables() != null) {
            param.getVariables().forEach(variable -> variables.put(variable.getName(), variable.getValue()));
        }
        Map<String, Object> instance = new HashMap<>();
        instance.put("id", String.valueOf(instances.size() + 1));
        instance.put("processDefinitionKey", param.getProcessDefinitionKey());
        instance.put("businessKey", param.getBusinessKey());
        instance.put("tenantId", param.getTenantId());
        instance.put("organizationId", organizationId);
        instance.put("variables", variables);
        instances.add(instance);
        return instance;
    }

    @PostMapping("/v1/{organizationId}/process/instance/query")
    public List<Map<String, Object>> query(@PathVariable Long organizationId, @RequestParam Map<String, String> params,
                                           @RequestBody Map<String, Object> variables) {
        return instances.stream()
                .filter(instance -> organizationId.equals(instance.get("organizationId")))
                .filter(instance -> params.entrySet().stream()
                        .allMatch(param -> param.getValue().equals(String.valueOf(instance.get(param.getKey())))))
                .filter(instance -> variables.entrySet().stream()
                        .allMatch(variable -> Objects.equals(String.valueOf(variable.getValue()),
                                String.valueOf(((Map<?, ?>) instance.get("variables")).get(variable.getKey())))))
                .collect(Collectors.toList());
    }
}
