// Stand-in for the Choerodon platform enum of the same name: the level an API is permitted at.
package io.choerodon.core.iam;

public enum ResourceLevel {
    ORGANIZATION
}
