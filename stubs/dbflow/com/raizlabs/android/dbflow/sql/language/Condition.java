/*
 * Stand-in for DBFlow (not served by any registry): one column compared with bound values.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Arrays;
import java.util.List;

public class Condition implements SQLOperator {
    private final IProperty property;
    private final String operation;
    private final Object[] values;

    public Condition(IProperty property, String operation, Object... values) {
        this.property = property;
        this.operation = operation;
        this.values = values;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(property.getQuery()).append(operation);
        if (operation.contains("?")) {
            // The values are bound as parameters here, whereas DBFlow writes them into the SQL
            // text itself.
            args.addAll(Arrays.asList(values));
        }
    }
}
