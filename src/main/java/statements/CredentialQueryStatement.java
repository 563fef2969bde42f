/*
 * Writes one backup status, bound to the single placeholder, into every row of the credentials
 * table, since the update has no WHERE clause.
 */
package statements;

/** Sets the backup status on every credentials row. */
public final class CredentialQueryStatement extends androidx.room.SharedSQLiteStatement {

    public final int variant;

    public CredentialQueryStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        return "UPDATE credentials SET backup_status = ?";
    }
}
