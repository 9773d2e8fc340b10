/*
 * Registers six model classes (Notebook, Tag, RelationshipOfNoteTag, Note, Account, NoteFile) with
 * the shared DatabaseHolder under this definition. It also lists the migrations for each schema
 * version and maps each table name and model class to its adapter. Name and version come from
 * AppDataBase constants. Foreign keys, consistency checks, backup and in-memory mode all report
 * off.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

import org.branerix.leamonax.database.AppDataBase;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Account_Table;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.NoteFile_Table;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Notebook_Table;
import org.branerix.leamonax.model.RelationshipOfNoteTag;
import org.branerix.leamonax.model.RelationshipOfNoteTag_Table;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.model.Tag_Table;

public final class AppDataBaseleanote_db_Database extends DatabaseDefinition {
  public AppDataBaseleanote_db_Database(DatabaseHolder holder) {
    super();
    // Each putDatabaseForTable call lets a holder lookup by model class resolve to this
    // definition. A new table needs an entry here and also in models, modelTableNames and
    // modelAdapters below.
    holder.putDatabaseForTable(Notebook.class, this);
    holder.putDatabaseForTable(Tag.class, this);
    holder.putDatabaseForTable(RelationshipOfNoteTag.class, this);
    holder.putDatabaseForTable(Note.class, this);
    holder.putDatabaseForTable(Account.class, this);
    holder.putDatabaseForTable(NoteFile.class, this);

    // migrationMap is keyed by the schema version a step upgrades to. Each list runs in insertion
    // order.
    List<Migration> version2Migrations = new ArrayList<Migration>();
    // Putting the list in the map before filling it works because the map holds the same list
    // object that the following adds modify.
    migrationMap.put(2, version2Migrations);
    version2Migrations.add(new AppDataBase.UpdateTag());

    List<Migration> version3Migrations = new ArrayList<Migration>();
    migrationMap.put(3, version3Migrations);
    // List order is run order, so the usn column is added to Account before UpdateUsn runs. At
    // version 4, AddColLastUseTime likewise comes before UpdateLastUseTime.
    version3Migrations.add(new AppDataBase.AddUsnColumn(Account.class));
    version3Migrations.add(new AppDataBase.UpdateUsn());

    List<Migration> version4Migrations = new ArrayList<Migration>();
    migrationMap.put(4, version4Migrations);
    version4Migrations.add(new AppDataBase.AddColLastUseTime(Account.class));
    version4Migrations.add(new AppDataBase.UpdateLastUseTime());

    List<Migration> version5Migrations = new ArrayList<Migration>();
    migrationMap.put(5, version5Migrations);
    version5Migrations.add(new AppDataBase.UpdateNoteContentToFTS());

    // Each model gets three entries: the models list, the name map keyed by the unquoted table
    // name, and the adapter map. Each adapter is built with this definition.
    models.add(Notebook.class);
    modelTableNames.put("Notebook", Notebook.class);
    modelAdapters.put(Notebook.class, new Notebook_Table(holder, this));

    models.add(Tag.class);
    modelTableNames.put("Tag", Tag.class);
    modelAdapters.put(Tag.class, new Tag_Table(holder, this));

    models.add(RelationshipOfNoteTag.class);
    modelTableNames.put("RelationshipOfNoteTag", RelationshipOfNoteTag.class);
    modelAdapters.put(RelationshipOfNoteTag.class, new RelationshipOfNoteTag_Table(holder, this));

    models.add(Note.class);
    modelTableNames.put("Note", Note.class);
    modelAdapters.put(Note.class, new Note_Table(holder, this));

    models.add(Account.class);
    modelTableNames.put("Account", Account.class);
    modelAdapters.put(Account.class, new Account_Table(holder, this));

    models.add(NoteFile.class);
    modelTableNames.put("NoteFile", NoteFile.class);
    modelAdapters.put(NoteFile.class, new NoteFile_Table(holder, this));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDataBase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // The stored database is compared against this value to decide which migration lists above
    // apply.
    return AppDataBase.VERSION;
  }

  @Override
  public final String getDatabaseName() {
    return AppDataBase.NAME;
  }
}
