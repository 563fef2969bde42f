// Stand-in for the rxpm presentation-model library (package me.dmdev.rxpm), which no registry
// serves: a presentation model with a lifecycle driven by its view, and its State, Action and
// Command properties. Written from how the app's presentation models and fragments use it.
package me.dmdev.rxpm

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

abstract class PresentationModel {

    enum class Lifecycle { CREATED, BINDED, RESUMED, PAUSED, UNBINDED, DESTROYED }

    private val lifecycleRelay = BehaviorRelay.create<Lifecycle>()
    private val unbindDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()

    /** The lifecycle states this model has passed through, the latest one first to new observers. */
    val lifecycleObservable: Observable<Lifecycle> = lifecycleRelay.hide()

    val currentLifecycleState: Lifecycle? get() = lifecycleRelay.value

    /** The view moves the model through its lifecycle; each state runs its callback once. */
    val lifecycleConsumer: Consumer<Lifecycle> = Consumer { state ->
        if (state == lifecycleRelay.value) return@Consumer
        lifecycleRelay.accept(state)
        when (state) {
            Lifecycle.CREATED -> onCreate()
            Lifecycle.BINDED -> onBind()
            Lifecycle.RESUMED -> onResume()
            Lifecycle.PAUSED -> onPause()
            Lifecycle.UNBINDED -> {
                unbindDisposables.clear()
                onUnbind()
            }
            Lifecycle.DESTROYED -> {
                destroyDisposables.clear()
                onDestroy()
            }
        }
    }

    protected open fun onCreate() {}
    protected open fun onBind() {}
    protected open fun onResume() {}
    protected open fun onPause() {}
    protected open fun onUnbind() {}
    protected open fun onDestroy() {}

    /** Disposed when the view unbinds from this model. */
    @JvmName("disposeOnUnbind")
    fun Disposable.untilUnbind() {
        unbindDisposables.add(this)
    }

    /** Disposed when this model is destroyed. */
    @JvmName("disposeOnDestroy")
    fun Disposable.untilDestroy() {
        destroyDisposables.add(this)
    }

    protected val <T : Any> State<T>.consumer: Consumer<T> get() = relay
    protected val <T : Any> Action<T>.consumer: Consumer<T> get() = relay
    protected val <T : Any> Command<T>.consumer: Consumer<T> get() = relay
}
