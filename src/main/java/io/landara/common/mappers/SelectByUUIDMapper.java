/*
 * Declares a single-result lookup by UUID whose SQL OneSelectProvider.dynamicSql generates at call
 * time.
 */
package io.landara.common.mappers;

import io.landara.common.mappers.provider.OneSelectProvider;

import org.apache.ibatis.annotations.SelectProvider;

public interface SelectByUUIDMapper<T> {
    @SelectProvider(type = OneSelectProvider.class, method = "dynamicSql")
    T selectByUUID(Object uuid);
}
