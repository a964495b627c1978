/*
 * Carries the request for starting a workflow instance as a serializable Lombok bean that can be
 * built or set field by field. Variables can be supplied whole or appended one at a time through
 * addVariable.
 */
package io.landara.common.infra.maskant.valueobject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.springframework.util.CollectionUtils;

/**
 * The builder goes through the all-args constructor, so an unset list stays null and
 * returnVariables stays false.
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
public class WorkflowCreateParam  implements Serializable {
    private String processDefinitionId;
    private String processDefinitionKey;
    private String message;
    private String businessKey;
    private List<WorkFlowRestVariable> variables;
    private List<WorkFlowRestVariable> transientVariables;
    private String tenantId;
    private boolean returnVariables;

    /**
     * Null and empty lists are both replaced with a fresh ArrayList before adding, so an empty
     * list supplied earlier is dropped rather than appended to.
     */
    public void addVariable(WorkFlowRestVariable restVariable){
        if (CollectionUtils.isEmpty(this.variables)) {
            this.variables = new ArrayList<>();
        }
        this.variables.add(restVariable);
    }
}
