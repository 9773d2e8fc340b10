/*
 * Maps RelationshipOfNoteTag objects to and from rows of the SQLite table `RelationshipOfNoteTag`
 * through DBFlow's ModelAdapter. Each row holds a noteLocalId, a tagLocalId and a userId under an
 * auto-increment id. The Property fields name the four columns for queries, and getProperty turns
 * a column name back into one of them. The insert binders skip id, while bindToContentValues and
 * bindToStatement prepend it. loadFromCursor reverses them, and exists identifies a row by id
 * alone.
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
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class RelationshipOfNoteTag_Table extends ModelAdapter<RelationshipOfNoteTag> {
    public static final LongProperty id = new LongProperty(RelationshipOfNoteTag.class, "id");
    public static final LongProperty noteLocalId = new LongProperty(RelationshipOfNoteTag.class, "noteLocalId");
    public static final LongProperty tagLocalId = new LongProperty(RelationshipOfNoteTag.class, "tagLocalId");
    public static final Property<String> userId = new Property<String>(RelationshipOfNoteTag.class, "userId");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, noteLocalId, tagLocalId, userId};

    public RelationshipOfNoteTag_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<RelationshipOfNoteTag> getModelClass() {
        return RelationshipOfNoteTag.class;
    }

    /**
     * Quotes the name, then switches on its hash. Because different strings can share a hash, each
     * case also checks equals. A hash match that fails that check leaves i at -1, as does any name
     * other than the four quoted columns, and both lead to IllegalArgumentException.
     */
    public final BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        int i = -1;
        switch (columnName.hashCode()) {
            case -341086598:
                if (columnName.equals("`userId`")) {
                    i = 3;
                    break;
                }
                break;
            case -200411732:
                if (columnName.equals("`noteLocalId`")) {
                    i = 1;
                    break;
                }
                break;
            case 2964037:
                if (columnName.equals("`id`")) {
                    i = 0;
                    break;
                }
                break;
            case 113340564:
                if (columnName.equals("`tagLocalId`")) {
                    i = 2;
                    break;
                }
                break;
        }
        // Indexes 0 to 3 follow the order of ALL_COLUMN_PROPERTIES.
        switch (i) {
            case 0:
                return id;
            case 1:
                return noteLocalId;
            case 2:
                return tagLocalId;
            case 3:
                return userId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * longValue stores any Number subtype as the long key.
     */
    public final void updateAutoIncrement(RelationshipOfNoteTag model, Number id) {
        model.id = id.longValue();
    }

    public final Number getAutoIncrementingId(RelationshipOfNoteTag model) {
        return model.id;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Leaves id out so SQLite's AUTOINCREMENT supplies it. Both local ids are primitive longs, so
     * only userId can be null here.
     */
    public final void bindToInsertValues(ContentValues values, RelationshipOfNoteTag model) {
        values.put("noteLocalId", model.noteLocalId);
        values.put("tagLocalId", model.tagLocalId);
        values.put("userId", model.userId);
    }

    public final void bindToContentValues(ContentValues values, RelationshipOfNoteTag model) {
        values.put("id", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Binds at start+1 to start+3, which with start 0 fills the three placeholders of
     * getInsertStatementQuery. The two local ids always bind a number, and a null userId binds SQL
     * NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, RelationshipOfNoteTag model, int start) {
        statement.bindLong(start + 1, model.noteLocalId);
        statement.bindLong(start + 2, model.tagLocalId);
        if (model.userId != null) {
            statement.bindString(start + 3, model.userId);
        } else {
            statement.bindNull(start + 3);
        }
    }

    /**
     * Binds id at position 1, then start 1 shifts noteLocalId to 2 and userId to 4, matching the
     * four placeholders of getCompiledStatementQuery.
     */
    public final void bindToStatement(DatabaseStatement statement, RelationshipOfNoteTag model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Reuses one index variable for every lookup. A missing column or SQL NULL resets the ids to 0
     * and userId to null, so a row with no stored tagLocalId reads back with tagLocalId 0.
     */
    public final void loadFromCursor(Cursor cursor, RelationshipOfNoteTag model) {
        int index = cursor.getColumnIndex("id");
        if (index != -1 && !cursor.isNull(index)) {
            model.id = cursor.getLong(index);
        } else {
            model.id = 0;
        }
        index = cursor.getColumnIndex("noteLocalId");
        if (index != -1 && !cursor.isNull(index)) {
            model.noteLocalId = cursor.getLong(index);
        } else {
            model.noteLocalId = 0;
        }
        index = cursor.getColumnIndex("tagLocalId");
        if (index != -1 && !cursor.isNull(index)) {
            model.tagLocalId = cursor.getLong(index);
        } else {
            model.tagLocalId = 0;
        }
        index = cursor.getColumnIndex("userId");
        if (index == -1 || cursor.isNull(index)) {
            model.userId = null;
        } else {
            model.userId = cursor.getString(index);
        }
    }

    /**
     * An id of 0 or below returns false without running the count query.
     */
    public final boolean exists(RelationshipOfNoteTag model, DatabaseWrapper wrapper) {
        return model.id > 0 && SQLite.selectCountOf().from(RelationshipOfNoteTag.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Only id is compared. The creation query puts no uniqueness on noteLocalId and tagLocalId, so
     * the same pair stored twice under different ids counts as two rows.
     */
    public final ConditionGroup getPrimaryConditionClause(RelationshipOfNoteTag model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `RelationshipOfNoteTag`(`noteLocalId`,`tagLocalId`,`userId`) VALUES (?,?,?)";
    }

    public final String getTableName() {
        return "`RelationshipOfNoteTag`";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `RelationshipOfNoteTag`(`id`,`noteLocalId`,`tagLocalId`,`userId`) VALUES (?,?,?,?)";
    }

    /**
     * Both local ids are plain INTEGER columns with no constraint, and userId is TEXT.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `RelationshipOfNoteTag`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`noteLocalId` INTEGER,`tagLocalId` INTEGER,`userId` TEXT);";
    }

    public final RelationshipOfNoteTag newInstance() {
        return new RelationshipOfNoteTag();
    }
}
