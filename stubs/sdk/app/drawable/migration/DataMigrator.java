/*
 * Stand-in for the support SDK's stored-data migration (the SDK's 7.x generation is not served):
 * the SDK keeps no stored data here, so there is nothing to migrate.
 */
package app.drawable.migration;

public final class DataMigrator {
    private DataMigrator() {
    }

    public static void migrate() {
    }
}
