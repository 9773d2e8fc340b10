/*
 * Stand-in for DBFlow (not served by any registry): finds the generated holder by name and hands
 * out database definitions and model adapters.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static final String HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static Context sContext;
    private static DatabaseHolder sHolder;

    private FlowManager() {
    }

    public static synchronized void init(Context context) {
        destroy();
        sContext = context.getApplicationContext();
        try {
            sHolder = (DatabaseHolder) Class.forName(HOLDER).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + HOLDER, e);
        }
    }

    /** Closes every open database and forgets the holder. */
    public static synchronized void destroy() {
        if (sHolder != null) {
            for (DatabaseDefinition definition : sHolder.databaseDefinitionMap.values()) {
                definition.close();
            }
        }
        sHolder = null;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return sContext;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = sHolder == null ? null : sHolder.getDatabaseForTable(table);
        if (definition == null) {
            // An unregistered model class throws IllegalArgumentException in this stub; DBFlow
            // throws its own InvalidDBConfiguration instead.
            throw new IllegalArgumentException("No database holds " + table);
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).modelAdapters.get(table);
    }
}
