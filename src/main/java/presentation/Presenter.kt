package presentation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import navigation.NavigationMessage

/**
 * The presentation model of a screen: it holds the screen's state, takes the view's actions and
 * sends commands to the view. Its fragment drives its lifecycle: [create] once, [bind] while a
 * view shows it, [unbind] when the view goes, [destroy] at the end.
 *
 * Subclasses start their work in [onCreate] (or one of the other start hooks) and put their
 * subscriptions into [disposables], which [destroy] disposes.
 *
 * It is a presentation model (Qp.i_2, the rxpm one), as the screens that take any presentation
 * model hold it (the bottom navigation's h() and M(pm)); its lifecycle is the one above, so the
 * rxpm callbacks h, i, j and l run only where a subclass calls them.
 */
abstract class Presenter : Qp.i_2() {

    enum class Lifecycle { CREATED, BOUND, UNBOUND, DESTROYED }

    /** Disposed when the presenter is destroyed. */
    val disposables = CompositeDisposable()

    /** Disposed when the view unbinds. */
    private val bindDisposables = CompositeDisposable()

    var lifecycle: Lifecycle? = null
        private set

    /**
     * Navigation messages to the view's hosts (the parent screens, then the activity); those sent
     * while no view is bound wait for the next one.
     */
    val navigationMessages: PresenterProperty<NavigationMessage> by lazy { command<NavigationMessage>() }

    fun create() {
        if (lifecycle != null) return
        lifecycle = Lifecycle.CREATED
        onCreate()
        subscribeStreams()
        bindStreams()
        bindEvents()
        subscribe()
        load()
        buildItems()
        loadSessions()
        startUpdates()
    }

    fun bind() {
        if (lifecycle == null) create()
        if (lifecycle == Lifecycle.BOUND || lifecycle == Lifecycle.DESTROYED) return
        lifecycle = Lifecycle.BOUND
        onBind()
        onStart()
    }

    fun unbind() {
        if (lifecycle != Lifecycle.BOUND) return
        lifecycle = Lifecycle.UNBOUND
        bindDisposables.clear()
        onStop()
        onUnbind()
    }

    fun destroy() {
        if (lifecycle == Lifecycle.DESTROYED) return
        unbind()
        lifecycle = Lifecycle.DESTROYED
        onDestroy()
        releaseResources()
        release()
        disposables.clear()
    }

    val isBound: Boolean
        get() = lifecycle == Lifecycle.BOUND

    /** Keeps [disposable] until the view unbinds; disposes it at once when no view is bound. */
    fun untilUnbind(disposable: Disposable) {
        if (isBound) bindDisposables.add(disposable) else disposable.dispose()
    }

    override fun onCreate() {}

    open fun subscribeStreams() {}

    open fun bindStreams() {}

    open fun bindEvents() {}

    open fun subscribe() {}

    open fun load() {}

    open fun buildItems() {}

    open fun loadSessions() {}

    open fun startUpdates() {}

    override fun onBind() {}

    open fun onStart() {}

    open fun onStop() {}

    override fun onUnbind() {}

    public override fun onDestroy() {}

    open fun releaseResources() {}

    open fun release() {}

    // ---------------------------------------------------------------- properties

    /** A state, with [initialValue] as its first value when given. */
    fun <T : Any> state(initialValue: T? = null): PresenterProperty<T> =
        PresenterProperty(this, PresenterProperty.Kind.STATE, initialValue)

    fun <T : Any> stateProperty(initialValue: T? = null): PresenterProperty<T> = state(initialValue)

    /**
     * An action of the view. When [chain] is given, it gets the action's values as an Observable
     * and what it returns (an Observable) runs until the presenter is destroyed; an error in it is
     * dropped and the chain subscribed again.
     */
    fun <T : Any> action(chain: ((Observable<T>) -> Any?)? = null): PresenterProperty<T> {
        val property = PresenterProperty<T>(this, PresenterProperty.Kind.ACTION)
        if (chain != null) {
            val result = chain(property)
            if (result is ObservableSource<*>) {
                disposables.add(Observable.wrap(result).retry().subscribe({}, {}))
            }
        }
        return property
    }

    fun <T : Any> actionProperty(chain: ((Observable<T>) -> Any?)? = null): PresenterProperty<T> = action(chain)

    /** A command to the view. */
    fun <T : Any> command(): PresenterProperty<T> = PresenterProperty(this, PresenterProperty.Kind.COMMAND)

    companion object {

        /** Sends [value] into [target]: a state takes it as its value, an action or command passes it on. */
        @JvmStatic
        fun <T : Any> send(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> emit(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> publish(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> post(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> postEvent(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> dispatch(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> accept(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> sendCommand(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> set(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> setValue(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> setState(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> update(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> updateState(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> updateInput(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> put(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> render(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> showPin(target: Consumer<in T>, value: T) = target.accept(value)

        @JvmStatic
        fun <T : Any> setStatus(target: Consumer<in T>, value: T) = target.accept(value)

        /** A Consumer that sends what it gets into [target]. */
        @JvmStatic
        fun <T : Any> consumerOf(target: Consumer<in T>): Consumer<T> = Consumer { target.accept(it) }

        /** The values of [source] as an Observable. */
        @JvmStatic
        fun <T : Any> observe(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

        @JvmStatic
        fun <T : Any> observable(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

        /** The first value of [source]. */
        @JvmStatic
        fun <T : Any> first(source: ObservableSource<T>): Single<T> = Observable.wrap(source).firstOrError()
    }
}
