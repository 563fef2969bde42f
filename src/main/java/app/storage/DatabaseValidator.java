/*
 * Suspend task that checks whether the session database can be read by querying for the SessionDao
 * row with the highest id. On any exception, it deletes the named database and rebuilds it through
 * DatabaseRecreator. create and invoke each build a fresh instance carrying the same holder,
 * context and name. The task has no suspension points and returns Unit after either the check or
 * the rebuild. Query errors are absorbed, while errors thrown during deletion or rebuild
 * propagate.
 */
package app.storage;

import com.reown.android.internal.common.di.DatabaseConfigKt;

import app.android.AppContext;
import app.database.DatabaseHolder;
import app.internal.DatabaseQueries;
import app.internal.QueryFactory;
import app.rowmapper.SessionRowMapper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.reown.sign.di.StorageModuleKt$storageModule$1$1$1$1", f = "StorageModule.kt", l = {}, m = "invokeSuspend")
public final class DatabaseValidator extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DatabaseHolder $database;
    public final AppContext appContext;
    public final String databaseName;

    public DatabaseValidator(DatabaseHolder databaseHolder, AppContext appContext, String databaseName, Continuation continuation) {
        super(2, continuation);
        this.$database = databaseHolder;
        this.appContext = appContext;
        this.databaseName = databaseName;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new DatabaseValidator(this.$database, this.appContext, this.databaseName, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DatabaseValidator) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons srcFile = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the task is resumed with a failure; invoke always starts it with
        // Unit.
        ResultKt.throwOnFailure(obj);
        try {
            // Probe the session table; a failing query means the database is unusable.
            DatabaseQueries queries = this.$database.sessionDaoQueries;
            // executeAsOneOrNull gives null for an empty table, so an empty but readable database
            // passes the check. Only a thrown exception, such as a missing table or an unreadable
            // file, triggers the rebuild.
            QueryFactory.create(1635110010, new String[]{"SessionDao"}, queries.getDriver(), "SessionDao.sq", "lastInsertedRow",
                    "SELECT id\nFROM SessionDao\nWHERE id = (SELECT MAX(id) FROM SessionDao)", SessionRowMapper.INSTANCE)
                    .executeAsOneOrNull();
        } catch (Exception e) {
            String databaseName = this.databaseName;
            AppContext appContext = this.appContext;
            // Deletion runs before recreation, so the rebuilt database starts from nothing rather
            // than from the failing file.
            DatabaseConfigKt.deleteDatabase(appContext, databaseName);
            DatabaseRecreator.recreate(appContext, databaseName);
        }
        return Unit.INSTANCE;
    }
}
