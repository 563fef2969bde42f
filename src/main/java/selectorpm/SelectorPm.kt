package selectorpm

import app.brarenia.model.BrareNiaUiModel
import app.events2.ScreenEvent
import base.BasePresenter
import data.Option
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import result.DataState

/**
 * The base of the app's selectors (selector.BaseViewModel, app.selector.BaseSelectorViewModel,
 * selectionbase.ModelPresenter and selectorbase.BaseSelectorPresenter name it too): the items of
 * [itemsSource], narrowed to the search text by [searchFilter], shown as the model [createUiModel]
 * makes of them and the selected id; [emptyModel] shows while they load, [errorMapper] when the
 * load fails. A tap on a row finds its item by id ([itemFilter]) and hands it to [itemClickAction];
 * the close button runs [dismissAction].
 *
 * A subclass sends the pick on [navigationCommand] and asks its screen to close on [closeCommand].
 */
abstract class SelectorPm<T : Any> : BasePresenter() {

    /** What the selector shows: its title, the line under it and the rows. */
    val uiModel = state<BrareNiaUiModel>()

    val searchText = state("")

    /** The id of the row tapped. */
    val itemClicks = action<String>()

    val closeClicks = action<Unit>()

    /** Asks the selector's screen to close. */
    val closeCommand = command<Unit>()

    /** The pick, for the screen that opened the selector. */
    val navigationCommand = command<ScreenEvent>()

    /** The load of the items while it runs. */
    var disposable: Disposable? = null

    /** The items loaded last, before the search. */
    @Volatile
    private var items: List<T> = emptyList()

    /** The model of the selector showing [data], with the row of [selectedWalletId] marked. */
    abstract fun createUiModel(data: List<T>, selectedWalletId: Option<String>): BrareNiaUiModel

    /** Closes the selector. */
    abstract fun dismissAction(): () -> Unit

    /** The model shown when the items fail to load. */
    abstract fun errorMapper(): (Throwable) -> BrareNiaUiModel

    /** The items of this list that the search text given matches. */
    abstract fun List<T>.searchFilter(): (String) -> Any?

    /** The id of the item selected now (empty when none is), again whenever it changes. */
    abstract fun selectedWalletIdSource(): () -> Observable<out Option<String?>>

    /** The items, as their load goes on. */
    abstract fun itemsSource(): () -> Flowable<DataState<List<T>>>

    /** The model shown while the items load. */
    abstract fun emptyModel(): () -> BrareNiaUiModel

    /** What a tap on [T] does. */
    abstract fun itemClickAction(): (T) -> Unit

    /** The item of this list with the id given. */
    abstract fun List<T>.itemFilter(): (String) -> Any?

    override fun onCreate() {
        uiModel.accept(emptyModel()())
        val selected = Observable.defer { selectedWalletIdSource()() }.map { Option<String>(it.value) }
        val load = Observable.combineLatest(Flowable.defer { itemsSource()() }.toObservable(), selected, searchText) { state, id, query ->
            modelOf(state, id, query.trim())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uiModel.accept(it) }, { uiModel.accept(errorMapper()(it)) })
        disposable = load
        disposables.add(load)
        disposables.add(itemClicks.subscribe { id ->
            @Suppress("UNCHECKED_CAST")
            itemClickAction()(items.itemFilter()(id) as T)
        })
        disposables.add(closeClicks.subscribe { dismissAction()() })
    }

    @Suppress("UNCHECKED_CAST")
    private fun modelOf(state: DataState<List<T>>, selectedId: Option<String>, query: String): BrareNiaUiModel =
        when (state) {
            is DataState.Data -> {
                items = state.data
                createUiModel(if (query.isEmpty()) state.data else state.data.searchFilter()(query) as List<T>, selectedId)
            }
            is DataState.Empty -> createUiModel(emptyList(), selectedId)
            is DataState.Error -> errorMapper()(state.error)
            else -> emptyModel()()
        }
}
