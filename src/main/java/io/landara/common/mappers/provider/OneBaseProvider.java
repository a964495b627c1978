/*
 * Builds SQL for entity operations keyed by a UUID column instead of the primary key. Subclasses
 * supply sql(entityClass, methodName), and this class finds the entity class in one of two ways.
 * At mapper initialization it reads it from the MappedStatement through sql(ms). At execution time
 * dynamicSql reads it from the mapper's generic interfaces and wraps the SQL in a script tag so
 * MyBatis parses foreach and #{} expressions. Static helpers read table, UUID and key metadata
 * from the entity.
 */
package io.landara.common.mappers.provider;

import io.choerodon.mybatis.domain.EntityColumn;
import io.landara.common.mappers.helper.OneEntityHelper;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.stream.Collectors;

import org.apache.ibatis.builder.annotation.ProviderContext;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.mapperhelper.MapperHelper;
import tk.mybatis.mapper.mapperhelper.MapperTemplate;

/**
 * UUID通用方法的SQL提供者:
 * OneBaseMapper注册后, Mapper初始化时由通用Mapper替换SqlSource;
 * Mapper在注册前已初始化时, 执行时由mybatis调用dynamicSql生成同样的SQL
 */
public abstract class OneBaseProvider extends MapperTemplate {

    protected OneBaseProvider(Class<?> mapperClass, MapperHelper mapperHelper) {
        super(mapperClass, mapperHelper);
    }

    public String dynamicSql(ProviderContext context) {
        Method method = context.getMapperMethod();
        return "<script>" + sql(entityClass(context.getMapperType(), method.getDeclaringClass()), method.getName()) + "</script>";
    }

    protected String sql(MappedStatement ms) {
        Class<?> entityClass = getEntityClass(ms);
        // existsWithUUID yields a single 0/1 column rather than entity rows, so only the other
        // selects get the entity as result type.
        if (ms.getSqlCommandType() == SqlCommandType.SELECT && !"existsWithUUID".equals(getMethodName(ms))) {
            setResultType(ms, entityClass);
        }
        return sql(entityClass, getMethodName(ms));
    }

    protected abstract String sql(Class<?> entityClass, String methodName);

    protected static String table(Class<?> entityClass) {
        return EntityHelper.getEntityTable(entityClass).getName();
    }

    protected static String uuidColumn(Class<?> entityClass) {
        // Uses the first UUID column; an entity with none throws IllegalStateException when the
        // SQL is built.
        return OneEntityHelper.getUUIDColumn(entityClass).stream().map(EntityColumn::getColumn).findFirst()
                .orElseThrow(() -> new IllegalStateException("no uuid column in " + entityClass));
    }

    protected static String uuidWhere(Class<?> entityClass) {
        // Binds the first UUID field; an empty set makes next() throw NoSuchElementException. For
        // example, property uuid on column uuid_code gives " WHERE uuid_code = #{uuid}".
        String property = OneEntityHelper.getUUIDFields(entityClass).iterator().next();
        return " WHERE " + uuidColumn(entityClass) + " = #{" + property + "}";
    }

    protected static String idColumns(Class<?> entityClass) {
        // Aliases each key column to its property, e.g. "id_col AS id,tenant_id AS tenantId", so
        // rows map onto entity fields.
        return EntityHelper.getPKColumns(entityClass).stream()
                .map(column -> column.getColumn() + " AS " + column.getProperty())
                .collect(Collectors.joining(","));
    }

    private static Class<?> entityClass(Class<?> mapperType, Class<?> declaringClass) {
        // Only interfaces declared directly on the mapper are scanned. The first parameterized one
        // whose raw type is, or extends, the method's declaring interface supplies its first type
        // argument, e.g. Base<Foo> with a method declared on Base yields Foo.
        for (Type type : mapperType.getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && declaringClass.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType())) {
                return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        throw new IllegalStateException("no entity type of " + mapperType);
    }
}
