/*
 * Pairs an approved object and an approval mode with a workflow's key and name, as a mutable
 * Lombok value object with a builder, both constructors and toString.
 */
package io.landara.common.infra.maskant.valueobject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 审批流程规则视图对象<br/>
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class WorkFlowRuleVO {

    private String approvedObject;

    private String approvedMode;

    private String workflowKey;

    private String workflowName;

}
