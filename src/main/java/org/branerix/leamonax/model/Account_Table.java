/*
 * Maps Account objects to and from the `Account` SQLite table for DBFlow. Static properties name
 * each column for queries; the binders write fields into statements or ContentValues, and
 * loadFromCursor reads them back. The autoincrement primary key id is backed by the field
 * localUserId. The insert query and bindToInsertValues omit id so SQLite assigns it, after which
 * updateAutoIncrement stores it. The compiled query, bindToStatement and bindToContentValues
 * include it. Two columns differ from their fields: token holds accessToken and lastUsn holds
 * lastSyncUsn.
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

public final class Account_Table extends ModelAdapter<Account> {
  /**
   * Backed by the field localUserId.
   */
  public static final LongProperty id = new LongProperty(Account.class, "id");

  public static final Property<String> userId = new Property<String>(Account.class, "userId");

  public static final Property<String> userName = new Property<String>(Account.class, "userName");

  public static final Property<String> email = new Property<String>(Account.class, "email");

  public static final Property<Boolean> verified = new Property<Boolean>(Account.class, "verified");

  public static final Property<String> avatar = new Property<String>(Account.class, "avatar");

  /**
   * Filled from and read into accessToken.
   */
  public static final Property<String> token = new Property<String>(Account.class, "token");

  public static final IntProperty defaultEditor = new IntProperty(Account.class, "defaultEditor");

  public static final Property<String> host = new Property<String>(Account.class, "host");

  public static final IntProperty noteUsn = new IntProperty(Account.class, "noteUsn");

  public static final IntProperty notebookUsn = new IntProperty(Account.class, "notebookUsn");

  public static final LongProperty lastUseTime = new LongProperty(Account.class, "lastUseTime");

  /**
   * Filled from and read into lastSyncUsn.
   */
  public static final IntProperty lastUsn = new IntProperty(Account.class, "lastUsn");

  /**
   * Order matches the column order of the creation and compiled insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userId,userName,email,verified,avatar,token,defaultEditor,host,noteUsn,notebookUsn,lastUseTime,lastUsn};

  public Account_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Account> getModelClass() {
    return Account.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks when absent, so both "id" and "`id`" match the case "`id`". An
    // unknown name throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`userName`": {
        return userName;
      }
      case "`email`": {
        return email;
      }
      case "`verified`": {
        return verified;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`token`": {
        return token;
      }
      case "`defaultEditor`": {
        return defaultEditor;
      }
      case "`host`": {
        return host;
      }
      case "`noteUsn`": {
        return noteUsn;
      }
      case "`notebookUsn`": {
        return notebookUsn;
      }
      case "`lastUseTime`": {
        return lastUseTime;
      }
      case "`lastUsn`": {
        return lastUsn;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Account model, Number id) {
    // Called with the row id SQLite assigned on insert. longValue() accepts any Number subtype.
    model.localUserId =  id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Account model) {
    // A value of 0 means the row has not been inserted yet; exists relies on this.
    return model.localUserId;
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
    return "`Account`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has 13 placeholders including id. bindToStatement fills placeholder 1 with localUserId and
    // shifts every other column up by one.
    return "INSERT INTO `Account`(`id`,`userId`,`userName`,`email`,`verified`,`avatar`,`token`,`defaultEditor`,`host`,`noteUsn`,`notebookUsn`,`lastUseTime`,`lastUsn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // verified is stored as INTEGER 0/1. AUTOINCREMENT keeps SQLite from reusing ids of deleted
    // rows.
    return "CREATE TABLE IF NOT EXISTS `Account`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`userName` TEXT,`email` TEXT,`verified` INTEGER,`avatar` TEXT,`token` TEXT,`defaultEditor` INTEGER,`host` TEXT,`noteUsn` INTEGER,`notebookUsn` INTEGER,`lastUseTime` INTEGER,`lastUsn` INTEGER);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 12 placeholders without id, so SQLite picks the key.
    return "INSERT INTO `Account`(`userId`,`userName`,`email`,`verified`,`avatar`,`token`,`defaultEditor`,`host`,`noteUsn`,`notebookUsn`,`lastUseTime`,`lastUsn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Account model, int start) {
    // String fields bind NULL explicitly when null; primitive fields always bind their value.
    if (model.userId != null) {
      statement.bindString(start + 1, model.userId);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.userName != null) {
      statement.bindString(start + 2, model.userName);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.email != null) {
      statement.bindString(start + 3, model.email);
    } else {
      statement.bindNull(start + 3);
    }
    // Stored as 1 or 0; loadFromCursor maps back only 1 to true.
    statement.bindLong(start + 4, model.verified ? 1L : 0L);
    if (model.avatar != null) {
      statement.bindString(start + 5, model.avatar);
    } else {
      statement.bindNull(start + 5);
    }
    // accessToken goes to the token column at offset 6.
    if (model.accessToken != null) {
      statement.bindString(start + 6, model.accessToken);
    } else {
      statement.bindNull(start + 6);
    }
    statement.bindLong(start + 7, model.defaultEditor);
    if (model.host != null) {
      statement.bindString(start + 8, model.host);
    } else {
      statement.bindNull(start + 8);
    }
    statement.bindLong(start + 9, model.noteUsn);
    statement.bindLong(start + 10, model.notebookUsn);
    statement.bindLong(start + 11, model.lastUseTime);
    // lastSyncUsn goes to the lastUsn column.
    statement.bindLong(start + 12, model.lastSyncUsn);
  }

  @Override
  public final boolean exists(Account model, DatabaseWrapper wrapper) {
    // A localUserId of 0 or below counts as new without a query. Otherwise a count query on the
    // primary key decides.
    return model.localUserId > 0 && SQLite.selectCountOf().from(Account.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Account model) {
    // Adds id, then the same values the insert path uses.
    contentValues.put("id", model.localUserId);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Account model) {
    if (model.userId != null) {
      contentValues.put("userId", model.userId);
    } else {
      contentValues.putNull("userId");
    }
    if (model.userName != null) {
      contentValues.put("userName", model.userName);
    } else {
      contentValues.putNull("userName");
    }
    if (model.email != null) {
      contentValues.put("email", model.email);
    } else {
      contentValues.putNull("email");
    }
    contentValues.put("verified", model.verified ? 1 : 0);
    if (model.avatar != null) {
      contentValues.put("avatar", model.avatar);
    } else {
      contentValues.putNull("avatar");
    }
    if (model.accessToken != null) {
      contentValues.put("token", model.accessToken);
    } else {
      contentValues.putNull("token");
    }
    contentValues.put("defaultEditor", model.defaultEditor);
    if (model.host != null) {
      contentValues.put("host", model.host);
    } else {
      contentValues.putNull("host");
    }
    contentValues.put("noteUsn", model.noteUsn);
    contentValues.put("notebookUsn", model.notebookUsn);
    contentValues.put("lastUseTime", model.lastUseTime);
    contentValues.put("lastUsn", model.lastSyncUsn);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Account model) {
    statement.bindLong(1, model.localUserId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Account model) {
    // getColumnIndex returns -1 when the cursor lacks a column. A missing or NULL column resets
    // the field to null, 0 or false, so a reused model keeps no stale value.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.localUserId = cursor.getLong(index_id);
    } else {
      model.localUserId = 0;
    }
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getString(index_userId);
    } else {
      model.userId = null;
    }
    int index_userName = cursor.getColumnIndex("userName");
    if (index_userName != -1 && !cursor.isNull(index_userName)) {
      model.userName = cursor.getString(index_userName);
    } else {
      model.userName = null;
    }
    int index_email = cursor.getColumnIndex("email");
    if (index_email != -1 && !cursor.isNull(index_email)) {
      model.email = cursor.getString(index_email);
    } else {
      model.email = null;
    }
    int index_verified = cursor.getColumnIndex("verified");
    if (index_verified != -1 && !cursor.isNull(index_verified)) {
      // Only exactly 1 reads as true; any other stored number reads as false.
      model.verified = cursor.getInt(index_verified) == 1;
    } else {
      model.verified = false;
    }
    int index_avatar = cursor.getColumnIndex("avatar");
    if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.avatar = cursor.getString(index_avatar);
    } else {
      model.avatar = null;
    }
    int index_token = cursor.getColumnIndex("token");
    if (index_token != -1 && !cursor.isNull(index_token)) {
      model.accessToken = cursor.getString(index_token);
    } else {
      model.accessToken = null;
    }
    int index_defaultEditor = cursor.getColumnIndex("defaultEditor");
    if (index_defaultEditor != -1 && !cursor.isNull(index_defaultEditor)) {
      model.defaultEditor = cursor.getInt(index_defaultEditor);
    } else {
      model.defaultEditor = 0;
    }
    int index_host = cursor.getColumnIndex("host");
    if (index_host != -1 && !cursor.isNull(index_host)) {
      model.host = cursor.getString(index_host);
    } else {
      model.host = null;
    }
    int index_noteUsn = cursor.getColumnIndex("noteUsn");
    if (index_noteUsn != -1 && !cursor.isNull(index_noteUsn)) {
      model.noteUsn = cursor.getInt(index_noteUsn);
    } else {
      model.noteUsn = 0;
    }
    int index_notebookUsn = cursor.getColumnIndex("notebookUsn");
    if (index_notebookUsn != -1 && !cursor.isNull(index_notebookUsn)) {
      model.notebookUsn = cursor.getInt(index_notebookUsn);
    } else {
      model.notebookUsn = 0;
    }
    int index_lastUseTime = cursor.getColumnIndex("lastUseTime");
    if (index_lastUseTime != -1 && !cursor.isNull(index_lastUseTime)) {
      model.lastUseTime = cursor.getLong(index_lastUseTime);
    } else {
      model.lastUseTime = 0;
    }
    int index_lastUsn = cursor.getColumnIndex("lastUsn");
    if (index_lastUsn != -1 && !cursor.isNull(index_lastUsn)) {
      model.lastSyncUsn = cursor.getInt(index_lastUsn);
    } else {
      model.lastSyncUsn = 0;
    }
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Account model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches on id = localUserId only.
    clause.and(id.eq(model.localUserId));
    return clause;
  }

  @Override
  public final Account newInstance() {
    // Gives DBFlow a fresh object for loadFromCursor to fill.
    return new Account();
  }
}
