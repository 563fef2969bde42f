package extensions

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable
import java.io.Serializable

/** Helpers for screens: a view's clicks as a stream, and a fragment's arguments from pairs. */
object FragmentExtensions {

    /** The clicks on [view], one Unit each, while subscribed; subscribe on the main thread. */
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = Observable.create { emitter ->
        view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }

    /** Sets [args] as the fragment's arguments, one Bundle entry a pair, and returns it. */
    @JvmStatic
    fun <F : Fragment> putArgs(fragment: F, vararg args: Pair<String, Any?>): F {
        val bundle = Bundle(args.size)
        for ((key, value) in args) {
            when (value) {
                null -> bundle.putString(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is String -> bundle.putString(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                else -> throw IllegalArgumentException("Argument \"$key\" of type ${value.javaClass.name} cannot go into a Bundle")
            }
        }
        fragment.arguments = bundle
        return fragment
    }

    @JvmStatic
    fun <F : Fragment> withArguments(fragment: F, args: Array<out Pair<String, Any?>>): F = putArgs(fragment, *args)
}

// -- the fragment with [args] as its arguments (see FragmentExtensions.putArgs)
fun <F : Fragment> F.withArgs(vararg args: Pair<String, Any?>): F = FragmentExtensions.putArgs(this, *args)

/** The clicks of [view]. */
fun clicks(view: android.view.View): io.reactivex.rxjava3.core.Observable<Unit> = view.clicks()
