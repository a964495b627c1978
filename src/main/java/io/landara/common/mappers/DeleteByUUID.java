/*
 * Declares a MyBatis delete by UUID whose SQL OneDeleteProvider.dynamicSql builds at call time;
 * the int is the affected-row count.
 */
package io.landara.common.mappers;

import io.landara.common.mappers.provider.OneDeleteProvider;

import org.apache.ibatis.annotations.DeleteProvider;

public interface DeleteByUUID<T> {
    @DeleteProvider(type = OneDeleteProvider.class, method = "dynamicSql")
    int deleteByUUID(Object uuid);
}
