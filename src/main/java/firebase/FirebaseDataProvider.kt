package firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import io.reactivex.rxjava3.core.Single

/**
 * The app's Firebase data: [fetchData] gives this installation's Firebase id. It fails when Firebase
 * is not set up in the app (no default FirebaseApp).
 */
class FirebaseDataProvider(private val context: Context) {

    fun fetchData(): Single<String> = Single.create { emitter ->
        FirebaseApp.initializeApp(context)
        FirebaseInstallations.getInstance().id
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
}
