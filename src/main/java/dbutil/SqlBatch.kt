package dbutil

import androidx.sqlite.db.SupportSQLiteDatabase

/** Runs several SQL statements on a database, one after another, in the order given. */
object SqlBatch {
    @JvmStatic
    fun execAll(database: SupportSQLiteDatabase, vararg statements: String) {
        statements.forEach { database.execSQL(it) }
    }
}
