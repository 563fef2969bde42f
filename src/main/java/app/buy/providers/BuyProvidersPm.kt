package app.buy.providers

import app.buy2.data.PayProviderSource
import app.exchange.data.ExchangeRepository
import app.list.ListItem
import domain.ProviderModel
import dto.ProviderDto
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import messages.MainMessage
import model.ProviderInfo
import model.ProviderSelectorDataModel
import navigation.Navigator
import navigation.Router
import presentation.Action
import presentation.PresenterProperty

/**
 * The providers screen of a buy (ProvidersFragment): the providers' offers from [source], the
 * chosen one marked, with its terms and the order button; confirming orders the chosen offer
 * through [repository] and opens the provider's page, where the user pays.
 */
class BuyProvidersPm(
    providerModel: ProviderModel,
    navigator: Navigator,
    router: Router,
    private val repository: ExchangeRepository,
    private val source: PayProviderSource
) : ProvidersViewModel(providerModel, navigator, router) {

    val items: PresenterProperty<List<ListItem>> = state()
    val termsAndPolicy: PresenterProperty<ProviderSelectorDataModel> = state()
    val cardConfirmButtonVisible: PresenterProperty<Boolean> = state(false)
    val confirmButtonLoading: PresenterProperty<Boolean> = state(false)

    val backClicks: Action<Unit> get() = loadingState
    val providerClicks: Action<ProviderInfo> get() = providerItems
    val confirmClicks: Action<Unit> = action()
    /** Taps on a payment-card row; the pay server's source gives none. */
    val addCardClicks: Action<Unit> = action()

    override fun onCreate() {
        super.onCreate()
        disposables.add(
            Observable.combineLatest(itemsState, providerModel2.selectedProvider) { rows, chosen ->
                rows.map { row -> if (row is ProviderDto) row.copy(selected = row.info.id == chosen.value?.provider?.id) else row }
            }.subscribe({ items.accept(it) }, ErrorIgnorer)
        )
        disposables.add(providerModel2.selectedProvider.subscribe({ chosen ->
            cardConfirmButtonVisible.accept(chosen.value != null)
            chosen.value?.let { termsAndPolicy.accept(it) }
        }, ErrorIgnorer))
        disposables.add(confirmClicks.filter { confirmButtonLoading.value != true }.switchMap { order() }.subscribe({ }, ErrorIgnorer))
    }

    /** Orders the chosen provider's offer: the provider's page opens, or the error is shown. */
    private fun order(): Observable<Unit> {
        val offer = providerModel2.selectedProvider.value?.value?.provider?.id?.let(source::offer) ?: return Observable.empty()
        confirmButtonLoading.accept(true)
        return repository.order(offer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { confirmButtonLoading.accept(false) }
            .map { navigationMessages.accept(MainMessage.OpenUrl(it.redirectUrl)) }
            .doOnError { navigationMessages.accept(MainMessage.ShowError(it)) }
            .toObservable()
            .onErrorResumeNext { Observable.empty() }
    }
}
