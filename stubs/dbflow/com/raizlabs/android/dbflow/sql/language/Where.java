/*
 * Stand-in for DBFlow (not served by any registry): builds one statement on one table and runs it
 * with its values bound as parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    enum Kind { SELECT, COUNT, UPDATE, DELETE }

    private final Kind kind;
    private final Class<T> table;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private final List<SQLOperator> sets = new ArrayList<>();
    private String orderBy = "";
    private String limit = "";

    Where(Kind kind, Class<T> table) {
        this.kind = kind;
        this.table = table;
    }

    public Where<T> set(SQLOperator... values) {
        for (SQLOperator value : values) {
            sets.add(value);
        }
        return this;
    }

    public Where<T> where(SQLOperator... operators) {
        for (SQLOperator operator : operators) {
            conditions.and(operator);
        }
        return this;
    }

    public Where<T> and(SQLOperator operator) {
        return where(operator);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy += (orderBy.isEmpty() ? " ORDER BY " : ",") + property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public Where<T> limit(int count) {
        limit = " LIMIT " + count;
        return this;
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> result = new ArrayList<>();
        Cursor cursor = query(database());
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public T querySingle() {
        limit(1);
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper wrapper) {
        Cursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        database().execSQL(sql, args.toArray());
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private Cursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            Object arg = args.get(i);
            values[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        // The values reach rawQuery as string arguments, so each one binds as text; DBFlow puts
        // them in the SQL text and passes no arguments.
        return wrapper.rawQuery(sql, values);
    }

    private String toSql(List<Object> args) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        StringBuilder sql = new StringBuilder();
        switch (kind) {
            case SELECT:
                sql.append("SELECT * FROM ").append(tableName);
                break;
            case COUNT:
                sql.append("SELECT COUNT(*) FROM ").append(tableName);
                break;
            case DELETE:
                sql.append("DELETE FROM ").append(tableName);
                break;
            default:
                sql.append("UPDATE ").append(tableName).append(" SET ");
                for (int i = 0; i < sets.size(); i++) {
                    sql.append(i > 0 ? "," : "");
                    sets.get(i).appendConditionToQuery(sql, args);
                }
        }
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        return sql.append(orderBy).append(limit).toString();
    }
}
