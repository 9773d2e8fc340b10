/*
 * Stand-in for DBFlow (not served by any registry): a piece of a WHERE or SET clause whose values
 * go in as parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
