/*
 * Stand-in for DBFlow (not served by any registry): SQLite column types.
 */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
