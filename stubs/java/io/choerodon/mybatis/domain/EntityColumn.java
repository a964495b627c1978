// Stand-in for the Choerodon platform class of the same name: a mapped column, read from tk.mybatis's column.
package io.choerodon.mybatis.domain;

public class EntityColumn {

    private final tk.mybatis.mapper.entity.EntityColumn column;

    public EntityColumn(tk.mybatis.mapper.entity.EntityColumn column) {
        this.column = column;
    }

    public boolean isUuid() {
        return column.isUuid();
    }

    public String getColumn() {
        return column.getColumn();
    }

    public EntityField getField() {
        return new EntityField(column.getProperty());
    }
}
