/*
 * Stand-in for DBFlow (not served by any registry): a column that queries can name.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The quoted column name. */
    String getQuery();
}
