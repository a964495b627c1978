/*
 * Generic MyBatis mapper contract for an update that takes a whole T record.
 */
package io.landara.common.mappers;

import io.landara.common.mappers.provider.OneUpdateProvider;

import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.UpdateProvider;

public interface UpdateByUUIDMapper<T> {
    /**
     * MyBatis returns the affected-row count, and generated keys are not read back.
     */
    @UpdateProvider(type = OneUpdateProvider.class, method = "dynamicSql")
    @Options(useCache = false, useGeneratedKeys = false)
    int updateByUUID(T record);
}
