/*
 * Holds the values of a workflow callback as a plain Lombok bean, along with string constants that
 * name each value. Most constants spell the name of one field below, so code can use them as keys
 * for the matching value. No method reads or writes these fields; they are only filled and read
 * through the generated accessors.
 */
package io.landara.common.infra.maskant.valueobject;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The generated all-args constructor takes the fields in their declared order, so reordering or
 * inserting fields changes its parameter list for every caller.
 */
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
public class WorkflowBackParam {
    /**
     * 流程提起人
     */
    public static final String INITIATOR = "initiator";
    /**
     * 审批结果
     */
    public static final String APPROVE_RESULT = "approveResult";
    /**
     * 同意人数
     */
    public static final String NR_OF_APPROVED = "nrOfApproved";
    /**
     * 拒绝人数
     */
    public static final String NR_OF_REJECTED = "nrOfRejected";
    /**
     * 总人数
     */
    public static final String NR_OF_INSTANCES = "nrOfInstances";

    /**
     * 流程编号
     */
    public static final String WFL_NUM = "wflNum";

    /**
     * 当前用户公司id
     */
    public static final String ORGANIZATION_ID = "organizationId";
    /**
     * 下一节点执行人
     */
    public static final String ASSIGNEE = "assignee";

    /**
     * 流程名称
     */
    public static final String PROCESS_NAME = "processName";
    /**
     * 流程描述
     */
    public static final String PROCESS_DESCRIPTION = "processDescription";
    /**
     * 审批意见
     */
    public static final String COMMENTS = "comments";
    /**
     * 文档ID
     */
    public static final String DOCUMENT_ID = "documentId";
    /**
     * 文档UUID
     */
    public static final String DOCUMENT_UUID = "documentUuid";
    /**
     * 文档名称
     */
    public static final String DOCUMENT_NAME = "documentName";
    /**
     * 文档描述
     */
    public static final String DOCUMENT_DESC = "documentDesc";

    private String initiator;
    private String approveResult;
    /**
     * The counts and ids are boxed Longs, so they stay null until set and must be null-checked
     * before unboxing.
     */
    private Long nrOfApproved;
    private Long nrOfRejected;
    private Long nrOfInstances;
    private Long wflNum;
    private Long organizationId;
    private String assignee;
    private String processName;
    private String processDescription;
    private String comment;
    private Long documentId;
    private String documentUuid;
    private String documentName;
    private String documentDesc;
}
