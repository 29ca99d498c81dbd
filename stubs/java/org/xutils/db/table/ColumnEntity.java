/* Stand-in for xUtils3's ColumnEntity: one annotated field of an entity, under its column name. */
package org.xutils.db.table;

import org.xutils.db.annotation.Column;

import java.lang.reflect.Field;

public final class ColumnEntity {
    private final String name;

    public ColumnEntity(Class<?> entityType, Field field, Column column) {
        this.name = column.name();
    }

    public String getName() {
        return name;
    }
}
