/*
 * Bundles several callbacks, each picked by the interface it is called through. As a Single
 * source, it requests the Firebase Messaging token and hands the emitter to a completion listener.
 * As a Consumer, it rethrows any error it receives. As a Function, it maps an error to a result by
 * kind. The Task continuation returns -1 for every task.
 */
package app.wallet2

import androidx.sqlite.db.SupportSQLiteDatabase
import result.Outcome
import app.core.holder.RequestResult
import app.errors.ErrorMapping
import app.push.EmitterCompleteListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class TokenFetcher(
    private val kind: Int
) : Function<Any, Any>, io.reactivex.rxjava3.core.SingleOnSubscribe<Any>, Consumer<Any>,
    Continuation<Any, Any> {
    override fun subscribe(
        emitter: io.reactivex.rxjava3.core.SingleEmitter<Any>
    ) {
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(EmitterCompleteListener(emitter, 0))
        } catch (e: Exception) {
            // A synchronous failure of getInstance or the token request is emitted as a successful
            // Outcome.Failure, so subscribers see it through onSuccess rather than onError.
            emitter.onSuccess(Outcome.Failure(e))
        }
    }

    override fun accept(o: Any) {
        val e = o as Throwable

        throw IllegalStateException(
            "Unprocessed error encountered in the State. State accepts only emitted items, so you need to process errors yourself.",
            e
        )
    }

    override fun apply(o: Any): Any {
        val e = o as Throwable

        return when (kind) {
            0 -> RequestResult.Failed
            else -> ErrorMapping.wrap(e, "it", e)
        }
    }

    override fun then(task: Task<Any>): Any {
        return -1
    }

    companion object {
        @JvmStatic
        fun executeAll(
            database: SupportSQLiteDatabase,
            first: String,
            second: String,
            third: String,
            fourth: String
        ) {
            // Statements run in argument order. If one throws, the later ones are skipped and the
            // earlier ones are not undone here.
            database.execSQL(first)
            database.execSQL(second)
            database.execSQL(third)
            database.execSQL(fourth)
        }

        @JvmStatic
        fun appendAll(
            builder: StringBuilder,
            first: Int,
            second: String,
            third: Int,
            fourth: String
        ) {
            // Values are appended in argument order, with the Ints in decimal.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }
    }
}
