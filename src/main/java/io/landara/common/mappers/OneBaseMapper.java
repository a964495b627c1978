/*
 * Bundles the UUID-based select, update and delete mappers with Marker.
 */
package io.landara.common.mappers;

import io.choerodon.mybatis.common.Marker;

public interface OneBaseMapper<T> extends OneSelectMapper<T>, OneUpdateMapper<T>, OneDeleteMapper<T>, Marker {
}
