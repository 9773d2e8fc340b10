/*
 * Tells DbFlow how to move Tag objects in and out of SQLite. It covers the column properties used
 * in queries, the SQL to create the table and insert rows, binding of fields to statements and
 * ContentValues, and loading from a cursor. It reads and writes Tag's package-private fields
 * directly, which requires it to be in the same package. Inserts leave out id so that SQLite
 * assigns it and updateAutoIncrement copies it back. Updates and existence checks match on id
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

/**
 * Maps Tag objects onto the `Tag` table: an auto-incremented id, the owner's userId and the text.
 */
public final class Tag_Table extends ModelAdapter<Tag> {
  /**
   * Column properties used to build queries, such as Tag_Table.userId.eq(...) in NoteService.
   */
  public static final LongProperty id = new LongProperty(Tag.class, "id");

  public static final Property<String> userId = new Property<String>(Tag.class, "userId");

  public static final Property<String> text = new Property<String>(Tag.class, "text");

  /**
   * The order matches the compiled statement's columns: id, userId, text.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userId,text};

  public Tag_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Tag> getModelClass() {
    return Tag.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both id and `id` reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`text`": {
        return text;
      }
      default: {
        // Any other name, including a column of another table, throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Tag model, Number id) {
    // Called after an insert with the row id SQLite generated.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Tag model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Tag`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Tag`(`id`,`userId`,`text`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps ids from being reused after a delete. Nothing makes userId plus text
    // unique, so NoteService looks a tag up before inserting one.
    return "CREATE TABLE IF NOT EXISTS `Tag`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`text` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The id column is left out so SQLite generates the key.
    return "INSERT INTO `Tag`(`userId`,`text`) VALUES (?,?)";
  }

  /**
   * start offsets every index. The insert path passes 0, so userId is parameter 1, while
   * bindToStatement passes 1 after binding id at parameter 1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Tag model, int start) {
    if (model.userId != null) {
      statement.bindString(start + 1, model.userId);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.text != null) {
      statement.bindString(start + 2, model.text);
    } else {
      statement.bindNull(start + 2);
    }
  }

  @Override
  public final boolean exists(Tag model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never saved, so the count query is skipped and the
    // model counts as new.
    return model.id > 0 && SQLite.selectCountOf().from(Tag.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Tag model) {
    // Values for an update carry id too, while the insert values leave it out.
    contentValues.put("id", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Tag model) {
    if (model.userId != null) {
      contentValues.put("userId", model.userId);
    } else {
      contentValues.putNull("userId");
    }
    if (model.text != null) {
      contentValues.put("text", model.text);
    } else {
      contentValues.putNull("text");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Tag model) {
    // Full statement layout: id at 1, then userId at 2 and text at 3 through the offset of 1.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Tag model) {
    int index_id = cursor.getColumnIndex("id");
    // A missing or null column resets the field to 0 or null, so a reused model keeps no value
    // from an earlier row.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getString(index_userId);
    } else {
      model.userId = null;
    }
    int index_text = cursor.getColumnIndex("text");
    if (index_text != -1 && !cursor.isNull(index_text)) {
      model.text = cursor.getString(index_text);
    } else {
      model.text = null;
    }
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Tag model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is id alone.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Tag newInstance() {
    return new Tag();
  }
}
