/*
 * Stand-in for DBFlow (not served by any registry): entry points of the query language.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {
    public static Select select(IProperty... properties) {
        return new Select(Where.Kind.SELECT);
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select(Where.Kind.COUNT);
    }

    public static <T> Where<T> update(Class<T> table) {
        return new Where<>(Where.Kind.UPDATE, table);
    }

    public static <T> Where<T> delete(Class<T> table) {
        return new Where<>(Where.Kind.DELETE, table);
    }
}
