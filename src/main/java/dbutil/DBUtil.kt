package dbutil

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's DBUtil as Kotlin code calls it (DBUtil.query): in Kotlin, Room's DBUtil is a file of
 * top-level functions, which only Java sees as a class.
 */
object DBUtil {
    /** Runs [query] on [db]; with [maybeCopy] the rows are copied first when the cursor could be too large for one window. */
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        androidx.room.util.query(db, query, maybeCopy, signal)
}
