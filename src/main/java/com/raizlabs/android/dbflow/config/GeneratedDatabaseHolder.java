package com.raizlabs.android.dbflow.config;

/**
 * Found by name by FlowManager; registers the app's one database definition.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new AppDataBaseleanote_db_Database(this);
  }
}
