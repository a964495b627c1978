// Stand-in for the Choerodon platform class of the same name: the entity field behind a column.
package io.choerodon.mybatis.domain;

public class EntityField {

    private final String name;

    public EntityField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
