/*
 * Maps Note objects to and from rows of the Note SQLite table for DBFlow's ModelAdapter, with the
 * integer column id as an auto-incremented primary key. Plain inserts use an 18-column statement
 * that leaves id out, so SQLite assigns it, and updateAutoIncrement stores the key it is given
 * back on the model. The compiled statement and the ContentValues update path carry id as well,
 * placed ahead of the other fields. Reads pull each of the 19 columns from a Cursor by name. Both
 * exists and the primary condition match on id only.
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

public final class Note_Table extends ModelAdapter<Note> {
  public static final Property<String> noteId = new Property<String>(Note.class, "noteId");

  /**
   * This property names column notebookId, which holds the model field noteBookId.
   */
  public static final Property<String> notebookId = new Property<String>(Note.class, "notebookId");

  public static final Property<String> userId = new Property<String>(Note.class, "userId");

  public static final Property<String> title = new Property<String>(Note.class, "title");

  public static final Property<String> content = new Property<String>(Note.class, "content");

  public static final Property<Boolean> isMarkDown = new Property<Boolean>(Note.class, "isMarkDown");

  public static final Property<Boolean> isTrash = new Property<Boolean>(Note.class, "isTrash");

  public static final Property<Boolean> isDeleted = new Property<Boolean>(Note.class, "isDeleted");

  /**
   * Column isBlog holds the model field isPublicBlog.
   */
  public static final Property<Boolean> isBlog = new Property<Boolean>(Note.class, "isBlog");

  public static final IntProperty usn = new IntProperty(Note.class, "usn");

  /**
   * The model's id is boxed and may be null, which the insert path relies on to let SQLite pick
   * the key.
   */
  public static final Property<Long> id = new Property<Long>(Note.class, "id");

  public static final Property<String> desc = new Property<String>(Note.class, "desc");

  public static final Property<String> noteAbstract = new Property<String>(Note.class, "noteAbstract");

  public static final Property<Boolean> isDirty = new Property<Boolean>(Note.class, "isDirty");

  public static final Property<Boolean> isUploading = new Property<Boolean>(Note.class, "isUploading");

  public static final LongProperty createdTime = new LongProperty(Note.class, "createdTime");

  public static final LongProperty updatedTime = new LongProperty(Note.class, "updatedTime");

  public static final LongProperty publicTime = new LongProperty(Note.class, "publicTime");

  public static final Property<String> tags = new Property<String>(Note.class, "tags");

  /**
   * Order follows the creation query's column list, with id in the eleventh place.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{noteId,notebookId,userId,title,content,isMarkDown,isTrash,isDeleted,isBlog,usn,id,desc,noteAbstract,isDirty,isUploading,createdTime,updatedTime,publicTime,tags};

  /**
   * The holder argument is accepted but not used; only the database definition reaches the
   * superclass.
   */
  public Note_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Note> getModelClass() {
    return Note.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Adds backticks to bare names so both forms hit the same case. Unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`noteId`": {
        return noteId;
      }
      case "`notebookId`": {
        return notebookId;
      }
      case "`userId`": {
        return userId;
      }
      case "`title`": {
        return title;
      }
      case "`content`": {
        return content;
      }
      case "`isMarkDown`": {
        return isMarkDown;
      }
      case "`isTrash`": {
        return isTrash;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`isBlog`": {
        return isBlog;
      }
      case "`usn`": {
        return usn;
      }
      case "`id`": {
        return id;
      }
      case "`desc`": {
        return desc;
      }
      case "`noteAbstract`": {
        return noteAbstract;
      }
      case "`isDirty`": {
        return isDirty;
      }
      case "`isUploading`": {
        return isUploading;
      }
      case "`createdTime`": {
        return createdTime;
      }
      case "`updatedTime`": {
        return updatedTime;
      }
      case "`publicTime`": {
        return publicTime;
      }
      case "`tags`": {
        return tags;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Note model, Number id) {
    // Stores the assigned key; longValue converts whatever Number type arrives, e.g. an Integer 42
    // becomes 42L.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Note model) {
    // May return null for a note that has no key yet.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted name of the INTEGER PRIMARY KEY AUTOINCREMENT column.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Note model) {
    // Leaves id out so an insert lets SQLite assign it. Booleans are written as 1 or 0, and the
    // renamed fields go to columns notebookId and isBlog.
    values.put("noteId", model.noteId);
    values.put("notebookId", model.noteBookId);
    values.put("userId", model.userId);
    values.put("title", model.title);
    values.put("content", model.content);
    values.put("isMarkDown", model.isMarkDown ? 1 : 0);
    values.put("isTrash", model.isTrash ? 1 : 0);
    values.put("isDeleted", model.isDeleted ? 1 : 0);
    values.put("isBlog", model.isPublicBlog ? 1 : 0);
    values.put("usn", model.usn);
    values.put("desc", model.desc);
    values.put("noteAbstract", model.noteAbstract);
    values.put("isDirty", model.isDirty ? 1 : 0);
    values.put("isUploading", model.isUploading ? 1 : 0);
    values.put("createdTime", model.createdTime);
    values.put("updatedTime", model.updatedTime);
    values.put("publicTime", model.publicTime);
    values.put("tags", model.tags);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Note model) {
    // Unlike the insert values, these start with id, so values built here keep the row key. A null
    // id is put as null.
    values.put("id", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Note model, int start) {
    // Positions 1 to 18, shifted by start, follow getInsertStatementQuery's column order, which
    // omits id. With start 1 they line up with positions 2 to 19 of getCompiledStatementQuery
    // instead. Null strings are bound as SQL NULL.
    if (model.noteId != null) {
      statement.bindString(1 + start, model.noteId);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.noteBookId != null) {
      statement.bindString(2 + start, model.noteBookId);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.userId != null) {
      statement.bindString(3 + start, model.userId);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.title != null) {
      statement.bindString(4 + start, model.title);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.content != null) {
      statement.bindString(5 + start, model.content);
    } else {
      statement.bindNull(5 + start);
    }
    // Booleans go in as 1L or 0L, and usn, an int, widens to long.
    statement.bindLong(6 + start, model.isMarkDown ? 1L : 0L);
    statement.bindLong(7 + start, model.isTrash ? 1L : 0L);
    statement.bindLong(8 + start, model.isDeleted ? 1L : 0L);
    statement.bindLong(9 + start, model.isPublicBlog ? 1L : 0L);
    statement.bindLong(10 + start, model.usn);
    if (model.desc != null) {
      statement.bindString(11 + start, model.desc);
    } else {
      statement.bindNull(11 + start);
    }
    if (model.noteAbstract != null) {
      statement.bindString(12 + start, model.noteAbstract);
    } else {
      statement.bindNull(12 + start);
    }
    statement.bindLong(13 + start, model.isDirty ? 1L : 0L);
    statement.bindLong(14 + start, model.isUploading ? 1L : 0L);
    statement.bindLong(15 + start, model.createdTime);
    statement.bindLong(16 + start, model.updatedTime);
    statement.bindLong(17 + start, model.publicTime);
    if (model.tags != null) {
      statement.bindString(18 + start, model.tags);
    } else {
      statement.bindNull(18 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Note model) {
    // The compiled statement lists id first, so id goes in slot 1 and the remaining 18 fields
    // shift by one. For example, title lands at 4 + 1 = 5, the fifth placeholder.
    if (model.id != null) {
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Note model) {
    // Missing or NULL columns fall back to null, false or 0. A cursor with a partial projection
    // therefore overwrites the other fields with those defaults rather than keeping earlier
    // values.
    int index_noteId = cursor.getColumnIndex("noteId");
    if (index_noteId != -1 && !cursor.isNull(index_noteId)) {
      model.noteId = cursor.getString(index_noteId);
    } else {
      model.noteId = null;
    }
    int index_notebookId = cursor.getColumnIndex("notebookId");
    if (index_notebookId != -1 && !cursor.isNull(index_notebookId)) {
      model.noteBookId = cursor.getString(index_notebookId);
    } else {
      model.noteBookId = null;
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
    int index_content = cursor.getColumnIndex("content");
    if (index_content != -1 && !cursor.isNull(index_content)) {
      model.content = cursor.getString(index_content);
    } else {
      model.content = null;
    }
    int index_isMarkDown = cursor.getColumnIndex("isMarkDown");
    if (index_isMarkDown != -1 && !cursor.isNull(index_isMarkDown)) {
      // Only a stored 1 reads as true; any other number reads as false.
      model.isMarkDown = cursor.getInt(index_isMarkDown) == 1;
    } else {
      model.isMarkDown = false;
    }
    int index_isTrash = cursor.getColumnIndex("isTrash");
    if (index_isTrash != -1 && !cursor.isNull(index_isTrash)) {
      model.isTrash = cursor.getInt(index_isTrash) == 1;
    } else {
      model.isTrash = false;
    }
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.isDeleted = cursor.getInt(index_isDeleted) == 1;
    } else {
      model.isDeleted = false;
    }
    int index_isBlog = cursor.getColumnIndex("isBlog");
    if (index_isBlog != -1 && !cursor.isNull(index_isBlog)) {
      model.isPublicBlog = cursor.getInt(index_isBlog) == 1;
    } else {
      model.isPublicBlog = false;
    }
    int index_usn = cursor.getColumnIndex("usn");
    if (index_usn != -1 && !cursor.isNull(index_usn)) {
      model.usn = cursor.getInt(index_usn);
    } else {
      model.usn = 0;
    }
    int index_id = cursor.getColumnIndex("id");
    // A NULL id becomes null rather than 0, keeping the model marked as having no key.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
    }
    int index_desc = cursor.getColumnIndex("desc");
    if (index_desc != -1 && !cursor.isNull(index_desc)) {
      model.desc = cursor.getString(index_desc);
    } else {
      model.desc = null;
    }
    int index_noteAbstract = cursor.getColumnIndex("noteAbstract");
    if (index_noteAbstract != -1 && !cursor.isNull(index_noteAbstract)) {
      model.noteAbstract = cursor.getString(index_noteAbstract);
    } else {
      model.noteAbstract = null;
    }
    int index_isDirty = cursor.getColumnIndex("isDirty");
    if (index_isDirty != -1 && !cursor.isNull(index_isDirty)) {
      model.isDirty = cursor.getInt(index_isDirty) == 1;
    } else {
      model.isDirty = false;
    }
    int index_isUploading = cursor.getColumnIndex("isUploading");
    if (index_isUploading != -1 && !cursor.isNull(index_isUploading)) {
      model.isUploading = cursor.getInt(index_isUploading) == 1;
    } else {
      model.isUploading = false;
    }
    int index_createdTime = cursor.getColumnIndex("createdTime");
    if (index_createdTime != -1 && !cursor.isNull(index_createdTime)) {
      model.createdTime = cursor.getLong(index_createdTime);
    } else {
      model.createdTime = 0;
    }
    int index_updatedTime = cursor.getColumnIndex("updatedTime");
    if (index_updatedTime != -1 && !cursor.isNull(index_updatedTime)) {
      model.updatedTime = cursor.getLong(index_updatedTime);
    } else {
      model.updatedTime = 0;
    }
    int index_publicTime = cursor.getColumnIndex("publicTime");
    if (index_publicTime != -1 && !cursor.isNull(index_publicTime)) {
      model.publicTime = cursor.getLong(index_publicTime);
    } else {
      model.publicTime = 0;
    }
    int index_tags = cursor.getColumnIndex("tags");
    if (index_tags != -1 && !cursor.isNull(index_tags)) {
      model.tags = cursor.getString(index_tags);
    } else {
      model.tags = null;
    }
  }

  @Override
  public final boolean exists(Note model, DatabaseWrapper wrapper) {
    // The id guard is false only when id is set and at most zero, e.g. id 0 or -1 returns false
    // without querying. A positive id, or a null id, goes on to count rows matching
    // getPrimaryConditionClause.
    return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
    .from(Note.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Note model) {
    ConditionGroup clause = ConditionGroup.clause();
    // id is the only key term. Other identifiers such as noteId play no part in matching rows.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Note newInstance() {
    return new Note();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column list starts with id, unlike the creation order, and has 19 placeholders, which
    // bindToStatement fills.
    return "INSERT INTO `Note`(`id`,`noteId`,`notebookId`,`userId`,`title`,`content`,`isMarkDown`,`isTrash`,`isDeleted`,`isBlog`,`usn`,`desc`,`noteAbstract`,`isDirty`,`isUploading`,`createdTime`,`updatedTime`,`publicTime`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT, SQLite assigns ids that only grow and are not reused after rows are
    // deleted.
    return "CREATE TABLE IF NOT EXISTS `Note`(`noteId` TEXT,`notebookId` TEXT,`userId` TEXT,`title` TEXT,`content` TEXT,`isMarkDown` INTEGER,`isTrash` INTEGER,`isDeleted` INTEGER,`isBlog` INTEGER,`usn` INTEGER,`id` INTEGER PRIMARY KEY AUTOINCREMENT,`desc` TEXT,`noteAbstract` TEXT,`isDirty` INTEGER,`isUploading` INTEGER,`createdTime` INTEGER,`updatedTime` INTEGER,`publicTime` INTEGER,`tags` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id, leaving 18 placeholders that bindToInsertStatement fills with start 0.
    return "INSERT INTO `Note`(`noteId`,`notebookId`,`userId`,`title`,`content`,`isMarkDown`,`isTrash`,`isDeleted`,`isBlog`,`usn`,`desc`,`noteAbstract`,`isDirty`,`isUploading`,`createdTime`,`updatedTime`,`publicTime`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Note`";
  }
}
