// Stand-in for the Choerodon platform interface of the same name: marks the mapper interfaces to scan.
package io.choerodon.mybatis.common;

public interface Marker {
}
