/*
 * Stand-in for DBFlow (not served by any registry): a column of the table's model class.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public class IntProperty extends BaseProperty<Integer> {
    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
