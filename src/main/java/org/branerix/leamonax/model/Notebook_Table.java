/*
 * Maps Notebook objects to and from rows of the SQLite table `Notebook` through DBFlow's
 * ModelAdapter contract. The static Property fields name each column for query building, and
 * getProperty resolves a column name back to one of them. Writes take two routes.
 * bindToInsertValues and bindToInsertStatement leave out the auto-increment id so SQLite assigns
 * it, while bindToContentValues and bindToStatement put the id first. loadFromCursor reverses the
 * binding, and exists and getPrimaryConditionClause both identify a row by id alone.
 */
package org.branerix.leamonax.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Notebook_Table extends ModelAdapter<Notebook> {
    public static final LongProperty id = new LongProperty(Notebook.class, "id");
    public static final Property<String> notebookId = new Property<String>(Notebook.class, "notebookId");
    public static final Property<String> parentNotebookId = new Property<String>(Notebook.class, "parentNotebookId");
    public static final Property<String> userId = new Property<String>(Notebook.class, "userId");
    public static final Property<String> title = new Property<String>(Notebook.class, "title");
    public static final IntProperty seq = new IntProperty(Notebook.class, "seq");
    public static final Property<String> createdTime = new Property<String>(Notebook.class, "createdTime");
    public static final Property<String> updatedTime = new Property<String>(Notebook.class, "updatedTime");
    public static final Property<Boolean> isDirty = new Property<Boolean>(Notebook.class, "isDirty");
    public static final Property<Boolean> isDeletedOnServer = new Property<Boolean>(Notebook.class, "isDeletedOnServer");
    public static final Property<Boolean> isTrash = new Property<Boolean>(Notebook.class, "isTrash");
    public static final IntProperty usn = new IntProperty(Notebook.class, "usn");
    /**
     * The order here, id first and usn last, matches the indexes that getProperty maps names to
     * and the column order of getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, notebookId, parentNotebookId, userId, title, seq, createdTime, updatedTime, isDirty, isDeletedOnServer, isTrash, usn};

    public Notebook_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<Notebook> getModelClass() {
        return Notebook.class;
    }

    /**
     * Resolves a column name in two steps. The quoted name is matched against the labels to get an
     * index from 0 to 11, and the second switch turns that index into the field. A name that is
     * not one of the twelve columns, for example "notes", leaves i at -1 and ends in
     * IllegalArgumentException.
     */
    public final BaseProperty getProperty(String columnName) {
        // The case labels below hold only backtick-quoted names, so the name must be in that form
        // before the switch.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        int i = -1;
        switch (columnName) {
            case "`userId`":
                i = 3;
                break;
            case "`updatedTime`":
                i = 7;
                break;
            case "`isDirty`":
                i = 8;
                break;
            case "`isTrash`":
                i = 10;
                break;
            case "`title`":
                i = 4;
                break;
            case "`parentNotebookId`":
                i = 2;
                break;
            case "`usn`":
                i = 11;
                break;
            case "`seq`":
                i = 5;
                break;
            case "`isDeletedOnServer`":
                i = 9;
                break;
            case "`notebookId`":
                i = 1;
                break;
            case "`createdTime`":
                i = 6;
                break;
            case "`id`":
                i = 0;
                break;
        }
        // These indexes follow the order of ALL_COLUMN_PROPERTIES.
        switch (i) {
            case 0:
                return id;
            case 1:
                return notebookId;
            case 2:
                return parentNotebookId;
            case 3:
                return userId;
            case 4:
                return title;
            case 5:
                return seq;
            case 6:
                return createdTime;
            case 7:
                return updatedTime;
            case 8:
                return isDirty;
            case 9:
                return isDeletedOnServer;
            case 10:
                return isTrash;
            case 11:
                return usn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Stores the key the database assigned. longValue accepts any Number subtype, so an Integer 7
     * becomes the long 7.
     */
    public final void updateAutoIncrement(Notebook model, Number id) {
        model.id = id.longValue();
    }

    public final Number getAutoIncrementingId(Notebook model) {
        return model.id;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills the values for an insert without id, so the AUTOINCREMENT key is chosen by SQLite.
     * Three model fields use names that differ from their columns: createTime goes to createdTime,
     * updateTime to updatedTime and isDeleted to isDeletedOnServer. The booleans are written as 1
     * or 0 because their columns are INTEGER.
     */
    public final void bindToInsertValues(ContentValues values, Notebook model) {
        values.put("notebookId", model.notebookId);
        values.put("parentNotebookId", model.parentNotebookId);
        values.put("userId", model.userId);
        values.put("title", model.title);
        values.put("seq", model.seq);
        values.put("createdTime", model.createTime);
        values.put("updatedTime", model.updateTime);
        values.put("isDirty", model.isDirty ? 1 : 0);
        values.put("isDeletedOnServer", model.isDeleted ? 1 : 0);
        values.put("isTrash", model.isTrash ? 1 : 0);
        values.put("usn", model.usn);
    }

    /**
     * Same as the insert values but with id added first, so the write carries the row's existing
     * key.
     */
    public final void bindToContentValues(ContentValues values, Notebook model) {
        values.put("id", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Binds the eleven non-id values at positions start+1 through start+11, in the column order of
     * the insert queries. With start 0 they fill the eleven placeholders of
     * getInsertStatementQuery. Null String fields bind SQL NULL explicitly. seq, usn and the flags
     * are primitives, so they always bind a number.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, Notebook model, int start) {
        if (model.notebookId != null) {
            statement.bindString(start + 1, model.notebookId);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.parentNotebookId != null) {
            statement.bindString(start + 2, model.parentNotebookId);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.userId != null) {
            statement.bindString(start + 3, model.userId);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.title != null) {
            statement.bindString(start + 4, model.title);
        } else {
            statement.bindNull(start + 4);
        }
        statement.bindLong(start + 5, model.seq);
        if (model.createTime != null) {
            statement.bindString(start + 6, model.createTime);
        } else {
            statement.bindNull(start + 6);
        }
        if (model.updateTime != null) {
            statement.bindString(start + 7, model.updateTime);
        } else {
            statement.bindNull(start + 7);
        }
        statement.bindLong(start + 8, model.isDirty ? 1L : 0L);
        statement.bindLong(start + 9, model.isDeleted ? 1L : 0L);
        statement.bindLong(start + 10, model.isTrash ? 1L : 0L);
        statement.bindLong(start + 11, model.usn);
    }

    /**
     * Binds id at position 1 and calls the insert binder with start 1. That puts notebookId at 2
     * and usn at 12, matching the twelve placeholders of getCompiledStatementQuery.
     */
    public final void bindToStatement(DatabaseStatement statement, Notebook model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Finds each column by name rather than by position, so a cursor with fewer columns or a
     * different order still loads. A missing column (index -1) or an SQL NULL resets the field to
     * null, 0 or false. Every field is written, so no value from a reused model survives.
     */
    public final void loadFromCursor(Cursor cursor, Notebook model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_notebookId = cursor.getColumnIndex("notebookId");
        if (index_notebookId != -1 && !cursor.isNull(index_notebookId)) {
            model.notebookId = cursor.getString(index_notebookId);
        } else {
            model.notebookId = null;
        }
        int index_parentNotebookId = cursor.getColumnIndex("parentNotebookId");
        if (index_parentNotebookId != -1 && !cursor.isNull(index_parentNotebookId)) {
            model.parentNotebookId = cursor.getString(index_parentNotebookId);
        } else {
            model.parentNotebookId = null;
        }
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.userId = cursor.getString(index_userId);
        } else {
            model.userId = null;
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.title = cursor.getString(index_title);
        } else {
            model.title = null;
        }
        int index_seq = cursor.getColumnIndex("seq");
        if (index_seq != -1 && !cursor.isNull(index_seq)) {
            model.seq = cursor.getInt(index_seq);
        } else {
            model.seq = 0;
        }
        // Column createdTime fills field createTime, and below updatedTime fills updateTime,
        // mirroring the bind methods.
        int index_createTime = cursor.getColumnIndex("createdTime");
        if (index_createTime != -1 && !cursor.isNull(index_createTime)) {
            model.createTime = cursor.getString(index_createTime);
        } else {
            model.createTime = null;
        }
        int index_updateTime = cursor.getColumnIndex("updatedTime");
        if (index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
            model.updateTime = cursor.getString(index_updateTime);
        } else {
            model.updateTime = null;
        }
        int index_isDirty = cursor.getColumnIndex("isDirty");
        // A stored flag reads as true only when it equals exactly 1, so 0, 2 and -1 all come back
        // as false.
        if (index_isDirty == -1 || cursor.isNull(index_isDirty)) {
            model.isDirty = false;
        } else {
            model.isDirty = cursor.getInt(index_isDirty) == 1;
        }
        // Column isDeletedOnServer fills the model field isDeleted.
        int index_isDeleted = cursor.getColumnIndex("isDeletedOnServer");
        if (index_isDeleted == -1 || cursor.isNull(index_isDeleted)) {
            model.isDeleted = false;
        } else {
            model.isDeleted = cursor.getInt(index_isDeleted) == 1;
        }
        int index_isTrash = cursor.getColumnIndex("isTrash");
        if (index_isTrash == -1 || cursor.isNull(index_isTrash)) {
            model.isTrash = false;
        } else {
            model.isTrash = cursor.getInt(index_isTrash) == 1;
        }
        int index_usn = cursor.getColumnIndex("usn");
        if (index_usn == -1 || cursor.isNull(index_usn)) {
            model.usn = 0;
        } else {
            model.usn = cursor.getInt(index_usn);
        }
    }

    /**
     * An id of 0 or below returns false at once, without a query. That covers a model never
     * inserted and one loaded with no id. Otherwise a count query filtered by the id clause
     * decides.
     */
    public final boolean exists(Notebook model, DatabaseWrapper wrapper) {
        return model.id > 0 && SQLite.selectCountOf().from(Notebook.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Only id takes part in the condition, so two models with the same notebookId but different
     * ids count as distinct rows.
     */
    public final ConditionGroup getPrimaryConditionClause(Notebook model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    /**
     * Eleven placeholders with no id column, filled by bindToInsertStatement with start 0.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Notebook`(`notebookId`,`parentNotebookId`,`userId`,`title`,`seq`,`createdTime`,`updatedTime`,`isDirty`,`isDeletedOnServer`,`isTrash`,`usn`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`Notebook`";
    }

    /**
     * Twelve placeholders including id, in the order bindToStatement binds them.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Notebook`(`id`,`notebookId`,`parentNotebookId`,`userId`,`title`,`seq`,`createdTime`,`updatedTime`,`isDirty`,`isDeletedOnServer`,`isTrash`,`usn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes running this on an existing table a no-op. The flags are INTEGER columns
     * holding 0 or 1, and both time columns are TEXT to match their String fields.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Notebook`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`notebookId` TEXT,`parentNotebookId` TEXT,`userId` TEXT,`title` TEXT,`seq` INTEGER,`createdTime` TEXT,`updatedTime` TEXT,`isDirty` INTEGER,`isDeletedOnServer` INTEGER,`isTrash` INTEGER,`usn` INTEGER);";
    }

    /**
     * Returns a blank Notebook. loadFromCursor overwrites every field, so none of its defaults
     * carry into a loaded row.
     */
    public final Notebook newInstance() {
        return new Notebook();
    }
}
