// Stand-in for the Choerodon platform class of the same name: the base of audited entities (no member is called).
package io.choerodon.mybatis.domain;

public class AuditDomain {
}
