/*
 * Stand-in for DBFlow (not served by any registry): a column of the table's model class.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public class LongProperty extends BaseProperty<Long> {
    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
