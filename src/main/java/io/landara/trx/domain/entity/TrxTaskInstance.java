/*
 * Maps one processing record of a transactional task to the hcbm_trx_task_instance table: which
 * service, task, tenant and target object it concerns, the request payload and parameters, and the
 * resulting status, response, error and retry count. Lombok generates the accessors, toString and
 * a builder. The all-args constructor is package-private, so code in other packages builds
 * instances through builder() or the no-args constructor plus setters. JSON output omits null
 * fields. The reqParam1, reqParam2 and reqOtherMap fields are @Transient, so they are never
 * written to or read from the table.
 */
package io.landara.trx.domain.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Map;

import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * <p> 事务任务处理实例
 * </p>
 *
 */
@ApiModel("事务任务处理实例")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "hcbm_trx_task_instance")
@Builder // 建造者模式
@ToString
@Setter
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class TrxTaskInstance extends AuditDomain {

    /**
     * These constants are Java property names, not column names, so renaming any field below means
     * updating its constant to match.
     */
    public static final String FIELD_UUID = "uuid";
    public static final String FIELD_SERVICE_NAME = "serviceName";
    public static final String FIELD_TASK_CODE = "taskCode";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_OBJECT_ID = "objectId";
    public static final String FIELD_OBJECT_UUID = "objectUuid";
    public static final String FIELD_OBJECT_CODE = "objectCode";
    public static final String FIELD_TASK_STEP = "taskStep";
    public static final String FIELD_REQUEST_MESSAGE = "requestMessage";
    public static final String FIELD_REQUEST_PARAM1 = "requestParam1";
    public static final String FIELD_REQUEST_PARAM2 = "requestParam2";
    public static final String FIELD_STATUS_CODE = "statusCode";
    public static final String FIELD_RESPONSE_MESSAGE = "responseMessage";
    public static final String FIELD_ERROR_MESSAGE = "errorMessage";
    public static final String FIELD_RETRY_TIMES = "retryTimes";

    /**
     * The audit property names get their own group of constants.
     */
    public static final String FIELD_CREATION_DATE = "creationDate";
    public static final String FIELD_CREATED_BY = "createdBy";
    public static final String FIELD_LAST_UPDATED_BY = "lastUpdatedBy";
    public static final String FIELD_LAST_UPDATE_DATE = "lastUpdateDate";
    public static final String FIELD_LAST_UPDATE_LOGIN = "lastUpdateLogin";

    /**
     * 表ID，主键，供其他表做外键
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    private String uuid;

    @ApiModelProperty(value = "服务名称")
    private String serviceName;

    @ApiModelProperty(value = "任务代码", required = true)
    @NotBlank
    private String taskCode;

    @ApiModelProperty(value = "租户ID", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "数据ID")
    private Long objectId;

    @ApiModelProperty(value = "数据UUID")
    private String objectUuid;

    @ApiModelProperty(value = "数据CODE")
    private String objectCode;

    @ApiModelProperty(value = "任务步骤")
    private String taskStep;

    @ApiModelProperty(value = "数据请求对象")
    private String requestMessage;

    /**
     * The Object-typed reqParam1 is transient, so only the String requestParam1 below is
     * persisted, and nothing here converts between the two.
     */
    @ApiModelProperty(value = "数据请求参数1")
    @Transient
    private Object reqParam1;
    private String requestParam1;

    /**
     * As with reqParam1, this transient reqParam2 is never stored; requestParam2 holds the
     * persisted value.
     */
    @Transient
    private Object reqParam2;
    @ApiModelProperty(value = "数据请求参数2")
    private String requestParam2;

    @ApiModelProperty(value = "处理状态，值集维护", required = true)
    @NotBlank
    private String statusCode;

    @ApiModelProperty(value = "返回消息")
    private String responseMessage;

    @ApiModelProperty(value = "错误消息")
    private String errorMessage;

    /**
     * A boxed Long, so an unset retry count stays null rather than zero.
     */
    @ApiModelProperty(value = "重试次数")
    private Long retryTimes;

    @ApiModelProperty(value = "", required = true)
    @NotNull
    private Date creationDate;

    @ApiModelProperty(value = "", required = true)
    @NotNull
    private Long createdBy;

    @ApiModelProperty(value = "", required = true)
    @NotNull
    private Long lastUpdatedBy;

    @ApiModelProperty(value = "", required = true)
    @NotNull
    private Date lastUpdateDate;

    @ApiModelProperty(value = "")
    private Long lastUpdateLogin;

    /**
     * This transient map holds extra request values alongside the two parameters and is never
     * persisted.
     */
    @Transient
    private Map<String, Object> reqOtherMap;

}
