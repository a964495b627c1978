/*
 * Groups delete-by-UUID operations for entity type T into one interface.
 */
package io.landara.common.mappers;

public interface OneDeleteMapper<T> extends DeleteByUUID<T> {
}
