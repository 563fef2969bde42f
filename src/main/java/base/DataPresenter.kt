package base

import app.events2.ScreenEvent
import errors.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import navigation.NavigationMessage
import presentation.PresenterProperty
import progress.ProgressCommands
import report.UserReporter

/**
 * A presenter that loads one kind of data and shows it: [dataSource] gives the load, each value of
 * which becomes [contentState] and goes to [resultHandler]. The load starts when the presenter is
 * created and again on each [reload]; an error that ends it goes to [errorHandler] and
 * [userReporter]. Subclasses start their view's work in [i] (the view is bound) and end it in [j]
 * (the view goes).
 */
abstract class DataPresenter<T : Any>(
    private val errorHandler: ErrorHandler,
    private val userReporter: UserReporter
) : BasePresenter() {

    /** The load's latest value, for the view to show. */
    val contentState: PresenterProperty<T> = state()

    /** Shows (true) or hides (false) the view's progress. */
    val progressCommand: PresenterProperty<Boolean> = command()

    /** Events for the view, such as a retry limit reached. */
    val screenEvents: PresenterProperty<ScreenEvent> = command()

    /** Where the screen goes next; its hosts handle it. */
    val routeCommand: PresenterProperty<NavigationMessage>
        get() = navigationMessages

    private var load: Disposable? = null

    abstract fun dataSource(): () -> Observable<T>

    abstract fun resultHandler(): (T) -> Unit

    public override fun i() {}

    public override fun j() {}

    override fun onCreate() {
        super.onCreate()
        reload()
    }

    override fun onBind() {
        super.onBind()
        i()
    }

    override fun onUnbind() {
        j()
        super.onUnbind()
    }

    /** Drops the running load, if any, and starts it again. */
    fun reload() {
        load?.let { disposables.remove(it) }
        ProgressCommands.show(progressCommand)
        val handler = resultHandler()
        val next = dataSource()()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value ->
                contentState.accept(value)
                handler(value)
            }, { error ->
                ProgressCommands.hide(progressCommand)
                errorHandler.handle(error)
                userReporter.report(error)
            })
        load = next
        disposables.add(next)
    }
}
