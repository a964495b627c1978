/*
 * Generates the three UUID lookups, which share the FROM and UUID WHERE clause and differ only in
 * the select list, chosen by method name.
 */
package io.landara.common.mappers.provider;

import org.apache.ibatis.mapping.MappedStatement;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.mapperhelper.MapperHelper;

public class OneSelectProvider extends OneBaseProvider {

    public OneSelectProvider() {
        super(null, null);
    }

    public OneSelectProvider(Class<?> mapperClass, MapperHelper mapperHelper) {
        super(mapperClass, mapperHelper);
    }

    public String selectByUUID(MappedStatement ms) {
        return sql(ms);
    }

    public String selectIdByUUID(MappedStatement ms) {
        return sql(ms);
    }

    public String existsWithUUID(MappedStatement ms) {
        return sql(ms);
    }

    @Override
    protected String sql(Class<?> entityClass, String methodName) {
        String select;
        // Dispatch is by exact method name; any other name, such as selectByUUID, gets the full
        // entity column list.
        if ("selectIdByUUID".equals(methodName)) {
            select = idColumns(entityClass);
        } else if ("existsWithUUID".equals(methodName)) {
            // Collapses the matches into one row, e.g. two matching rows give result 1 and none
            // gives 0.
            select = "CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS result";
        } else {
            select = EntityHelper.getSelectColumns(entityClass);
        }
        return "SELECT " + select + " FROM " + table(entityClass) + uuidWhere(entityClass);
    }
}
