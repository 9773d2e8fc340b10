/*
 * Stand-in for DBFlow (not served by any registry): a typed column that builds conditions.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

import java.util.Collection;

public class BaseProperty<T> implements IProperty {
    private final String columnName;

    public BaseProperty(Class<?> table, String columnName) {
        // The table argument is dropped here, whereas DBFlow keeps it on the property.
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    public Condition eq(T value) {
        return new Condition(this, value == null ? " IS NULL" : "=?", value);
    }

    public Condition notEq(T value) {
        return new Condition(this, value == null ? " IS NOT NULL" : "!=?", value);
    }

    public Condition isNotNull() {
        return notEq(null);
    }

    public Condition in(Collection<T> values) {
        StringBuilder marks = new StringBuilder(" IN (");
        for (int i = 0; i < values.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return new Condition(this, marks.append(")").toString(), values.toArray());
    }
}
