/*
 * Builds the About screen's rows from AppRatingInteractor's rating state, which is mapped through
 * ItemsMapper with an AboutItemsFactory on a background scheduler and handed to ItemsListener on
 * the UI thread. A second chain maps values accepted by ratingCount through a function bound to
 * the interactor and passes them to ViewModelConsumer. Each chain's observer is a ResultObserver
 * paired with its own error handler. Both observers are added to one CompositeDisposable that
 * onCleared disposes.
 */
package io.noone.androidwallet.ui.settings.about

import aboutitems.AboutItemsFactory
import aboutitems.ItemsErrorHandler
import aboutitems.RatingErrorHandler
import aboutmodules.AboutModule
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import components.AboutComponentImpl
import consumers.ViewModelConsumer
import events.AnalyticsLogger
import extensions.observeOnUi
import extensions.subscribeOnBackground
import firebase.StorageEngine
import functions.ViewModelFunction
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.list.ListItem
import listeners.ItemsListener
import mappers.ItemsMapper
import app.rx.operators.MappedObservable
import observables.RelayObservable
import observers.ResultObserver
import providers.InstanceProvider
import rating.AppRatingInteractor
import relays.StateRelay

class AboutScreenViewModel(args: Bundle?) : BaseViewModel(args) {
    /**
     * This relay has no starting value, so the rating chain gets nothing until a value is
     * accepted.
     */
    val ratingCount = StateRelay<Int>()
    val aboutItems = MutableLiveData<List<ListItem>>()
    private lateinit var mAnalytics: AnalyticsLogger
    private lateinit var appRatingInteractor: AppRatingInteractor
    private val disposable = CompositeDisposable()

    init {
        val appComponentImpl = App.appComponent.appComponentImpl
        val aboutComponent = AboutComponentImpl(appComponentImpl, AboutModule())
        mAnalytics = appComponentImpl.analyticsLogger()
        appRatingInteractor = AppRatingInteractor(appComponentImpl.dataStoreGatewayProvider.get())
        // Both casts fail with ClassCastException if the component supplies another provider type
        // or another engine type.
        val itemsFactory = AboutItemsFactory(
            appComponentImpl.resourcesProviderProvider.get(),
            (aboutComponent.storageEngineProvider as InstanceProvider).get() as StorageEngine
        )

        val itemsObservable = (appRatingInteractor.ratingState as Observable<Any>)
            .map(ItemsMapper(itemsFactory, 17))
            .subscribeOnBackground()
            .observeOnUi()
        val itemsObserver = ResultObserver(ItemsListener(this, 18), ItemsErrorHandler)
        itemsObservable.subscribe(itemsObserver)
        // The observer itself is the disposable that is kept, so disposing the container ends the
        // subscription.
        disposable.add(itemsObserver)

        // This chain has no subscribeOn, so mapping runs on whatever thread accepts a value into
        // ratingCount.
        val ratingObservable = MappedObservable(RelayObservable(ratingCount), ViewModelFunction(appRatingInteractor, 23))
            .observeOnUi()
        val ratingObserver = ResultObserver(ViewModelConsumer(this, 15), RatingErrorHandler)
        ratingObservable.subscribe(ratingObserver)
        disposable.add(ratingObserver)
    }

    override fun onCleared() {
        // dispose() is used rather than clear(), so anything added to the container afterwards is
        // disposed at once.
        disposable.dispose()
        super.onCleared()
    }
}
