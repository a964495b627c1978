/*
 * Combines four UUID-based lookup mappers so one interface inherits all their queries.
 */
package io.landara.common.mappers;

public interface OneSelectMapper<T> extends
        SelectByUUIDMapper<T>,
        SelectIdByUUIDMapper<T>,
        ExistsWithUUIDMapper,
        SelectByUUIDListMapper<T> {
}
