package roomext

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/** The coroutine dispatchers a Room database runs its queries on, made once per database. */
object RoomDispatchers {
    /**
     * The dispatcher over the database's query executor, cached in its field map under
     * "QueryDispatcher" so every query of one database shares it.
     */
    fun dispatcherFor(db: RoomDatabase): CoroutineDispatcher {
        val fieldMap = db.backingFieldMap
        return fieldMap.getOrPut("QueryDispatcher") {
            db.queryExecutor.asCoroutineDispatcher()
        } as CoroutineDispatcher
    }
}
