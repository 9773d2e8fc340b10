/*
 * Stand-in for DBFlow (not served by any registry): the start of a SELECT or a count.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final Where.Kind kind;

    Select(Where.Kind kind) {
        this.kind = kind;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(kind, table);
    }
}
