/*
 * Declares a MyBatis existence check by UUID whose SQL comes from OneSelectProvider.dynamicSql at
 * call time.
 */
package io.landara.common.mappers;

import io.landara.common.mappers.provider.OneSelectProvider;

import org.apache.ibatis.annotations.SelectProvider;

public interface ExistsWithUUIDMapper {
    @SelectProvider(type = OneSelectProvider.class, method = "dynamicSql")
    boolean existsWithUUID(Object uuid);
}
