// Stand-in for the Choerodon platform class of the same name: the columns of an entity that the mapper layer knows.
package io.choerodon.mybatis.helper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

import io.choerodon.mybatis.domain.EntityColumn;

public final class EntityHelper {

    private EntityHelper() {
    }

    public static Set<EntityColumn> getColumns(Class<?> entityClass) {
        return tk.mybatis.mapper.mapperhelper.EntityHelper.getColumns(entityClass).stream()
                .map(EntityColumn::new)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
