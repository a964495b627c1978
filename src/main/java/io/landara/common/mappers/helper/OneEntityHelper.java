/*
 * Static lookups over the column metadata that EntityHelper holds for an entity class, keeping
 * only the columns flagged as UUID.
 */
package io.landara.common.mappers.helper;

import io.choerodon.mybatis.domain.EntityColumn;
import io.choerodon.mybatis.domain.EntityField;
import io.choerodon.mybatis.helper.EntityHelper;

import java.util.Set;
import java.util.stream.Collectors;

public class OneEntityHelper {
    /**
     * Returns the column descriptors themselves, collected into a Set, so the entity's column
     * order is not kept.
     */
    public static Set<EntityColumn> getUUIDColumn(Class<?> entityClazz) {
        return EntityHelper.getColumns(entityClazz)
            .stream()
            .filter(EntityColumn::isUuid)
            .collect(Collectors.toSet());
    }

    /**
     * Same filter, reduced to the Java field names; an entity with no UUID column gives an empty
     * set.
     */
    public static Set<String> getUUIDFields(Class<?> entityClazz) {
        return EntityHelper.getColumns(entityClazz)
            .stream()
            .filter(EntityColumn::isUuid)
            .map(EntityColumn::getField)
            .map(EntityField::getName)
            .collect(Collectors.toSet());
    }
}
