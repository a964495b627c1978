/*
 * Supplies the delete-by-UUID statement: a DELETE on the entity table restricted by the shared
 * UUID condition.
 */
package io.landara.common.mappers.provider;

import org.apache.ibatis.mapping.MappedStatement;
import tk.mybatis.mapper.mapperhelper.MapperHelper;

public class OneDeleteProvider extends OneBaseProvider {

    /**
     * Passes nulls to the base; the dynamicSql path then reaches only static helpers, so it does
     * not need them.
     */
    public OneDeleteProvider() {
        super(null, null);
    }

    public OneDeleteProvider(Class<?> mapperClass, MapperHelper mapperHelper) {
        super(mapperClass, mapperHelper);
    }

    public String deleteByUUID(MappedStatement ms) {
        return sql(ms);
    }

    @Override
    protected String sql(Class<?> entityClass, String methodName) {
        return "DELETE FROM " + table(entityClass) + uuidWhere(entityClass);
    }
}
