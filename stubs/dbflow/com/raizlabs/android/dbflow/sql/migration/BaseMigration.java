/*
 * Stand-in for DBFlow (not served by any registry): a migration with empty pre and post steps.
 */
package com.raizlabs.android.dbflow.sql.migration;

public abstract class BaseMigration implements Migration {
    @Override
    public void onPreMigrate() {
    }

    @Override
    public void onPostMigrate() {
    }
}
