/*
 * Stand-in for DBFlow (not served by any registry): adds columns to a model's table. A column that
 * the table already has is left alone, since a new database runs every migration after creating
 * the tables.
 */
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class AlterTableMigration<TModel> extends BaseMigration {
    private final Class<TModel> table;
    private final Map<String, SQLiteType> columns = new LinkedHashMap<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        columns.put(columnName, type);
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        for (Map.Entry<String, SQLiteType> column : columns.entrySet()) {
            Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            boolean present = cursor.getColumnIndex(column.getKey()) != -1;
            cursor.close();
            if (!present) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN "
                        + QueryBuilder.quoteIfNeeded(column.getKey()) + " " + column.getValue().name());
            }
        }
    }
}
