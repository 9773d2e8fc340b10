/*
 * Stand-in for DBFlow (not served by any registry): a query on one table before its WHERE.
 */
package com.raizlabs.android.dbflow.sql.language;

public class From<T> extends Where<T> {
    From(Kind kind, Class<T> table) {
        super(kind, table);
    }
}
