package domain

import app.list.ListItem
import com.jakewharton.rxrelay3.BehaviorRelay
import common.EventWrapper
import io.reactivex.rxjava3.core.Observable
import model.ProviderInfo
import model.ProviderListItem
import model.ProviderSelectorDataModel

/** The buy providers and the one chosen of them, shared by the screens of one buy. */
class ProviderModel(val source: ProviderSource) {

    /** The chosen provider; empty until one is chosen and again once the providers screen goes. */
    val selectedProvider: BehaviorRelay<EventWrapper<ProviderSelectorDataModel>> =
        BehaviorRelay.createDefault(EventWrapper(null))

    fun select(provider: ProviderInfo) {
        selectedProvider.accept(EventWrapper(ProviderSelectorDataModel(provider, provider.termsOfUse)))
    }

    /** The providers as rows to choose from. */
    fun observeItems(): Observable<List<ListItem>> =
        source.load(false).map { providers -> providers.map { ProviderListItem.ProviderItem(it.info) } }
}
