/*
 * Generates full and selective update-by-UUID statements: the SET clause comes from tk.mybatis
 * SqlHelper and the row is matched by the UUID condition.
 */
package io.landara.common.mappers.provider;

import org.apache.ibatis.mapping.MappedStatement;
import tk.mybatis.mapper.mapperhelper.MapperHelper;
import tk.mybatis.mapper.mapperhelper.SqlHelper;

public class OneUpdateProvider extends OneBaseProvider {

    public OneUpdateProvider() {
        super(null, null);
    }

    public OneUpdateProvider(Class<?> mapperClass, MapperHelper mapperHelper) {
        super(mapperClass, mapperHelper);
    }

    public String updateByUUID(MappedStatement ms) {
        return sql(ms);
    }

    public String updateByUUIDSelective(MappedStatement ms) {
        return sql(ms);
    }

    /**
     * id列及updatable=false的列(包括uuid)不更新
     */
    @Override
    protected String sql(Class<?> entityClass, String methodName) {
        // Selective mode is on only for updateByUUIDSelective, so null properties are left out of
        // SET there. The null entity name means properties are bound without a prefix, e.g.
        // #{name}, and the trailing false turns off the empty-value check.
        return "UPDATE " + table(entityClass)
                + SqlHelper.updateSetColumns(entityClass, null, "updateByUUIDSelective".equals(methodName), false)
                + uuidWhere(entityClass);
    }
}
