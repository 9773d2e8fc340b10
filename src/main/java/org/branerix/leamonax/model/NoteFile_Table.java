/*
 * Maps NoteFile objects to and from rows of the NoteFile SQLite table for DBFlow's ModelAdapter.
 * Writes go either into ContentValues or into a prepared statement whose five placeholders follow
 * the insert column order. Reads pull each column from a Cursor by name. Rows are identified by
 * the text column localId alone, which is both the table's primary key and the only term in the
 * condition that exists counts against.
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

public final class NoteFile_Table extends ModelAdapter<NoteFile> {
  /**
   * Column noteLocalId holds the model's noteId field, so the column name and the field name
   * differ.
   */
  public static final LongProperty noteLocalId = new LongProperty(NoteFile.class, "noteLocalId");

  public static final Property<String> serverId = new Property<String>(NoteFile.class, "serverId");

  public static final Property<String> localId = new Property<String>(NoteFile.class, "localId");

  public static final Property<String> localPath = new Property<String>(NoteFile.class, "localPath");

  /**
   * Stored as INTEGER 1 or 0, since SQLite has no boolean type.
   */
  public static final Property<Boolean> isAttach = new Property<Boolean>(NoteFile.class, "isAttach");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{noteLocalId,serverId,localId,localPath,isAttach};

  /**
   * The holder argument is accepted but not used; only the database definition reaches the
   * superclass.
   */
  public NoteFile_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NoteFile> getModelClass() {
    return NoteFile.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Bare names get backticks added, so both localId and `localId` reach the same case. Any other
    // name, including a column of another table, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`noteLocalId`": {
        return noteLocalId;
      }
      case "`serverId`": {
        return serverId;
      }
      case "`localId`": {
        return localId;
      }
      case "`localPath`": {
        return localPath;
      }
      case "`isAttach`": {
        return isAttach;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NoteFile model) {
    // The field noteId is written to column noteLocalId, and mIsAttach becomes 1 or 0.
    values.put("noteLocalId", model.noteId);
    values.put("serverId", model.mServerId);
    values.put("localId", model.mLocalId);
    values.put("localPath", model.mLocalPath);
    values.put("isAttach", model.mIsAttach ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, NoteFile model) {
    // No column is auto-incremented, so the update values are the same as the insert values, key
    // included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NoteFile model,
      int start) {
    // Indexes are 1-based and shifted by start. Positions 1 to 5 follow the column order of
    // getInsertStatementQuery, so reordering either one alone misbinds values. Null strings are
    // bound as SQL NULL.
    statement.bindLong(1 + start, model.noteId);
    if (model.mServerId != null) {
      statement.bindString(2 + start, model.mServerId);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.mLocalId != null) {
      statement.bindString(3 + start, model.mLocalId);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.mLocalPath != null) {
      statement.bindString(4 + start, model.mLocalPath);
    } else {
      statement.bindNull(4 + start);
    }
    statement.bindLong(5 + start, model.mIsAttach ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NoteFile model) {
    // The compiled statement lists the same five columns as the insert statement, so no offset is
    // needed.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, NoteFile model) {
    // Each column is looked up by name. A column missing from the cursor (index -1) or holding
    // NULL sets the field to 0, null or false, so a partial projection still loads without error.
    int index_noteLocalId = cursor.getColumnIndex("noteLocalId");
    if (index_noteLocalId != -1 && !cursor.isNull(index_noteLocalId)) {
      model.noteId = cursor.getLong(index_noteLocalId);
    } else {
      model.noteId = 0;
    }
    int index_serverId = cursor.getColumnIndex("serverId");
    if (index_serverId != -1 && !cursor.isNull(index_serverId)) {
      model.mServerId = cursor.getString(index_serverId);
    } else {
      model.mServerId = null;
    }
    int index_localId = cursor.getColumnIndex("localId");
    if (index_localId != -1 && !cursor.isNull(index_localId)) {
      model.mLocalId = cursor.getString(index_localId);
    } else {
      model.mLocalId = null;
    }
    int index_localPath = cursor.getColumnIndex("localPath");
    if (index_localPath != -1 && !cursor.isNull(index_localPath)) {
      model.mLocalPath = cursor.getString(index_localPath);
    } else {
      model.mLocalPath = null;
    }
    int index_isAttach = cursor.getColumnIndex("isAttach");
    if (index_isAttach != -1 && !cursor.isNull(index_isAttach)) {
      // Only a stored 1 reads as true; 0, or any other number such as 2, reads as false.
      model.mIsAttach = cursor.getInt(index_isAttach) == 1;
    } else {
      model.mIsAttach = false;
    }
  }

  @Override
  public final boolean exists(NoteFile model, DatabaseWrapper wrapper) {
    // Counts rows whose localId equals the model's; any match means the model is treated as
    // already stored.
    return SQLite.selectCountOf()
    .from(NoteFile.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(NoteFile model) {
    ConditionGroup clause = ConditionGroup.clause();
    // localId is the sole primary key, so this single equality matches at most one row.
    clause.and(localId.eq(model.mLocalId));
    return clause;
  }

  @Override
  public final NoteFile newInstance() {
    return new NoteFile();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `NoteFile`(`noteLocalId`,`serverId`,`localId`,`localPath`,`isAttach`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // localId is the PRIMARY KEY, so a second row with an equal non-null localId is rejected by
    // the constraint.
    return "CREATE TABLE IF NOT EXISTS `NoteFile`(`noteLocalId` INTEGER,`serverId` TEXT,`localId` TEXT,`localPath` TEXT,`isAttach` INTEGER, PRIMARY KEY(`localId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `NoteFile`(`noteLocalId`,`serverId`,`localId`,`localPath`,`isAttach`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`NoteFile`";
  }
}
