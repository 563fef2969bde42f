/*
 * Loads the provider list and builds the screen's item lists from it, from the provider model's
 * selection and from its source updates. onCreate starts every pipeline; each one runs on IO,
 * delivers on the main thread, drops errors via ErrorIgnorer and is kept in disposables. Provider
 * taps select through the model, loadingState emissions navigate back, and onDestroy resets the
 * model's selection to null.
 */
package app.buy.providers

import base.BasePresenter
import domain.ProviderModel
import dto.ProviderDto
import common.EventWrapper
import io.reactivex.rxjava3.core.Observable
import app.list.ListItem
import model.ProviderInfo
import navigation.Navigator
import navigation.Router
import observers.ConsumerDisposable
import presentation.Action
import presentation.BindingHelper
import presentation.Observables
import presentation.Presenter
import presentation.State
import relay.ValueRelay
import rx.observeOnMain
import rx.subscribeOnIo
import relay.Relays

open class ProvidersViewModel(
    val providerModel2: ProviderModel,
    val navigator: Navigator,
    val router: Router
) : BasePresenter() {

    var pendingSubscription: ConsumerDisposable? = null

    val itemsState: State<List<ListItem>> = Observables.state<List<ListItem>>(this)
    val selectableState: State<List<ListItem>> = Observables.state<List<ListItem>>(this)

    val providerItems: Action<ProviderInfo> = BindingHelper.action<ProviderInfo>(this, null)
    val loadingState: Action<Unit> = BindingHelper.action<Unit>(this, null)

    val listSubject: ValueRelay<EventWrapper<List<ProviderDto>>> = Relays.create(null)

    override fun onCreate() {
        // Disposing any earlier load keeps a repeated onCreate from pushing two lists into
        // listSubject.
        pendingSubscription?.dispose()
        pendingSubscription = (providerModel2.source
            .load(false)
            .subscribeOnIo()
            .observeOnMain()
            .subscribe({ providers ->
                listSubject.accept(EventWrapper(providers))
            }, ErrorIgnorer) as ConsumerDisposable)
            .also(disposables::add)

        disposables.add(
            Presenter.observe(providerItems)
                .subscribeOnIo()
                .observeOnMain()
                .subscribe({ provider -> providerModel2.select(provider) }, ErrorIgnorer)
        )

        // combineLatest waits until all three sources have emitted, then rebuilds on each change;
        // the selection value is unused but still triggers a rebuild. Cards come first, followed
        // by the loaded providers, and a null list counts as empty.
        disposables.add(
            Observable.combineLatest(
                listSubject.hide(),
                providerModel2.selectedProvider.hide(),
                providerModel2.source.updates()
            ) { providers, _, cards ->
                cards + providers.value.orEmpty()
            }
                .subscribeOnIo()
                .observeOnMain()
                .subscribe({ items -> Presenter.update(itemsState, items) }, ErrorIgnorer)
        )

        // Pairs the selected provider, wrapped in a new EventWrapper, with the observed items, so
        // ProviderAutoSelector can update selectableState and choose a fallback.
        disposables.add(
            Observable.combineLatest(
                listSubject.hide(),
                providerModel2.observeItems(),
                providerModel2.selectedProvider.hide()
            ) { _, items, selection ->
                Pair(EventWrapper(selection.value?.provider), items)
            }
                .subscribeOnIo()
                .observeOnMain()
                .subscribe(ProviderAutoSelector(this), ErrorIgnorer)
        )

        // Every emission of loadingState goes back through the router.
        disposables.add(
            Presenter.observe(loadingState)
                .subscribeOnIo()
                .observeOnMain()
                .subscribe({ router.back() }, ErrorIgnorer)
        )
    }

    override fun onDestroy() {
        providerModel2.selectedProvider.accept(EventWrapper(null))
    }

}
