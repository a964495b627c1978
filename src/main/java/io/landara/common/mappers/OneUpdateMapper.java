/*
 * Combines the full and the selective update-by-UUID mappers for entity type T.
 */
package io.landara.common.mappers;

public interface OneUpdateMapper<T> extends
        UpdateByUUIDMapper<T>,
        UpdateByUUIDSelectiveMapper<T> {
}
