/*
 * Generates one select of full entity rows whose UUID is in a passed collection, shared by the
 * array and list mapper methods.
 */
package io.landara.common.mappers.provider;

import org.apache.ibatis.mapping.MappedStatement;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.mapperhelper.MapperHelper;

public class UUIDListProvider extends OneBaseProvider {

    public UUIDListProvider() {
        super(null, null);
    }

    public UUIDListProvider(Class<?> mapperClass, MapperHelper mapperHelper) {
        super(mapperClass, mapperHelper);
    }

    public String selectByUUIDArray(MappedStatement ms) {
        return sql(ms);
    }

    public String selectByUUIDList(MappedStatement ms) {
        return sql(ms);
    }

    @Override
    protected String sql(Class<?> entityClass, String methodName) {
        // The foreach reads the parameter named list and binds each item in turn, e.g. three UUIDs
        // render as IN (#{uuid},#{uuid},#{uuid}); an empty collection renders nothing between the
        // parentheses.
        return "SELECT " + EntityHelper.getSelectColumns(entityClass) + " FROM " + table(entityClass)
                + " WHERE " + uuidColumn(entityClass)
                + " IN <foreach collection=\"list\" item=\"uuid\" open=\"(\" separator=\",\" close=\")\">#{uuid}</foreach>";
    }
}
