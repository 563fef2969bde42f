// Stand-in for Room's CoroutinesRoom under the minified name the DAOs call (Cc.w_2): each member
// hands the call to androidx.room.CoroutinesRoom (room-ktx). g: a Flow of a query, re-run when
// the named tables change; h: a read run off the main thread, cancelled with the signal; i: a
// write run in a transaction.
package Cc

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

object w_2 {

    @JvmStatic
    fun <R> g(db: RoomDatabase, tableNames: Array<String>, callable: Callable<R>): Flow<R> =
        CoroutinesRoom.createFlow(db, false, tableNames, callable)

    @JvmStatic
    suspend fun <R> h(db: RoomDatabase, cancellationSignal: CancellationSignal?, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, cancellationSignal, callable)

    @JvmStatic
    suspend fun <R> i(db: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, true, callable)
}
