/*
 * Declares batch lookups by many UUIDs in two forms, an array and a collection, both generated by
 * UUIDListProvider.dynamicSql.
 */
package io.landara.common.mappers;

import io.landara.common.mappers.provider.UUIDListProvider;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;

public interface SelectByUUIDListMapper<T> {
    /**
     * Both methods bind their argument under the name list, so one provider method serves the
     * array and the collection form alike.
     */
    @SelectProvider(type = UUIDListProvider.class, method = "dynamicSql")
    List<T> selectByUUIDArray(@Param("list") String[] uuid);

    @SelectProvider(type = UUIDListProvider.class, method = "dynamicSql")
    List<T> selectByUUIDList(@Param("list") Collection<? extends String> uuid);
}
